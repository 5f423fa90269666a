/*
 * Builds one page for a single day from the jia_ban layout. The page has two tabs of lists, eleven
 * on/off toggle rows, two collapsible sections, a company field with a drop-down, a salary field,
 * and save and delete confirmation dialogs. onCreateView calls initListFragment, which shows the
 * loading dialog, runs init to find and wire every view, and then builds the dialogs. init ends in
 * initData, which starts the SelectXQZT and SelectCompanys tasks and the list task for the current
 * tab. The nested listener classes each hold this fragment and read or write its package-visible
 * fields directly.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.part_activity.SaveJiLiangJiaBanActivity;
import com.project.part_activity.TimeSelect;
import com.ryg.slideview.SlideView;
import com.tellevan.entity.CommonUtil;
import com.tellevan.loadimage.Utils;
import com.tellevan.view.TestListView;
import com.tmholter.holterfemale.view.wheel.WellCallBack;
import com.utils.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class JiGongQianFragment extends Fragment implements OnClickListener {

	private ImageView zhankai_btn, zhankai_btn2;
	private RelativeLayout xinqing_rls, zhuangtai_rls;
	private RelativeLayout title_item;
	private LinearLayout qingxu_rl, zhuangtai_rl, zhuangtai_rl2;
	/**
	 * Current tab: 1 shows jishi_ll and 2 shows jiliang_ll. initData reads it to decide which list
	 * task to start first, and the tab buttons set it.
	 */
	private int type = 1;
	/**
	 * Inflated once and kept across onCreateView calls, so a re-created view reuses the same
	 * widgets and their state.
	 */
	public View mMain_layout;
	public RelativeLayout mContainers;
	public Context mContext;
	private ImageView jishi_btn, jiliang_btn;
	TestListView jiaban_lv, jiaban_lv2;
	private LinearLayout jishi_ll, jiliang_ll;
	private TextView d_cancle_btn, d_sure_btn, baocun_btn;
	private TextView d_cancle_btn2;
	TextView d_sure_btn2;
	private TextView d_title, d_title2;
	Dialog dialog, dialog2;
	TextView tmoney_text, tmoney_text2, dmoney_text, dmoney_text2,
			money_text, money_text2;
	EditText already_ed;
	TextView date_text;
	EditText gongzi_ed, gongzi_ed2;
	AutoCompleteTextView danwei_ed;
	ArrayAdapter cadapter;
	String[] company;
	List listxz, companys;
	JiShiListAdapter adapter;
	JiLiangListAdapter adapter2;
	ProgressDialog progressDialog;
	Handler handler;
	Intent intent;
	/**
	 * Each of these eleven ints is the flag for one toggle row, 0 for off and 1 for on. onClick
	 * flips them, and SaveConfirmListener checks whether any is non-zero. yundong has no
	 * initializer, but as an int field it also starts at 0.
	 */
	int kaixin = 0;
	int shengqi = 0;
	int shangxin = 0;
	int shiluo = 0;
	int yingjiu = 0;
	int yundong;
	int ganmao = 0;
	int shuimian = 0;
	int fare = 0;
	int lengyin = 0;
	int fuxie = 0;
	ImageView kaixin_iv, shengqi_iv, shangxin_iv, shiluo_iv, yingjiu_iv,
			yundong_iv, ganmao_iv, shuimian_iv, fare_iv, lengyin_iv,
			fuxie_iv;
	TextView kaixin_tv, shengqi_tv, shangxin_tv, shiluo_tv, yingjiu_tv,
			yundong_tv, ganmao_tv, shuimian_tv, fare_tv, lengyin_tv,
			fuxie_tv;
	private RelativeLayout kaixin_rl, shengqi_rl, shangxin_rl, shiluo_rl,
			yingjiu_rl, yundong_rl, ganmao_rl, shuimian_rl, fare_rl,
			lengyin_rl, fuxie_rl;
	private LinearLayout info_ll;
	String[] salary;
	/**
	 * Stays true until that tab's list task has been started once. initData and the tab buttons
	 * clear it, so switching back to a tab does not start its task again.
	 */
	private boolean isFirstJishi = true;
	private boolean isFirstJiliang = true;
	private int selected1 = -1;
	private int selected2 = -1;
	/**
	 * Expanded state of the two collapsible sections: 1 is collapsed and 2 is expanded. The plus
	 * button and the header row of a section share one flag, so the two always agree.
	 */
	private int type1 = 1;
	private int type2 = 1;
	ImageView update_btn;
	ImageView update_btn2;
	String updateId1 = "";
	private String updateId2 = "";
	private String str_qx = "";
	private String str_zt = "";
	/**
	 * The day as year-month-day with a two-digit month and day. It is set once in the constructor
	 * and reused for the label, for timestamps and as an activity extra.
	 */
	String date="";
	int add1=0;
	/**
	 * Set to 1 when update_btn2 launches SaveJiLiangJiaBanActivity; onResume then starts
	 * SelectJiLiangJiaBan again.
	 */
	int add2=0;
	List list_jiaban1,list_jiaban2;
	/**
	 * Takes the date through its constructor, so the lint check that wants fragments to have only
	 * a no-argument constructor is suppressed on the class. The system re-creates it with the
	 * no-argument one, on today's date.
	 */
	public JiGongQianFragment() {
		this(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	}

	/**
	 * Splits on '-' and pads month and day with twoWei, so a month part "3" becomes "03"; the year
	 * part is kept as given. The string needs at least three parts, otherwise array[2] throws
	 * ArrayIndexOutOfBoundsException. A null date throws NullPointerException.
	 */
	public JiGongQianFragment(String date) {
		String[] array=date.split("-");
		this.date=array[0]+"-"+twoWei(array[1])+"-"+twoWei(array[2]);
	}

	/**
	 * Looks up and wires every widget inside mMain_layout, so mMain_layout must already be
	 * inflated. The jishi section is shown and jiliang hidden to match the initial type of 1, and
	 * the last step, initData, starts loading.
	 */
	public void init() {

		jishi_btn = (ImageView) mMain_layout.findViewById(R.id.jishi_btn);
		jiliang_btn = (ImageView) mMain_layout.findViewById(R.id.jiliang_btn);
		jiaban_lv = (TestListView) mMain_layout.findViewById(R.id.jiaban_lv);
		jiaban_lv2 = (TestListView) mMain_layout.findViewById(R.id.jiaban_lv2);
		zhankai_btn = (ImageView) mMain_layout.findViewById(R.id.zhankai_btn);
		zhankai_btn2 = (ImageView) mMain_layout.findViewById(R.id.zhankai_btn2);
		zhankai_btn.setOnClickListener(this);
		zhankai_btn2.setOnClickListener(this);
		xinqing_rls = (RelativeLayout) mMain_layout
				.findViewById(R.id.xinqing_rls);
		zhuangtai_rls = (RelativeLayout) mMain_layout
				.findViewById(R.id.zhuangtai_rls);
		xinqing_rls.setOnClickListener(this);
		zhuangtai_rls.setOnClickListener(this);
		tmoney_text = (TextView) mMain_layout.findViewById(R.id.tmoney_text);
		tmoney_text2 = (TextView) mMain_layout.findViewById(R.id.tmoney_text2);
		dmoney_text = (TextView) mMain_layout.findViewById(R.id.dmoney_text);
		dmoney_text2 = (TextView) mMain_layout.findViewById(R.id.dmoney_text2);
		money_text = (TextView) mMain_layout.findViewById(R.id.money_text);
		money_text2 = (TextView) mMain_layout.findViewById(R.id.money_text2);
		qingxu_rl = (LinearLayout) mMain_layout.findViewById(R.id.qingxu_rl);
		zhuangtai_rl = (LinearLayout) mMain_layout
				.findViewById(R.id.zhuangtai_rl);
		zhuangtai_rl2 = (LinearLayout) mMain_layout
				.findViewById(R.id.zhuangtai_rl2);
		jishi_ll = (LinearLayout) mMain_layout.findViewById(R.id.jishi_ll);
		jiliang_ll = (LinearLayout) mMain_layout.findViewById(R.id.jiliang_ll);
		kaixin_iv = (ImageView) mMain_layout.findViewById(R.id.kaixin_iv);
		shengqi_iv = (ImageView) mMain_layout.findViewById(R.id.shengqi_iv);
		shangxin_iv = (ImageView) mMain_layout.findViewById(R.id.shangxin_iv);
		shiluo_iv = (ImageView) mMain_layout.findViewById(R.id.shiluo_iv);
		yingjiu_iv = (ImageView) mMain_layout.findViewById(R.id.yingjiu_iv);
		yundong_iv = (ImageView) mMain_layout.findViewById(R.id.yundong_iv);
		ganmao_iv = (ImageView) mMain_layout.findViewById(R.id.ganmao_iv);
		shuimian_iv = (ImageView) mMain_layout.findViewById(R.id.shuimian_iv);
		fare_iv = (ImageView) mMain_layout.findViewById(R.id.fare_iv);
		lengyin_iv = (ImageView) mMain_layout.findViewById(R.id.lengyin_iv);
		fuxie_iv = (ImageView) mMain_layout.findViewById(R.id.fuxie_iv);
		kaixin_tv = (TextView) mMain_layout.findViewById(R.id.kaixin_tv);
		shengqi_tv = (TextView) mMain_layout.findViewById(R.id.shengqi_tv);
		shangxin_tv = (TextView) mMain_layout.findViewById(R.id.shangxin_tv);
		shiluo_tv = (TextView) mMain_layout.findViewById(R.id.shiluo_tv);
		yingjiu_tv = (TextView) mMain_layout.findViewById(R.id.yingjiu_tv);
		yundong_tv = (TextView) mMain_layout.findViewById(R.id.yundong_tv);
		ganmao_tv = (TextView) mMain_layout.findViewById(R.id.ganmao_tv);
		shuimian_tv = (TextView) mMain_layout.findViewById(R.id.shuimian_tv);
		fare_tv = (TextView) mMain_layout.findViewById(R.id.fare_tv);
		lengyin_tv = (TextView) mMain_layout.findViewById(R.id.lengyin_tv);
		fuxie_tv = (TextView) mMain_layout.findViewById(R.id.fuxie_tv);
		kaixin_rl = (RelativeLayout) mMain_layout.findViewById(R.id.kaixin_rl);
		shengqi_rl = (RelativeLayout) mMain_layout.findViewById(R.id.shengqi_rl);
		shangxin_rl = (RelativeLayout) mMain_layout
				.findViewById(R.id.shangxin_rl);
		shiluo_rl = (RelativeLayout) mMain_layout.findViewById(R.id.shiluo_rl);
		yingjiu_rl = (RelativeLayout) mMain_layout
				.findViewById(R.id.yingjiu_rl);
		yundong_rl = (RelativeLayout) mMain_layout
				.findViewById(R.id.yundong_rl);
		ganmao_rl = (RelativeLayout) mMain_layout.findViewById(R.id.ganmao_rl);
		shuimian_rl = (RelativeLayout) mMain_layout
				.findViewById(R.id.shuimian_rl);
		fare_rl = (RelativeLayout) mMain_layout.findViewById(R.id.fare_rl);
		lengyin_rl = (RelativeLayout) mMain_layout
				.findViewById(R.id.lengyin_rl);
		fuxie_rl = (RelativeLayout) mMain_layout.findViewById(R.id.fuxie_rl);
		kaixin_rl.setOnClickListener(this);
		shengqi_rl.setOnClickListener(this);
		shangxin_rl.setOnClickListener(this);
		shiluo_rl.setOnClickListener(this);
		yingjiu_rl.setOnClickListener(this);
		yundong_rl.setOnClickListener(this);
		ganmao_rl.setOnClickListener(this);
		shuimian_rl.setOnClickListener(this);
		fare_rl.setOnClickListener(this);
		lengyin_rl.setOnClickListener(this);
		fuxie_rl.setOnClickListener(this);
		jishi_ll.setVisibility(View.VISIBLE);
		jiliang_ll.setVisibility(View.GONE);
		danwei_ed = (AutoCompleteTextView) mMain_layout
				.findViewById(R.id.danwei_ed);
		// AutoCompleteTextView treats a threshold of 0 or less as 1. The click and focus listeners
		// below open the drop-down directly, so the list appears without any typing.
		danwei_ed.setThreshold(0);
		danwei_ed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				danwei_ed.showDropDown();
			}
		});
		danwei_ed.setOnFocusChangeListener(new DanweiFocusListener(this));
		danwei_ed.setOnItemClickListener(new DanweiItemClickListener(this));
		gongzi_ed = (EditText) mMain_layout.findViewById(R.id.gongzi_ed);
		gongzi_ed2 = (EditText) mMain_layout.findViewById(R.id.gongzi_ed2);
		already_ed = (EditText) mMain_layout.findViewById(R.id.already_ed);
		baocun_btn = (TextView) mMain_layout.findViewById(R.id.baocun_btn);
		baocun_btn.setOnClickListener(this);
		date_text=(TextView) mMain_layout.findViewById(R.id.date_text);
		// The label shows the day followed by the weekday from CommonUtil.getWeekDay; onResume
		// writes it again on every resume.
		date_text.setText(date+"  "+CommonUtil.getWeekDay(date));
		info_ll=(LinearLayout) mMain_layout.findViewById(R.id.info_ll);
		
		update_btn=(ImageView) mMain_layout.findViewById(R.id.update_btn);
		update_btn2=(ImageView) mMain_layout.findViewById(R.id.update_btn2);
		// Giving date_text focus keeps first focus off danwei_ed. If danwei_ed took first focus,
		// DanweiFocusListener would open its drop-down as soon as the page appears.
		date_text.setFocusable(true);
		date_text.setFocusableInTouchMode(true);
		date_text.requestFocus();
		update_btn.setOnClickListener(this);
		update_btn2.setOnClickListener(this);
		jishi_btn.setOnClickListener(this);
		jiliang_btn.setOnClickListener(this);
		initData();
	}

	/**
	 * Starts SelectXQZT and SelectCompanys, then the list task for the current tab only, and marks
	 * that tab as started. The other tab's task starts the first time its button is pressed.
	 */
	public void initData() {

		new SelectXQZT(this).execute((Void) null);
		new SelectCompanys(this).execute(new Void[] { null });
		date_text.setVisibility(View.VISIBLE);
		info_ll.setVisibility(View.VISIBLE);
		if(type==1){
			jishi_btn.setImageResource(R.drawable.tab_jishi_rl_p);
			jiliang_btn.setImageResource(R.drawable.tab_jiliang_rl_n);
			new SelectJiShiJiaBan(this).execute((Void) null);
			isFirstJishi=false;
		}else{
			jishi_btn.setImageResource(R.drawable.tab_jishi_rl_n);
			jiliang_btn.setImageResource(R.drawable.tab_jiliang_rl_p);
			new SelectJiLiangJiaBan(this).execute((Void) null);
			isFirstJiliang=false;
		}
	}

	/**
	 * The Handler is created here on the main thread, so it binds to the main looper. Showing the
	 * progress dialog is posted rather than called directly, so it runs on a later pass of the
	 * main loop after these setup steps. The dialogs are built after init, but before any click on
	 * baocun_btn can show one.
	 */
	public void initListFragment(LayoutInflater inflater) {
		progressDialog = new ProgressDialog(mContext);
		handler = new LoadingHandler(this);
		handler.post(new Runnable() {
			@Override
			public void run() {

				progressDialog.setMessage("数据正在加载中...");
				progressDialog.show();
			}
		});
		init();
		dialog = new Dialog(mContext, R.style.dialog);
		dialog.setContentView(R.layout.quit_dialog);
		d_sure_btn = (TextView) dialog.findViewById(R.id.btn_enter);
		d_cancle_btn = (TextView) dialog.findViewById(R.id.btn_cancel);
		d_title = (TextView) dialog.findViewById(R.id.textView);
		d_title.setText("确定保存?");
		// Only the cancel button of dialog2 is wired here. delClick dismisses dialog2 after
		// starting a delete.
		dialog2 = new Dialog(mContext, R.style.dialog);
		dialog2.setContentView(R.layout.quit_dialog);
		d_sure_btn2 = (TextView) dialog2.findViewById(R.id.btn_enter);
		d_cancle_btn2 = (TextView) dialog2.findViewById(R.id.btn_cancel);
		d_title2 = (TextView) dialog2.findViewById(R.id.textView);
		d_title2.setText("确定删除?");
		d_cancle_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});
		d_cancle_btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();

			}
		});
	}

	/**
	 * Single dispatcher for every view that registered this fragment as its click listener, chosen
	 * by view id.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// zhankai_btn and the xinqing_rls header both flip type1, so either one expands or
		// collapses qingxu_rl. The button icon shows tab_jian when the section is open and tab_jia
		// when it is closed.
		case R.id.zhankai_btn:
			if (type1 == 1) {
				type1 = 2;
				qingxu_rl.setVisibility(View.VISIBLE);
				zhankai_btn.setImageResource(R.drawable.tab_jian);
			} else if (type1 == 2) {
				type1 = 1;
				qingxu_rl.setVisibility(View.GONE);
				zhankai_btn.setImageResource(R.drawable.tab_jia);
			}
			break;
		// Same toggle for the second section. It spans two layouts, zhuangtai_rl and
		// zhuangtai_rl2, and both follow type2.
		case R.id.zhankai_btn2:
			if (type2 == 1) {
				type2 = 2;
				zhuangtai_rl.setVisibility(View.VISIBLE);
				zhuangtai_rl2.setVisibility(View.VISIBLE);
				zhankai_btn2.setImageResource(R.drawable.tab_jian);
			} else if (type2 == 2) {
				type2 = 1;
				zhuangtai_rl.setVisibility(View.GONE);
				zhuangtai_rl2.setVisibility(View.GONE);
				zhankai_btn2.setImageResource(R.drawable.tab_jia);
			}
			break;
		case R.id.zhuangtai_rls:
			if (type2 == 1) {
				type2 = 2;
				zhuangtai_rl.setVisibility(View.VISIBLE);
				zhuangtai_rl2.setVisibility(View.VISIBLE);
				zhankai_btn2.setImageResource(R.drawable.tab_jian);
			} else if (type2 == 2) {
				type2 = 1;
				zhuangtai_rl.setVisibility(View.GONE);
				zhuangtai_rl2.setVisibility(View.GONE);
				zhankai_btn2.setImageResource(R.drawable.tab_jia);
			}
			break;
		case R.id.xinqing_rls:
			if (type1 == 1) {
				type1 = 2;
				qingxu_rl.setVisibility(View.VISIBLE);
				zhankai_btn.setImageResource(R.drawable.tab_jian);
			} else if (type1 == 2) {
				type1 = 1;
				qingxu_rl.setVisibility(View.GONE);
				zhankai_btn.setImageResource(R.drawable.tab_jia);
			}
			break;
		// Switching tabs changes only visibility and icons. The list task runs on the first visit
		// alone, so later switches show whatever was loaded before.
		case R.id.jishi_btn:
			type = 1;
			date_text.setVisibility(View.VISIBLE);
			info_ll.setVisibility(View.VISIBLE);
			jishi_ll.setVisibility(View.VISIBLE);
			jiliang_ll.setVisibility(View.GONE);
			jishi_btn.setImageResource(R.drawable.tab_jishi_rl_p);
			jiliang_btn.setImageResource(R.drawable.tab_jiliang_rl_n);
			if (isFirstJishi) {
				new SelectJiShiJiaBan(this).execute((Void) null);
				isFirstJishi = false;
			}
			break;
		case R.id.jiliang_btn:
			type = 2;
			jishi_ll.setVisibility(View.GONE);
			jiliang_ll.setVisibility(View.VISIBLE);
			date_text.setVisibility(View.VISIBLE);
			info_ll.setVisibility(View.VISIBLE);
			jishi_btn.setImageResource(R.drawable.tab_jishi_rl_n);
			jiliang_btn.setImageResource(R.drawable.tab_jiliang_rl_p);
			if (isFirstJiliang) {
				new SelectJiLiangJiaBan(this).execute((Void) null);
				isFirstJiliang = false;
			}

			break;
		// Each show sets a fresh SaveConfirmListener, which replaces the previous one, so one
		// press of OK runs the save once.
		case R.id.baocun_btn:
			dialog.show();
			d_sure_btn.setOnClickListener(new SaveConfirmListener(this));
			break;
		// Each toggle row flips its flag between 0 and 1. It also swaps the icon between the _p
		// and _n drawables and the label color between #578ed0 and #666666. A flag holding any
		// other value is left unchanged.
		case R.id.kaixin_rl:
			if (kaixin == 0) {
				kaixin = 1;
				kaixin_iv.setImageResource(R.drawable.icon_xinqing_01_p);
				kaixin_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (kaixin == 1) {
				kaixin = 0;
				kaixin_iv.setImageResource(R.drawable.icon_xinqing_01_n);
				kaixin_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.shengqi_rl:
			if (shengqi == 0) {
				shengqi = 1;
				shengqi_iv.setImageResource(R.drawable.icon_xinqing_02_p);
				shengqi_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (shengqi == 1) {
				shengqi = 0;
				shengqi_iv.setImageResource(R.drawable.icon_xinqing_02_n);
				shengqi_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.shangxin_rl:
			if (shangxin == 0) {
				shangxin = 1;
				shangxin_iv.setImageResource(R.drawable.icon_xinqing_03_p);
				shangxin_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (shangxin == 1) {
				shangxin = 0;
				shangxin_iv.setImageResource(R.drawable.icon_xinqing_03_n);
				shangxin_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.shiluo_rl:
			if (shiluo == 0) {
				shiluo = 1;
				shiluo_iv.setImageResource(R.drawable.icon_xinqing_04_p);
				shiluo_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (shiluo == 1) {
				shiluo = 0;
				shiluo_iv.setImageResource(R.drawable.icon_xinqing_04_n);
				shiluo_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.yingjiu_rl:
			if (yingjiu == 0) {
				yingjiu = 1;
				yingjiu_iv.setImageResource(R.drawable.icon_xinqing_05_p);
				yingjiu_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (yingjiu == 1) {
				yingjiu = 0;
				yingjiu_iv.setImageResource(R.drawable.icon_xinqing_05_n);
				yingjiu_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.yundong_rl:
			if (yundong == 0) {
				yundong = 1;
				yundong_iv.setImageResource(R.drawable.icon_xinqing_06_p);
				yundong_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (yundong == 1) {
				yundong = 0;
				yundong_iv.setImageResource(R.drawable.icon_xinqing_06_n);
				yundong_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.ganmao_rl:
			if (ganmao == 0) {
				ganmao = 1;
				ganmao_iv.setImageResource(R.drawable.icon_xinqing_07_p);
				ganmao_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (ganmao == 1) {
				ganmao = 0;
				ganmao_iv.setImageResource(R.drawable.icon_xinqing_07_n);
				ganmao_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.shuimian_rl:
			if (shuimian == 0) {
				shuimian = 1;
				shuimian_iv.setImageResource(R.drawable.icon_xinqing_09_p);
				shuimian_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (shuimian == 1) {
				shuimian = 0;
				shuimian_iv.setImageResource(R.drawable.icon_xinqing_09_n);
				shuimian_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.fare_rl:
			if (fare == 0) {
				fare = 1;
				fare_iv.setImageResource(R.drawable.icon_xinqing_10_p);
				fare_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (fare == 1) {
				fare = 0;
				fare_iv.setImageResource(R.drawable.icon_xinqing_10_n);
				fare_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.lengyin_rl:
			if (lengyin == 0) {
				lengyin = 1;
				lengyin_iv.setImageResource(R.drawable.icon_xinqing_11_p);
				lengyin_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (lengyin == 1) {
				lengyin = 0;
				lengyin_iv.setImageResource(R.drawable.icon_xinqing_11_n);
				lengyin_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case R.id.fuxie_rl:
			if (fuxie == 0) {
				fuxie = 1;
				fuxie_iv.setImageResource(R.drawable.icon_xinqing_08_p);
				fuxie_tv.setTextColor(Color.parseColor("#578ed0"));
			} else if (fuxie == 1) {
				fuxie = 0;
				fuxie_iv.setImageResource(R.drawable.icon_xinqing_08_n);
				fuxie_tv.setTextColor(Color.parseColor("#666666"));
			}
			break;
		// Opens the time picker only when danwei_ed and gongzi_ed both hold text after trimming;
		// either empty field gives the same toast. The picker pops up at the bottom of the
		// activity's root view and reports back through JiShiTimeCallback.
		case R.id.update_btn:
			if (danwei_ed.getText().toString().trim().equals("")
					|| danwei_ed.getText().toString().trim() == null) {
				Utils.showToast("请在首页保存工作单位");
			} else if (gongzi_ed.getText().toString().trim().equals("")
					|| gongzi_ed.getText().toString().trim() == null) {
				Utils.showToast("请在首页保存工作单位");
			} else {
				new TimeSelect(getActivity(), new JiShiTimeCallback(this)).showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
			}
			
			break;
		// Runs the same checks, then starts SaveJiLiangJiaBanActivity with the day as the "date"
		// extra. It also sets add2 so the list is fetched again when this fragment resumes.
		case R.id.update_btn2:
			
			
			if (danwei_ed.getText().toString().trim().equals("")
					|| danwei_ed.getText().toString().trim() == null) {
				Utils.showToast("请在首页保存工作单位");
			} else if (gongzi_ed.getText().toString().trim().equals("")
					|| gongzi_ed.getText().toString().trim() == null) {
				Utils.showToast("请在首页保存工作单位");
			} else {
				add2=1;
				intent = new Intent(mContext, SaveJiLiangJiaBanActivity.class);
				intent.putExtra("date", date);
				startActivity(intent);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * mContext is refreshed from the inflater on every call. On the first call the layout is
	 * inflated with no parent, wired, and wrapped in a new RelativeLayout.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = inflater.getContext();
		// Later calls reuse the same layout. removeAllViews first detaches it from the old
		// container, because addView throws IllegalStateException for a view that still has a
		// parent.
		if (mMain_layout == null) {
			mContainers = new RelativeLayout(mContext);
			mMain_layout = inflater.inflate(R.layout.jia_ban, null);
			initListFragment(inflater);
			mContainers.addView(mMain_layout);
		} else {
			mContainers.removeAllViews();
			mContainers = new RelativeLayout(getActivity());
			mContainers.addView(mMain_layout);
		}
		return mContainers;
	}
	/**
	 * After SaveJiLiangJiaBanActivity has been launched (add2 is 1), starts SelectJiLiangJiaBan
	 * again if CommonUtil reports a network connection. The date label is rewritten on every
	 * resume whatever add2 is.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(add2==1){
			if (CommonUtil.isNetworkConnected(mContext)) {
				new SelectJiLiangJiaBan(this).execute((Void) null);
				
			}
		}
		date_text.setText(date+"  "+CommonUtil.getWeekDay(date));
	}

	/**
	 * Left-pads to two characters: "5" becomes "05", "12" stays "12", and null or empty becomes
	 * "00". Longer strings come back unchanged. It is used for month and day in the constructor
	 * and for hour and minute in JiShiTimeCallback.
	 */
	public String twoWei(String str) {
		if (str == null || "".equals(str)) {
			str = "00";
		} else if (str.length() == 0) {
			str = "00";
		} else if (str.length() == 1) {
			str = "0" + str;
		}
		return str;
	}

	/**
	 * Created in initListFragment on the main thread. Message code 1 closes the loading dialog and
	 * code 2 shows it, each by posting a runnable to the fragment's handler, which is this same
	 * handler. All other codes are ignored.
	 */
	static class LoadingHandler extends Handler {
		final JiGongQianFragment fragment;

		LoadingHandler(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what == 1)
				fragment.handler.post(new DismissLoading(this));
			else if (message.what == 2)
				fragment.handler.post(new ShowLoading(this));
		}

		/**
		 * Posted by the handler when a list has loaded: closes the loading dialog.
		 */
		static class DismissLoading implements Runnable {
			final LoadingHandler handler;

			DismissLoading(LoadingHandler handler) {
				this.handler = handler;
			}

			@Override
			public void run() {
				handler.fragment.progressDialog.dismiss();
			}
		}

		/**
		 * Posted by the handler when a list starts loading: shows the loading dialog.
		 */
		static class ShowLoading implements Runnable {
			final LoadingHandler handler;

			ShowLoading(LoadingHandler handler) {
				this.handler = handler;
			}

			@Override
			public void run() {
				handler.fragment.progressDialog.setMessage("数据正在加载中...");
				handler.fragment.progressDialog.show();
			}
		}
	}

	static class EmptyTask
			implements Runnable {
		final JiGongQianFragment fragment;

		EmptyTask(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void run() {
		}
	}

	/**
	 * Dismisses the save dialog, the same as the inline cancel listener set in initListFragment.
	 */
	static class SaveCancelListener
			implements android.view.View.OnClickListener {
		final JiGongQianFragment fragment;

		SaveCancelListener(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void onClick(View view) {
			fragment.dialog.dismiss();
		}
	}

	static class DeleteCancelListener
			implements android.view.View.OnClickListener {
		final JiGongQianFragment fragment;

		DeleteCancelListener(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void onClick(View view) {
			fragment.dialog2.dismiss();
		}
	}

	/**
	 * Opens the company drop-down on click, as the inline listener in init does.
	 */
	static class DanweiClickListener
			implements android.view.View.OnClickListener {
		final JiGongQianFragment fragment;

		DanweiClickListener(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void onClick(View view) {
			fragment.danwei_ed.showDropDown();
		}
	}

	/**
	 * Opens the drop-down whenever the field gains focus. The view is cast to
	 * AutoCompleteTextView, so this listener may only be attached to one.
	 */
	static class DanweiFocusListener
			implements android.view.View.OnFocusChangeListener {
		final JiGongQianFragment fragment;

		DanweiFocusListener(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			AutoCompleteTextView autocompletetextview = (AutoCompleteTextView) view;
			if (hasFocus)
				autocompletetextview.showDropDown();
		}
	}

	static class DanweiItemClickListener
			implements android.widget.AdapterView.OnItemClickListener {
		final JiGongQianFragment fragment;

		DanweiItemClickListener(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// position indexes salary directly, so the list's items must match salary in order and
			// length.
			fragment.gongzi_ed.setText(fragment.salary[position]);
		}
	}

	/**
	 * Confirm handler for the save dialog. It closes the dialog, then requires both the company
	 * and salary fields to be non-empty after trimming; otherwise it shows a toast and stops. With
	 * both filled, it starts SaveXingQing only if at least one of the eleven toggle flags is set,
	 * and then starts SaveJiShiInfo.
	 */
	static class SaveConfirmListener
			implements android.view.View.OnClickListener {
		final JiGongQianFragment fragment;

		SaveConfirmListener(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void onClick(View view) {
			fragment.dialog.dismiss();
			String danwei = fragment.danwei_ed.getText().toString().trim();
			String gongzi = fragment.gongzi_ed.getText().toString().trim();
			if (danwei.equals("") || danwei == null || gongzi.equals("") || gongzi == null) {
				Utils.showToast("\u8bf7\u5728\u9996\u9875\u4fdd\u5b58\u5de5\u4f5c\u5355\u4f4d");
				return;
			}
			if (fragment.kaixin != 0 || fragment.shengqi != 0 || fragment.shangxin != 0 || fragment.shiluo != 0
					|| fragment.yingjiu != 0 || fragment.yundong != 0 || fragment.ganmao != 0 || fragment.shuimian != 0
					|| fragment.fare != 0 || fragment.lengyin != 0 || fragment.fuxie != 0)
				(new SaveXingQing(fragment)).execute(new Void[]{null});
			if (danwei != null && !"".equals(danwei) && gongzi != null && !"".equals(gongzi)) {
				(new SaveJiShiInfo(fragment)).execute(new Void[]{null});
				return;
			} else {
				if (fragment.kaixin != 0 || fragment.shengqi != 0 || fragment.shangxin != 0 || fragment.shiluo != 0
						|| fragment.yingjiu != 0 || fragment.yundong != 0 || fragment.ganmao != 0 || fragment.shuimian != 0
						|| fragment.fare != 0 || fragment.lengyin != 0 || fragment.fuxie != 0) {
					Utils.showToast("\u4fdd\u5b58\u5fc3\u60c5\u548c\u72b6\u6001\u6210\u529f");
					return;
				} else {
					Utils.showToast("\u8bf7\u5c06\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
					return;
				}
			}
		}
	}

	/**
	 * Receives the picker's result. All six values must be non-null and non-empty; otherwise a
	 * toast appears and nothing is stored. When they are, gongzhong and gongzi are stored through
	 * PerfHelper under "jishigongzhong" and "jishigongzi". SaveJiShiday then gets start and end
	 * timestamps built from the fragment's day: hour "8" and minute "5" give the day followed by "
	 * 08:05:00", and the seconds are always 00.
	 */
	static class JiShiTimeCallback
			implements WellCallBack {
		final JiGongQianFragment fragment;

		JiShiTimeCallback(JiGongQianFragment jigongqianfragment) {
			super();
			fragment = jigongqianfragment;
		}

		@Override
		public void contentBack(String startHour, String startMin, String endHour, String endMin, String gongzhong, String gongzi) {
			if (startHour == null || "".equals(startHour) || startMin == null || "".equals(startMin) || endHour == null || "".equals(endHour) || endMin == null
					|| "".equals(endMin) || gongzhong == null || "".equals(gongzhong) || gongzi == null || "".equals(gongzi)) {
				Utils.showToast("\u8bf7\u5c06\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
				return;
			} else {
				PerfHelper.setInfo("jishigongzhong", gongzhong);
				PerfHelper.setInfo("jishigongzi", gongzi);
				(new SaveJiShiday(fragment, new StringBuilder(String.valueOf(fragment.date)).append(" ")
						.append(fragment.twoWei(startHour)).append(":").append(fragment.twoWei(startMin)).append(":00").toString(),
						(new StringBuilder(String.valueOf(fragment.date))).append(" ").append(fragment.twoWei(endHour)).append(":")
								.append(fragment.twoWei(endMin)).append(":00").toString(), gongzhong, gongzi)).execute(new Void[]{
						null});
				return;
			}
		}
	}

	/**
	 * Confirm listener for deletes. It starts DelJiaBanInfo with the nid and type it was built
	 * with, then closes dialog2.
	 */
	static class delClick implements View.OnClickListener{

		final JiGongQianFragment fragment;
		private String nid;
		private int type;

		public delClick(JiGongQianFragment jiGongQianFragment, String nid, int type) {
			super();
			this.fragment = jiGongQianFragment;
			this.type = 1;
			this.nid = nid;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			new DelJiaBanInfo(fragment, nid, type).execute(new Void[] { null });
			fragment.dialog2.dismiss();
		}
	}

	/**
	 * Holder with public fields for one list row plus the fragment it belongs to. Nothing in this
	 * class reads or writes those fields.
	 */
	public static class MessageItem {
		final JiGongQianFragment fragment;
		public String danweigongzi;
		public String nid;
		public SlideView slideView;
		public String title;
		public String des;
		public String isad;
		public String shangjia;

		public MessageItem(JiGongQianFragment jigongqianfragment) {
			fragment = jigongqianfragment;
		}
	}
}
