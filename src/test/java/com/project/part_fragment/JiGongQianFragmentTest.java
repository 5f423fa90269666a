/*
 * Tests the day sheet shown by JiGongQianFragment. It covers loading a day's stored data, saving
 * moods and the sheet, adding, editing and deleting timed and piece entries, and folding the mood
 * and status panels. Data is posted to the server before open(), which waits until the timed list
 * has loaded. row() builds the first row of the timed list (adapter) or of the piece list
 * (adapter2). image() gives the drawable resource an ImageView was set from, so the lit mood icon
 * can be checked.
 */
package com.project.part_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.tellevan.R;
import com.tellevan.entity.CommonUtil;
import com.utils.PerfHelper;

public class JiGongQianFragmentTest extends DaySheetBase {

	private static int image(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static View row(JiGongQianFragment f, boolean timed) {
		return timed ? f.adapter.getView(0, null, f.jiaban_lv) : f.adapter2.getView(0, null, f.jiaban_lv2);
	}

	/**
	 * The minute pickers take a step index of 5 minutes, not minutes: step 6 gives 30, as the
	 * 18:00-20:30 entry shows.
	 */
	private static void time(View popup, int startHour, int startStep, int endHour, int endStep) {
		((NumberPicker) popup.findViewById(R.id.start_hour_np)).setValue(startHour);
		((NumberPicker) popup.findViewById(R.id.start_min_np)).setValue(startStep);
		((NumberPicker) popup.findViewById(R.id.end_hour_np)).setValue(endHour);
		((NumberPicker) popup.findViewById(R.id.end_min_np)).setValue(endStep);
	}

	@Test
	public void openingLoadsTheDaysSheet() throws Exception {
		loginAs(newUser());
		// The sheet stores a monthly wage of 3000, a day wage of 100 and 50 paid; mood ids 1 and 7
		// are posted next.
		post(R.string.url_save_day, "name", "甲厂", "moon_salary", "3000", "day_salary", "100", "get_salary", "50", "time", today);
		post(R.string.url_save_xinqing, "time", today, "mood_id[]", "1", "mood_id[]", "7");
		post(R.string.url_save_jishi, "name", "木工", "hour_salary", "20", "start_time", today + " 18:00:00",
				"end_time", today + " 20:30:00", "time", today);
		post(R.string.practice_save_UserTime, "name", "搬砖", "units_salary", "0.5", "units", "件", "number", "300", "time", today);
		final JiGongQianFragment f = open();
		// The date is followed by two spaces and the weekday from CommonUtil.
		assertEquals(today + "  " + CommonUtil.getWeekDay(today), f.date_text.getText().toString());
		assertEquals("甲厂", f.danwei_ed.getText().toString());
		assertEquals("50", f.already_ed.getText().toString());
		// The timed wage of 50 is 18:00 to 20:30 at 20 an hour, 2.5 × 20.
		assertEquals("计时工资：50", f.money_text.getText().toString());
		// The total 300 is the day wage of 100 plus the 50 timed wage plus the 150 piece wage.
		assertEquals("合计        ：300", f.tmoney_text.getText().toString());
		assertEquals("18:00-20:30", text(row(f, true), R.id.time));
		assertEquals("工资：50", text(row(f, true), R.id.gongzi));
		// The mood flags and the unit suggestions are set after the list loads, so the test waits
		// for them.
		until(() -> f.kaixin == 1 && f.ganmao == 1 && f.cadapter != null);
		assertFalse(f.progressDialog.isShowing()); // the loading dialog closed with the list
		// Mood id 1 lights the kaixin icon, while shengqi keeps its unselected icon.
		assertEquals(R.drawable.kaixin, image(f.kaixin_iv));
		assertEquals(R.drawable.icon_xinqing_02_n, image(f.shengqi_iv));
		// the user's units are the suggestions; choosing one fills its monthly wage
		assertEquals("甲厂", f.cadapter.getItem(0));
		f.gongzi_ed.setText("");
		// Calls the suggestion listener directly for position 0, and the chosen unit's stored
		// monthly wage of 3000 fills the wage field.
		f.danwei_ed.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals("3000", f.gongzi_ed.getText().toString());
		view(f, R.id.jiliang_btn).performClick();
		until(() -> f.adapter2 != null);
		// The piece wage of 150 is 300 pieces at 0.5.
		assertEquals("计量工资：150", f.money_text2.getText().toString());
		assertEquals("300件", text(row(f, false), R.id.time));
	}

	@Test
	public void saveAsksThenSavesMoodsAndSheet() throws Exception {
		loginAs(newUser());
		final JiGongQianFragment f = open();
		// The first tap selects the mood and shows its pressed icon; the second tap sets the flag
		// back to 0.
		view(f, R.id.kaixin_rl).performClick();
		assertEquals(R.drawable.icon_xinqing_01_p, image(f.kaixin_iv));
		view(f, R.id.kaixin_rl).performClick();
		assertEquals(0, f.kaixin);
		view(f, R.id.shengqi_rl).performClick();
		view(f, R.id.baocun_btn).performClick();
		assertTrue(f.dialog.isShowing());
		f.dialog.findViewById(R.id.btn_enter).performClick();
		// Confirming without a unit gives only a toast, and no mood is saved: today's mood list
		// stays empty.
		assertEquals("请在首页保存工作单位", toast());
		assertTrue(post(R.string.url_xinqing_list, "time", today).contains("\"data\":[]"));

		f.danwei_ed.setText("乙厂");
		f.gongzi_ed.setText("4000");
		f.gongzi_ed2.setText("120");
		view(f, R.id.baocun_btn).performClick();
		f.dialog.findViewById(R.id.btn_enter).performClick();
		// With the unit and both wages filled, confirming saves the sheet; the day wage shows once
		// the save has returned.
		until(() -> "今日工资：120".equals(f.dmoney_text.getText().toString()));
		assertEquals("乙厂", f.danwei_ed.getText().toString());
		// Opening again reloads from the server: only shengqi stays set, and the monthly wage is
		// kept.
		final JiGongQianFragment again = open();
		until(() -> again.shengqi == 1);
		assertEquals(R.drawable.shengqi, image(again.shengqi_iv));
		assertEquals(0, again.kaixin);
		assertEquals("4000", again.gongzi_ed.getText().toString());
	}

	@Test
	public void plusOpensTimeSelectAndSavesTheEntry() throws Exception {
		loginAs(newUser());
		// The stored kind and hourly rate prefill the time popup.
		PerfHelper.setInfo("jishigongzhong", "木工");
		PerfHelper.setInfo("jishigongzi", "20");
		final JiGongQianFragment f = open();
		f.update_btn.performClick();
		assertEquals("请在首页保存工作单位", toast());
		f.danwei_ed.setText("丙厂");
		f.gongzi_ed.setText("3000");
		f.update_btn.performClick();
		View p = popup().getContentView();
		assertEquals("木工", text(p, R.id.time_gongzhong_ed));
		assertEquals("20", text(p, R.id.time_gongzi_ed));
		((EditText) p.findViewById(R.id.time_gongzi_ed)).setText("");
		p.findViewById(R.id.time_sure_btn).performClick();
		assertEquals("请将信息填写完整", toast());
		// An incomplete popup gives a toast and still closes.
		assertFalse(popup().isShowing());

		f.update_btn.performClick();
		p = popup().getContentView();
		// 18:00 to 20:30 (end minute step 6) at 20 an hour gives a wage of 50.
		time(p, 18, 0, 20, 6);
		p.findViewById(R.id.time_sure_btn).performClick();
		until(() -> f.adapter.getCount() == 1);
		assertEquals("木工", text(row(f, true), R.id.gongzhong));
		assertEquals("18:00-20:30", text(row(f, true), R.id.time));
		assertEquals("工资：50", text(row(f, true), R.id.gongzi));
	}

	@Test
	public void rowEditOpensTimeSelect2AndDeleteAsks() throws Exception {
		loginAs(newUser());
		post(R.string.url_save_jishi, "name", "瓦工", "hour_salary", "20", "start_time", today + " 08:30:00",
				"end_time", today + " 10:00:00", "time", today);
		post(R.string.practice_save_UserTime, "name", "搬砖", "units_salary", "1", "units", "件", "number", "10", "time", today);
		final JiGongQianFragment f = open();
		row(f, true).findViewById(R.id.update_btn).performClick();
		View p = popup().getContentView();
		// Editing prefills the pickers from the entry, so 08:30 shows as hour 8 and minute step 6.
		assertEquals(8, ((NumberPicker) p.findViewById(R.id.start_hour_np)).getValue());
		assertEquals(6, ((NumberPicker) p.findViewById(R.id.start_min_np)).getValue());
		assertEquals(10, ((NumberPicker) p.findViewById(R.id.end_hour_np)).getValue());
		assertEquals("瓦工", text(p, R.id.time_gongzhong_ed));
		((NumberPicker) p.findViewById(R.id.end_hour_np)).setValue(11);
		p.findViewById(R.id.time_sure_btn).performClick();
		// Moving the end to 11 makes the entry 2.5 hours long, which is again 50 at 20 an hour.
		until(() -> "08:30-11:00".equals(text(row(f, true), R.id.time)));
		assertEquals("工资：50", text(row(f, true), R.id.gongzi));

		row(f, true).findViewById(R.id.delete_btn).performClick();
		// Deleting asks first in dialog2; the piece entry is deleted the same way after switching
		// lists.
		assertTrue(f.dialog2.isShowing());
		f.dialog2.findViewById(R.id.btn_enter).performClick();
		until(() -> f.adapter.getCount() == 0);
		view(f, R.id.jiliang_btn).performClick();
		until(() -> f.adapter2 != null && f.adapter2.getCount() == 1);
		row(f, false).findViewById(R.id.delete_btn).performClick();
		f.dialog2.findViewById(R.id.btn_enter).performClick();
		until(() -> f.adapter2.getCount() == 0);
	}

	@Test
	public void moodAndStatusPanelsExpandAndCollapse() {
		loginAs(newUser());
		JiGongQianFragment f = open();
		// The mood panel starts folded. zhankai_btn unfolds it and switches its icon to tab_jian,
		// and tapping the mood header folds it again.
		assertEquals(View.GONE, view(f, R.id.qingxu_rl).getVisibility());
		view(f, R.id.zhankai_btn).performClick();
		assertEquals(View.VISIBLE, view(f, R.id.qingxu_rl).getVisibility());
		assertEquals(R.drawable.tab_jian, image((ImageView) view(f, R.id.zhankai_btn)));
		view(f, R.id.xinqing_rls).performClick();
		assertEquals(View.GONE, view(f, R.id.qingxu_rl).getVisibility());
		view(f, R.id.zhuangtai_rls).performClick();
		assertEquals(View.VISIBLE, view(f, R.id.zhuangtai_rl).getVisibility());
		assertEquals(View.VISIBLE, view(f, R.id.zhuangtai_rl2).getVisibility());
		// zhankai_btn2 folds only the second status panel and switches its icon to tab_jia.
		view(f, R.id.zhankai_btn2).performClick();
		assertEquals(View.GONE, view(f, R.id.zhuangtai_rl2).getVisibility());
		assertEquals(R.drawable.tab_jia, image((ImageView) view(f, R.id.zhankai_btn2)));
	}
}
