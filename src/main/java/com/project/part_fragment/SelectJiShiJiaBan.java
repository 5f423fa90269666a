/*
 * Loads one day's wage totals and item list into the fragment's first set of views (money_text,
 * jiaban_lv and others), using url_jishi_list. The request and the handler messages follow the
 * same pattern as the other list task: message 2 is posted before the request and message 1 after
 * it. parseJson fills summary and replaces fragment.list_jiaban1 on the worker thread.
 * onPostExecute then reads both on the main thread, but only when the network is up and the status
 * string is "1".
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

class SelectJiShiJiaBan extends AsyncTask<Void, Void, HashMap<String, String>> {

	final JiGongQianFragment fragment;
	/**
	 * Holds total values between parseJson and onPostExecute. Keys absent from the reply leave
	 * Listitem's initial values in place.
	 */
	Listitem summary = new Listitem();

	public SelectJiShiJiaBan(JiGongQianFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected HashMap<String, String> doInBackground(Void... params) {

		List<NameValuePair> list = new ArrayList<NameValuePair>();

		list.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		list.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));
		// fragment.date picks the day whose records come back, so it must be set before execute is
		// called.
		list.add(new BasicNameValuePair("time", fragment.date));
		

		String url = ShareApplication.share.getResources().getString(
				R.string.url_jishi_list);

		Data data = null;
		HashMap<String, String> retMap = null;
		try {
			// Any exception from the request or from parseJson yields a null result, and
			// onPostExecute turns that into the failure toast.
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
		Message msg = new Message();// 发送Message给handler处理
		msg.what = 1;
		// Message 1 is sent before the network and result checks, so the handler gets it even when
		// nothing else is shown.
		fragment.handler.sendMessage(msg);
		if (!Utils.isNetworkAvailable(fragment.mContext)) {
			Utils.showToast(R.string.net_off);
		} else {
			if (result == null) {
				Toast.makeText(fragment.mContext, "请求失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				String responseCode = result.get("responseCode");
				// Only the exact string "1" updates the views; any other status string shows the
				// server-error toast.
				if ("1".equals(responseCode)) {
					fragment.money_text.setText("计时工资：" + summary.title);
					fragment.dmoney_text.setText("今日工资：" + summary.des);
					fragment.tmoney_text.setText("合计        ：" + summary.shangjia);
					fragment.danwei_ed.setText(summary.other);
					fragment.gongzi_ed.setText(summary.other1);
					// Focus is moved onto date_text once the values have been written into
					// danwei_ed and gongzi_ed.
					fragment.date_text.requestFocus();
					fragment.date_text.setFocusable(true);
					fragment.date_text.setFocusableInTouchMode(true);
					// A get_salary of "0" was already turned into "" by parseJson, so it clears
					// already_ed here, just as "" and "false" do.
					if (summary.isad != null && !"".equals(summary.isad)
							&& !"false".equals(summary.isad)) {
						fragment.already_ed.setText(summary.isad);
					} else {
						fragment.already_ed.setText("");
					}

					// Unlike the other list task, no counter is reset here. The adapter is simply
					// rebuilt over list_jiaban1, with tianjia for a non-empty list and kaishi for
					// an empty one.
					if (fragment.list_jiaban1 != null) {
						fragment.adapter = new JiShiListAdapter(fragment, fragment.mContext, fragment.list_jiaban1);
						fragment.jiaban_lv.setAdapter(fragment.adapter);
						if (fragment.list_jiaban1.size() != 0) {
							fragment.update_btn.setImageResource(R.drawable.tianjia);
						} else {
							fragment.update_btn.setImageResource(R.drawable.kaishi);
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
		Message msg = new Message();// 发送Message给handler处理
		msg.what = 2;
		fragment.handler.sendMessage(msg);
		super.onPreExecute();
	}

	public Data parseJson(String json) throws JSONException {
		Data data = new Data();
		JSONObject rootJson = new JSONObject(json);
		if (rootJson.has("status")) {
			int state = rootJson.getInt("status");
			// For example, {"status":2} stores "2" and returns before data is read, so the
			// fragment keeps its previous list.
			if (state != 1) {
				data.obj1 = rootJson.getString("status");
				return data;
			} else
				data.obj1 = rootJson.getString("status");
		}
		JSONObject rootJson1 = new JSONObject(rootJson.getString("data"));
		// list is fetched before total, so a reply missing list fails before any summary field is
		// written.
		JSONArray dataList = rootJson1.getJSONArray("list");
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
		for (int i = 0; i < dataList.length(); i++) {
			JSONObject jsonFromArray = dataList.getJSONObject(i);
			JiGongQianFragment.MessageItem item = new JiGongQianFragment.MessageItem(fragment);
			// The same MessageItem fields carry different values here: salary goes to isad,
			// start_time to des, hour_salary to danweigongzi and end_time to shangjia.
			item.nid = jsonFromArray.getString("id");
			// A failure on one field is swallowed, so the item is still added with the fields read
			// before it. A missing id, read above the try, aborts the whole parse instead.
			try {
				if (jsonFromArray.has("name"))
					item.title = jsonFromArray.getString("name");
				if (jsonFromArray.has("salary"))
					item.isad = jsonFromArray.getString("salary");
				if (jsonFromArray.has("start_time"))
					item.des = jsonFromArray.getString("start_time");
				if (jsonFromArray.has("hour_salary"))
					item.danweigongzi = jsonFromArray.getString("hour_salary");
				if (jsonFromArray.has("end_time"))
					item.shangjia = jsonFromArray.getString("end_time");
			}catch (Exception e) {
			}
			data.list.add(item);
		}
		if (data != null)
			fragment.list_jiaban1 = data.list;
		return data;
	}

}
