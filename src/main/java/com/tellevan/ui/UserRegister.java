/*
 * One screen serves both registration and password recovery, chosen by the "forget" intent extra.
 * Tapping the code button validates the phone number, then starts a CheckCodeTask and a
 * CountdownThread. These share time, flag and handler with this activity, and the handler swaps
 * the countdown text back to the button when time reaches zero. The submit button runs local
 * checks on the phone, code and passwords, then asks for confirmation in a custom dialog whose
 * confirm button launches SubmitTask.
 */
package com.tellevan.ui;

import com.tellevan.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 注册和忘记密码
 */
public class UserRegister extends Activity implements OnClickListener {
	private View btn_return;
	private ImageView btn_register;
	private ImageView title_iv;
	ImageView hqyzm_iv;
	private Thread td;
	TextView hqyzm_text;
	Dialog dialog;
	private TextView d_title, d_sure_btn, d_cancle_btn;

	/**
	 * These fields are package-private so that CheckCodeTask and SubmitTask can read the inputs
	 * from their worker threads.
	 */
	EditText edit_phone;
	EditText edit_yzm;
	EditText edit_pwd;
	EditText edit_pwd2;

	private String checkNum = "";
	private String phone = "";
	/**
	 * "0" selects registration; any other value selects password recovery, both here and in
	 * SubmitTask.
	 */
	String forget = "0";

