/*
 * Tests changing the password end to end. save() types the old and new password, resets the toasts
 * and waits for the next toast, whose text is the screen's answer. The new password must be 6 to
 * 16 characters long: 5 and 17 characters are refused, and 16 is accepted.
 */
package com.project.part_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import com.tellevan.R;
import com.tellevan.TestBase;
import com.tellevan.ui.LoginTest;
import com.utils.PerfHelper;

/** Job 4: changing the password. */
public class UpdatePasswordTest extends TestBase {

	private String save(UpdatePasswordActivity a, String old, String pwd) {
		((EditText) a.findViewById(R.id.id_password_ed)).setText(old);
		((EditText) a.findViewById(R.id.id_password_ed2)).setText(pwd);
		ShadowToast.reset();
		a.findViewById(R.id.save_btn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void changePasswordThenLogInWithIt() {
		String mobile = newUser();
		loginAs(mobile);
		String userid = PerfHelper.getStringData("p_user_setting");
		UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		assertEquals("注意：密码 的长度不能低于6位", save(a, PASSWORD, "65432"));
		assertEquals("注意：密码的长度不能高于16位", save(a, PASSWORD, "12345678901234567"));
		assertEquals("修改失败，服务器错误", save(a, "000000", "654321")); // wrong old password
		assertFalse(a.isFinishing());
		assertEquals("修改成功", save(a, PASSWORD, "1234567890123456"));
		// Only success finishes the screen. The session user id stays the same, and the account
		// then logs in with the new password.
		assertTrue(a.isFinishing());
		assertEquals(userid, PerfHelper.getStringData("p_user_setting"));
		LoginTest.assertLoggedIn(LoginTest.login(this, mobile, "1234567890123456"));
	}
}
