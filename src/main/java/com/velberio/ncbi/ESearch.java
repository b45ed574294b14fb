/*
 * Abstract base for a saved search: a term, a database id, a sort, a result count, a checked flag
 * and a creation time, plus static helpers that build query text. For example, value("x", "AU")
 * gives "x[AU]" and range("VI", "1", "5") gives "(1[VI]:5[VI])". join skips a null side, so
 * join(null, "b", "AND") gives "b".
 */
package com.velberio.ncbi;

import com.velberio.core.Util;

import java.util.Date;

public abstract class ESearch extends EParceble {
	private int result;
	private boolean checked;
	private String sort;
	private String term;
	/**
	 * Stamped with the current time, formatted by Util.formatDate, when the object is created.
	 */
	private String time = Util.formatDate(new Date());
	private String db;

	/**
	 * Returns null for any database id other than the four named constants.
	 */
	public String getDBLabel() {
		return EDatabase.Nucleotide.equals(db) ? "Nucleotide" : EDatabase.Protein.equals(db) ? "Protein"
				: EDatabase.PUBCHEM_Compound.equals(db) ? "PubChem" : EDatabase.PUBMED.equals(db) ? "PubMed"
						: null;
	}

	public static String range(String tag, String min, String max) {
		return "(" + value(tag, min) + ":" + value(tag, max) + ")";
	}

	public static String value(String tag, String value) {
		return value + bracket(tag);
	}

	public static String bracket(String tag) {
		return "[" + tag + "]";
	}

	public static String join(String s1, String s2, String op) {
		if (Util.isNull(s1)) {
			return s2;
		} else if (Util.isNull(s2)) {
			return s1;
		} else {
			return s1 + " " + op + " " + s2;
		}
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getDb() {
		return db;
	}

	public void setDb(String db) {
		this.db = db;
	}
}
