/*
 * Static int get and put over one private SharedPreferences file named after the app's package, so
 * every caller shares one store.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the app's own SharedPreferences.
 */
public class SharePreferencesHelper {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String key, int defaultValue) {
		return preferences(context).getInt(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) {
		// apply saves in the background, and a later getInt sees the new value at once.
		preferences(context).edit().putInt(key, value).apply();
	}
}
