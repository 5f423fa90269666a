/*
 * Saves one entry built from the strings given to the constructor plus the fragment's date, then
 * refreshes the fragment on success. The task shows a progress dialog first. It posts the pairs
 * with the stored user id and token on the worker thread and reduces the JSON reply to its status
 * through parseJson. On status "1", onPostExecute sets fragment.add1, starts SelectJiShiJiaBan and
 * SelectCompanys to reload the fragment's data and company suggestions, and stores a preference
 * flag.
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

class SaveJiShiday extends AsyncTask<Void, Void, HashMap> {
	final JiGongQianFragment fragment;
	Listitem listItem;
	private String start_date;
	private String end_date;
	private String gongzhong;
	private String gongzi;

	/**
	 * The four strings are sent exactly as given, with no trimming or empty check; start_date and
	 * end_date go out as start_time and end_time.
	 */
	public SaveJiShiday(JiGongQianFragment jigongqianfragment,
			String start_date, String end_date, String gongzhong, String gongzi) {
		fragment = jigongqianfragment;
		listItem = new Listitem();
		this.start_date = start_date;
		this.end_date = end_date;
		this.gongzhong = gongzhong;
		this.gongzi = gongzi;
	}

	protected HashMap doInBackground(Void... params) {
		List list = new ArrayList();
		list.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		list.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));
		list.add(new BasicNameValuePair("name", gongzhong));
		list.add(new BasicNameValuePair("hour_salary", gongzi));
		list.add(new BasicNameValuePair("start_time", start_date));
		list.add(new BasicNameValuePair("end_time", end_date));
		list.add(new BasicNameValuePair("time", fragment.date));
		String url = ShareApplication.share.getResources().getString(
				R.string.url_save_jishi);
		HashMap hashmap = new HashMap();
		try {
			hashmap.put("responseCode",
					(parseJson(DNDataSource.list_FromNET(url, list))).obj1);
		} catch (Exception exception) {
			exception.printStackTrace();
			// A null result means the request or the parse failed, as distinct from a server reply
			// whose status is not "1".
			hashmap = null;
		}
		return hashmap;
	}

	protected void onPostExecute(HashMap hashmap) {
		super.onPostExecute(hashmap);
		Utils.dismissProcessDialog();
		// The offline check comes first, so while offline a failure shows the net_off message
		// instead of the request-failure toast.
		if (!Utils.isNetworkAvailable(fragment.mContext))
			Utils.showToast(R.string.net_off);
		else if (hashmap == null)
			Toast.makeText(fragment.mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
		else if ("1".equals(hashmap.get("responseCode"))) {
			Toast.makeText(fragment.mContext, "保存成功", Toast.LENGTH_SHORT).show();
			// add1 is set before the two reload tasks start, so their callbacks already see it as
			// 1.
			fragment.add1 = 1;
			(new SelectJiShiJiaBan(fragment))
					.execute(new Void[] { null });
			new SelectCompanys(fragment)
					.execute(new Void[] { null });
			// The flag is written only after a successful save; a failed save leaves any earlier
			// value in place.
			PerfHelper.setInfo("shifouxinzheng", "true");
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
		// obj1 receives the status as a string, e.g. {"status":1} gives "1"; a non-numeric status
		// makes getInt throw, and doInBackground then returns null.
		if (jsonobject.has("status"))
			if (jsonobject.getInt("status") != 1)
				data.obj1 = jsonobject.getString("status");
			else
				data.obj1 = jsonobject.getString("status");
		return data;
	}

}
