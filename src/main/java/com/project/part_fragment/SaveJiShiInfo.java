/*
 * Sends the values typed into a JiGongQianFragment to the server as one save request, then clears
 * the form and reloads the fragment's data on success. onPreExecute shows a progress dialog.
 * doInBackground reads the fragment's edit fields and date on the worker thread, posts them with
 * the stored user id and token, and reduces the JSON reply to its status through parseJson.
 * onPostExecute dismisses the dialog and chooses which toast to show.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.os.AsyncTask;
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
import org.json.JSONException;
import org.json.JSONObject;

class SaveJiShiInfo extends AsyncTask<Void, Void, HashMap> {
	final JiGongQianFragment fragment;
	Listitem listItem;

	public SaveJiShiInfo(JiGongQianFragment jigongqianfragment) {
		fragment = jigongqianfragment;
		listItem = new Listitem();
	}

	/**
	 * Builds the request pairs: the user id and token come from stored preferences, the rest from
	 * the fragment's trimmed edit fields and its date.
	 */
	protected HashMap doInBackground(Void... params) {
		List list = new ArrayList();
		list.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		list.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));
		list.add(new BasicNameValuePair("name", fragment.danwei_ed.getText()
				.toString().trim()));
		list.add(new BasicNameValuePair("moon_salary", fragment.gongzi_ed
				.getText().toString().trim()));
		list.add(new BasicNameValuePair("day_salary", fragment.gongzi_ed2
				.getText().toString().trim()));
		String already = fragment.already_ed.getText().toString().trim();
		// A blank already_ed field is sent as get_salary "0" instead of an empty value.
		if (already == null || "".equals(already))
			already = "0";
		list.add(new BasicNameValuePair("get_salary", already));
		list.add(new BasicNameValuePair("time", fragment.date));
		String url = ShareApplication.share.getResources().getString(
				R.string.url_save_day);
		HashMap hashmap = new HashMap();
		try {
			hashmap.put("responseCode",
					(parseJson(DNDataSource.list_FromNET(url, list))).obj1);
		} catch (Exception exception) {
			exception.printStackTrace();
			// A failure in the request or in parsing returns null, so onPostExecute can tell it
			// apart from a reply whose status is not "1".
			hashmap = null;
		}
		return hashmap;
	}

	protected void onPostExecute(HashMap hashmap) {
		super.onPostExecute(hashmap);
		Utils.dismissProcessDialog();
		// Network state is checked before the result, so a failed request while offline shows the
		// offline message, not the request-failure toast.
		if (!Utils.isNetworkAvailable(fragment.mContext))
			Utils.showToast(R.string.net_off);
		else if (hashmap == null)
			Toast.makeText(fragment.mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
		else if ("1".equals(hashmap.get("responseCode"))) {
			// Only status "1" counts as success; the four fields are emptied and SelectJiShiJiaBan
			// runs again to refresh the fragment.
			fragment.danwei_ed.setText("");
			fragment.gongzi_ed.setText("");
			fragment.gongzi_ed2.setText("");
			fragment.already_ed.setText("");
			(new SelectJiShiJiaBan(fragment))
					.execute(new Void[] { null });
			Toast.makeText(fragment.mContext, "保存成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(fragment.mContext, "保存信息失败，服务器错误", Toast.LENGTH_SHORT)
					.show();
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		Utils.showProcessDialog(fragment.mContext, "正在保存...");
	}

	public Data parseJson(String text) throws JSONException {
		Data data = new Data();
		JSONObject jsonobject = new JSONObject(text);
		// When the reply has a status key, it is copied into obj1 as a string, so {"status":1}
		// yields "1". A non-numeric status makes getInt throw, which doInBackground turns into a
		// null result.
		if (jsonobject.has("status"))
			if (jsonobject.getInt("status") != 1)
				data.obj1 = jsonobject.getString("status");
			else
				data.obj1 = jsonobject.getString("status");
		return data;
	}
}
