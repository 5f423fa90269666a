/*
 * Tab that shows either a login form or, once signed in, the merchant menu, choosing between the
 * two panels from the p_user_login preference in init, in onResume and after login or sign-out. A
 * single onClick serves every wired view, branching on view id. Login runs CurrentAync on the
 * thread pool: it posts phone and password to the log_in URL, parses the JSON reply into the
 * task's Listitem, and on code 1 stores id, phone and nick in preferences before switching the
 * panels. The inflated layout is kept in mMain_layout and reused whenever the view is recreated.
 */
package com.tellevan.ui;

import com.tellevan.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.part_activity.SettingActivity;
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

/**
 * Turns off lint's check on this fragment's constructor.
 */
@SuppressLint("ValidFragment")
public class UserCenterFragment extends Fragment implements OnClickListener{
	
	public RelativeLayout mContainers;
	public View mMain_layout;
	
	public Context mContext;
	public View mParents;
	public FragmentChangeActivity fca;

	public Button login_btn, register_btn,zx_btn;
	
	private EditText name_ed, password_ed;
	
	private ImageView user_pic;
	TextView userName_tv;
	LinearLayout denglu_ll,shangpu_ll;
	TextView zhuxiao_btn;
	
	private RelativeLayout spgl_rl;

	private RelativeLayout ghgl_rl;

	private RelativeLayout qggl_rl;

	private RelativeLayout wdsc_rl;
	
	private String userName;
	
	/**
	 * Set from the saved state's icon_url int when the view is recreated; getInt gives 0 if that
	 * key is missing.
	 */
	int sre;
	Intent intent;
	
	
	/**
	 * 初始化Fragment
	 */
	public void init() {
		// Needs mMain_layout to be inflated first; onCreateView calls this only on first
		// inflation, so references and listeners are bound once per layout.
		login_btn = (Button) mMain_layout.findViewById(R.id.login_btn);

		register_btn = (Button) mMain_layout.findViewById(R.id.register_btn);
		
		spgl_rl = (RelativeLayout)mMain_layout.findViewById(R.id.spgl_rl);
		
		ghgl_rl = (RelativeLayout)mMain_layout.findViewById(R.id.ghgl_rl);
		
		qggl_rl = (RelativeLayout)mMain_layout.findViewById(R.id.qggl_rl);
		
		wdsc_rl = (RelativeLayout)mMain_layout.findViewById(R.id.wdsc_rl);
		
		// The title's right-hand text view acts as the sign-out button.
		zhuxiao_btn = (TextView)mMain_layout.findViewById(R.id.title_btn_right);
		zhuxiao_btn.setOnClickListener(this);
		
		login_btn.setOnClickListener(this);
		
		register_btn.setOnClickListener(this);
		
		mMain_layout.findViewById(R.id.shezhi_btn).setOnClickListener(this);
		
		spgl_rl.setOnClickListener(this);
		
		ghgl_rl.setOnClickListener(this);
		
		qggl_rl.setOnClickListener(this);
		
		wdsc_rl.setOnClickListener(this);
			
		name_ed = (EditText) mMain_layout.findViewById(R.id.user_name_edit);
		password_ed = (EditText) mMain_layout.findViewById(R.id.user_psw_edit);

		userName_tv = (TextView)mMain_layout.findViewById(R.id.username_text);

		denglu_ll = (LinearLayout)mMain_layout.findViewById(R.id.ll_frist);
		shangpu_ll =(LinearLayout)mMain_layout.findViewById(R.id.gonggao_layout);		
		
		// Only the two panels are set here; the sign-out button and the name text are set in
		// onResume.
		if(PerfHelper.getBooleanData("p_user_login")){

			denglu_ll.setVisibility(View.GONE);
			shangpu_ll.setVisibility(View.VISIBLE);
			
		}else{
			denglu_ll.setVisibility(View.VISIBLE);
			shangpu_ll.setVisibility(View.GONE);
		}
	}

