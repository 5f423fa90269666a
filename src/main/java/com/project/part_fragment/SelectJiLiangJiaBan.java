/*
 * Loads one day's wage totals and item list for JiGongQianFragment and shows them in the
 * fragment's second set of views (money_text2, jiaban_lv2 and others). onPreExecute posts message
 * 2 to the fragment's handler. doInBackground sends userid, token and fragment.date to
 * url_jiliang_list and passes the reply to parseJson. onPostExecute posts message 1 and then fills
 * the views. parseJson writes into summary and into fragment.list_jiaban2, and onPostExecute reads
 * both back, so this state is shared between the task and the fragment.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.os.AsyncTask;
import android.os.Message;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectJiLiangJiaBan extends AsyncTask<Void, Void, HashMap<String, String>> {

	final JiGongQianFragment fragment;
	/**
	 * Filled by parseJson on the worker thread and read by onPostExecute on the main thread, which
	 * AsyncTask runs only after doInBackground returns.
	 */
	Listitem summary = new Listitem();

	public SelectJiLiangJiaBan(JiGongQianFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected HashMap<String, String> doInBackground(Void... params) {

		List<NameValuePair> list = new ArrayList<NameValuePair>();

		list.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		list.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));
		list.add(new BasicNameValuePair("time", fragment.date));

		String url = ShareApplication.share.getResources().getString(
				R.string.url_jiliang_list);

		Data data = null;
		HashMap<String, String> retMap = null;
		try {
			// A network error, malformed JSON, or a missing data, total, list or item id key ends
			// up in the catch. The task then returns null, which onPostExecute reports with the
			// failure toast.
			String json = DNDataSource.list_FromNET(url, list);
			data = parseJson(json);
			retMap = new HashMap<String, String>();
			retMap.put("responseCode", data.obj1);
		} catch (Exception e) {
			retMap = null;
			e.printStackTrace();
		}
		return retMap;
	}

	@Override
	protected void onPostExecute(HashMap<String, String> result) {
		super.onPostExecute(result);
		// Message 1 is posted before any check, so every run pairs it with message 2 from
		// onPreExecute.
		Message msg = new Message();// 发送Message给handler处理
		msg.what = 1;
		fragment.handler.sendMessage(msg);

		// Connectivity is checked after the request, so with no network only the net_off toast
		// appears and the views are left as they were.
		if (!Utils.isNetworkAvailable(fragment.mContext)) {
			Utils.showToast(R.string.net_off);
		} else {
			if (result == null) {
				Toast.makeText(fragment.mContext, "请求失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				String responseCode = result.get("responseCode");
				if ("1".equals(responseCode)) {
					fragment.money_text2.setText("计量工资：" + summary.title);
					fragment.dmoney_text2.setText("今日工资：" + summary.des);
					fragment.tmoney_text2.setText("合计        ：" + summary.shangjia);
					fragment.danwei_ed.setText(summary.other);
					fragment.gongzi_ed.setText(summary.other1);
					// parseJson turns a get_salary of "0" into "", so "0", "" and "false" all
					// leave the field empty.
					if (summary.isad != null && !"".equals(summary.isad)
							&& !"false".equals(summary.isad)) {
						fragment.already_ed.setText(summary.isad);
					} else {
						fragment.already_ed.setText("");
					}

					// The adapter is rebuilt over the list parseJson stored, and add2 is reset to
					// 0. The button shows tianjia when that list has items and kaishi when it is
					// empty.
					if (fragment.list_jiaban2 != null) {
						fragment.add2 = 0;
						fragment.adapter2 = new JiLiangListAdapter(fragment, fragment.mContext, fragment.list_jiaban2);
						fragment.jiaban_lv2.setAdapter(fragment.adapter2);
						if (fragment.list_jiaban2.size() != 0) {
							fragment.update_btn2.setImageResource(R.drawable.tianjia);
						} else {
							fragment.update_btn2.setImageResource(R.drawable.kaishi);
						}
					}
				} else {
					Toast.makeText(fragment.mContext, "查询信息失败，服务器错误",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Message msg = new Message();// 发送Message给handler处理
		msg.what = 2;
		fragment.handler.sendMessage(msg);
	}

	public Data parseJson(String json) throws JSONException {
		Data data = new Data();
		JSONObject rootJson = new JSONObject(json);
		if (rootJson.has("status")) {
			// For example, {"status":0} gives obj1 "0" and returns early, leaving summary and the
			// fragment's list untouched. {"status":1} gives "1" and parsing goes on. Without a
			// status key, obj1 keeps Data's default and parsing still goes on.
			int state = rootJson.getInt("status");
			if (state != 1) {
				data.obj1 = rootJson.getString("status");
				return data;
			} else
				data.obj1 = rootJson.getString("status");
		}
		// data is read as a string and parsed again, so the server may send it as a nested object
		// or as JSON text.
		JSONObject rootJson1 = new JSONObject(rootJson.getString("data"));
		JSONObject rootJson2 = rootJson1.getJSONObject("total");
		if (rootJson2.has("overtime_salary"))
			summary.title = rootJson2.getString("overtime_salary");
		if (rootJson2.has("name"))
			summary.other = rootJson2.getString("name");
		if (rootJson2.has("moon_salary"))
			summary.other1 = rootJson2.getString("moon_salary");
		if (rootJson2.has("day_salary"))
			summary.des = rootJson2.getString("day_salary");
		if (rootJson2.has("total_salary"))
			summary.shangjia = rootJson2.getString("total_salary");
		if (rootJson2.has("get_salary")) {
			summary.isad = rootJson2.getString("get_salary");
			if ("0".equals(summary.isad) || summary.isad == null) {
				summary.isad = "";
			}
		}
		JSONArray dataList = rootJson1.getJSONArray("list");
		for (int i = 0; i < dataList.length(); i++) {
			JiGongQianFragment.MessageItem item = new JiGongQianFragment.MessageItem(fragment);
			JSONObject jsonFromArray = dataList.getJSONObject(i);
			// id is read outside the try, so an entry without it aborts the whole parse. A failure
			// inside the try is swallowed: the item keeps the fields read so far and is still
			// added.
			item.nid = jsonFromArray.getString("id");
			try {
				if (jsonFromArray.has("name"))
					item.title = jsonFromArray.getString("name");
				if (jsonFromArray.has("units"))
					item.isad = jsonFromArray.getString("units");
				if (jsonFromArray.has("units_salary"))
					item.des = jsonFromArray.getString("units_salary");
				if (jsonFromArray.has("salary"))
					item.danweigongzi = jsonFromArray.getString("salary");
				if (jsonFromArray.has("number"))
					item.shangjia = jsonFromArray.getString("number");
			} catch (Exception e) {
			}
			data.list.add(item);
		}
		if (data != null)
			fragment.list_jiaban2 = data.list;
		return data;
	}

}
