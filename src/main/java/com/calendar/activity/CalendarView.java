/*
 * Builds the 42-cell month grid in the constructor and then only reads it back. The shown year and
 * month come from today's date plus the jump offsets. Each cell gets its solar day and lunar
 * label, its yyyy-MM-dd date and flags for today and for a matching record. The header text is
 * taken from the lunar year that holds the 1st of the shown month. getView draws each cell from
 * these arrays, and the getters give the shown month's cell range and the header strings.
 */
package com.calendar.activity;

import com.tellevan.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.tellevan.entity.Listitem;

import java.util.Calendar;
import java.util.List;

/**
 * 日历gridview的适配器: 6行7列, 从星期日开始. 每格文字为 "阳历日.农历日".
 */
public class CalendarView extends BaseAdapter {
	/**
	 * A leap month number n is shown as CHINESE_MONTH[n - 1], so indices 0..11 stand for months
	 * 1..12.
	 */
	private static final String[] CHINESE_MONTH = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };

	private Context context;
	private Resources res;
	/** 每一格的 "阳历日.农历日" **/
	private String[] dayNumber = new String[42];
	/** 每一格的 yyyy-MM-dd **/
	private String[] cellDate = new String[42];
	/**
	 * Only cells of the shown month, dayOfWeek through dayOfWeek + daysOfMonth - 1, can become
	 * true.
	 */
	private boolean[] marked = new boolean[42];
	private int dayOfWeek = 0; // 本月第一天是星期几(0为星期日)
	private int daysOfMonth = 0;
	/**
	 * Stays -1 when today is not among the 42 cells, so getView highlights no cell.
	 */
	private int currentFlag = -1; // 今天所在的格
	private String showYear = "";
	private String showMonth = "";
	private String leapMonth = "";
	private String animalsYear = "";
	private String cyclical = "";

	public CalendarView(Context context, Resources rs, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c, List dates) {
		this.context = context;
		this.res = rs;
		// 把跳转后的月份换算回 1..12, 超出的部分计入年份
		int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
		// floorDiv and floorMod keep negative jumps correct. With year_c 2024, month_c 1 and
		// jumpMonth -1, months is 24287, giving year 2023 and month 11 + 1 = 12, i.e. December
		// 2023.
		int stepYear = Math.floorDiv(months, 12);
		int stepMonth = Math.floorMod(months, 12) + 1;
		showYear = String.valueOf(stepYear);
		showMonth = String.valueOf(stepMonth);

		Calendar cal = Calendar.getInstance();
		// clear() resets every field, so only the date set next decides the result.
		cal.clear();
		cal.set(stepYear, stepMonth - 1, 1);
		// DAY_OF_WEEK is 1 for Sunday, so this gives 0..6, which is also the number of leading
		// cells taken from the previous month.
		dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
		daysOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// When the 1st is a Sunday the step is zero and the grid starts on the 1st itself.
		cal.add(Calendar.DAY_OF_MONTH, -dayOfWeek); // 第一格的日期(上个月的)
		// 42 cells always hold the month: at most 6 leading cells plus 31 days is 37, and the rest
		// falls into the next month.
		for (int i = 0; i < 42; i++) {
			int y = cal.get(Calendar.YEAR);
			int m = cal.get(Calendar.MONTH) + 1;
			int d = cal.get(Calendar.DAY_OF_MONTH);
			Lunar lunar = Solar.fromYmd(y, m, d).getLunar();
			// 农历初一显示月份, 其余显示农历日
			String lunarDay = lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
			// getView splits on the dot, so the lunar label must not contain one.
			dayNumber[i] = d + "." + lunarDay;
			cellDate[i] = String.format("%04d-%02d-%02d", y, m, d);
			// Compared with the real date, so today is still highlighted in a jumped month whose
			// grid shows it.
			if (y == year_c && m == month_c && d == day_c) {
				currentFlag = i;
			}
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		// 有加班记录的日期 (只标记本月)
		if (dates != null) {
			for (Object o : dates) {
				String u_date = ((Listitem) o).u_date;
				// Only the shown month's cells are searched, so a record on a grey neighbouring
				// day is not marked; each element of dates is cast to Listitem.
				for (int i = dayOfWeek; i < dayOfWeek + daysOfMonth; i++) {
					if (cellDate[i].equals(u_date)) {
						marked[i] = true;
					}
				}
			}
		}
		// 顶部: 本月第一天所在农历年的闰月、生肖、干支
		Lunar first = Solar.fromYmd(stepYear, stepMonth, 1).getLunar();
		// getLeapMonth gives 0 for a year without a leap month, which leaves leapMonth empty.
		int leap = LunarYear.fromYear(first.getYear()).getLeapMonth();
		leapMonth = leap > 0 ? CHINESE_MONTH[leap - 1] : "";
		animalsYear = first.getYearShengXiao();
		cyclical = first.getYearInGanZhi();
	}

	@Override
	public int getCount() {
		return dayNumber.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tvtext);
		// Splits the stored "day.lunar" string back apart; the solar day is enlarged and the lunar
		// part shrunk.
		String d = dayNumber[position].split("\\.")[0];
		String dv = dayNumber[position].split("\\.")[1];
		SpannableString sp = new SpannableString(d + "\n" + dv);
		sp.setSpan(new RelativeSizeSpan(1.2f), 0, d.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The span starts at d.length() + 1 to skip the newline.
		sp.setSpan(new RelativeSizeSpan(0.75f), d.length() + 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sp);
		// Today's red takes precedence over the black of the shown month.
		if (currentFlag == position) {
			textView.setTextColor(Color.RED); // 今天
		} else if (position >= dayOfWeek && position < dayOfWeek + daysOfMonth) {
			textView.setTextColor(Color.BLACK); // 本月
		} else {
			textView.setTextColor(Color.GRAY); // 上月或下月
		}
		// A record mark wins over today's background; the null branch clears a background a
		// recycled view may still carry.
		if (marked[position]) {
			textView.setBackgroundDrawable(res.getDrawable(R.drawable.mark)); // 有加班记录
		} else if (currentFlag == position) {
			textView.setBackgroundDrawable(res.getDrawable(R.drawable.current_day_bgc)); // 今天
		} else {
			textView.setBackgroundDrawable(null);
		}
		return convertView;
	}

	/** 本月第一天所在的格 **/
	public int getStartPositon() {
		return dayOfWeek;
	}

	/** 本月最后一天所在的格 **/
	public int getEndPosition() {
		// If the 1st falls on Friday (5) and the month has 31 days, the month spans positions
		// 5..35.
		return dayOfWeek + daysOfMonth - 1;
	}

	/** 点击的格的 "阳历日.农历日" **/
	public String getDateByClickItem(int position) {
		// Returns the combined "day.lunar" string, so the caller must split it itself.
		return dayNumber[position];
	}

	public String getShowYear() {
		return showYear;
	}

	public String getShowMonth() {
		return showMonth;
	}

	public String getLeapMonth() {
		return leapMonth;
	}

	public String getAnimalsYear() {
		return animalsYear;
	}

	public String getCyclical() {
		return cyclical;
	}
}
