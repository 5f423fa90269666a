/*
 * Sends the registration or password-recovery form from UserRegister to the server and reports the
 * outcome. owner.forget selects both the endpoint and the texts: "0" means register, and any other
 * value means recovery. onPreExecute shows a progress dialog. doInBackground posts the phone, code
 * and both passwords and keeps the reply's status. onPostExecute dismisses the dialog, then closes
 * the screen when the status is "1".
 */
package com.tellevan.ui;

import com.tellevan.R;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.Data;
import com.tellevan.entity.Listitem;
import com.tellevan.loadimage.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitTask extends AsyncTask<Void, Void, HashMap> {
	Listitem o = new Listitem();
	final UserRegister owner;

	public SubmitTask(UserRegister userRegister) {
		owner = userRegister;
	}

	@Override
	protected HashMap doInBackground(Void... arg0) {
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("mobile", owner.edit_phone.getText().toString().trim()));
		paramsList.add(new BasicNameValuePair("code", owner.edit_yzm.getText().toString().trim()));
		paramsList.add(new BasicNameValuePair("password", owner.edit_pwd.getText().toString().trim()));
		paramsList.add(new BasicNameValuePair("repassword", owner.edit_pwd2.getText().toString().trim()));

		HashMap map = new HashMap();
		String getUser = null;
		try {
			if(owner.forget.equals("0")){
				getUser = DNDataSource.list_FromNET(owner.getResources().getString(R.string.url_register), paramsList);
			}else{
				getUser = DNDataSource.list_FromNET(owner.getResources().getString(R.string.url_forget), paramsList);
			}

			Data d = parseJson(getUser);
			// When the reply has no status key, parseJson does not set obj1, so the stored value
			// does not equal "1" only if Data leaves it unset.
			map.put("responseCode", d.obj1);
		} catch (Resources.NotFoundException e) {
			map = null;
			e.printStackTrace();
		} catch (Exception e) {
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
			} else {
				// Only a status string of exactly "1" counts as success; getString returns a
				// numeric status as text, so a JSON status of 1 becomes "1".
				if ("1".equals(map.get("responseCode"))) {
					if(owner.forget.equals("0")){
						Toast.makeText(owner, "注册成功", Toast.LENGTH_SHORT).show();
						owner.finish();
					}else{
						owner.finish();
						Toast.makeText(owner, "找回密码成功", Toast.LENGTH_SHORT).show();
					}
				} else {
					if(owner.forget.equals("0")){
						Toast.makeText(owner, "注册失败", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(owner, "找回密码失败", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if("0".equals(owner.forget)){
			Utils.showProcessDialog(owner, "正在注册...");
		}else{
			Utils.showProcessDialog(owner, "正在找回密码...");
		}
	}

	/**
	 * @param jsonString
	 *            返回的json字符串
	 * @return 返回状态码
	 * @throws JSONException
	 */
	public Data parseJson(String jsonString) throws JSONException {
		Data d = new Data();
		JSONObject jsonObject = new JSONObject(jsonString);
		if (jsonObject.has("status")) {
			// Both branches store the status as a string, and getInt is used only for the test. A
			// non-numeric status therefore throws JSONException, which doInBackground turns into a
			// null map.
			if (jsonObject.getInt("status") != 1) {
				d.obj1 = jsonObject.getString("status");
			}else{
				d.obj1 = jsonObject.getString("status");
			}
		}
		return d;
	}
}
