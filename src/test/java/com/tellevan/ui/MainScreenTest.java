/*
 * Opens FragmentChangeActivity for a logged-in fresh user and checks tab switching, the one-time
 * calendar hint, the update dialog driven by the server's newest version, the back dialog, the
 * close broadcast and doRili. Each open builds a new activity into field a and waits until the
 * first tab's page is attached. Tab pages are found by fragment tags made from the button ids.
 */
package com.tellevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.project.part_fragment.FirstPageFragment;
import com.project.part_fragment.GongQianFragment;
import com.project.part_fragment.JiGongQianFragment;
import com.project.part_fragment.RiLiFragment;
import com.tellevan.R;
import com.tellevan.TestBase;

/** The main screen: its four tabs, the calendar hint, the update check, back and the close broadcast. */
public class MainScreenTest extends TestBase {

	/**
	 * Replaced on every open, so later checks see only the newest instance.
	 */
	private FragmentChangeActivity a;

	private void open() {
		a = Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
		// The first tab is shown after a delay, so opening waits for it.
		until(() -> shown(R.id.bt_jigongqian));
	}

	/** waitFor, letting the main looper's clock run too (tabs are shown after a delay). */
	private void until(BooleanSupplier condition) {
		waitFor(() -> {
			// Each round of waitFor runs 50 ms of looper time before testing, so delayed posts
			// come due; waitFor gives up after 500 rounds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	private boolean shown(int tab) {
		Fragment f = a.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
		// A page counts as shown when its tag finds it, it is the activity's current frag and its
		// view is attached to a parent.
		return f != null && f == a.frag && f.getView() != null && f.getView().getParent() != null;
	}

	private Fragment click(int tab) {
		a.findViewById(tab).performClick();
		until(() -> shown(tab));
		return a.frag;
	}

	private static String date(Fragment f) {
		return ((TextView) f.getView().findViewById(R.id.date_text)).getText().toString();
	}

	/**
	 * Sends a full press, down then up.
	 */
	private void back() {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void opensTodayAndEachTabShowsItsPage() {
		loginAs(newUser());
		open();
		// The first tab's date text begins with today in yyyy-MM-dd.
		assertTrue(date(a.frag).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		int[] tabs = { R.id.bt_jigongqian, R.id.bt_rili, R.id.bt_gongqian, R.id.book };
		int[] on = { R.drawable.jigongqian_press, R.drawable.rili_prss, R.drawable.gongjuxiang_pres, R.drawable.zixuntuijian_press };
		int[] off = { R.drawable.jigongqian, R.drawable.rili, R.drawable.gongjuxiang, R.drawable.zixuntuijian };
		Class<?>[] pages = { JiGongQianFragment.class, RiLiFragment.class, GongQianFragment.class, FirstPageFragment.class };
		ImageButton[] images = { a.img1, a.img2, a.img3, a.img4 };
		// Visits every tab, then returns to the calendar from the first, so each switch starts
		// from a different page.
		for (int i : new int[] { 1, 2, 3, 0, 1 }) {
			assertTrue(pages[i].isInstance(click(tabs[i])));
			for (int j = 0; j < 4; j++)
				assertEquals(j == i ? on[j] : off[j], shadowOf(images[j].getDrawable()).getCreatedFromResId());
			// the tab frame holds the shown page alone
			assertEquals(1, ((ViewGroup) a.findViewById(R.id.dingji_show_fl)).getChildCount());
		}
	}

	@Test
	public void calendarHintShowsUntilTappedOnce() {
		loginAs(newUser());
		open();
		click(R.id.bt_rili);
		assertEquals(View.VISIBLE, a.show_fl.getVisibility());
		a.show_fl.performClick();
		assertEquals(View.GONE, a.show_fl.getVisibility());
		// A second screen keeps the hint hidden, so the first tap is remembered beyond the
		// activity.
		open();
		click(R.id.bt_rili);
		assertEquals(View.GONE, a.show_fl.getVisibility());
	}

	@Test
	public void updateCheckOffersTheDownloadOnlyForANewerVersion() {
		loginAs(newUser());
		// A newest version of 4 makes the check offer a download.
		server.setNewestVersion(4);
		try {
			open();
			until(() -> a.dialog2.isShowing());
		} finally {
			// Restores the server's version, from the wage.version property or 2, even when the
			// wait fails, since every test shares the server.
			server.setNewestVersion(Integer.getInteger("wage.version", 2));
		}
		a.dialog2.findViewById(R.id.d_sure_btn).performClick();
		Intent browser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The download opens in a browser at an https address.
		assertTrue(browser.getDataString().startsWith("https://"));
		assertFalse(a.dialog2.isShowing());

		// With 3 the check reports the app is current and no dialog appears.
		server.setNewestVersion(3);
		try {
			open();
			until(() -> ShadowToast.showedToast("您的客户端已是最新版本"));
		} finally {
			server.setNewestVersion(Integer.getInteger("wage.version", 2));
		}
		assertFalse(a.dialog2.isShowing());
	}

	@Test
	public void backAsksBeforeLeavingAndTheCancelBroadcastCloses() {
		loginAs(newUser());
		open();
		back();
		assertTrue(a.dialog.isShowing());
		a.dialog.findViewById(R.id.d_cancle_btn).performClick();
		assertFalse(a.dialog.isShowing());
		assertFalse(a.isFinishing());
		back();
		a.dialog.findViewById(R.id.d_sure_btn).performClick();
		assertTrue(a.isFinishing());

		open();
		// The close broadcast finishes the screen without any dialog.
		a.sendBroadcast(new Intent("android.intent.action.CANCLE_RECEIVER"));
		until(() -> a.isFinishing());
	}

	@Test
	public void doRiliOpensTab1OnThatDate() {
		loginAs(newUser());
		open();
		click(R.id.bt_gongqian);
		// The month and day come without padding, and tab 1 shows them zero-padded.
		a.doRili("2024-3-5");
		until(() -> shown(R.id.bt_jigongqian));
		assertTrue(date(a.frag).startsWith("2024-03-05"));
		assertEquals(R.drawable.jigongqian_press, shadowOf(a.img1.getDrawable()).getCreatedFromResId());
	}
}
