/*
 * Sends an update request to the practice_update_UserTime address with the user's id and token
 * plus a fixed set of item fields, and reports the outcome with a toast. onPreExecute opens a
 * progress dialog, doInBackground posts the request and reads only the status from the reply, and
 * onPostExecute closes the dialog before showing success, server-error or failure messages.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateJiLiangInfo extends AsyncTask<Void, Void, HashMap<String, String>> {

	final JiGongQianFragment fragment;
	Listitem info = new Listitem();

	public UpdateJiLiangInfo(JiGongQianFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected HashMap<String, String> doInBackground(Void... params) {

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// userid and token come from stored preferences, the same pair the list tasks send.
		list.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		list.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));
		list.add(new BasicNameValuePair("id", ""));
		list.add(new BasicNameValuePair("name", ""));
		list.add(new BasicNameValuePair("units_salary", ""));
		list.add(new BasicNameValuePair("units",""));
		list.add(new BasicNameValuePair("number", ""));
		String url = ShareApplication.share.getResources().getString(
				R.string.practice_update_UserTime);

		Data data = null;
		HashMap<String, String> retMap = null;
		try {
			// If the request or the JSON parse throws, the result is null and onPostExecute shows
			// the failure toast.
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
		// The dialog is closed before any check, so it goes away on every outcome, including no
		// network.
		Utils.dismissProcessDialog();
		if (!Utils.isNetworkAvailable(fragment.mContext)) {
			Utils.showToast(R.string.net_off);
		} else {
			if (result == null) {
				Toast.makeText(fragment.mContext, "请求失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				String responseCode = result.get("responseCode");
				// Only status "1" counts as success; any other status string gives the
				// server-error toast.
				if ("1".equals(responseCode)) {
					Toast.makeText(fragment.mContext, "修改计量信息成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(fragment.mContext, "修改计量信息失败，服务器错误",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Utils.showProcessDialog(fragment.mContext, "正在修改...");
	}

	/**
	 * Reads only the status key: {"status":1} gives obj1 "1", and {"status":3} gives "3". Without
	 * a status key, obj1 keeps Data's default and the reply is not otherwise examined.
	 */
	public Data parseJson(String json) throws JSONException {
		Data data = new Data();
		JSONObject rootJson = new JSONObject(json);
		if (rootJson.has("status")) {
			int state = rootJson.getInt("status");
			if (state != 1) {
				data.obj1 = rootJson.getString("status");
			} else
				data.obj1 = rootJson.getString("status");
		}
		return data;
	}

}
