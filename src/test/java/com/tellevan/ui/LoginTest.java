/*
 * Drives UserLoginActivity through its own fields and button against the stub server: empty
 * fields, a wrong password and the right one. It checks the toast, the saved session, the userInfo
 * row and the unit types, plus the exit dialog on back. The static helpers are public so other
 * tests can log in the same way.
 */
package com.tellevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.EditText;

import com.tellevan.R;
import com.tellevan.TestBase;
import com.tellevan.dao.DBHelper;
import com.tellevan.entity.GetTypeOrCityUtil;
import com.tellevan.entity.Listitem;
import com.utils.PerfHelper;

/** Job 1: logging in on the launcher screen. */
public class LoginTest extends TestBase {

	/** Logs in on a fresh UserLoginActivity; returns it once the answer's toast is shown. */
	public static UserLoginActivity login(TestBase t, String mobile, String password) {
		UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.name)).setText(mobile);
		((EditText) a.findViewById(R.id.password)).setText(password);
		// Clearing earlier toasts makes the wait below stop on this click's answer only.
		ShadowToast.reset();
		a.findViewById(R.id.login).performClick();
		// Any toast ends the wait, so callers check which one appeared.
		t.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return a;
	}

	/** Asserts that a logged in and opened the main screen. */
	public static void assertLoggedIn(Activity a) {
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		// The next activity started must be the main screen.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FragmentChangeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void loginSavesSessionAndTypesThenOpensMainScreen() {
		String mobile = newUser();
		// Empty fields are refused with a toast, so the helper still returns.
		UserLoginActivity a = login(this, "", "");
		assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

		a = login(this, mobile, "654321");
		assertEquals("登录失败,请检查用户名或密码是否错误", ShadowToast.getTextOfLatestToast());
		// A refused login keeps the screen open and the login flag unset.
		assertFalse(a.isFinishing());
		assertFalse(PerfHelper.getBooleanData("p_user_login"));

		a = login(this, mobile, PASSWORD);
		assertLoggedIn(a);
		String userid = PerfHelper.getStringData("p_user_setting");
		String token = PerfHelper.getStringData("p_share_name_setting");
		assertFalse(userid.isEmpty());
		assertFalse(token.isEmpty());
		assertTrue(PerfHelper.getBooleanData("p_user_login"));
		// The row keyed by the user id keeps the token in its title column.
		Cursor c = DBHelper.getDBHelper().getReadableDatabase().rawQuery(
				"SELECT title FROM userInfo WHERE nid=?", new String[] { userid });
		assertTrue(c.moveToFirst());
		assertEquals(token, c.getString(0));
		c.close();
		// the unit types arrive on GetAllTypeThread: level 1, the last is the free-text choice
		waitFor(() -> !GetTypeOrCityUtil.getAllTypeOrCityInDB("all_type").isEmpty());
		List<Listitem> units = GetTypeOrCityUtil.getAllTypeOrCityInDB("all_type");
		assertEquals("其他", units.get(units.size() - 1).title);
	}

	@Test
	public void backAsksBeforeLeaving() {
		UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		// Calls onKeyDown directly, as the back key would.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Cancel only closes the dialog; the screen stays open.
		d.findViewById(R.id.d_cancle_btn).performClick();
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Confirming on a second back press finishes the screen.
		d.findViewById(R.id.d_sure_btn).performClick();
		assertTrue(a.isFinishing());
	}
}
