/*
 * Collects integer ids in order and carries them through a Parcel as a single list. getFirstId
 * gives the first id, or 0 when there are none, so a stored 0 cannot be told apart from an empty
 * result.
 */
package com.velberio.ncbi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EResponseLink extends EResponse {

	public EResponseLink() {
		super();
		toIdList = new ArrayList<Integer>();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public EResponseLink createFromParcel(Parcel source) {
			return new EResponseLink(source);
		}

		@Override
		public EResponseLink[] newArray(int size) {
			return new EResponseLink[size];
		}
	};

	/**
	 * Reads the ids in the order writeToParcel wrote them.
	 */
	private EResponseLink(Parcel source) {
		// this() must run first so that readList has a list to fill.
		this();
		source.readList(toIdList, Integer.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(toIdList);
	}

	public void add(Integer i) {
		toIdList.add(i);
	}

	public int getFirstId() {
		return (toIdList != null && toIdList.size() >= 1) ? toIdList.get(0) : 0;
	}

	private ArrayList<Integer> toIdList;

	public ArrayList<Integer> getToIdList() {
		return toIdList;
	}	
}