	public void initListFragment(LayoutInflater inflater) {
		init();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.login_btn:  // 登录
			// name and pwd are fields so the background task can read them; they are set here
			// before the task starts.
			name = name_ed.getText().toString();
			pwd = password_ed.getText().toString();
			// Both values must be non-empty; input made only of spaces still passes.
			if (!"".equals(name) && !"".equals(pwd)) {
				// The thread pool executor lets this login run alongside other AsyncTasks instead
				// of waiting behind them on the serial executor.
				new CurrentAync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				Utils.showToast("账号或密码不能为空");
			}
			break;
		case R.id.register_btn:  //注册
			// This local is in scope for the rest of the switch, so every later case assigns it
			// rather than the intent field.
			Intent intent =new Intent();
			intent.setClass(mContext, UserRegister.class);
			startActivity(intent);
			break;
		case R.id.shezhi_btn:  //设置
			intent = new Intent();
			intent.setClass(mContext, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.title_btn_right:  //注销
			// These are the same keys the activity blanks, except the merchant id key, which stays
			// set, so the three merchant rows still pass their check afterwards.
			PerfHelper.setInfo("p_user_setting", "");
			PerfHelper.setInfo("p_share_name_setting", "");
			PerfHelper.setInfo("p_share_email_setting", "");
			PerfHelper.setInfo("p_user_login", false);
			PerfHelper.setInfo("p_share_state_setting", "");
			
			denglu_ll.setVisibility(View.VISIBLE);
			shangpu_ll.setVisibility(View.GONE);
			zhuxiao_btn.setVisibility(View.GONE);
			
			Utils.showToast("注销成功");
			break;
		case R.id.spgl_rl:
			// Same signed-in check as the activity: empty or "0" id, or empty or guest name, shows
			// the login prompt.
			if(PerfHelper.getStringData("p_user_setting").equals("")||
					PerfHelper.getStringData("p_user_setting").equals("0")||
					PerfHelper.getStringData("p_share_name_setting").equals("游客")
					||PerfHelper.getStringData("p_share_name_setting").equals("")){
				Utils.showToast("请先登录");
			}else{
				intent = new Intent();
				startActivity(intent);
			}
			
			break;
			
		case R.id.ghgl_rl:
			// Merchant rows depend only on the merchant id key being neither empty nor "0".
			if(PerfHelper.getStringData("p_share_user_id_setting").equals("0")||PerfHelper.getStringData("p_share_user_id_setting").equals("")){
				Utils.showToast("请先注册商家");
			}else{
				intent = new Intent();
				startActivity(intent);
			}
			break;
			
		case R.id.qggl_rl:
			if(PerfHelper.getStringData("p_share_user_id_setting").equals("0")||
					PerfHelper.getStringData("p_share_user_id_setting").equals("")){
				Utils.showToast("请先注册商家");
			}else{
				intent = new Intent();
				startActivity(intent);
			}
			break;
			
		case R.id.wdsc_rl:
			if(PerfHelper.getStringData("p_share_user_id_setting").equals("0")||
					PerfHelper.getStringData("p_share_user_id_setting").equals("")){
				Utils.showToast("请先注册商家");
			}else{
				intent = new Intent();
				startActivity(intent);
			}
			break;
			
			
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			sre = savedInstanceState.getInt("icon_url");
		}
		mContext = inflater.getContext();
		// The first call inflates the layout and binds it; later calls reuse the same view tree,
		// so typed text and panel state carry over.
		if (mMain_layout == null) {
			mContainers = new RelativeLayout(mContext);
			mMain_layout = inflater.inflate(R.layout.user_center_2, null);
			initListFragment(inflater);
			mContainers.addView(mMain_layout);
		} else {
			// The old container must release mMain_layout before a new one adds it, because a view
			// can have only one parent and addView would throw.
			mContainers.removeAllViews();
			mContainers = new RelativeLayout(getActivity());
			mContainers.addView(mMain_layout);
		}
		return mContainers;
	}
	
	String name = "";
	String pwd = "";
	
	/**
	 * 登录网络请求
	 * 
	 */
	class CurrentAync extends AsyncTask<Void, Void, HashMap> {

		/**
		 * parseJson fills this on the worker thread and onPostExecute reads it afterwards, so each
		 * task instance carries one login's user data.
		 */
		Listitem listItem = new Listitem();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.showProcessDialog(mContext, "正在登录...");
		}

