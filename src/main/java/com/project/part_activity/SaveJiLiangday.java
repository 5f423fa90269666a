/*
 * Saves a new piece-work entry in the background. onPreExecute shows a progress dialog, and
 * doInBackground posts the user id, token, the four form values and the activity's date to the
 * save URL, reducing the JSON reply to its status string. onPostExecute dismisses the dialog and
 * reports the outcome; a status of "1" sets the shifouxinzheng preference to "true" and closes the
 * activity. A null result stands for any exception thrown during the request or the parsing.
 */
package com.project.part_activity;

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

/**
 * 保存计量加班信息
 */
class SaveJiLiangday extends AsyncTask<Void, Integer, HashMap> {
	/**
	 * Form values, already trimmed and checked as non-empty by the activity.
	 */
	private String gongzhong, gongzi, count, danwei;
	Listitem o = new Listitem();
	/**
	 * Gives the date field and receives the toasts and finish().
	 */
	final SaveJiLiangJiaBanActivity activity;

	public SaveJiLiangday(SaveJiLiangJiaBanActivity activity,
			String danwei2, String count2, String gongzhong2, String gongzi2) {
		this.activity = activity;
		this.danwei = danwei2;
		this.count = count2;
		this.gongzhong = gongzhong2;
		this.gongzi = gongzi2;
	}

	@Override
	protected HashMap doInBackground(Void... params) {
		List<BasicNameValuePair> paramlList = new ArrayList<BasicNameValuePair>();
		// User id and token come from preferences stored under these keys.
		paramlList.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		paramlList.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));
		paramlList.add(new BasicNameValuePair("name", gongzhong));
		paramlList.add(new BasicNameValuePair("units_salary", gongzi));
		paramlList.add(new BasicNameValuePair("units", danwei));
		paramlList.add(new BasicNameValuePair("number", count));
		paramlList.add(new BasicNameValuePair("time", activity.date));
		String url = ShareApplication.share.getResources().getString(
				R.string.practice_save_UserTime);
		HashMap map = new HashMap();
		try {
			String json = DNDataSource.list_FromNET(url, paramlList);
			Data model = parseJson(json);
			// If the reply has no status, obj1 stays unset, responseCode maps to null, and
			// onPostExecute shows the server-error toast.
			map.put("responseCode", model.obj1);
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception; onPostExecute shows it as a failed request.
		return null;
	}

	@Override
	protected void onPostExecute(HashMap result) {
		super.onPostExecute(result);
		Utils.dismissProcessDialog();

		// Connectivity is checked before the result, so when offline the offline message wins even
		// if a reply arrived.
		if (!Utils.isNetworkAvailable(activity)) {
			Utils.showToast(R.string.wait_result_net);
			return;
		} else if (result == null) {
			Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
		} else {
			if ("1".equals(result.get("responseCode"))) {

				// 成功，关闭界面
				Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
				PerfHelper.setInfo("shifouxinzheng", "true");
				activity.finish();
			} else {
				Toast.makeText(activity, "保存信息失败，服务器错误",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Utils.showProcessDialog(activity, "正在保存...");
	}

	public Data parseJson(String json) throws JSONException {
		Data model = new Data();
		JSONObject jsonObject = new JSONObject(json);
		if (jsonObject.has("status")) {
			// Both branches store the status as a string, so 1 becomes "1"; getInt throws on a
			// non-numeric status, which doInBackground turns into null.
			if (jsonObject.getInt("status") == 1) {
				model.obj1 = jsonObject.getString("status");
			} else {
				model.obj1 = jsonObject.getString("status");
			}
		}
		return model;
	}
}
