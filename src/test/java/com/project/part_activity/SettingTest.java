/*
 * Tests the settings screen in one pass: the version check against the test server, the
 * change-password entry, logout and quitting. cancelBroadcastSent() looks only at the last
 * broadcast the application sent. The broadcasts are therefore cleared before the quit step, so
 * that its check cannot pass on the logout broadcast.
 */
package com.project.part_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tellevan.R;
import com.tellevan.TestBase;
import com.tellevan.ui.UserLoginActivity;
import com.utils.PerfHelper;

/** Job 3: the settings screen. */
public class SettingTest extends TestBase {

	private SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static boolean cancelBroadcastSent() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return !sent.isEmpty() && "android.intent.action.CANCLE_RECEIVER".equals(sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void settingsJobs() {
		loginAs(newUser());
		SettingActivity s = open();

		// 检查版本更新: the server's newest version against this client's (2)
		try {
			server.setNewestVersion(2);
			s.findViewById(R.id.banben_rl).performClick();
			waitFor(() -> "您的客户端已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
			// When the versions match, no dialog may be left showing.
			assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
			server.setNewestVersion(3);
			s.findViewById(R.id.banben_rl).performClick();
			waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		} finally {
			server.setNewestVersion(Integer.getInteger("wage.version", 2));
		}
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本，是否更新?", ((TextView) update.findViewById(R.id.d_title)).getText().toString());
		update.findViewById(R.id.d_sure_btn).performClick();
		Intent browser = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// Confirming opens a view intent for the activity's apk address, which must use https.
		assertEquals(s.apk, browser.getDataString());
		assertEquals("https", browser.getData().getScheme());

		// 修改密码
		s.findViewById(R.id.password_rl).performClick();
		assertEquals(UpdatePasswordActivity.class.getName(),
				shadowOf(s).getNextStartedActivity().getComponent().getClassName());

		// logging out clears the session and opens the login screen
		s.findViewById(R.id.logout_rl).performClick();
		Dialog logout = ShadowDialog.getLatestDialog();
		assertEquals("确定退出当前账号?", ((TextView) logout.findViewById(R.id.d_title)).getText().toString());
		logout.findViewById(R.id.d_sure_btn).performClick();
		// Logout empties both session keys in PerfHelper and sets the login flag to false.
		assertEquals("", PerfHelper.getStringData("p_user_setting"));
		assertEquals("", PerfHelper.getStringData("p_share_name_setting"));
		assertFalse(PerfHelper.getBooleanData("p_user_login"));
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		// The cancel broadcast must be the last one sent, and the screen must finish.
		assertTrue(cancelBroadcastSent());
		assertTrue(s.isFinishing());

		// 退出 closes the app's screens
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		s = open();
		s.findViewById(R.id.tuichu_rl).performClick();
		assertTrue(cancelBroadcastSent());
		assertTrue(s.isFinishing());
	}
}
