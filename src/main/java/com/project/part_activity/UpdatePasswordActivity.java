/*
 * Validates two password fields and submits them with the stored session to the server on a worker
 * thread. onClick enforces a length of 6 to 16 on both fields before starting CurrentAync.
 * CurrentAync shows a progress dialog, posts the user id, token, old and new password, and parses
 * the reply. On status "1" it saves the returned user id and token and closes the screen. Other
 * results produce a toast.
 */
package com.project.part_activity;

import com.tellevan.R;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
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

public class UpdatePasswordActivity extends Activity implements
		android.view.View.OnClickListener {

	EditText password_ed, password_ed2;
	ImageView title_back, save_btn;

	/**
	 * Needs the layout set by onCreate; the save button routes to onClick and the back arrow
	 * simply finishes.
	 */
	private void initView() {
		password_ed = (EditText) findViewById(R.id.id_password_ed);
		password_ed2 = (EditText) findViewById(R.id.id_password_ed2);
		title_back = (ImageView) findViewById(R.id.mtitle_back);
		save_btn = (ImageView) findViewById(R.id.save_btn);
		title_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		save_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_btn:
			// Lengths are measured before trimming, while doInBackground sends trimmed text. A
			// field holding "abcde " passes the length check as 6 characters but is sent as 5.
			int i1 = password_ed.getText().toString().length();
			int i2 = password_ed2.getText().toString().length();

			// Both fields must fall within 6 to 16 inclusive. Example: lengths 5 and 8 give the
			// too-short toast, and 8 and 17 give the too-long toast.
			if (i1 < 6 || i2 < 6) {
				Toast.makeText(UpdatePasswordActivity.this, "注意：密码 的长度不能低于6位",
						Toast.LENGTH_SHORT).show();
			} else if (i1 > 16 || i2 > 16) {
				Toast.makeText(UpdatePasswordActivity.this, "注意：密码的长度不能高于16位",
						Toast.LENGTH_SHORT).show();
			} else {
				new CurrentAync(this).execute(new Void[]{null});
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_updatepassword);
		initView();

	}

	/**
	 * The task's worker thread reads the activity's EditText fields directly, so the activity must
	 * still hold them when doInBackground runs.
	 */
	static class CurrentAync extends AsyncTask<Void, Void, HashMap> {
		final UpdatePasswordActivity activity;
		Listitem userInfo;

		public CurrentAync(UpdatePasswordActivity ac) {
			this.userInfo = new Listitem();
			this.activity = ac;
		}

		protected HashMap doInBackground(Void... params) {
			List<BasicNameValuePair> nvp_params = new ArrayList();
			nvp_params.add(new BasicNameValuePair("userid", PerfHelper.getStringData("p_user_setting")));
			nvp_params.add(new BasicNameValuePair("token", PerfHelper.getStringData("p_share_name_setting")));
			// The first field is sent as the old password and the second as the new one.
			nvp_params.add(new BasicNameValuePair("old", this.activity.password_ed.getText().toString().trim()));
			nvp_params.add(new BasicNameValuePair("password", this.activity.password_ed2.getText().toString().trim()));
			String fullpath = ShareApplication.share.getResources().getString(R.string.get_myInfo);
			HashMap map = new HashMap();
			try {
				map.put("responseCode", parseJson(DNDataSource.list_FromNET(fullpath, nvp_params)).obj1);
			} catch (Exception e) {
				e.printStackTrace();
				map = null;
			}
			return map;
		}

		protected void onPostExecute(HashMap result) {
			super.onPostExecute(result);
			Utils.dismissProcessDialog();
			// Connectivity is checked before the result, so an offline device shows the
			// network-error toast even when a reply arrived.
			if (!Utils.isNetworkAvailable(this.activity)) {
				Utils.showToast(R.string.tip_network_error);
			} else if (result == null) {
				Toast.makeText(this.activity, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
			} else if ("1".equals(result.get("responseCode"))) {
				// userInfo was filled by parseJson during doInBackground, so these values are the
				// userid and token from the reply's "data" object.
				PerfHelper.setInfo("p_user_setting", this.userInfo.nid);
				PerfHelper.setInfo("p_share_name_setting", this.userInfo.title);
				Utils.showToast("修改成功");
				this.activity.finish();
			} else {
				Toast.makeText(this.activity, "修改失败，服务器错误", Toast.LENGTH_SHORT).show();
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
			Utils.showProcessDialog(this.activity, "正在修改...");
		}

		/**
		 * A status other than 1 returns early without touching userInfo. A missing "data" field
		 * throws JSONException, which doInBackground turns into a null result.
		 */
		public Data parseJson(String str) throws JSONException {
			Data data = new Data();
			JSONObject a = new JSONObject(str);
			if (a.has("status")) {
				if (a.getInt("status") != 1) {
					data.obj1 = a.getString("status");
					return data;
				}
				data.obj1 = a.getString("status");
			}
			JSONObject b = new JSONObject(a.getString("data"));
			try {
				if (b.has("userid")) {
					this.userInfo.nid = b.getString("userid");
				}
				if (b.has("token")) {
					this.userInfo.title = b.getString("token");
				}
			} catch (Exception e) {
			}
			this.userInfo.getMark();
			data.list.add(this.userInfo);
			return data;
		}
	}
}
