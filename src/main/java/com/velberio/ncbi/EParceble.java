package com.velberio.ncbi;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Parcelable base of the records, with helpers for booleans in a Parcel and optional JSON keys.
 */
public abstract class EParceble implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	protected static boolean readBoolean(Parcel in) {
		return in.readInt() != 0;
	}

	protected static void writeBoolean(Parcel out, boolean value) {
		out.writeInt(value ? 1 : 0);
	}

	/**
	 * null where the key is absent or JSON null.
	 */
	protected static String getString(JSONObject json, String key) {
		return json.isNull(key) ? null : json.optString(key);
	}

	/**
	 * false where the key is absent.
	 */
	protected static boolean getBoolean(JSONObject json, String key) {
		return json.optBoolean(key);
	}
}
