/*
 * Checks the calendar tab against the stub server: the header's month and lunar parts, the mark on
 * days with records, paging by arrows and flings, the refusal to open a future day, a recreated
 * main screen and the reload after a piece-rate entry. Each test logs in a fresh user and sets the
 * static jumpMonth to pick a month. It then opens the main screen through the inherited open, tab
 * and until helpers.
 */
package com.project.part_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.project.part_activity.SaveJiLiangJiaBanActivity;
import com.tellevan.R;
import com.utils.PerfHelper;

public class RiLiFragmentTest extends CalendarTabsBase {

	@After
	public void thisMonth() {
		RiLiFragment.jumpMonth = 0; // static: other tests open the calendar on this month
	}

	/** Opens tab 2 showing the month y-m, once the server has listed the record dates. */
	private RiLiFragment rili(int y, int m) {
		Calendar c = Calendar.getInstance();
		// jumpMonth is an offset in months from the current one, and Calendar.MONTH counts from 0,
		// hence the +1. Example: today in month 9 of year Y and a target of month 7 of year Y give
		// Y·12+7 − (Y·12+8+1) = −2.
		RiLiFragment.jumpMonth = y * 12 + m - (c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) + 1);
		open();
		final RiLiFragment f = tab(R.id.bt_rili);
		// calV stays null until the record dates are fetched, so anything that reads cells or
		// presses arrows waits here first.
		until(() -> f.calV != null);
		return f;
	}

	/** The drawable resource behind a day's cell, 0 for none. */
	private static int cell(RiLiFragment f, int day) {
		// Day 1 sits at getStartPositon, so day d is at that position plus d − 1; with a start of
		// 3, day 10 is position 12. A null convertView makes the adapter build a fresh cell.
		View v = f.calV.getView(f.calV.getStartPositon() + day - 1, null, f.gridView);
		Drawable d = v.findViewById(R.id.tvtext).getBackground();
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	private static String header(RiLiFragment f) {
		return f.topText.getText().toString();
	}

	@Test
	public void showsMonthWithHeaderAndMarksRecordDates() throws Exception {
		loginAs(newUser());
		post(R.string.url_save_day, "name", "甲公司", "moon_salary", "3000", "day_salary", "100", "get_salary", "0",
				"time", "2025-07-10");
		RiLiFragment f = rili(2025, 7);
		// The header joins the Gregorian month, a leap-month part when the lunar year has one, and
		// the cyclical year, separated by tabs.
		assertEquals("2025年7月\t闰六月\t蛇年(乙巳年)", header(f));
		assertEquals(View.GONE, f.jiazai_rl.getVisibility());
		assertEquals(R.drawable.mark, cell(f, 10));
		assertEquals(0, cell(f, 11));
	}

	@Test
	public void arrowsAndFlingsChangeTheMonth() {
		loginAs(newUser());
		RiLiFragment f = rili(2026, 2);
		f.mMain_layout.findViewById(R.id.right_btn).performClick();
		assertEquals("2026年3月\t马年(丙午年)", header(f)); // lunar year 2026: no leap month
		f.mMain_layout.findViewById(R.id.left_btn).performClick();
		f.mMain_layout.findViewById(R.id.left_btn).performClick();
		assertEquals("2026年1月\t闰六月\t蛇年(乙巳年)", header(f));
		fling(f, 100, 400); // to the right: previous month
		assertEquals("2025年12月", header(f).split("\t")[0]);
		// Two flings to the left step forward twice, across the year's end.
		fling(f, 400, 100);
		fling(f, 400, 100);
		assertEquals("2026年2月", header(f).split("\t")[0]);
		// After several flings the flipper keeps a single month view, so old ones are dropped as
		// pages change.
		assertEquals(1, f.flipper.getChildCount());
	}

	@Test
	public void arrowsWaitForTheCalendarAndTheGalleryThreadStops() throws Exception {
		loginAs(newUser());
		open();
		PerfHelper.setInfo("p_share_name_setting", "stale"); // the server refuses the record dates
		final RiLiFragment f = tab(R.id.bt_rili);
		// The loading overlay hides even when the server refuses, so this wait ends although calV
		// is never set.
		until(() -> f.jiazai_rl != null && f.jiazai_rl.getVisibility() == View.GONE);
		f.mMain_layout.findViewById(R.id.right_btn).performClick();
		f.mMain_layout.findViewById(R.id.left_btn).performClick();
		assertNull(f.calV);

		WorkThread t = new WorkThread(f);
		t.start();
		t.interrupt();
		t.join(2000);
		assertFalse(t.isAlive());
	}

	/**
	 * Down, a midway move and up, 20 ms apart at a fixed y, make a purely horizontal gesture that
	 * enters through dispatchTouchEvent.
	 */
	private static void fling(RiLiFragment f, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		f.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		f.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		f.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void tappingADayOpensItsSheetButNotAFutureDay() {
		loginAs(newUser());
		Calendar c = Calendar.getInstance();
		RiLiFragment f = rili(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		// One month ahead, so its first day is in the future whatever today is.
		f.mMain_layout.findViewById(R.id.right_btn).performClick();
		f.gridView.performItemClick(null, f.calV.getStartPositon(), 0);
		assertEquals("您不能对今天以后的日期操作", toast());
		f.mMain_layout.findViewById(R.id.left_btn).performClick();
		f.gridView.performItemClick(null, f.calV.getStartPositon(), 0);
		// Day 1 of the current month is never in the future; the first eight characters of today,
		// in yyyy-MM-dd form, keep year, month and the dash before 01.
		until(() -> showsDay(today.substring(0, 8) + "01"));
	}

	@Test
	public void recreatedMainScreenRestoresTheTabsAndKeepsOneReceiver() {
		loginAs(newUser());
		open();
		tab(R.id.bt_rili);
		tab(R.id.bt_gongqian);
		tab(R.id.book);
		host.recreate(); // as on rotation: the system builds each tab page anew
		until(() -> showsDay(today));
		// The rebuilt screen must leave exactly one receiver for the close action, not one per
		// instance.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> w.intentFilter.hasAction("android.intent.action.CANCLE_RECEIVER")).count());
		final RiLiFragment f = tab(R.id.bt_rili);
		until(() -> f.calV != null);
		f.gridView.performItemClick(null, f.calV.getStartPositon(), 0);
		until(() -> showsDay(today.substring(0, 8) + "01"));
	}

	@Test
	public void reloadsRecordDatesAfterANewPieceRateEntry() {
		loginAs(newUser());
		Calendar c = Calendar.getInstance();
		final int day = c.get(Calendar.DAY_OF_MONTH);
		RiLiFragment f = rili(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		assertNotEquals(R.drawable.mark, cell(f, day));
		tab(R.id.bt_jigongqian); // the piece-rate screen opens from tab 1 for its date
		Intent intent = new Intent(host.get(), SaveJiLiangJiaBanActivity.class).putExtra("date", today);
		// The host is paused while the entry screen runs and resumed after it finishes, as when
		// one activity covers another.
		host.pause();
		SaveJiLiangJiaBanActivity a = Robolectric.buildActivity(SaveJiLiangJiaBanActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.gongzhong_edl)).setText("搬运");
		((EditText) a.findViewById(R.id.gongzi_edl)).setText("2");
		((EditText) a.findViewById(R.id.count_ed)).setText("10");
		((Button) a.findViewById(R.id.danwei_btn)).setText("件");
		a.findViewById(R.id.queding_rl).performClick();
		until(a::isFinishing);
		host.resume();
		final RiLiFragment back = tab(R.id.bt_rili);
		// The mark shows on today after the return, so the calendar fetches its record dates
		// again.
		until(() -> cell(back, day) == R.drawable.mark);
	}
}
