/*
 * Fetches the first page of level-1 regions from a list service on a background thread. It then
 * rebuilds the rows of part_type "all_province" in the local part_list table from the reply. run
 * builds the request, calls the network source and passes the reply text to parseJson. parseJson
 * reads the code field into a Data and hands the same text to initparts_nearby, which does the
 * parsing and database work. Every exception raised during fetch or parse is printed and
 * swallowed, so nothing reaches the caller.
 */
package com.tellevan.part_asynctask;

import android.content.res.Resources;

import com.tellevan.R;
import com.tellevan.app.ShareApplication;
import com.tellevan.dao.DBHelper;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.Data;
import com.tellevan.entity.part;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 所有省份
 */

public class GetAllProvinceThread extends Thread {

/**
 * 全部部落解析json
 *
 * @throws IllegalAccessException
 * @throws JSONException
 */
public void initparts_nearby(String str, String part_type)
throws IllegalAccessException, JSONException {

	DBHelper dbHelper = DBHelper.getDBHelper();

	JSONObject map = new JSONObject(str);
	// 没有返回状态或状态为1时才解析
	if (!map.has("code") || map.getInt("code") == 1) {

		List<part> partsList_nearby = new ArrayList<part>();
		// getJSONArray throws when lists is absent, so such a reply aborts before the delete and
		// the old rows stay as they were.
		JSONArray jsonArray = map.getJSONArray("lists");
		int size = jsonArray.length();

		for (int i = 0; i < size; i++) {
			part parts = new part();
			JSONObject jsonObj = jsonArray.getJSONObject(i);

			parts.part_type = part_type;
			// part_index is 1-based and follows the server's array order, e.g. the third element
			// gets 3.
			parts.part_index = i + 1;
			// id is required: a missing id throws out of the whole method, while a missing name or
			// pid only leaves that field unset.
			parts.part_sa = jsonObj.getString("id");

			try {
				if (jsonObj.has("name"))
					parts.part_name = jsonObj.getString("name");

				if (jsonObj.has("pid"))
					parts.part_choise = jsonObj.getString("pid");

			} catch (Exception e) {
				e.printStackTrace();
			}

			partsList_nearby.add(parts);
		}

		// 插入数据库（先删除原有数据）
		dbHelper.delete("part_list", "part_type=?", new String[] { part_type });

		// The delete just above runs first, so repeated fetches replace the rows of this part_type
		// instead of adding to them; an empty lists array clears them.
		dbHelper.insert(partsList_nearby, "part_list", part.class);
	}

}

// 解析JSON
public Data parseJson(String str) throws IllegalAccessException,JSONException {

	Data data = new Data();

	JSONObject map = new JSONObject(str);
	try {
		if (map.has("code")) {
			if (map.getInt("code") != 1) {
				data.obj1 = map.getString("code");
			} else {
				data.obj1 = map.getString("code");
			}
		}
	} catch (Exception e) {

	}
	if (data != null)
		initparts_nearby(str, "all_province");

	// run ignores the returned Data, so the code it carries is only useful to direct callers of
	// parseJson.
	return data;
}

@Override
public void run() {

	List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

	// Only page 1 is requested; no further pages are fetched.
	params.add(new BasicNameValuePair("pageNow", "1"));
	params.add(new BasicNameValuePair("region.level", "1"));

	try {
		// The endpoint comes from the list_region string resource, and a missing resource is
		// caught below as Resources.NotFoundException.
		String temp = DNDataSource.list_FromNET(ShareApplication.share
			.getResources().getString(R.string.list_region), params);

		if (ShareApplication.debug) {
			System.out.println("所有地区接口返回:" + temp);
		}

		parseJson(temp);

	} catch (Resources.NotFoundException e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}

	super.run();
}
}
