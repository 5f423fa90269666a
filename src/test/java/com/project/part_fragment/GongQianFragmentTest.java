/*
 * Tests the wage query tab: unit suggestions, the date range popup, search results with a totals
 * row, pull to refresh and the share popup. Data is posted to the server first through day() and
 * post(). gongqian() then opens the main screen and switches to the tab, so the fragment loads
 * what was stored.
 */
package com.project.part_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.tellevan.R;

public class GongQianFragmentTest extends CalendarTabsBase {

	private GongQianFragment gongqian() {
		open();
		return tab(R.id.bt_gongqian);
	}

	/**
	 * Saves one day's sheet for unit 甲公司 with a monthly wage of 3000; daySalary is the day's wage
	 * and got is the amount paid.
	 */
	private void day(String date, String daySalary, String got) throws Exception {
		post(R.string.url_save_day, "name", "甲公司", "moon_salary", "3000", "day_salary", daySalary, "get_salary", got,
				"time", date);
	}

	/**
	 * Months are 1-based in the arrays and 0-based in DatePicker, hence the minus one; for example
	 * {2024, 3, 1} sets March 1.
	 */
	private static void pickRange(GongQianFragment g, int[] start, int[] end) {
		g.date_tv.performClick();
		PopupWindow p = popup();
		assertTrue(p.isShowing());
		((DatePicker) p.getContentView().findViewById(R.id.start_dp)).updateDate(start[0], start[1] - 1, start[2]);
		((DatePicker) p.getContentView().findViewById(R.id.end_dp)).updateDate(end[0], end[1] - 1, end[2]);
		p.getContentView().findViewById(R.id.date_sure_btn).performClick();
	}

	private static String cell(GongQianFragment g, int row, int id) {
		// Builds a fresh row view from the adapter and reads one text view in it.
		return text(g.adapter.getView(row, null, g.result_lv), id);
	}

	@Test
	public void offersUnitsAndSetsAndClearsTheRange() throws Exception {
		loginAs(newUser());
		day("2024-03-01", "100", "0");
		final GongQianFragment g = gongqian();
		until(() -> g.danwei_ed.getAdapter() != null);
		assertEquals("甲公司", g.danwei_ed.getAdapter().getItem(0));
		pickRange(g, new int[] { 2024, 3, 1 }, new int[] { 2024, 3, 31 });
		// The range shows as the start and end dates joined by a dash.
		assertEquals("2024-03-01-2024-03-31", g.date_tv.getText().toString());
		assertEquals(View.VISIBLE, g.del_date.getVisibility());
		pickRange(g, new int[] { 2024, 4, 1 }, new int[] { 2024, 3, 1 });
		// A start after the end is refused with a toast, and the earlier start is kept.
		assertEquals("选择失败，开始日期不能大于结束日期", toast());
		assertEquals("2024-03-01", g.start_time);
		g.del_date.performClick();
		assertEquals("", g.date_tv.getText().toString());
		// Clearing the range restores the wide defaults 2000-01-01 to 2050-01-01.
		assertEquals("2000-01-01|2050-01-01", g.start_time + "|" + g.end_time);
		assertEquals(View.GONE, g.del_date.getVisibility());
	}

