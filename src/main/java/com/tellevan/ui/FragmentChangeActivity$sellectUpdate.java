package com.tellevan.ui;

import com.tellevan.R;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.Data;
import com.tellevan.loadimage.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks for a newer version off the main thread. It returns null on any failure; otherwise
 * "responseCode" holds the server's "status" text.
 */
class FragmentChangeActivity$sellectUpdate extends AsyncTask<Void, Void, HashMap<String, String>> {
	final FragmentChangeActivity activity;
	
	public FragmentChangeActivity$sellectUpdate(FragmentChangeActivity fragmentChangeActivity) {
		activity = fragmentChangeActivity;
	}

	@Override
	protected HashMap<String, String> doInBackground(Void... arg0) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		HashMap<String, String> map = new HashMap<String, String>();

		try {
			String url = activity.getResources().getString(R.string.UPDATA);

			String responseencode = DNDataSource.list_FromNET(url, params);

			final Data result = parseJson(responseencode);

			map.put("responseCode", result.obj1);

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return map;
	}

	/**
	 * Stops before reading "info" when status is not 1. When status is 1 or absent, "info" must
	 * parse as an int, or the exception turns the task result into null.
	 */
	public Data parseJson(String text) throws JSONException {
		Data data = new Data();

		JSONObject jArray = new JSONObject(text);
		if (jArray.has("status")) {

			if (jArray.getInt("status") == 1) {

				data.obj1 = jArray.getString("status");
			} else {
				data.obj1 = jArray.getString("status");

				return data;
			}

		}
		// Example: {"status":1,"info":"4"} sets version2 to 4, which is greater than version1 (3),
		// so dialog2 opens.
		activity.version2 = Integer.parseInt(jArray.getString("info"));

		return data;

	}

	@Override
	protected void onPostExecute(HashMap<String, String> map) {
		super.onPostExecute(map);
		Utils.dismissProcessDialog();
		// With no network, only the no-response toast appears, whatever the map holds.
		if (!Utils.isNetworkAvailable(activity)) {
			Utils.showToast(R.string.norespone);
		} else {
			if (map == null) {
				Utils.showToast("提交失败，请稍后再试");
			} else {
				String responseCode = map.get("responseCode");
				// A missing "status" leaves the code null, which shows the check-failed toast.
				if ("1".equals(responseCode)) {

					if (activity.version2 > activity.version1) {

						activity.dialog2.show();
					} else {
						Utils.showToast("您的客户端已是最新版本");
					}

				} else {
					Utils.showToast("检测失败，请稍后再试");
				}
			}
		}

	}
	
}
