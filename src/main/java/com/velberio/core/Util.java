package com.velberio.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

	/**
	 * True for null and for text that is empty once trimmed.
	 */
	public static boolean isNull(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static String trim(String s) {
		return (s == null) ? null : s.trim();
	}

	/**
	 * 0 for null or anything that is not a whole number.
	 */
	public static int toInt(String s) {
		try {
			return Integer.parseInt(trim(s));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	public static String getResourceString(Context context, int resId) {
		return context.getString(resId);
	}

	/**
	 * Writes the bitmap as PNG into the app's private file of that name.
	 */
	public static void writeBitmapToFile(Context context, String fileName, Bitmap bitmap) {
		try {
			FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.d(e);
		}
	}
}
