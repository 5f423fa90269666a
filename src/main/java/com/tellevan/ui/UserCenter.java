/*
 * Screen for a signed-in user: it shows the stored email, signs the user out by blanking the saved
 * account preferences, and checks those same preferences before starting an activity from each of
 * four menu rows. It also serves as the upload progress listener, turning each callback into a
 * Handler message so the work runs on the handler's looper; message 1 opens the progress dialog
 * and registers this activity with the upload singleton. A picture chosen on another screen comes
 * back through onActivityResult under request code 3 and is shown, downsampled, in the head image.
 */
package com.tellevan.ui;

import com.tellevan.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevan.app.ShareApplication;
import com.tellevan.loadimage.Utils;
import com.lorlerel.UploadUtil;
import com.utils.PerfHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户中心activity
 * 
 */
public class UserCenter extends Activity implements UploadUtil.OnUploadProcessListener {

	ImageView cancle_btn;

	Button btn_center_name;

	TextView user_name_text;

	private ProgressDialog progressDialog; //上传进度框
	private TextView back_text;
	private TextView text_UserName;

	static boolean is_down_img = false;

	TextView return_btn;

	
        /**
         * Read once when the class loads, so it keeps the external storage root path as it was at
         * that moment.
         */
        static String file_str = Environment.getExternalStorageDirectory()
			.getPath();

	ImageView imgv_head;

	/**
	 * Stays null until a picture result arrives in onActivityResult.
	 */
	private String picPath = null;

	Intent intent;

	private RelativeLayout spgl_rl;

	private RelativeLayout ghgl_rl;

	private RelativeLayout qggl_rl;

	private RelativeLayout wdsc_rl;
        private static String requestURL = "http://203.0.113.10:8080/fileUpload/p/file!upload";

