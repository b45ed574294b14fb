package com.velberio.ncbi;

import android.os.Parcelable;

/**
 * Abstract Parcelable base whose describeContents returns 0, leaving writeToParcel to subclasses.
 */
public abstract class EResponse implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}
}
