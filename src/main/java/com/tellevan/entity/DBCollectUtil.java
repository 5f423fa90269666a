package com.tellevan.entity;

import android.content.ContentValues;

import com.tellevan.dao.DBHelper;

public class DBCollectUtil {

	/**
	 * Keeps one row per user id in table (the user id and the token of the last login).
	 */
	public static void SaveUserInfo(String nid, String title, String table) {
		DBHelper dbHelper = DBHelper.getDBHelper();
		dbHelper.delete(table, "nid=?", new String[] { nid });
		ContentValues values = new ContentValues();
		values.put("nid", nid);
		values.put("title", title);
		dbHelper.getWritableDatabase().insert(table, null, values);
	}
}