	private static final int START = 1;
	private static final int END = 2;
	/**
	 * Seconds left before another code can be requested; reset to 60 on each request and
	 * decremented by CountdownThread on its own thread.
	 */
	int time = 60;
	/**
	 * True while a countdown runs; CountdownThread loops only while it is set, and the END message
	 * clears it.
	 */
	boolean flag = false;
	/**
	 * The handler is created on the main thread when the activity is constructed, so handleMessage
	 * runs on the UI thread and may update views that CountdownThread must not touch.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == START) {
				// time is read when the message is handled, so after the first tick the text shows
				// 59.
				hqyzm_text.setText(time + "秒后可以点击重新获取验证码");
			}
			if (msg.what == END) {
				hqyzm_iv.setVisibility(View.VISIBLE);
				hqyzm_text.setVisibility(View.GONE);
				flag = false;
			}
		}
	};
	int sex = 1;

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Without extras, forget keeps its default "0", which means registration mode.
		if(getIntent().getExtras() != null){
			forget = getIntent().getExtras().getString("forget");
		}
		btn_return = (View) findViewById(R.id.btn_return);
		btn_register = (ImageView) findViewById(R.id.btn_right);
		title_iv = (ImageView) findViewById(R.id.iv_title);
		edit_phone=(EditText)findViewById(R.id.edit_phone);
		edit_yzm=(EditText)findViewById(R.id.edit_yzm);
		hqyzm_iv=(ImageView)findViewById(R.id.hqyzm_iv);
		hqyzm_text = (TextView)findViewById(R.id.hqyzm_text);
		edit_pwd = (EditText)findViewById(R.id.edit_pwd);
		edit_pwd2 = (EditText)findViewById(R.id.edit_pwd2);
		
		hqyzm_iv.setOnClickListener(this);
		hqyzm_iv.setVisibility(View.VISIBLE);
		hqyzm_text.setVisibility(View.GONE);
		btn_return.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		if(forget.equals("0")){
			title_iv.setImageResource(R.drawable.head_zhuce_);
			btn_register.setImageResource(R.drawable.button_zhuce);
		}else{
			title_iv.setImageResource(R.drawable.head_zhaohuimima);
			btn_register.setImageResource(R.drawable.button_zhaohui);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			int pwd_len1 = edit_pwd.getText().toString().length();
			int pwd_len2 = edit_pwd2.getText().toString().length();
			// Empty checks run first: the passwords are checked untrimmed and the phone and code
			// trimmed, so a password made only of spaces passes this test.
			if(!(edit_pwd.getText().toString().length()>0)||!(edit_pwd2.getText().toString().length()>0)||
				!(edit_phone.getText().toString().trim().length()>0)||!(edit_yzm.getText().toString().trim().length()>0)){	// 如果有信息为空
				Toast.makeText(UserRegister.this, "信息不能为空", Toast.LENGTH_SHORT).show();
			}else if(edit_phone.getText().toString().trim().length()!=11||!edit_phone.getText().toString().trim().startsWith("1")){ //手机号码不是以1开头，提示手机号码不正确
				Toast.makeText(UserRegister.this, "不是有效的手机号，请确认后再输入", Toast.LENGTH_SHORT).show();
			}else if(pwd_len1 < 6 || pwd_len2 < 6){
				Toast.makeText(UserRegister.this, "注意："+"密码 的长度不能低于6位", Toast.LENGTH_SHORT).show();
			}else if(pwd_len1 > 16 || pwd_len2 > 16){
				Toast.makeText(UserRegister.this, "注意："+"密码的长度不能高于16位", Toast.LENGTH_SHORT).show();
			}else if(!edit_pwd.getText().toString().equals(edit_pwd2.getText().toString())){
				Toast.makeText(UserRegister.this, "注意："+"两次输入的密码必须一致", Toast.LENGTH_SHORT).show();
			}else{	// 密码都进行了的输入
				if(forget.equals("0")){
					d_title.setText("确认注册？");
					// Each valid tap sets a new confirm listener before showing the shared dialog,
					// while the cancel button set in onCreate only dismisses it.
					d_sure_btn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							new SubmitTask(UserRegister.this).execute((Void)null); // 提交数据
						}
					});
					dialog.show();
				}else{
					d_title.setText("确认找回？");
					d_sure_btn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							new SubmitTask(UserRegister.this).execute((Void)null); // 提交数据
						}
					});
					dialog.show();
				}
			}
			break;
		case R.id.btn_return:
			finish();
			break;
		case R.id.hqyzm_iv:
			// This empty test uses the untrimmed text, so input of only spaces reaches the length
			// check below and is rejected there.
			if("".equals(edit_phone.getText().toString())){
				Toast.makeText(UserRegister.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}else if(edit_phone.getText().toString().trim().length()!=11||!edit_phone.getText().toString().trim().startsWith("1")){ //手机号码不是以1开头，提示手机号码不正确
				Toast.makeText(UserRegister.this, "不是有效的手机号码，请确认后再输入", Toast.LENGTH_SHORT).show();
				return;
			}
			// The button is hidden and the countdown text shown right after the task starts, so no
			// second request can be made until the END message restores the button.
			new CheckCodeTask(this).execute((Void)null); // 获取验证码
			hqyzm_iv.setVisibility(View.GONE);
			hqyzm_text.setVisibility(View.VISIBLE);
			
			
			// flag and time are set before start() so that the new thread's loop condition is true
			// on its first check.
			flag = true;
			time = 60;

			// 从新开启一条线程
			td = new CountdownThread(this);
			td.start();
			
			// The initial 60 seconds is shown here because the thread's first message arrives only
			// after a one-second sleep.
			hqyzm_text.setText(time + "秒后可以点击重新获取验证码");
			break;
		}
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉应用程序的标题
		this.setContentView(R.layout.user_register);

		// 初始化控件
		initView();
		
		// The confirmation dialog is built after initView; d_title and d_sure_btn stay null until
		// these lines run, and onClick relies on both.
		dialog = new Dialog(this, R.style.loading_dialog);
		dialog.setContentView(R.layout.dialog_alter_one);
		d_sure_btn = (TextView) dialog.findViewById(R.id.d_a_sure_btn);
		d_cancle_btn = (TextView) dialog.findViewById(R.id.d_a_cancle_btn1);
		d_title = (TextView) dialog.findViewById(R.id.d_a_title);
		
		d_cancle_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

	}

}
