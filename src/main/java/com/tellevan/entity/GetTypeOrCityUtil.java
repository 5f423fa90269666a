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
				new String[] { "part_sa", "part_name", "part_choise" }, "part_type=?",
				new String[] { type }, null, null, "part_index");
		while (c.moveToNext()) {
			Listitem item = new Listitem();
			item.nid = c.getString(0);
			item.title = c.getString(1);
			item.other = c.getString(2);
			item.list_type = type;
			list.add(item);
		}
		c.close();
		return list;
	}
}
