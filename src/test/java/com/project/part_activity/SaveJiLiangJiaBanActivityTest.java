/*
 * Tests the piece-rate entry screen started from the day sheet. It saves a new entry with a typed
 * unit, then reopens that entry for editing and changes its unit and count. started() takes the
 * intent the main screen fired, checks that it carries today's date and builds the activity from
 * it. pick() drives the unit popup. pieceRow() reads the first row of the piece list, or returns
 * an empty string when the list is empty. The popup is checked against the units GetAllTypeThread
 * stored, so that thread must run before the screen opens.
 */
package com.project.part_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.project.part_fragment.DaySheetBase;
import com.project.part_fragment.JiGongQianFragment;
import com.tellevan.R;
import com.tellevan.entity.GetTypeOrCityUtil;
import com.tellevan.entity.Listitem;
import com.tellevan.part_asynctask.GetAllTypeThread;

public class SaveJiLiangJiaBanActivityTest extends DaySheetBase {

	private ListView piece(JiGongQianFragment f) {
		return (ListView) view(f, R.id.jiaban_lv2);
	}

	private String pieceRow(JiGongQianFragment f) {
		ListView lv = piece(f);
		return lv.getAdapter().getCount() == 0 ? "" : text(lv.getAdapter().getView(0, null, lv), R.id.time);
	}

	private ActivityController<SaveJiLiangJiaBanActivity> screen;

	private SaveJiLiangJiaBanActivity started() {
		Intent intent = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(today, intent.getStringExtra("date"));
		screen = Robolectric.buildActivity(SaveJiLiangJiaBanActivity.class, intent).setup();
		return screen.get();
	}

	/** Picks a unit in the popup, which lists the stored units; the last one switches to free text. */
	private void pick(SaveJiLiangJiaBanActivity a, List<Listitem> units, int position) {
		a.danwei_btn.performClick();
		assertTrue(a.pop.isShowing());
		ListView lv = (ListView) a.pop.getContentView().findViewById(R.id.lv);
		assertEquals(units.size(), lv.getAdapter().getCount());
		lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv_subview).performClick();
		assertFalse(a.pop.isShowing());
	}

	private void fill(SaveJiLiangJiaBanActivity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	@Test
	public void plusOpensPieceRateScreenThatSavesAndEdits() throws Exception {
		loginAs(newUser());
		new GetAllTypeThread().run(); // as after login: the units into part_list
		List<Listitem> units = GetTypeOrCityUtil.getAllTypeOrCityInDB("all_type");
		final JiGongQianFragment f = open();
		view(f, R.id.jiliang_btn).performClick();
		// Waits for the piece list's adapter, then fills the unit and monthly wage on the sheet,
		// because without a unit the plus button only gives a toast.
		until(() -> piece(f).getAdapter() != null);
		((EditText) view(f, R.id.danwei_ed)).setText("丁厂");
		((EditText) view(f, R.id.gongzi_ed)).setText("3000");
		view(f, R.id.update_btn2).performClick();
		SaveJiLiangJiaBanActivity a = started();
		// The last popup entry replaces the unit button with a text field, as the two visibility
		// checks confirm.
		pick(a, units, units.size() - 1);
		assertEquals(View.VISIBLE, a.danwei_ed.getVisibility());
		assertEquals(View.GONE, a.danwei_btn.getVisibility());
		// the screen is left for a moment and shown again: the typed unit still counts
		screen.pause().resume();
		fill(a, R.id.gongzhong_edl, "搬砖");
		fill(a, R.id.gongzi_edl, "0.5");
		a.findViewById(R.id.queding_rl).performClick();
		// Kind, rate and unit without a count are refused with the incomplete-form toast.
		assertEquals("请将信息填写完整", toast());
		fill(a, R.id.count_ed, "300");
		a.danwei_ed.setText("箱");
		a.findViewById(R.id.queding_rl).performClick();
		until(a::isFinishing);
		// Pausing and resuming the host makes the sheet reload, so the new row appears as the
		// count followed by the unit, 300箱.
		host.pause().resume();
		until(() -> "300箱".equals(pieceRow(f)));

		ListView lv = piece(f);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.update_btn).performClick();
		SaveJiLiangJiaBanActivity b = started();
		// Editing passes the saved entry's id, and the unit button shows the stored unit.
		assertFalse(b.id.isEmpty());
		assertEquals("箱", b.danwei_btn.getText().toString());
		pick(b, units, 0);
		fill(b, R.id.count_ed, "400");
		b.findViewById(R.id.queding_rl).performClick();
		until(b::isFinishing);
		assertEquals("修改计量信息成功", toast());
		host.pause().resume();
		// After the first stored unit and count 400 are chosen, the row reads 400 followed by that
		// unit's title.
		until(() -> ("400" + units.get(0).title).equals(pieceRow(f)));
	}
}
