/*
 * Fetches the first page of level-3 categories of type 1 on a background thread. It then rebuilds
 * the rows of part_type "all_threetype" in the local part_list table. run posts the request to the
 * list_type endpoint, optionally prints the reply in debug mode, and passes it to parseJson.
 * parseJson stores the code field in a Data and forwards the text to initparts_nearby.
 * initparts_nearby maps each lists element to a part, deletes this type's old rows and inserts the
 * new ones. Errors are printed and go no further than run.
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
 * 获取 所有类别三级thread
 */

public class GetAllThreeTypeThread extends Thread {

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
        // If a successful reply has no lists array, this throws before anything is deleted,
        // keeping the old third-level rows.
        JSONArray jsonArray = map.getJSONArray("lists");
        int size = jsonArray.length();

        for (int i = 0; i < size; i++) {
            part parts = new part();
            JSONObject jsonObj = jsonArray.getJSONObject(i);

            parts.part_type = part_type;
            // A 1-based position taken from the array order, e.g. the fifth element gets
            // part_index 5.
            parts.part_index = i + 1;
            // id is mandatory; without it the method throws and the database is not touched.
            parts.part_sa = jsonObj.getString("id");

            try {
                if (jsonObj.has("name")) {
                    parts.part_name = jsonObj.getString("name");
                    // pid is read only inside the name check; a missing pid is caught below,
                    // leaving part_choise unset but part_name filled.
                    parts.part_choise = jsonObj.getString("pid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            partsList_nearby.add(parts);
        }

        // 插入数据库（先删除原有数据）
        dbHelper.delete("part_list", "part_type=?", new String[] { part_type });

        // Insertion follows the delete of rows with this part_type, so each successful fetch fully
        // replaces them, and an empty lists clears them.
        dbHelper.insert(partsList_nearby, "part_list", part.class);
    }

}

// 解析JSON
public Data parseJson(String str) throws IllegalAccessException,JSONException {

	// The Data only carries the reply's code as text; run does not use it.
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
		initparts_nearby(str, "all_threetype");

	return data;
}

@Override
public void run() {

	List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

	params.add(new BasicNameValuePair("pageNow", "1"));
	// Level 3 here, against level 2 in the second-level fetch, is the only request difference;
	// both use type.type 1 and the same endpoint.
	params.add(new BasicNameValuePair("type.level", "3"));
	params.add(new BasicNameValuePair("type.type", "1"));

	try {
		String temp = DNDataSource.list_FromNET(ShareApplication.share
			.getResources().getString(R.string.list_type), params);

		if (ShareApplication.debug) {
			System.out.println("所有三级类别接口返回:" + temp);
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