	@Test
	public void searchListsTotalsAndDaysAndATapOpensTheDay() throws Exception {
		loginAs(newUser());
		day("2024-03-01", "100", "50");
		post(R.string.url_save_jishi, "name", "搬运", "hour_salary", "20", "start_time", "2024-03-01 08:00:00",
				"end_time", "2024-03-01 10:00:00", "time", "2024-03-01");
		post(R.string.practice_save_UserTime, "name", "装车", "units_salary", "3", "units", "件", "number", "5",
				"time", "2024-03-02");
		final GongQianFragment g = gongqian();
		g.mMain_layout.findViewById(R.id.search).performClick();
		// Three rows are expected: the totals row and one row for each of the two days with data.
		until(() -> g.adapter != null && g.adapter.getCount() == 3);
		assertEquals(View.GONE, g.nodata_rl.getVisibility());
		assertEquals(View.VISIBLE, g.item_ll.getVisibility());
		// totals row, then 03-01: 2 h for 40, paid 50, unpaid 100 + 40 - 50; 03-02: 5 pieces for 15
		assertEquals("合计", cell(g, 0, R.id.date_tv));
		// The totals row splits wages over two cells; their sum is 55, the 40 timed wage plus the
		// 15 piece wage.
		assertEquals(55.0, Double.parseDouble(cell(g, 0, R.id.gongqian_tv)) + Double.parseDouble(cell(g, 0, R.id.gongqian_tv2)), 0.001);
		assertEquals(90.0, Double.parseDouble(cell(g, 1, R.id.weiling_tv)), 0.001);
		assertEquals(2.0, Double.parseDouble(cell(g, 1, R.id.jishi_tv)), 0.001);
		assertEquals(50.0, Double.parseDouble(cell(g, 1, R.id.yiling_tv)), 0.001);
		assertEquals(5.0, Double.parseDouble(cell(g, 2, R.id.jiliang_tv)), 0.001);
		assertEquals(15.0, Double.parseDouble(cell(g, 2, R.id.gongqian_tv2)), 0.001);
		// a second search leaves the shown rows whole until its own rows replace them
		final GongQianFragment.ListAdapter shown = g.adapter;
		g.mMain_layout.findViewById(R.id.search).performClick();
		until(() -> g.adapter != shown);
		assertEquals(3, shown.getCount());
		g.adapter.getView(2, null, g.result_lv).findViewById(R.id.minutebed_ll).performClick();
		// Tapping the 03-02 row switches back to the day sheet for that date.
		until(() -> showsDay("2024-03-02"));
	}

	@Test
	public void noDataThenPullDownSearchesAgainAndOfflineGivesToast() throws Exception {
		loginAs(newUser());
		final GongQianFragment g = gongqian();
		g.mMain_layout.findViewById(R.id.search).performClick();
		until(() -> g.adapter != null);
		assertEquals(View.VISIBLE, g.nodata_rl.getVisibility());
		assertEquals(View.GONE, g.item_ll.getVisibility());
		day("2024-05-06", "80", "0");
		pull(g);
		// The pull searches again and now finds the new day plus the totals row.
		until(() -> g.adapter.getCount() == 2);
		assertEquals(View.GONE, g.nodata_rl.getVisibility());
		// Removing the active network makes searching show only the offline toast.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		g.mMain_layout.findViewById(R.id.search).performClick();
		assertEquals("您当前处于无网连接状态", toast());
		// pulling down offline gives the same toast and folds the refresh header away
		pull(g);
		// After the offline pull, the header text returns to its pull prompt.
		assertEquals(g.getString(R.string.pull_to_refresh), text(g.result_lv, R.id.refresh_tips));
	}

	/**
	 * Fakes a drag from y 5 down to 600 in steps of 200 over 200 ms, far enough for the list to
	 * start a refresh; all events share the down time t.
	 */
	private static void pull(GongQianFragment g) {
		long t = SystemClock.uptimeMillis();
		g.result_lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		// a row may take the press; the list takes the gesture over at the first move
		for (int i = 1; i <= 3; i++)
			g.result_lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 50, 200 * i, 0));
		g.result_lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 600, 0));
	}

	@Test
	public void shareButtonAndCancelTogglePopup() {
		loginAs(newUser());
		GongQianFragment g = gongqian();
		// The image button opens the share popup, and its cancel button closes it.
		g.mMain_layout.findViewById(R.id.image).performClick();
		assertTrue(g.pop.isShowing());
		g.pop.getContentView().findViewById(R.id.cancle_btn).performClick();
		assertFalse(g.pop.isShowing());
	}
}
