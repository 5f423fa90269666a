/*
 * Two small helpers: a network check that passes straight to Utils, and a lookup of the weekday
 * name for a date string.
 */
package com.tellevan.entity;

import android.content.Context;

import com.tellevan.loadimage.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommonUtil {

	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三",
			"星期四", "星期五", "星期六" };

	public static boolean isNetworkConnected(Context context) {
		return Utils.isNetworkAvailable(context);
	}

	/**
	 * @param date
	 *            "yyyy-MM-dd"
	 * @return 星期X of that date, "" when the date can't be read
	 */
	public static String getWeekDay(String date) {
		Calendar c = Calendar.getInstance();
		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// causing the "" result.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			return "";
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Monday gives 2, index 1, 星期一.
		return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
