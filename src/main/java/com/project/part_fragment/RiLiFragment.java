/*
 * Shows a month calendar that is rebuilt whenever the user moves to another month, plus a gallery
 * of images that advances on a timer. onCreateView inflates the layout once and calls
 * initListFragment, which wires the arrow buttons and starts SelectJiaBanRiLi. That task fills
 * dates, and when the server's status is "1" it calls init, which builds the first grid in the
 * flipper. Buttons and flings both change the static jumpMonth and swap in a new GridView with a
 * new CalendarView. Once mps is set, initShowImg builds indicator dots and starts WorkThread,
 * whose messages reach handler and step the gallery selection.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calendar.activity.CalendarView;
import com.pwp.borderText.BorderText;
import com.pwp.dao.ScheduleDAO;
import com.tellevan.loadimage.Utils;
import com.tellevan.ui.FragmentChangeActivity;
import com.utils.PerfHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment takes the host activity through its constructor, or from onCreateView when the
 * system re-creates it. The host is kept in fcay, and clicked dates are handed to it through
 * doRili.
 */
@SuppressLint("ValidFragment")
public class RiLiFragment extends Fragment implements OnGestureListener {

	//********************加班信息用到部分*****************************
	
	/** 用于切换日历的参数 **/
	ViewFlipper flipper = null;
	/**
	 * Receives every touch on the grid so that a horizontal swipe reaches onFling.
	 */
	GestureDetector gestureDetector = null;
	CalendarView calV = null;
	GridView gridView = null;
	/** 用于显示日历顶部的年份和月份信息 **/
	BorderText topText = null;
	/** 顶部日期栏的背景 **/
	private Drawable draw = null;
	/** 控制日历向前或向后翻 变量值 **/
	static int jumpMonth = 0;
	/**
	 * The offsets are static, so all instances share them and a re-created fragment opens on the
	 * month last viewed.
	 */
	static int jumpYear = 0;
	/** 解析当前年月日 **/
	int year_c = 0;
	/**
	 * Today's date, filled by init; CalendarView receives these together with the offsets.
	 */
	int month_c = 0;
	int day_c = 0;
	/** 当前的日期 **/
	private String currentDate = "";
	/** 包含有加班信息的关键字 的list集合 **/
	List dates;// 接收后台提供的关键字--有加班信息的日期
	Intent intent;
	ScheduleDAO dao = null;
	/** 区分加班单是网络数据还是sdcard数据 - 是否是联网的数据 **/
	boolean isnetwork = true;
	
	
	//************************* 加班公告用的  *********************************
	RadioGroup head_group = null;
	/**
	 * Index of the gallery item shown, written both by handler and by the gallery's selection
	 * listener, so a manual swipe resets where the timer continues.
	 */
	int nowCount = 0;
	Gallery gallery = null;

	/**
	 * Message code that WorkThread sends and handler checks.
	 */
	public static int COMPLETED = 1;
	/** 循环显示的 图片地址 **/
	String[] mps = null;
	private boolean flag = true;
	/**
	 * Holds the timer thread so that initShowImg starts only one.
	 */
	private Thread td = null;

	public Context mContext;
	public FragmentChangeActivity fcay;
	
	private List listg;
	
	
	public RelativeLayout mContainers;
	/**
	 * Inflated once and kept, so a second onCreateView reuses the same views and listeners.
	 */
	public View mMain_layout;
	
	
	private ImageView left_btn;
	private ImageView right_btn;
	public RiLiFragment(FragmentChangeActivity fcay) {
		this.fcay = fcay;
	}

