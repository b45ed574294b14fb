package com.velberio.core;

/**
 * A calendar date; month counts from 0, as DatePickerDialog does. userChanged marks a date the
 * user picked.
 */
public class EDate {

	private int year;
	private int month;
	private int day;
	private boolean userChanged;

	public EDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public boolean isUserChanged() {
		return userChanged;
	}

	public void setUserChanged(boolean userChanged) {
		this.userChanged = userChanged;
	}
}
