package com.tellevan.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tellevan.R;
import com.tellevan.app.ShareApplication;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app's local database. Its tables (part_list, userInfo) are created by the statements of the
 * string-array appconfig_sql.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "xuehanqian.db";
	private static final int DB_VERSION = 1;

	private static DBHelper dbHelper;

	private final ShareApplication app;

	private DBHelper() {
		super(ShareApplication.share, DB_NAME, null, DB_VERSION);
		app = ShareApplication.share;
	}

	/**
	 * The helper of the running application (made again if the application was made again).
	 */
	public static synchronized DBHelper getDBHelper() {
		if (dbHelper == null || dbHelper.app != ShareApplication.share) {
			dbHelper = new DBHelper();
		}
		return dbHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : ShareApplication.share.getResources().getStringArray(R.array.appconfig_sql)) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int delete(String table, String where, String[] args) {
		return getWritableDatabase().delete(table, where, args);
	}

	/**
	 * Inserts one row per object of list, one column per public field of clazz.
	 */
	public void insert(List list, String table, Class clazz) throws IllegalAccessException {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (Object o : list) {
				ContentValues values = new ContentValues();
				for (Field f : clazz.getFields()) {
					Object v = f.get(o);
					values.put(f.getName(), v == null ? null : v.toString());
				}
				db.insert(table, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