	public RiLiFragment() {
	}
	
	
	/** 处理子线程传来的消息  => 切换改Galley的item **/
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Steps the selection and wraps to the start: with 3 images nowCount goes 0, 1, 2, 0.
			if (msg.what == COMPLETED && mps != null && mps.length > 0) {
				// nowCount的if配置什么情况下跳到头
				if (nowCount >= mps.length - 1) {
					nowCount = 0;
				} else {
					nowCount++;
				}
				//设置新的item位置
				gallery.setSelection(nowCount);
			}
		}
	};

	/**
	 * 添加 日历 GridView
	 */
	final void addGridView() {

		// Creates a new GridView on each call and stores it in gridView; callers then set its
		// adapter and add it to the flipper.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		Display dis = getActivity().getWindowManager().getDefaultDisplay();
		int weith = dis.getWidth(); // 获取屏幕的宽度
		int heigth = dis.getHeight(); // 获取屏幕的高度
		gridView = new GridView(mContext);
		gridView.setNumColumns(7);
		// Column width is 46, or 69 only when the display is exactly 480 by 800.
		gridView.setColumnWidth(46);
		if (weith == 480 && heigth == 800) {
			gridView.setColumnWidth(69);
		}
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除GridView选中背景
		gridView.setVerticalSpacing(0);
		gridView.setHorizontalSpacing(0);
		gridView.setBackgroundColor(0xffffffff);
		// The grid passes touches to the gesture detector, so swipes over the days change the
		// month.
		gridView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		gridView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// 点击的gridiew的item 下标
				
				int startPos = calV.getStartPositon();
				// Positions outside startPos..endPos belong to the neighbouring months shown in
				// the grid and are ignored.
				int endPos = calV.getEndPosition();
				/**
				 * 1:判断点击的item 是不是 不在本月范围内
				 * 2:判断点击的item 对应的天数
				 */
				if ((startPos <= position) && (position <= endPos)) {
					// Only the text before the first '.' is used as the day number.
					String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0]; // 这一天的阳历
					String scheduleYear = calV.getShowYear(); // 得到跳转到的年份
					String scheduleMonth = calV.getShowMonth(); // 得到跳转到的月份
					String scheduleRiqi = "";// 星期几
					// 判断点击的日期 是否有 加班信息
					String[] JiaBanInfo = dao.getScheduleByTagDate(Integer.parseInt(scheduleYear), Integer.parseInt(scheduleMonth), Integer.parseInt(scheduleDay));
					// When the day has no records, the weekday comes from the grid column, where
					// column 0 is Sunday: position 10 gives 10 % 7 = 3, so 星期三.
					if (JiaBanInfo == null || JiaBanInfo.length <= 0) { // 当前所点击的日期 还没加班记录
						switch (position % 7) {
						case 0:
							scheduleRiqi = "星期日";
							break;
						case 1:
							scheduleRiqi = "星期一";
							break;
						case 2:
							scheduleRiqi = "星期二";
							break;
						case 3:
							scheduleRiqi = "星期三";
							break;
						case 4:
							scheduleRiqi = "星期四";
							break;
						case 5:
							scheduleRiqi = "星期五";
							break;
						case 6:
							scheduleRiqi = "星期六";
							break;
						default:
							break;
						}
						List info2 = new ArrayList();
						info2.add(scheduleYear);
						info2.add(scheduleMonth);
						info2.add(scheduleDay);
						info2.add(scheduleRiqi);
					}
					//先判断当前选择的加班日期和当前日期的range
					Date date = new Date();
					// The chosen day parses to midnight, so today is accepted because midnight is
					// not after the current time, while tomorrow gets the toast and the click
					// stops. A parse failure is only printed and the date is still passed on.
					SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date date2 = sdf2.parse(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
						if (date2.after(date)) {
							
							Utils.showToast("您不能对今天以后的日期操作");
							return;
						}
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// Passes the date without zero padding, for example a single-digit month stays
					// one digit.
					fcay.doRili(scheduleYear+"-"+scheduleMonth+"-"+scheduleDay);
				}
				
			}
		});
		gridView.setLayoutParams(params);
	}

	/**
	 * 添加头部的年份 闰哪月等信息
	 * 
	 * @param view
	 */
	public void addTextToTopTextView(TextView view) {
		// Builds the banner as year年month月, then 闰…月 when there is a leap month, then the animal
		// year and the cyclical year in parentheses.
		StringBuffer textDate = new StringBuffer();
		draw = getResources().getDrawable(R.drawable.calendar_date_banner);
		view.setBackgroundDrawable(draw);
		textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");
		// The leap-month part is added only when getLeapMonth returns a non-empty string.
		if (!calV.getLeapMonth().equals("") && calV.getLeapMonth() != null) {
			textDate.append("闰").append(calV.getLeapMonth()).append("月")
					.append("\t");
		}
		textDate.append(calV.getAnimalsYear()).append("年").append("(")
				.append(calV.getCyclical()).append("年").append(")");
		view.setText(textDate);
		view.setTextColor(Color.WHITE);
		view.setTypeface(Typeface.DEFAULT_BOLD);

	}

	/**
	 * 初始化 日历界面数据
	 */
	public void init() {
		// Formats today as yyyy-MM-dd and splits on '-'; parseInt drops leading zeros, so a month
		// of "05" becomes 5.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = sdf.format(date); // 当期日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
		dao = new ScheduleDAO(mContext);
		// 手势量度
		gestureDetector = new GestureDetector(this); // java手势检测
		flipper = (ViewFlipper) mMain_layout.findViewById(R.id.flipper); // 选择控件
		// Cleared first so that a repeated call, such as after the reload from onResume, leaves a
		// single grid in the flipper.
		flipper.removeAllViews();
		calV = new CalendarView(mContext, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c , dates);
		addGridView(); // 添加GridView
		gridView.setAdapter(calV);
		flipper.addView(gridView, 0);
		topText = (BorderText) mMain_layout.findViewById(R.id.toptext);
		addTextToTopTextView(topText);
	}

	/**
	 * Loading frame, visible until SelectJiaBanRiLi's onPostExecute hides it, which is why it is
	 * not private.
	 */
	RelativeLayout jiazai_rl;//加载小图框
	private RelativeLayout second_rl;
	public void initListFragment(final LayoutInflater inflater) {
		jiazai_rl = (RelativeLayout) mMain_layout.findViewById(R.id.jiazia_rl);
		jiazai_rl.setVisibility(View.VISIBLE);// 加载小图显示
		second_rl = (RelativeLayout) mMain_layout.findViewById(R.id.gonggao_rl);
		second_rl.setVisibility(View.GONE);
		
		left_btn = (ImageView) mMain_layout.findViewById(R.id.left_btn);
		right_btn = (ImageView) mMain_layout.findViewById(R.id.right_btn);
		
		// The right arrow moves one month forward, repeating the left-swipe branch of onFling.
		right_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (flipper == null) // no calendar until the server has answered
					return;
				addGridView(); // 添加一个gridView
				jumpMonth++; // 下一个月
				calV = new CalendarView(mContext, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dates);
				gridView.setAdapter(calV);
				addTextToTopTextView(topText);
				// The new grid goes in at index 1, showNext animates to it, and removeViewAt(0)
				// drops the old grid, so the flipper ends with one child.
				flipper.addView(gridView,1);
				flipper.setInAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.push_left_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.push_left_out));
				flipper.showNext();
				flipper.removeViewAt(0);
				
			}
		});
		
		// The left arrow moves one month back, with the right-to-left animations and showPrevious.
		left_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (flipper == null) // no calendar until the server has answered
					return;
				addGridView(); // 添加一个gridView
				jumpMonth--;
				calV = new CalendarView(mContext, getResources(),jumpMonth, jumpYear, year_c, month_c, day_c, dates);
				gridView.setAdapter(calV);
				addTextToTopTextView(topText);
				
				flipper.addView(gridView,1);
				flipper.setInAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.push_right_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.push_right_out));
				flipper.showPrevious();
				flipper.removeViewAt(0);
			}
		});
		
		gallery = (Gallery) mMain_layout.findViewById(R.id.gallery);
		head_group = (RadioGroup) mMain_layout.findViewById(R.id.raido);
		isnetwork = true;// 网络数据
		// Marks the gallery sources as network addresses, so ImageAdapter loads them through the
		// image worker.
		new SelectJiaBanRiLi(this).execute(new Void[]{null});
	}

	
	
	public void initShowImg() {
		// mps must be non-null here; an empty array leaves the dots and gallery untouched.
		if (mps.length > 0) { // 至少要一张 图片
			head_group.removeAllViews();// 清空子控件
			/**
			 * 添加小圆点
			 */
			for (int i = 0; i < mps.length; i++) {
				// One dot per image, so the dot index matches the gallery position.
				ImageView img = new ImageView(mContext);
				img.setPadding(10, 0, 0, 0);
				img.setImageResource(R.drawable.page_indicator_unfocused);
				head_group.addView(img);
			}
			/**
			 * 初始化Galley 显示
			 */
			gallery.setAdapter(new ImageAdapter(RiLiFragment.this, mContext)); // 加载图片
			gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
				// Marks only the dot at the selected position as focused and resets the others.
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					nowCount = position;
					for (int i = 0; i < mps.length; i++) {
						if (i == position) {
							((ImageView) head_group.getChildAt(position)).setImageResource(R.drawable.page_indicator_focused);
						} else {
							((ImageView) head_group.getChildAt(i)).setImageResource(R.drawable.page_indicator_unfocused);
						}
					}
				}
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// 设置一个item的单击事件
			gallery.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}
			});

			// Only the first call with images starts the timer thread; later calls reuse it.
			if (td == null) {
				td = new WorkThread(this);
				td.start(); // 线程启动
			}
		}
	}

	/**
	 * On the first call this inflates and wires everything. Later calls move the kept layout into
	 * a new container after detaching it from the old one, because a View with a parent cannot be
	 * added again.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = inflater.getContext();
		// fcay is always taken from the host activity, so a re-created fragment without
		// constructor arguments still has it.
		fcay = (FragmentChangeActivity) getActivity();
		if (mMain_layout == null) {
			mContainers = new RelativeLayout(mContext);
			mMain_layout = inflater.inflate(R.layout.gongzuo_gontai, null);
			initListFragment(inflater);
			mContainers.addView(mMain_layout);
		} else {
			mContainers.removeAllViews();
			mContainers = new RelativeLayout(getActivity());
			mContainers.addView(mMain_layout);
		}
		return mContainers;
	}
	
	
	
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	
	/**
	 * 用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发
	 */
	public boolean onSingleTapUp(MotionEvent ev) {
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean b = false;
		// A horizontal movement of more than 120 pixels counts: from x 400 to x 250 gives 150, so
		// the next month is shown, and from 250 to 400 gives -150, so the previous month is shown.
		// The result is true only when a month change happened.
		if (e1.getX() - e2.getX() > 120) { // 像左滑动
			addGridView(); // 添加一个gridView
			jumpMonth++; // 下一个月

			calV = new CalendarView(mContext, getResources(), jumpMonth,
					jumpYear, year_c, month_c, day_c, dates);
			gridView.setAdapter(calV);
			addTextToTopTextView(topText);
			b = true;
			flipper.addView(gridView, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_left_out));
			flipper.showNext();
			flipper.removeViewAt(0);
		} else if (e1.getX() - e2.getX() < -120) { // 向右滑动
			addGridView(); // 添加一个gridView
			jumpMonth--;
			calV = new CalendarView(mContext, getResources(), jumpMonth,
					jumpYear, year_c, month_c, day_c, dates);
			gridView.setAdapter(calV);
			addTextToTopTextView(topText);
			b = true;
			flipper.addView(gridView, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_right_out));
			flipper.showPrevious();
			flipper.removeViewAt(0);
		}
		return b;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When the stored value is "true" it is first set to "false", so each time it is set
		// triggers one reload of the records.
		String u_temp= PerfHelper.getStringData("shifouxinzheng");
		if("true".equals(u_temp)){
			PerfHelper.setInfo("shifouxinzheng", "false");
			//获取加班信息
			new SelectJiaBanRiLi(this).execute(new Void[]{null});
		}
	}
}
