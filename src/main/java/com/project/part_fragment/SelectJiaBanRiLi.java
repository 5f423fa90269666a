/*
 * Fetches the records in the background: it posts the stored userid and token to server_http_url,
 * parses the JSON reply and returns a map whose responseCode is the reply's status string, or null
 * after any exception. parseJson also stores the parsed items in the fragment's dates before init
 * reads them. onPostExecute runs on the UI thread: it dismisses the progress dialog, and if the
 * network is available it shows a toast for a null result, calls init for status "1" or shows the
 * server-error toast, then hides the loading frame.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.os.AsyncTask;
import android.view.View;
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

/**
 * 获取加班信息
 */
class SelectJiaBanRiLi extends AsyncTask<Void, Void, HashMap> {
	
	final RiLiFragment fragment;

	public SelectJiaBanRiLi(RiLiFragment rilifragment) {
		fragment = rilifragment;
	}

	@Override
	protected HashMap doInBackground(Void... params) {
		List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		nvps.add(new BasicNameValuePair("userid", PerfHelper.getStringData("p_user_setting")));
		nvps.add(new BasicNameValuePair("token", PerfHelper.getStringData("p_share_name_setting")));
		String request_url = ShareApplication.share.getResources().getString(R.string.server_http_url);
		HashMap message = new HashMap();
		try {
			Data data = parseJson(DNDataSource.list_FromNET(request_url, nvps));
			// If the reply has no status, obj1 keeps whatever Data holds, and onPostExecute then
			// calls init only when that value is "1".
			message.put("responseCode", data.obj1);
		} catch (Exception e) {
			e.printStackTrace();
			message = null;
		}
		return message;
	}
	
	protected void onPostExecute(HashMap result) {
		super.onPostExecute(result);
		Utils.dismissProcessDialog();
		if (Utils.isNetworkAvailable(fragment.mContext)) {
			if (result == null) {
				Toast.makeText(fragment.mContext, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
			} else {
				if ("1".equals((String)result.get("responseCode"))) {
					/**
					 * 初始化日历
					 */
					fragment.init();
				}else{
					Toast.makeText(fragment.mContext, "查询信息失败，服务器错误", Toast.LENGTH_SHORT).show();
				}
			}
			fragment.jiazai_rl.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	
	public Data parseJson(String json) throws JSONException {
		Data data = new Data();
		JSONObject jsonObject = new JSONObject(json);
		// A status of 1 continues to the data array; any other status returns at once without
		// touching the fragment's dates.
		if (jsonObject.has("status")) {
			if (jsonObject.getInt("status") == 1) {
				data.obj1 = jsonObject.getString("status");
			}else {
				data.obj1 = jsonObject.getString("status");
				return data;
			}
		}
		// An empty data string returns early with an empty list and leaves the fragment's dates as
		// they were.
		if(jsonObject.getString("data")==null||"".equals(jsonObject.getString("data"))){
			return data;
		}
		// The data field holds the array as a string, so its text is parsed a second time.
		JSONArray jsonListArray = new JSONArray(jsonObject.getString("data"));
		for (int d = 0; d < jsonListArray.length(); d++) {
			JSONObject obj = jsonListArray.getJSONObject(d);
			Listitem datas = new Listitem();
			try {
				if (obj.has("time")) {
					datas.u_date = obj.getString("time");
				}
				// Each item is typed "2"; an item without time keeps the u_date that Listitem
				// gives it.
				datas.list_type = "2";
			} catch (Exception e) {
			}
			datas.getMark();
			data.list.add(datas);
		}
		if (data != null) {
			fragment.dates = data.list;
		}
		return data;
	}
}
