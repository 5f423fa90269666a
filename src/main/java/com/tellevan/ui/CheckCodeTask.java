/*
 * Asks the server to send a verification code to the phone number typed in the owning UserRegister
 * screen, without blocking the UI thread. doInBackground posts the trimmed number to the
 * check-code URL and stores the reply's status under "responseCode", or returns null on any
 * exception. onPostExecute then closes the progress dialog and picks a toast from the network
 * state, the null result and whether the status equals "1".
 */
package com.tellevan.ui;

import com.tellevan.R;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tellevan.app.ShareApplication;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.loadimage.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class CheckCodeTask extends AsyncTask<Void, Void, HashMap> {
	final UserRegister owner;
	public CheckCodeTask(UserRegister userRegister) {
		owner = userRegister;
	}

	@Override
	protected HashMap doInBackground(Void... arg0) {
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("mobile", owner.edit_phone.getText().toString().trim()));
		
		HashMap map = new HashMap();
		String result = null;
		try {
			result = DNDataSource.list_FromNET(ShareApplication.share.getResources().getString(R.string.url_checkcode), paramsList);
		
			String d = parseJson(result);
			map.put("responseCode", d);
		} catch (Exception e) {
			// A null map lets onPostExecute tell a network or JSON failure apart from a status the
			// server returned.
			map = null;
			e.printStackTrace();
		}
		return map;
	}

	@Override
	protected void onPostExecute(HashMap map) {
		super.onPostExecute(map);
		Utils.dismissProcessDialog();
		if (!Utils.isNetworkAvailable(owner)) {
			Utils.showToast(R.string.error_network_toast);
		} else {
				if (map == null) { // 请求失败
					Toast.makeText(owner, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
				}else{
					// parseJson returns an empty string when the reply has no status key, so such
					// a reply lands in the failure branch instead of throwing.
					if ("1".equals(map.get("responseCode").toString())) {
						Toast.makeText(owner, "获取验证码成功，请查看手机", Toast.LENGTH_SHORT).show();
					}else{	// 请求失败
						Toast.makeText(owner, "获取验证码失败！", Toast.LENGTH_SHORT).show();
					}
				}
		}
	}

	/**
	 * @param jsonString
	 * @return 返回jsonString中的状态码
	 * @throws JSONException
	 */
	public String parseJson(String jsonString) throws JSONException {
		String status = "";
		JSONObject jsonObject = new JSONObject(jsonString);
		if (jsonObject.has("status")) {
			status = jsonObject.getString("status");
		}
		return status;
	}
}
