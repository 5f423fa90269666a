/*
 * Runs the login screen: it checks that both fields are filled and the network is up, then posts
 * the mobile number and password to the login URI on a background task. The task parses the reply
 * into a status and a listItem with the user id and token. On status "1" it stores these in
 * preferences and the user database, starts a type-loading thread, opens the main fragment screen
 * and closes itself. Every other outcome only shows a toast. The back key shows an exit dialog
 * that is built in onCreate.
 */
package com.tellevan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevan.R;
import com.tellevan.app.ShareApplication;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.CommonUtil;
import com.tellevan.entity.DBCollectUtil;
import com.tellevan.entity.Data;
import com.tellevan.entity.Listitem;
import com.tellevan.loadimage.Utils;
import com.tellevan.part_asynctask.GetAllTypeThread;
import com.utils.PerfHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends Activity implements OnClickListener {

	TextView mTextViewRegister;
	EditText mEditTextName, mEditTextPwd;
	RelativeLayout mButtonLogin;
	/**
	 * Written on the UI thread in onClick before the task starts, then read by doInBackground, so
	 * they hold the values typed at the moment of the click.
	 */
	String name = "", pwd = "";

	TextView forget_pw;

	private MyReceiver receiver;

	private void initView() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.head_bg);
		mTextViewRegister = (TextView) findViewById(R.id.register);
		mTextViewRegister.setOnClickListener(this);

		ImageView mImageViewBack = (ImageView) findViewById(R.id.btn_back);
		mImageViewBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mEditTextName = (EditText) findViewById(R.id.name);
		mEditTextPwd = (EditText) findViewById(R.id.password);
		mButtonLogin = (RelativeLayout) findViewById(R.id.login);
		mButtonLogin.setOnClickListener(this);

		forget_pw = (TextView) findViewById(R.id.forget_pw);
		forget_pw.setOnClickListener(this);
	}

	// The back key asks for confirmation before leaving the app
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.show();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning false after showing the dialog keeps the default back handling from closing
		// the activity.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			name = mEditTextName.getText().toString();
			pwd = mEditTextPwd.getText().toString();
			// Only empty text is rejected; a field holding spaces still goes on to the request.
			if ("".equals(name) || "".equals(pwd)) {
				Utils.showToast("账号或密码不能为空");
			} else {
				if (CommonUtil.isNetworkConnected(this)) {
					new CurrentAync(this).execute((Void) null);
				} else {
					Utils.showToast("登录失败,网络连接错误");
				}
			}
			break;

		// Register and forgot-password open the same screen, told apart only by the "forget"
		// extra, "0" or "1".
		case R.id.register:
			Intent intent = new Intent();
			intent.setClass(this, UserRegister.class);
			intent.putExtra("forget", "0");
			startActivity(intent);
			break;

		case R.id.forget_pw:
			Intent intent2 = new Intent();
			intent2.setClass(this, UserRegister.class);
			intent2.putExtra("forget", "1");
			startActivity(intent2);
			break;
		
		}
	}

	/**
	 * Created per login tap; listItem is filled by parseJson on the worker thread and read in
	 * onPostExecute, which AsyncTask runs after doInBackground completes.
	 */
	private class CurrentAync extends AsyncTask<Void, Void, HashMap> {

		UserLoginActivity loginActivity;
		Listitem listItem = new Listitem();

		public CurrentAync(UserLoginActivity loginActivity) {
			this.loginActivity = loginActivity;
		}

		@Override
		protected HashMap doInBackground(Void... params) {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("mobile", name));
			param.add(new BasicNameValuePair("password", pwd));
			String uri = ShareApplication.share.getResources().getString(
					R.string.uri_LOGIN);
			// The map carries only "responseCode", the status string; a null result instead means
			// the request or parsing threw.
			HashMap map = new HashMap();

			try {
				String json = DNDataSource.list_FromNET(uri, param);
				if (ShareApplication.debug)
					System.out.println("用户登录返回:" + json);
				Data data = parseJson(json);

				map.put("responseCode", data.obj1);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return map;
		}

		@Override
		protected void onPostExecute(HashMap map) {

			super.onPostExecute(map);
			Utils.dismissProcessDialog();
			// The network is checked again after the progress dialog closes; if it dropped
			// meanwhile, the error toast wins even when the server replied with success.
			if (!Utils.isNetworkAvailable(loginActivity)) {
				Utils.showToast(R.string.network_error);
				return;
			}
			if (map == null) {
				Toast.makeText(loginActivity, "请求失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				// Success needs the exact string "1": for
				// {"status":1,"data":{"userid":"7","token":"abc"}} the code is "1", nid is "7" and
				// title is "abc".
				if ("1".equals(map.get("responseCode"))) {
					// The user id and token go under the "p_user_setting" and
					// "p_share_name_setting" preference keys.
					PerfHelper.setInfo("p_user_setting", listItem.nid);
					PerfHelper.setInfo("p_share_name_setting", listItem.title);
					PerfHelper.setInfo("p_user_login", true);
					
					DBCollectUtil.SaveUserInfo(listItem.nid, listItem.title, "userInfo");
					new GetAllTypeThread().start();
					loginActivity.startActivity(new Intent(loginActivity,
							FragmentChangeActivity.class));
					Utils.showToast("登录成功");
					loginActivity.finish();
				} else {
					Toast.makeText(loginActivity, "登录失败,请检查用户名或密码是否错误",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.showProcessDialog(loginActivity, "正在登录...");
		}

		// Reads the status and, on success, the user id and token into listItem
		public Data parseJson(String json) throws JSONException {
			Data data = new Data();
			JSONObject rootJson = new JSONObject(json);
			if (rootJson.has("status")) {
				// A failing status returns at once, so listItem stays empty and "data" is never
				// read; a reply with no "status" key skips this block and is parsed as if it had
				// succeeded.
				if (1 != rootJson.getInt("status")) {
					data.obj1 = rootJson.getString("status");
					return data;
				} else {
					data.obj1 = rootJson.getString("status");
				}
			}
			// The "data" value is read as text and parsed again, so it must hold a JSON object.
			JSONObject obj = new JSONObject(rootJson.getString("data"));
			// Errors while reading the optional fields are swallowed, leaving those fields unset
			// rather than failing the login.
			try {
				if (obj.has("userid"))
					listItem.nid = obj.getString("userid");
				if (obj.has("token"))
					listItem.title = obj.getString("token");
				if (obj.has("list"))
					listItem.des = obj.getString("list");
			} catch (Exception e) {
			}
			listItem.getMark();
			data.list.add(listItem);
			return data;
		}
	}

	/**
	 * Closes this screen whenever it receives a broadcast, whatever the intent carries.
	 */
	class MyReceiver extends BroadcastReceiver {

		private MyReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_login_activity);
		// initView runs before the dialog is built; the dialog must exist before the first
		// back-key press, since onKeyDown calls show on it.
		initView();
		dialog = new Dialog(this, R.style.loading_dialog);
		dialog.setContentView(R.layout.exit_dialog);
		d_sure_btn = (TextView) dialog.findViewById(R.id.d_sure_btn);
		d_cancle_btn = (TextView) dialog.findViewById(R.id.d_cancle_btn);
		d_title = (TextView) dialog.findViewById(R.id.d_title);
		d_title.setText("确定退出应用?");
		d_cancle_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		d_sure_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
	}

	Dialog dialog;
	private TextView d_title, d_cancle_btn, d_sure_btn;

}
