package com.velberio.core;

/**
 * Debug logging to android.util.Log under one tag.
 */
public class Log {

	private static final String TAG = "velberio";

	public static void d(String message) {
		android.util.Log.d(TAG, String.valueOf(message));
	}

	public static void d(Throwable e) {
		android.util.Log.d(TAG, String.valueOf(e), e);
	}
}
