/*
 * Loads the user's company list from the server and feeds the names to the fragment's danwei_ed
 * suggestion adapter. doInBackground posts the stored user id and token. parseJson, run on the
 * worker thread, writes straight into the fragment: company and salary arrays with one slot per
 * reply item, plus companys holding the parsed Listitems. When the status is "1", onPostExecute
 * builds an ArrayAdapter over fragment.company with the tishi_textview layout.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.tellevan.app.ShareApplication;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.Data;
import com.tellevan.entity.Listitem;
import com.tellevan.loadimage.Utils;
import com.utils.PerfHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectCompanys extends AsyncTask<Void, Void, HashMap> {
	final JiGongQianFragment fragment;

	public SelectCompanys(
			JiGongQianFragment jigongqianfragment) {
		fragment = jigongqianfragment;
	}

	protected HashMap doInBackground(Void... params) {
		List list = new ArrayList();
		list.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		list.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));
		String url = ShareApplication.share.getResources().getString(
				R.string.url_companys);
		HashMap hashmap = new HashMap();
		try {
			hashmap.put("responseCode",
					(parseJson(DNDataSource.list_FromNET(url, list))).obj1);
		} catch (Exception exception) {
			exception.printStackTrace();
			hashmap = null;
		}
		return hashmap;
	}

	protected void onPostExecute(HashMap hashmap) {
		super.onPostExecute(hashmap);
		if (!Utils.isNetworkAvailable(fragment.mContext))
			Utils.showToast(R.string.net_off);
		else if (hashmap == null)
			Toast.makeText(fragment.mContext, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
		else if ("1".equals(hashmap.get("responseCode")) && fragment.companys != null){
			// No toast is shown for a status other than "1"; the adapter is rebuilt only on
			// success and replaces any earlier one on danwei_ed.
			fragment.cadapter = new ArrayAdapter(fragment.mContext, R.layout.tishi_textview, fragment.company);
			fragment.danwei_ed.setAdapter(fragment.cadapter);
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	public Data parseJson(String text) throws JSONException {
		Data data = new Data();
		JSONObject jsonobject = new JSONObject(text);
		if (jsonobject.has("status")) {
			// A status other than 1 returns at once, leaving the fragment's arrays and list as
			// they were.
			if (jsonobject.getInt("status") != 1) {
				data.obj1 = jsonobject.getString("status");
				return data;
			}
			data.obj1 = jsonobject.getString("status");
		}
		// getString throws when data is absent, which doInBackground turns into a null result; an
		// empty data string skips the list parsing.
		if (jsonobject.getString("data") != null
				&& !"".equals(jsonobject.getString("data"))) {
			JSONArray jsonarray = jsonobject.getJSONArray("data");
			if (jsonarray != null) {
				// Both arrays are sized to the reply, so index i of company and of salary describe
				// the same item; three items give three names and three moon_salary values.
				fragment.company = new String[jsonarray.length()];
				fragment.salary = new String[jsonarray.length()];
				for (int i = 0; i < jsonarray.length(); i++) {
					Listitem listitem = new Listitem();
					// An item lacking id, name or moon_salary is skipped silently, leaving its
					// slots in both arrays null and adding nothing to data.list.
					try {
						JSONObject itemObject = jsonarray.getJSONObject(i);
						listitem.nid = itemObject.getString("id");
						listitem.title = itemObject.getString("name");
						listitem.des = itemObject.getString("moon_salary");
						fragment.company[i] = listitem.title;
						fragment.salary[i] = listitem.des;
						data.list.add(listitem);
					} catch (Exception exception) {
					}
				}

			}
			// companys is replaced by the parsed list even when it holds no items.
			if (data != null)
				fragment.companys = data.list;
		}
		return data;
	}
}
