/*
 * Sends an edit of one timed-work record (name, hourly pay, start and end time) to the server,
 * then reports the outcome and reloads data in the owning fragment. AsyncTask runs the steps in
 * order: onPreExecute shows a progress dialog, doInBackground posts the form and parses the reply,
 * and onPostExecute dismisses the dialog and shows a toast. The record id comes from the
 * fragment's updateId1 field, and the user id and token come from stored preferences.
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

class UpdateJiShiInfo extends AsyncTask <Void, Void, HashMap<String,String>> {

	final JiGongQianFragment fragment;

	private String name, gongzi, start_time, end_time;

	Listitem listItem = new Listitem();

	public UpdateJiShiInfo(JiGongQianFragment jiGongQianFragment, String name, String gongzi,
											  String start_time, String end_time) {
		super();
		this.fragment = jiGongQianFragment;
		this.name = name;
		this.gongzi = gongzi;
		this.start_time = start_time;
		this.end_time = end_time;
	}

	@Override
	protected HashMap<String,String> doInBackground(Void... params) {
		HashMap<String,String> hashMap = null;
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("userid", PerfHelper.getStringData("p_user_setting")));
		p.add(new BasicNameValuePair("token", PerfHelper.getStringData("p_share_name_setting")));
		p.add(new BasicNameValuePair("id", fragment.updateId1));
		p.add(new BasicNameValuePair("name", name));
		p.add(new BasicNameValuePair("hour_salary", gongzi));
		p.add(new BasicNameValuePair("start_time", start_time));
		p.add(new BasicNameValuePair("end_time", end_time));

		String URL = ShareApplication.share.getResources().getString(R.string.url_update_jishi);

		// Any exception here, whether from the request or from reading non-JSON text, leaves the
		// map null, and onPostExecute shows the request-failed toast for null.
		try {
			String str = DNDataSource.list_FromNET(URL, p);
			String state = parseJson(str).obj1;
			hashMap = new HashMap<String, String>();
			hashMap.put("responseCode", state);
		} catch (Exception e) {
			e.printStackTrace();
			hashMap = null;
		}
		return hashMap;
	}

	protected void onPostExecute(HashMap<String,String> result) {
		super.onPostExecute(result);
		Utils.dismissProcessDialog();
		// The network check comes first, so an offline device gets the net-off message even when a
		// result exists.
		if (!Utils.isNetworkAvailable(fragment.mContext)) {
			Utils.showToast(R.string.net_off);
		} else if (result == null) {
			Toast.makeText(fragment.mContext, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
		} else {
			// Only a status of exactly "1" counts as success. Any other status, or a map with no
			// status, gets the server-error toast.
			if ("1".equals(result.get("responseCode"))) {
				Toast.makeText(fragment.mContext, "修改计时信息成功", Toast.LENGTH_SHORT).show();
				// The flag is set before SelectJiShiJiaBan starts, so that follow-up task sees it.
				fragment.add1 = 1;
				new SelectJiShiJiaBan(fragment).execute((Void)null);
			} else {
				Toast.makeText(fragment.mContext, "修改计时信息失败，服务器错误", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Utils.showProcessDialog(fragment.mContext, "正在修改...");
	}

	/**
	 * Both branches store the status as a string, so 1 becomes "1". A reply with no status key
	 * leaves obj1 as Data's default.
	 */
	public Data parseJson(String jsonData) throws JSONException {
		Data data = new Data();
		JSONObject obj = new JSONObject(jsonData);
		if (obj.has("status")) {
			if (obj.getInt("status") != 1) {
				data.obj1 = obj.getString("status");
			} else {
				data.obj1 = obj.getString("status");
			}
		}
		return data;
	}

}
