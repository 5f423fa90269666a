package com.project.part_activity;

import com.tellevan.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevan.loadimage.Utils;
import com.tellevan.ui.UserLoginActivity;
import com.utils.PerfHelper;

public class SettingActivity extends Activity implements OnClickListener{

	private RelativeLayout banben_rl,tuichu_rl;
	Dialog dialog;
	Dialog dialog2;
	private TextView d_cancle_btn, d_sure_btn,d_title;
	private TextView d_cancle_btn2, d_sure_btn2,d_title2;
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
	String apk="https://updates.example/index.php?s=/Home/Salary/get_app.html";
	int version1=2;
	int version2=1;
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.banben_rl:// 检查版本更新
			new SettingActivity$sellectUpdate(this).execute(new Void[]{null});
			break;
		case R.id.tuichu_rl:// 退出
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
				if (!apk.startsWith("https://")) {
					Utils.showToast("参数错误");
					return;
				}

				Uri data = Uri.parse(apk);
				Intent intent = new Intent(Intent.ACTION_VIEW, data);

				try {
					startActivity(intent);
				} catch (Exception e) {
					// 这里捕获到异常了，需要提示安装应用了

					Utils.showToast("请安装浏览器");
					e.printStackTrace();
				}
			}
		});
		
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

}
