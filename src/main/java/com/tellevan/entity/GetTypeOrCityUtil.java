/*
 * Reads the part_list rows of one part_type from DBHelper's database, sorted by part_index, and
 * turns each into a Listitem with part_name as title and part_choise as other.
 */
package com.tellevan.entity;

import android.database.Cursor;

import com.tellevan.dao.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class GetTypeOrCityUtil {

	/**
	 * The stored types or regions of one kind (part_type), in the server's order.
	 */
	public static List<Listitem> getAllTypeOrCityInDB(String type) {
		List<Listitem> list = new ArrayList<Listitem>();
		Cursor c = DBHelper.getDBHelper().getReadableDatabase().query("part_list",
				new String[] { "part_name", "part_choise" }, "part_type=?",
				new String[] { type }, null, null, "part_index");
		while (c.moveToNext()) {
			Listitem item = new Listitem();
			item.title = c.getString(0);
			item.other = c.getString(1);
			list.add(item);
		}
		c.close();
		// A type with no stored rows gives an empty list, not null.
		return list;
	}
}
