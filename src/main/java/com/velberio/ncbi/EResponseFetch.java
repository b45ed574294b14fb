/*
 * Abstract response whose writeToParcel writes nothing unless a subclass overrides it.
 */
package com.velberio.ncbi;

import android.os.Parcel;

public abstract class EResponseFetch extends EResponse {

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