		@Override
		protected HashMap doInBackground(Void... params) {
			List<BasicNameValuePair> objectlist = new ArrayList<BasicNameValuePair>();
			objectlist.add(new BasicNameValuePair("user.phone", name));
			objectlist.add(new BasicNameValuePair("user.passWord", pwd));

			// The login URL comes from a string resource through the application instance, since
			// the task has no context of its own.
			String url = ShareApplication.share.getResources().getString(
					R.string.log_in);
			HashMap resMap = new HashMap();
			try {

				// Any failure here, network or JSON, sets the result to null, which onPostExecute
				// reports as a failed request.
				String resultStr = DNDataSource
						.list_FromNET(url, objectlist);
				
				if (ShareApplication.debug)
				System.out.println("用户登录返回:"+resultStr);
				
				Data data = parseJson(resultStr);
				resMap.put("responseCode", data.obj1);
				resMap.put("results", data.list);
			} catch (Exception e) {

				e.printStackTrace();
				resMap = null;
			}
			return resMap;
		}

		@Override
		protected void onPostExecute(HashMap result) {
			super.onPostExecute(result);
			Utils.dismissProcessDialog();
			// Network state is checked after the request ends; with no network only the no-network
			// message appears, whatever the result holds.
			if (!Utils.isNetworkAvailable(mContext)) {
				Utils.showToast(R.string.no_network);
			} else {

				if (result == null) {
					Toast.makeText(mContext, "请求失败，请稍后再试", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				// parseJson stores the code with getString, so a reply code of 1 arrives as the
				// string "1".
				if ("1".equals(result.get("responseCode"))) {

					// The id, phone and nick from userInfo become the stored user id, name and
					// email; if phone or nick was missing, whatever the Listitem already held is
					// stored instead.
					PerfHelper.setInfo("p_user_setting", listItem.nid);

					PerfHelper.setInfo("p_share_name_setting", listItem.title);
					
					PerfHelper.setInfo("p_share_email_setting", listItem.des);
					PerfHelper.setInfo("p_user_login", true);
					
					userName_tv.setText(listItem.title);
					
					denglu_ll.setVisibility(View.GONE);
					shangpu_ll.setVisibility(View.VISIBLE);
					zhuxiao_btn.setVisibility(View.VISIBLE);
					
					
					Utils.showToast("登录成功");

				} else {
					Toast.makeText(mContext, "登录失败,请检查用户名或密码是否错误",
							Toast.LENGTH_SHORT).show();
				}

			}
		}

		/**
		 * 解析返回结果Json
		 */
		public Data parseJson(String jsonStr) throws JSONException {
			Data data = new Data();
			JSONObject json = new JSONObject(jsonStr);

			// A code other than 1 returns at once with only obj1 set, so userInfo is not parsed
			// and the list stays empty; with no code key at all, parsing goes on to userInfo.
			if (json.has("code")) {
				if (json.getInt("code") != 1) {
					data.obj1 = json.getString("code");
					return data;
				} else {
					data.obj1 = json.getString("code");
				}
			}

			// userInfo is read as a string and parsed again; a missing userInfo or id throws
			// JSONException up to doInBackground.
			JSONObject userobject = new JSONObject(json.getString("userInfo"));
			listItem.nid = userobject.getString("id");

			// phone and nick are optional, and errors reading them are swallowed, so a partial
			// profile can still log in.
			try {
				if (userobject.has("phone")) {
					listItem.title = userobject.getString("phone");
				}
				if (userobject.has("nick")) {
					listItem.des = userobject.getString("nick");
				}

			} catch (Exception e) {
			}

			listItem.getMark();
			data.list.add(listItem);

			return data;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt from preferences on every resume, so a sign-in or sign-out made on another
		// screen shows here when the user returns.
		if(PerfHelper.getBooleanData("p_user_login")){
			denglu_ll.setVisibility(View.GONE);
			shangpu_ll.setVisibility(View.VISIBLE);
	        userName_tv.setText(PerfHelper.getStringData("p_share_name_setting"));
	        
	        zhuxiao_btn.setVisibility(View.VISIBLE);
		}else{
			
			denglu_ll.setVisibility(View.VISIBLE);
			shangpu_ll.setVisibility(View.GONE);
			zhuxiao_btn.setVisibility(View.GONE);
		}
	}
}
