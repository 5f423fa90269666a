/*
 * Lets the user log out, check for a newer app version and open the password-change screen from
 * one settings screen. onCreate builds two dialogs from the same layout: a logout confirmation and
 * an update prompt. It then wires the rows to them through initView and anonymous listeners. The
 * version row starts sellectUpdate, which fetches the server's version on a worker thread and
 * writes it into version2. Its onPostExecute compares version2 with version1 to decide whether to
 * show dialog2. Logout clears stored credentials, opens the login screen and broadcasts a cancel
 * action before finishing.
 */
package com.project.part_activity;

import com.tellevan.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevan.app.ShareApplication;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.Data;
import com.tellevan.entity.Listitem;
import com.tellevan.loadimage.Utils;
import com.tellevan.ui.UserLoginActivity;
import com.utils.PerfHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends Activity implements OnClickListener{

	private RelativeLayout banben_rl,tuichu_rl;
	/**
	 * Logout confirmation, opened by the logout row; confirming clears the stored session.
	 */
	Dialog dialog;
	/**
	 * Update prompt, shown only by sellectUpdate.onPostExecute when the server reports a higher
	 * version.
	 */
	Dialog dialog2;
	private TextView d_cancle_btn, d_sure_btn,d_title;
	private TextView d_cancle_btn2, d_sure_btn2,d_title2;
	/**
	 * Must run after setContentView, otherwise findViewById returns null and setting the listeners
	 * throws.
	 */
	private void initView() {
		findViewById(R.id.mtitle_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		banben_rl=(RelativeLayout) findViewById(R.id.banben_rl);
		tuichu_rl=(RelativeLayout) findViewById(R.id.tuichu_rl);
		
		tuichu_rl.setOnClickListener(this);
		banben_rl.setOnClickListener(this);
	}
	/**
	 * Address opened in a browser when the user accepts the update prompt.
	 */
	String apk="https://updates.example/index.php?s=/Home/Salary/get_app.html";
	/**
	 * version1 is the baseline for comparison, and version2 is replaced by the server's "info"
	 * value during the check. With the starting values, 1 is not greater than 2, so no prompt
	 * appears unless the server reports a higher number.
	 */
	int version1=2;
	int version2=1;
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.banben_rl:// 检查版本更新
			// Runs the check off the UI thread; the outcome is either dialog2 or a toast.
			new sellectUpdate(this).execute(new Void[]{null});
			break;
		case R.id.tuichu_rl:// 退出
			// Unlike the logout dialog, this exit path sends the broadcast and finishes without
			// clearing the stored user id, token or login flag.
			Intent receiver = new Intent();
			receiver.setAction("android.intent.action.CANCLE_RECEIVER");
			sendBroadcast(receiver);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.acti_setting);
		dialog = new Dialog(this, R.style.myDialogTheme);
		dialog.setContentView(R.layout.logout_dialog);
		d_sure_btn = (TextView) dialog.findViewById(R.id.d_sure_btn);
		d_cancle_btn = (TextView) dialog.findViewById(R.id.d_cancle_btn);
		d_title = (TextView) dialog.findViewById(R.id.d_title);
		d_title.setText("确定退出当前账号?");

		d_cancle_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		d_sure_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Blanks the stored user id and token and sets the login flag to false before
				// opening the login screen, so that screen starts with no session.
				PerfHelper.setInfo("tuichuzhanghao", "true");
				PerfHelper.setInfo("p_user_setting", "");
				PerfHelper.setInfo("p_share_name_setting", "");
				PerfHelper.setInfo("p_user_login", false);
				PerfHelper.setInfo("isFirst", "true");
				Intent it = new Intent(SettingActivity.this,
						UserLoginActivity.class);
				startActivity(it);
				Intent receiver = new Intent();
				receiver.setAction("android.intent.action.CANCLE_RECEIVER");
				sendBroadcast(receiver);
				finish();

			}
		});
		
		dialog2 = new Dialog(this, R.style.myDialogTheme);
		dialog2.setContentView(R.layout.logout_dialog);
		d_sure_btn2 = (TextView) dialog2.findViewById(R.id.d_sure_btn);
		d_cancle_btn2 = (TextView) dialog2.findViewById(R.id.d_cancle_btn);
		d_title2 = (TextView) dialog2.findViewById(R.id.d_title);
		d_title2.setText("发现新版本，是否更新?");

		d_cancle_btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});

		d_sure_btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.dismiss();
				// Refuses any address without the https scheme and shows an error toast instead of
				// launching it.
				if (!apk.startsWith("https://")) {
					Utils.showToast("参数错误");
					return;
				}

				Uri data = Uri.parse(apk);
				Intent intent = new Intent(Intent.ACTION_VIEW, data);

				// startActivity throws when no installed app can handle ACTION_VIEW for the
				// address; the catch turns that into a toast asking for a browser.
				try {
					startActivity(intent);
				} catch (Exception e) {
					// 这里捕获到异常了，需要提示安装应用了

					Utils.showToast("请安装浏览器");
					e.printStackTrace();
				}
			}
		});
		
		// Runs after both dialogs exist, because the row listeners it sets can show them.
		initView();
		findViewById(R.id.password_rl).setOnClickListener(
				// 修改密码
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it = new Intent(SettingActivity.this,
								UpdatePasswordActivity.class);
						startActivity(it);

					}
				});
		findViewById(R.id.logout_rl).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.show();
					}
				});
	}

	/**
	 * Posts the stored user id and token to the get_myInfo address. On status "1" it saves the
	 * userid and token returned in "data" back into preferences and closes the activity.
	 */
	static class CurrentAync extends AsyncTask<Void, Void, HashMap> {
		final SettingActivity activity;
		Listitem userInfo;

		public CurrentAync(SettingActivity activity) {
			this.userInfo = new Listitem();
			this.activity = activity;
		}

		protected HashMap doInBackground(Void... params) {
			List<BasicNameValuePair> nvp_params = new ArrayList();
			nvp_params.add(new BasicNameValuePair("userid", PerfHelper.getStringData("p_user_setting")));
			nvp_params.add(new BasicNameValuePair("token", PerfHelper.getStringData("p_share_name_setting")));
			String fullpath = ShareApplication.share.getResources().getString(R.string.get_myInfo);
			HashMap map = new HashMap();
			try {
				map.put("responseCode", parseJson(DNDataSource.list_FromNET(fullpath, nvp_params)).obj1);
			} catch (Exception e) {
				e.printStackTrace();
				// Any network or JSON failure yields a null map, which onPostExecute reports as a
				// failed request.
				map = null;
			}
			return map;
		}

		protected void onPostExecute(HashMap result) {
			super.onPostExecute(result);
			Utils.dismissProcessDialog();
			// Connectivity is checked first, so a null or failed result shows the network-error
			// toast whenever the device is offline at completion.
			if (!Utils.isNetworkAvailable(this.activity)) {
				Utils.showToast(R.string.tip_network_error);
			} else if (result == null) {
				Toast.makeText(this.activity, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
			} else if ("1".equals(result.get("responseCode"))) {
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
		 * A status other than 1 returns early with only obj1 set. Otherwise the "data" string is
		 * parsed as a nested object, and a missing "data" throws. The catch around the field reads
		 * swallows only per-field errors.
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

	/**
	 * Update check: asks the update address for the latest version and stores it on the activity
	 * for the comparison in onPostExecute.
	 */
	static class sellectUpdate extends AsyncTask<Void, Void, HashMap> {
		final SettingActivity activity;

		public sellectUpdate(SettingActivity activity) {
			this.activity = activity;
		}

		/**
		 * No request parameters are sent; a missing resource, network error, JSON error or
		 * non-numeric "info" all make the result null.
		 */
		protected HashMap doInBackground(Void... params) {
			ArrayList<BasicNameValuePair> nvp_params = new ArrayList<BasicNameValuePair>();
			HashMap map = new HashMap();
			try {
				String fullpath = this.activity.getResources().getString(R.string.update);
				map.put("responseCode", parseJson(DNDataSource.list_FromNET(fullpath, nvp_params)).obj1);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
				map = null;
			} catch (Exception e2) {
				e2.printStackTrace();
				map = null;
			}
			return map;
		}

		protected void onPostExecute(HashMap result) {
			super.onPostExecute(result);
			Utils.dismissProcessDialog();
			if (!Utils.isNetworkAvailable(this.activity)) {
				Utils.showToast(R.string.tip_network_error);
			} else if (result == null) {
				// Shown when doInBackground returned null.
				Utils.showToast("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			} else if ("1".equals(result.get("responseCode"))) {
				// Example: a reply {"status":1,"info":"3"} sets version2 to 3. Since 3 > 2,
				// dialog2 is shown; with "info":"2" the already-latest toast appears instead.
				if (this.activity.version2 > this.activity.version1) {
					this.activity.dialog2.show();
				} else {
					Utils.showToast("\u60a8\u7684\u5ba2\u6237\u7aef\u5df2\u662f\u6700\u65b0\u7248\u672c");
				}
			} else {
				Utils.showToast("\u68c0\u6d4b\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			}
		}

		/**
		 * status is read with getInt for the check but stored with getString, so onPostExecute can
		 * compare it to "1" as text.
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
			// Runs on the worker thread and writes the activity field that onPostExecute reads on
			// the UI thread after the task completes.
			this.activity.version2 = Integer.parseInt(a.getString("info"));
			return data;
		}
	}
}
