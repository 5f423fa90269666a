/*
 * Reads schedule texts for one date from a local SQLite database, whose table is created on first
 * open. Each query opens the database, collects every matching row's content and closes it again.
 */
package com.pwp.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地日程表 (schedule) 的读取
 */
public class ScheduleDAO {
	private SQLiteOpenHelper dbOpenHelper;

	public ScheduleDAO(Context context) {
		dbOpenHelper = new SQLiteOpenHelper(context, "schedules.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table if not exists schedule(scheduleID integer primary key autoincrement, scheduleContent text, year integer, month integer, day integer)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * 查询某一天的日程内容, 没有则返回null
	 */
	public String[] getScheduleByTagDate(int year, int month, int day) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// The date parts are bound as string arguments and matched exactly, so month must use the
		// same numbering the rows were stored with.
		Cursor cursor = db.rawQuery("select scheduleContent from schedule where year=? and month=? and day=?",
				new String[] { String.valueOf(year), String.valueOf(month), String.valueOf(day) });
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		// The database is closed after each call, so the helper reopens it on the next query.
		db.close();
		if (list.size() == 0) {
			return null;
		}
		// Rows come back in whatever order SQLite returns them, as no ORDER BY is given.
		return list.toArray(new String[list.size()]);
	}
}
