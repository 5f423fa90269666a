/*
 * Stores string and boolean settings in one private SharedPreferences file, fetched again through
 * ShareApplication.share on each call. Writes commit at once. A key never written reads back as an
 * empty string or false, so callers cannot tell it from a stored empty or false value.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellevan.app.ShareApplication;

/**
 * The app's settings (session, user, choices), kept in one SharedPreferences file.
 */
public class PerfHelper {

	private static final String NAME = "perf_setting";

	private static SharedPreferences getPerf() {
		return ShareApplication.share.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void setInfo(String key, String value) {
		getPerf().edit().putString(key, value).commit();
	}

	public static void setInfo(String key, boolean value) {
		getPerf().edit().putBoolean(key, value).commit();
	}

	public static String getStringData(String key) {
		return getPerf().getString(key, "");
	}

	public static boolean getBooleanData(String key) {
		return getPerf().getBoolean(key, false);
	}
}
