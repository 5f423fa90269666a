package com.tellevan.ui;

import com.tellevan.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.part_fragment.FirstPageFragment;
import com.project.part_fragment.GongQianFragment;
import com.project.part_fragment.JiGongQianFragment;
import com.project.part_fragment.RiLiFragment;
import com.tellevan.loadimage.Utils;
import com.tellevan.part_fragment.ColorMenuFragment;
import com.tellevan.sildingmenu.SlidingFragmentActivity;
import com.tellevan.sildingmenu.SlidingMenu;
import com.utils.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hosts the main screen: left and right ColorMenuFragment sliding menus, a center content
 * fragment, and four bottom tabs that swap fragments inside R.id.dingji_show_fl.
 */
public class FragmentChangeActivity extends SlidingFragmentActivity {
	Dialog dialog;
	private ImageView fenlei_btn;
	private ImageView city_btn;
	RelativeLayout title_item;
	FrameLayout show_fl;
	TextView title;
	private Fragment Center_mContent;
	private Fragment Left_Content;

	private Fragment oldmContent;
	private int oldmContent_pos;
	private Fragment Right_Content;
	private FragmentChangeActivity$MyReceiver receiver;
	String apk = "https://updates.example/index.php?s=/Home/Salary/get_app.html";
	private TextView d_cancle_btn2;

	String str_date;

	/**
	 * Forgets the shown tab fragment, so the next update_view detaches nothing before adding or
	 * attaching.
	 */
	public void changeFragment() {
		frag = null;
		findresult = null;
	}

	Dialog dialog2;
	Fragment frag = null;
	/**
	 * Tab index 1..4 for bt_jigongqian, bt_rili, bt_gongqian and book; onResume reselects the tab
	 * stored here.
	 */
	int nowCount = 1;
	public ImageView[] m_MoveView;
	public ImageView m_OldMoveView;
	/**
	 * The tab currently selected; null until the first changePart call.
	 */
	public ImageButton m_Oldclick;
	ImageButton img1, img2, img3, img4;
	/**
	 * Compared with version2, which sellectUpdate fills from the server's "info"; the update
	 * dialog opens only when version2 > version1.
	 */
	int version1 = 3;
	int version2 = 1;
	Fragment findresult = null;

	private TextView d_sure_btn2;

	/**
	 * 切换颜色或页面
	 * 
	 * @param v
	 */
	public void changePart(View v) {
		// A repeat click on the selected tab does nothing. v must be an ImageButton because of the
		// cast below; ids other than the four tabs only become m_Oldclick.
		if (null == m_Oldclick || m_Oldclick.getId() != v.getId()) {
			if (null != m_Oldclick) {
				m_Oldclick.setBackgroundDrawable(null);
				switch (m_Oldclick.getId()) {
				case R.id.bt_jigongqian:
					nowCount = 1;
					break;
				case R.id.bt_rili:
					nowCount = 2;
					break;
				case R.id.bt_gongqian:
					nowCount = 3;
					break;
				case R.id.book:
					nowCount = 4;
					break;

				default:
					break;
				}
			}
			// The m_MoveView element is passed on, but startSlip uses only v and pos.
			if (v.getId() == R.id.bt_jigongqian) {
				startSlip(v, m_MoveView[0], 0);
			} else if (v.getId() == R.id.bt_rili) {
				startSlip(v, m_MoveView[1], 1);
			} else if (v.getId() == R.id.bt_gongqian) {
				startSlip(v, m_MoveView[2], 2);
			} else if (v.getId() == R.id.book) {
				startSlip(v, m_MoveView[3], 3);
			}

			m_Oldclick = (ImageButton) v;
		}
	}

