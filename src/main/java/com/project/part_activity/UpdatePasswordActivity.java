package com.project.part_activity;

import com.tellevan.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class UpdatePasswordActivity extends Activity implements
		android.view.View.OnClickListener {

	EditText password_ed, password_ed2;
	ImageView title_back, save_btn;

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
			int i1 = password_ed.getText().toString().length();
			int i2 = password_ed2.getText().toString().length();

			if (i1 < 6 || i2 < 6) {
				Toast.makeText(UpdatePasswordActivity.this, "注意：密码 的长度不能低于6位",
						Toast.LENGTH_SHORT).show();
			} else if (i1 > 16 || i2 > 16) {
				Toast.makeText(UpdatePasswordActivity.this, "注意：密码的长度不能高于16位",
						Toast.LENGTH_SHORT).show();
			} else {
				new UpdatePasswordActivity$CurrentAync(this).execute(new Void[]{null});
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
}
