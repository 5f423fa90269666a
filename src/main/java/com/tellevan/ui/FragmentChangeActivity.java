/*
 * Runs a main screen with left and right sliding menus, a center content fragment and a bottom bar
 * of four image-button tabs. A tab tap goes through changePart, startSlip and update_view; after a
 * delay, update_view detaches the current tab fragment and then reattaches, replaces or adds one
 * in dingji_show_fl, tagged with the button's id. Shared fields (frag, findresult, nowCount,
 * m_Oldclick, oldposition) carry tab and content state between these calls, onResume and the back
 * key. Creation also registers a finish broadcast, builds exit and update dialogs, and starts a
 * background check that compares a server version with version1.
 */
package com.tellevan.ui;

import com.tellevan.R;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.part_fragment.FirstPageFragment;
import com.project.part_fragment.GongQianFragment;
import com.project.part_fragment.JiGongQianFragment;
import com.project.part_fragment.RiLiFragment;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.Data;
import com.tellevan.entity.Listitem;
import com.tellevan.loadimage.Utils;
import com.tellevan.part_fragment.ColorMenuFragment;
import com.tellevan.sildingmenu.SlidingFragmentActivity;
import com.tellevan.sildingmenu.SlidingMenu;
import com.utils.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentChangeActivity extends SlidingFragmentActivity {
	Dialog dialog;
	private ImageView fenlei_btn;
	private ImageView city_btn;
	RelativeLayout title_item;
	FrameLayout show_fl;
	TextView title;
	/**
	 * Center content fragment; it is saved under key "mContent" and restored from it in onCreate.
	 */
	private Fragment Center_mContent;
	private Fragment Left_Content;

	/**
	 * Content and position in place before the last switchContent; the back key uses them to
	 * return from position 6.
	 */
	private Fragment oldmContent;
	private int oldmContent_pos;
	private Fragment Right_Content;
	private MyReceiver receiver;
	String apk = "https://updates.example/index.php?s=/Home/Salary/get_app.html";
	private TextView d_cancle_btn2;

	String str_date;

	/**
	 * Clears the tab fragment pointers so the next update_view detaches nothing and starts with no
	 * lookup result.
	 */
	public void changeFragment() {
		frag = null;
		findresult = null;
	}

	Dialog dialog2;
	/**
	 * Tab fragment currently shown in dingji_show_fl; update_view detaches it before showing
	 * another.
	 */
	Fragment frag = null;
	/**
	 * Active tab number: 1 jigongqian, 2 rili, 3 gongqian, 4 book. onResume uses it to choose a
	 * tab.
	 */
	int nowCount = 1;
	public ImageView[] m_MoveView;
	public ImageView m_OldMoveView;
	/**
	 * Last tab button handled by changePart; a tap on a button with the same id is ignored.
	 */
	public ImageButton m_Oldclick;
	ImageButton img1, img2, img3, img4;
	/**
	 * Version number built into the client. The update check shows dialog2 only when the server
	 * value in version2 is larger.
	 */
	int version1 = 3;
	int version2 = 1;
	/**
	 * Fragment found by tag in the last update_view run, or null if that tab has not been added
	 * yet.
	 */
	Fragment findresult = null;

	private TextView d_sure_btn2;

	/**
	 * 切换颜色或页面
	 * 
	 * @param v
	 */
	public void changePart(View v) {
		// Acts only on the first tap or on a different tab, so repeated taps do not rebuild the
		// page.
		if (null == m_Oldclick || m_Oldclick.getId() != v.getId()) {
			if (null != m_Oldclick) {
				m_Oldclick.setBackgroundDrawable(null);
				// Sets nowCount from the previously selected button; the delayed update_view later
				// overwrites it with the new tab's number.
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
			if (v.getId() == R.id.bt_jigongqian) {
				startSlip(v, m_MoveView[0], 0);
			} else if (v.getId() == R.id.bt_rili) {
				startSlip(v, m_MoveView[1], 1);
			} else if (v.getId() == R.id.bt_gongqian) {
				startSlip(v, m_MoveView[2], 2);
			} else if (v.getId() == R.id.book) {
				startSlip(v, m_MoveView[3], 3);
			}

			// The cast assumes every view passed in is one of the ImageButton tabs.
			m_Oldclick = (ImageButton) v;
		}
	}

	public void collapseSoftInputMethod() {

		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// toggleSoftInput switches the current state, so it shows the keyboard if it is hidden and
		// hides it if it is shown.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * Stores the chosen date and selects the jigongqian tab. update_view builds that tab's
	 * fragment with str_date, so the date reaches it on its next rebuild.
	 */
	public void doRili(String date) {
		str_date = date;

		changePart(findViewById(R.id.bt_jigongqian));

	}

	// 初始化滑动view.
	public ImageView[] initMoveView(int size) {
		// Creates an array of the given size with every element null; no views are put into it
		// here.
		return new ImageView[size];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The left menu is filled with a ColorMenuFragment in menu_frame.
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
		// Sets both left and right menus. The touch mode set here is overridden by the
		// TOUCHMODE_NONE call below, so swipes do not open the menus.
		this.getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		this.getSlidingMenu().setTouchModeAbove(
				SlidingMenu.TOUCHMODE_FULLSCREEN);

		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Today's date as yyyy-MM-dd, for example 2020-03-05, becomes the default date for the
		// jigongqian page.
		str_date = sdf.format(date);

		// On recreation, the fragment saved in onSaveInstanceState under "mContent" is reused;
		// otherwise a new one is built for today.
		if (savedInstanceState != null)
			Center_mContent = this.getSupportFragmentManager()
					.getFragment(savedInstanceState, "mContent");
		if (Center_mContent == null)
			Center_mContent = new JiGongQianFragment(str_date);
		setContentView(R.layout.dingji_fl);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, Center_mContent).commit();

		this.getSlidingMenu().setSecondaryMenu(R.layout.menu_right);
		this.getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		Right_Content = new ColorMenuFragment();
		this.getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, Right_Content).commit();
		this.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		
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

		// Hides the title bar that was made visible a few lines above, then selects the first tab
		// so a page is shown at start.
		title_item.setVisibility(View.GONE);
		changePart(findViewById(R.id.bt_jigongqian));

		// 取消广播
		receiver = new MyReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// Any broadcast with this action finishes the activity through MyReceiver; onDestroy
		// unregisters it.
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

		// Update prompt using the same layout as the exit dialog; sellectUpdate shows it when the
		// server version is newer.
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
						// Opening the page fails when nothing handles ACTION_VIEW for the link;
						// the toast then asks the user to install a browser.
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

				// Stores "showrili" as "100" so update_view keeps this overlay hidden the next
				// time it builds a calendar fragment.
				PerfHelper.setInfo("showrili", "100");
				show_fl.setVisibility(View.GONE);
			}
		});

		sellectUpdate task = new sellectUpdate(this);
		// Starts the version check; it takes no real input, so a single null Void is passed.
		task.execute(new Void[] { null });

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back with the menu closed is handled here and returns false; any other key, or back with
		// a menu open, goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& !this.getSlidingMenu().isMenuShowing()) {
			// Position 6 returns to the content and position saved by the last switchContent;
			// every other position asks whether to exit.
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
		// Stores the center fragment under the same "mContent" key that onCreate reads back.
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
		// Only the tapped view is passed on; update_view chooses the page by that view's id.
		update_view(mOldView, pos);
	}

	/**
	 * Position of the content last put into mainroot. switchContent sets it only inside its
	 * delayed runnable, 300 ms after the call.
	 */
	int oldposition = 0;
	private TextView d_cancle_btn;
	private TextView d_sure_btn;
	private TextView d_title;
	private TextView d_title2;

	/**
	 * Saves the current content and position first, so the back key can restore them. The menus
	 * close at once; the fragment is replaced only if the position changes.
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

					// Replaces whatever is in mainroot. The title below is chosen by position 0 to
					// 6, and other values leave it unchanged.
					transaction.replace(R.id.mainroot, fragment).commit();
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

	public void update_view(final View mNewView, int pos) {
		// The 200 ms delay runs the transaction on the handler in Utils, after the tap has been
		// handled.
		Utils.h.postDelayed(new Runnable() {

			@Override
			public void run() {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();

				// Each tab fragment is tagged with its button id as a string, for example the id
				// of bt_rili. The lookup shows whether that tab was added before.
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

					// An existing jigongqian fragment is always removed and rebuilt, so it picks
					// up the current str_date instead of being reattached.
					if (findresult != null) {
						transaction.remove(findresult);
						frag = new JiGongQianFragment(str_date);
						transaction.add(R.id.dingji_show_fl, frag, mNewView
								.getId() + "");
						// commitAllowingStateLoss lets the commit go through even if the state was
						// already saved when the delayed runnable runs.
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

					// The calendar, gongqian and book tabs reuse their earlier fragment by
					// attaching it again, which keeps its state.
					if (findresult != null) {
						transaction.attach(findresult);
						frag = findresult;
						transaction.commitAllowingStateLoss();
						return;
					} else {
						// The overlay appears only when a new calendar fragment is built, and only
						// until the user has dismissed it once via show_fl.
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
				// Reached only when no fragment was found by tag: the new frag is added under the
				// button-id tag for later lookups.
				transaction.add(R.id.dingji_show_fl, frag, mNewView.getId()
						+ "");
				transaction.commitAllowingStateLoss();

			}
		}, 200);

	}

	public void things(View nv) {

	}

	/**
	 * Adapter over a list of Listitem objects. Each row shows the item's title in black.
	 */
	static class ListAdapter extends BaseAdapter {
		final FragmentChangeActivity activity;

		private LayoutInflater inflater;
		private List citys;


		public ListAdapter(FragmentChangeActivity fragmentChangeActivity, Context context, List listCity) {
			activity = fragmentChangeActivity;
			inflater = LayoutInflater.from(context);
			citys = listCity;
		}


		@Override
		public int getCount() {
			return citys.size();
		}

		@Override
		public Object getItem(int position) {
			return citys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are reused: a new view gets a ViewHolder stored as its tag, and a recycled view
			// reads the holder back so its child views are not looked up again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item, null);
				holder = new ViewHolder(this);
				holder.cityName = (TextView) convertView
						.findViewById(R.id.citiyname);
				holder.cityItem = (RelativeLayout) convertView
						.findViewById(R.id.city_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			 holder.cityName.setTextColor(Color.BLACK);
			Listitem c = (Listitem) citys.get(position);
			holder.cityName.setText(c.title);
			// Gives each row a new listener that carries the row's position.
			holder.cityItem
					.setOnClickListener(new TextViewListener(this, position));

			return convertView;
		}

		static class ViewHolder {
			TextView cityName;

			RelativeLayout cityItem;

			final ListAdapter adapter;


			ViewHolder(ListAdapter listAdapter)  {
				adapter = listAdapter;
			}

		}

		/**
		 * Click listener that keeps the adapter and the row position it was created for.
		 */
		static class TextViewListener implements View.OnClickListener{

			int position;

			final ListAdapter  adapter;

			public TextViewListener(ListAdapter listAdapter,
					int position) {
				adapter = listAdapter;
				this.position = position;
			}

			@Override
			public void onClick(View arg0) {
			}

		}
	}

	/**
	 * Finishes the activity it was built with when a registered broadcast arrives.
	 */
	static class MyReceiver extends BroadcastReceiver {
		final FragmentChangeActivity activity;


		MyReceiver(FragmentChangeActivity fragmentChangeActivity) {
			activity = fragmentChangeActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.finish();

		}

	}

	/**
	 * Version check. doInBackground fetches and parses the server reply into a map, and
	 * onPostExecute on the UI thread decides which message or dialog to show.
	 */
	static class sellectUpdate extends AsyncTask<Void, Void, HashMap<String, String>> {
		final FragmentChangeActivity activity;

		public sellectUpdate(FragmentChangeActivity fragmentChangeActivity) {
			activity = fragmentChangeActivity;
		}

		@Override
		protected HashMap<String, String> doInBackground(Void... arg0) {
			// The request is sent with an empty parameter list.
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

			HashMap<String, String> map = new HashMap<String, String>();

			try {
				String url = activity.getResources().getString(R.string.UPDATA);

				String responseencode = DNDataSource.list_FromNET(url, params);

				final Data result = parseJson(responseencode);

				map.put("responseCode", result.obj1);

			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			return map;
		}

		/**
		 * When status is present and is not 1, it is stored as text and returned at once, without
		 * reading info. Otherwise info is parsed as an integer into the activity's version2, and
		 * bad input throws.
		 */
		public Data parseJson(String text) throws JSONException {
			Data data = new Data();

			JSONObject jArray = new JSONObject(text);
			if (jArray.has("status")) {

				if (jArray.getInt("status") == 1) {

					data.obj1 = jArray.getString("status");
				} else {
					data.obj1 = jArray.getString("status");

					return data;
				}

			}
			activity.version2 = Integer.parseInt(jArray.getString("info"));

			return data;

		}

		@Override
		protected void onPostExecute(HashMap<String, String> map) {
			super.onPostExecute(map);
			Utils.dismissProcessDialog();
			// Network availability is checked first, so with no connection the result map is not
			// read at all.
			if (!Utils.isNetworkAvailable(activity)) {
				Utils.showToast(R.string.norespone);
			} else {
				if (map == null) {
					Utils.showToast("提交失败，请稍后再试");
				} else {
					String responseCode = map.get("responseCode");
					// Only status "1" counts as success. With version1 at 3, an info of "4" sets
					// version2 to 4 and shows dialog2, while "3" shows the up-to-date message.
					if ("1".equals(responseCode)) {

						if (activity.version2 > activity.version1) {

							activity.dialog2.show();
						} else {
							Utils.showToast("您的客户端已是最新版本");
						}

					} else {
						Utils.showToast("检测失败，请稍后再试");
					}
				}
			}

		}

	}
}