	/**
	 * toggleSoftInput hides the keyboard if it is shown and shows it if it is hidden.
	 */
	public void collapseSoftInputMethod() {

		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * The new date reaches the first tab only when the tab is rebuilt; if bt_jigongqian is already
	 * selected, changePart ignores the call.
	 */
	public void doRili(String date) {
		str_date = date;

		changePart(findViewById(R.id.bt_jigongqian));

	}

	// 初始化滑动view.
	public ImageView[] initMoveView(int size) {
		return new ImageView[size];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setBehindContentView(R.layout.menu_left);
		FragmentTransaction t1 = this.getSupportFragmentManager()

		.beginTransaction();
		Left_Content = new ColorMenuFragment();
		t1.replace(R.id.menu_frame, Left_Content);
		t1.commit();

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// LEFT_RIGHT is needed for the secondary (right) menu set up below.
		this.getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		this.getSlidingMenu().setTouchModeAbove(
				SlidingMenu.TOUCHMODE_FULLSCREEN);

		Date date = new Date();
		// Today's date, zero-padded as year-month-day, is the first tab's starting date until
		// doRili replaces it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		str_date = sdf.format(date);

		// Restores the center fragment saved under "mContent" by onSaveInstanceState.
		if (savedInstanceState != null)
			Center_mContent = this.getSupportFragmentManager()
					.getFragment(savedInstanceState, "mContent");
		if (Center_mContent == null)
			Center_mContent = new JiGongQianFragment(str_date);
		setContentView(R.layout.dingji_fl);
		getSupportFragmentManager().beginTransaction().replace(2131493030, Center_mContent).commit();

		this.getSlidingMenu().setSecondaryMenu(R.layout.menu_right);
		this.getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		Right_Content = new ColorMenuFragment();
		this.getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, Right_Content).commit();
		// This call wins over the two earlier TOUCHMODE_FULLSCREEN settings, so swiping over the
		// content opens neither menu.
		this.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		
		// One slot per bottom tab; changePart indexes 0..3. The slots stay null here.
		m_MoveView = initMoveView(4);// 这里是指定有几个标签，可根据具体需要动态设置标签个数
		title_item = (RelativeLayout) findViewById(R.id.title_item);
		title = (TextView) findViewById(R.id.title);
		show_fl = (FrameLayout) findViewById(R.id.show_fl);
		show_fl.setVisibility(View.GONE);
		city_btn = (ImageView) findViewById(R.id.city);
		fenlei_btn = (ImageView) findViewById(R.id.fenlei);
		title_item.setVisibility(View.VISIBLE);
		city_btn.setVisibility(View.VISIBLE);
		fenlei_btn.setVisibility(View.GONE);
		img1 = (ImageButton) this.findViewById(R.id.bt_jigongqian);
		img2 = (ImageButton) this.findViewById(R.id.bt_rili);
		img3 = (ImageButton) this.findViewById(R.id.bt_gongqian);
		img4 = (ImageButton) this.findViewById(R.id.book);

		// Overrides the VISIBLE set just above; every tab also keeps the title bar hidden.
		title_item.setVisibility(View.GONE);
		changePart(findViewById(R.id.bt_jigongqian));

		// 取消广播
		receiver = new FragmentChangeActivity$MyReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// Any broadcast with this action finishes the activity through MyReceiver.
		intentFilter.addAction("android.intent.action.CANCLE_RECEIVER");
		this.registerReceiver(receiver, intentFilter);

		// 退出程序
		dialog = new Dialog(FragmentChangeActivity.this,
				R.style.Mydialog_nofry);
		dialog.setContentView(R.layout.dialog);

		d_sure_btn = (TextView) dialog.findViewById(R.id.d_sure_btn);
		d_cancle_btn = (TextView) dialog.findViewById(R.id.d_cancle_btn);
		d_title = (TextView) dialog.findViewById(R.id.d_title);
		d_title.setText("确定退出应用?");

		d_cancle_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});

		d_sure_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				finish();
			}
		});

		dialog2 = new Dialog(FragmentChangeActivity.this,
				R.style.Mydialog_nofry);
		dialog2.setContentView(R.layout.dialog);
		d_sure_btn2 = (TextView) dialog2.findViewById(R.id.d_sure_btn);
		d_cancle_btn2 = (TextView) dialog2.findViewById(R.id.d_cancle_btn);
		d_title2 = (TextView) dialog2.findViewById(R.id.d_title);
		d_title2.setText("发现新版本，是否更新?");

		d_cancle_btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog2.dismiss();

			}
		});

		d_sure_btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog2.dismiss();
				if (apk.startsWith("https://")) {
					Uri uri = Uri.parse(apk);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(intent);
					} catch (Exception e) {
						Utils.showToast("请安装浏览器");
						e.printStackTrace();
					}
				} else {
					Utils.showToast("参数错误");
				}
			}
		});
		show_fl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Storing "100" under "showrili" keeps this calendar overlay hidden on later
				// visits to the bt_rili tab.
				PerfHelper.setInfo("showrili", "100");
				show_fl.setVisibility(View.GONE);
			}
		});

		// The update check runs on every onCreate.
		FragmentChangeActivity$sellectUpdate task = new FragmentChangeActivity$sellectUpdate(this);
		task.execute(new Void[] { null });

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& !this.getSlidingMenu().isMenuShowing()) {
			if (oldposition == 6) {
				switchContent(oldmContent, oldmContent_pos);

			} else {
				dialog.show();
			}
		} else {
			result = super.onKeyDown(keyCode, event);

		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A no-op when the stored tab is already m_Oldclick, because changePart skips repeat
		// clicks.
		if (nowCount == 1) {
			changePart(findViewById(R.id.bt_jigongqian));
		} else if (nowCount == 2) {
			changePart(findViewById(R.id.bt_rili));
		} else if (nowCount == 3) {
			changePart(findViewById(R.id.bt_gongqian));
		} else if (nowCount == 4) {
			changePart(findViewById(R.id.book));
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getSupportFragmentManager().putFragment(outState, "mContent",
				Center_mContent);
	}

	/**
	 * 切换到所点底部标签对应的页面
	 * 
	 * @param mOldView
	 *            所点的标签
	 * @param mNewView
	 * @param pos
	 *            目的位置
	 */
	public void startSlip(View mOldView, View mNewView, int pos) {
		update_view(mOldView, pos);
	}

	/**
	 * Last position applied by switchContent; it changes only inside the delayed runnable, so
	 * calls within 300 ms all see the old value.
	 */
	int oldposition = 0;
	private TextView d_cancle_btn;
	private TextView d_sure_btn;
	private TextView d_title;
	private TextView d_title2;

	/**
	 * Closes the menu and, 300 ms later, swaps the center fragment only when position differs.
	 * Positions 0..6 set a title; any other position leaves the title unchanged.
	 */
	public void switchContent(final Fragment fragment, final int position) {
		oldmContent = Center_mContent;
		oldmContent_pos = oldposition;
		Center_mContent = fragment;

		getSlidingMenu().showContent();
		if (oldposition != position) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					FragmentTransaction transaction = getSupportFragmentManager()
							.beginTransaction();
					oldposition = position;

					transaction.replace(2131492904, fragment).commit();
					switch (position) {
					case 0:
						title.setText(R.string.money);
						invalidateOptionsMenu();
						break;
					case 1:
						title.setText(R.string.moneyfenlei);
						invalidateOptionsMenu();
						break;
					case 2:
						title.setText(R.string.mycollect);
						invalidateOptionsMenu();
						break;
					case 3:
						title.setText(R.string.zixuntuijian);
						invalidateOptionsMenu();
						break;
					case 4:
						title.setText(R.string.fangtanjingxuan);

						invalidateOptionsMenu();
						break;
					case 5:
						title.setText(R.string.fllowweixiangjob);
						invalidateOptionsMenu();
						break;
					case 6:
						title.setText(R.string.yaoqinghaoyou);

						invalidateOptionsMenu();
						break;

					default:
						break;
					}

				}
			}, 300);
		}
	}

	/**
	 * After 200 ms, shows the tab for mNewView. Each tab's fragment is tagged with the view id as
	 * a string; a fragment found by that tag is attached again instead of being created. frag
	 * always holds the fragment currently shown and is detached first.
	 */
	public void update_view(final View mNewView, int pos) {
		Utils.h.postDelayed(new Runnable() {

			@Override
			public void run() {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();

				findresult = getSupportFragmentManager().findFragmentByTag(
						mNewView.getId() + "");
				switch (mNewView.getId()) {
				case R.id.bt_jigongqian:
					nowCount = 1;
					show_fl.setVisibility(View.GONE);
					title_item.setVisibility(View.GONE);
					img1.setImageResource(R.drawable.jigongqian_press);
					img2.setImageResource(R.drawable.rili);
					img3.setImageResource(R.drawable.gongjuxiang);
					img4.setImageResource(R.drawable.zixuntuijian);
					if (frag != null)
						transaction.detach(frag);

					if (findresult != null) {
						transaction.remove(findresult);
						frag = new JiGongQianFragment(str_date);
						transaction.add(R.id.dingji_show_fl, frag, mNewView
								.getId() + "");
						// commitAllowingStateLoss is used because the delayed runnable can run
						// after onSaveInstanceState, when commit() would throw.
						transaction.commitAllowingStateLoss();
						return;
					} else {
						frag = new JiGongQianFragment(str_date);
					}

					break;
				case R.id.bt_rili:
					nowCount = 2;
					title_item.setVisibility(View.GONE);
					img2.setImageResource(R.drawable.rili_prss);
					img1.setImageResource(R.drawable.jigongqian);
					img3.setImageResource(R.drawable.gongjuxiang);
					img4.setImageResource(R.drawable.zixuntuijian);

					if (frag != null)
						transaction.detach(frag);

					if (findresult != null) {
						transaction.attach(findresult);
						frag = findresult;
						transaction.commitAllowingStateLoss();
						return;
					} else {
						// The overlay appears only until the user taps it once.
						if (PerfHelper.getStringData("showrili")
								.equals("100")) {
							show_fl.setVisibility(View.GONE);

						} else {
							show_fl.setVisibility(View.VISIBLE);

						}
						frag = new RiLiFragment(FragmentChangeActivity.this);
					}

					break;

				case R.id.bt_gongqian:
					nowCount = 3;
					show_fl.setVisibility(View.GONE);
					title_item.setVisibility(View.GONE);
					img2.setImageResource(R.drawable.rili);
					img1.setImageResource(R.drawable.jigongqian);
					img4.setImageResource(R.drawable.zixuntuijian);
					img3.setImageResource(R.drawable.gongjuxiang_pres);

					if (frag != null)
						transaction.detach(frag);

					if (findresult != null) {
						transaction.attach(findresult);
						frag = findresult;
						transaction.commitAllowingStateLoss();
						return;
					} else {
						frag = new GongQianFragment(FragmentChangeActivity.this);
					}

					break;
				case R.id.book:
					nowCount = 4;
					img2.setImageResource(R.drawable.rili);
					img3.setImageResource(R.drawable.gongjuxiang);
					img1.setImageResource(R.drawable.jigongqian);
					img4.setImageResource(R.drawable.zixuntuijian_press);
					show_fl.setVisibility(View.GONE);
					title_item.setVisibility(View.GONE);
					if (frag != null)
						transaction.detach(frag);

					if (findresult != null) {
						transaction.attach(findresult);
						frag = findresult;
						transaction.commitAllowingStateLoss();
						return;
					} else {
						frag = new FirstPageFragment(
								FragmentChangeActivity.this);
					}

					break;

				default:
					break;
				}
				transaction.add(R.id.dingji_show_fl, frag, mNewView.getId()
						+ "");
				transaction.commitAllowingStateLoss();

			}
		}, 200);

	}

	public void things(View nv) {

	}

}