	/**
	 * Built during activity construction on the main thread, so its messages run on the main
	 * looper; the upload callbacks below only post to it and never touch views themselves.
	 */
	private Handler handler = new Handler() {
                @Override
		public void handleMessage(Message msg) {
			// Code 1 starts the upload dialog; code 2 carries the response code in arg1 and the
			// response text in obj.
			switch (msg.what) {
			case 1:
				toUploadFile();
				break;
			case 2:

				StringBuilder sb = new StringBuilder();
				sb.append("响应码：").append(msg.arg1).append("\n");
				sb.append("响应信息：").append(msg.obj).append("\n");
				sb.append("耗时：").append(UploadUtil.getRequestTime())
						.append("秒");

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 显示上传进度框并设置上传监听
	 */
	final void toUploadFile() {
		progressDialog = new ProgressDialog(UserCenter.this);
		progressDialog.setMessage("正在上传文件...");
		progressDialog.show();
		UploadUtil uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(UserCenter.this); // 设置监听器监听上传状态

		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", "11111");
	}

	@Override
	public void initUpload(int fileSize) {
		// Message.obtain takes a pooled message; the total file size travels in arg1 under code 4.
		Message msg = Message.obtain();
		msg.what = 4;
		msg.arg1 = fileSize;
		handler.sendMessage(msg);
	}

	@Override
	public void onUploadProcess(int uploadSize) {
		// Bytes uploaded so far travel in arg1 under code 5.
		Message msg = Message.obtain();
		msg.what = 5;
		msg.arg1 = uploadSize;
		handler.sendMessage(msg);
	}

	@Override
	public void onUploadDone(int responseCode, String message) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results skip the switch and go straight to the super call.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3:
				// 取得选中的图片的路径
				picPath = data.getStringExtra("photo_path");
				
				// The chosen path is logged only when the app's debug flag is set.
				if (ShareApplication.debug)
				System.out.println("最终选择的图片=" + picPath);
				
				BitmapFactory.Options opts = new BitmapFactory.Options();
				
				// With a sample size of 4, one pixel in four is kept along each side, so a
				// 2000x1600 photo decodes to 500x400, about a sixteenth of the memory.
				opts.inSampleSize = 4;//设置缩放比例
				
				// decodeFile gives null when the file cannot be decoded, and that null goes
				// straight to the image view, which then shows no image.
				Bitmap bitmap = BitmapFactory.decodeFile(picPath, opts);
				
				imgv_head.setImageBitmap(bitmap);
				
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_center_1);

		// 返回键
		return_btn = (TextView) findViewById(R.id.title_back);
		return_btn.setOnClickListener(new OnClickListener() {
                        @Override
			public void onClick(View v) {
				UserCenter.this.finish();
			}
		});

		// 注销按钮
		cancle_btn = (ImageView) findViewById(R.id.title_Btn);

		cancle_btn.setOnClickListener(new OnClickListener() {
                        @Override
			public void onClick(View v) {

				// Sign-out blanks the id, name, state, email and merchant id keys and clears the
				// login flag; the row checks below read these keys, so afterwards they show their
				// prompts.
				PerfHelper.setInfo("p_user_setting", "");
				PerfHelper.setInfo("p_share_name_setting", "");
				PerfHelper.setInfo("p_user_login", false);
				PerfHelper.setInfo("p_share_state_setting", "");
				PerfHelper.setInfo("p_share_email_setting", "");
				PerfHelper.setInfo("p_share_user_id_setting", "");
				Utils.showToast("注销成功");
				UserCenter.this.finish();
			}
		});

		user_name_text = (TextView) findViewById(R.id.user_name_text);
		// The stored email key, not the name, fills the user name text.
		user_name_text.setText(PerfHelper.getStringData("p_share_email_setting"));
		
		spgl_rl = (RelativeLayout)findViewById(R.id.spgl_rl);
		
		ghgl_rl = (RelativeLayout)findViewById(R.id.ghgl_rl);
		
		qggl_rl = (RelativeLayout)findViewById(R.id.qggl_rl);
		
		wdsc_rl = (RelativeLayout)findViewById(R.id.wdsc_rl);
		
		// This is the same view id as return_btn, so this listener replaces the earlier one; both
		// only finish the activity.
		back_text = (TextView)findViewById(R.id.title_back);
		back_text.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
		
		spgl_rl.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The user counts as signed out when the stored id is empty or "0", or the stored
				// name is empty or the guest name; for example id "0" with any name still shows
				// the login prompt.
				if(PerfHelper.getStringData("p_user_setting").equals("")||
						PerfHelper.getStringData("p_user_setting").equals("0")||
						PerfHelper.getStringData("p_share_name_setting").equals("游客")
						||PerfHelper.getStringData("p_share_name_setting").equals("")){
					Utils.showToast("请先登录");
				}else{
					intent = new Intent();
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// Catching the exception keeps an unresolved intent from crashing the
						// screen; the trace is printed and nothing else happens.
						e.printStackTrace(); // no screen of the app takes this intent
					}
				}
				
				
				
			}
			
		});
		
		ghgl_rl.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Only the merchant id key decides this row: an empty value or "0" means no
				// merchant account yet.
				if(PerfHelper.getStringData("p_share_user_id_setting").equals("0")||PerfHelper.getStringData("p_share_user_id_setting").equals("")){
					Utils.showToast("请先注册商家");
				}else{
					intent = new Intent();
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace(); // no screen of the app takes this intent
					}
				}
				
				
				
			}
			
		});
		
		qggl_rl.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Same merchant id check as the row above.
				if(PerfHelper.getStringData("p_share_user_id_setting").equals("0")||
						PerfHelper.getStringData("p_share_user_id_setting").equals("")){
					Utils.showToast("请先注册商家");
				}else{
					intent = new Intent();
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace(); // no screen of the app takes this intent
					}
				}
			}
			
		});
		
wdsc_rl.setOnClickListener(new OnClickListener(){

	@Override
	public void onClick(View arg0) {
		// Same merchant id check as the other merchant rows.
		if(PerfHelper.getStringData("p_share_user_id_setting").equals("0")||
				PerfHelper.getStringData("p_share_user_id_setting").equals("")){
			Utils.showToast("请先注册商家");
		}else{
			intent = new Intent();
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace(); // no screen of the app takes this intent
			}
		}
	}
	
});
		

	}

	/**
	 * Fills the header with the stored name and asks the shared image worker to load the stored
	 * image URL into the head image.
	 */
	public void set_user_headerveiw() {
		btn_center_name.setText(PerfHelper
				.getStringData("p_share_name_setting"));

		ShareApplication.mImageWorker.loadImage(
				PerfHelper.getStringData("p_share_user_image_setting"),
				imgv_head);
	}

	public void things(View arg0) {
	}
}
