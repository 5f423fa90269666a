package com.tellevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.part_activity.SettingActivity;
import com.tellevan.R;
import com.tellevan.TestBase;
import com.utils.PerfHelper;

/** Job 5: the user centre, as the main screen's fourth tab (UserCenterFragment) and as UserCenter. */
public class UserCenterTest extends TestBase {

	@Test
	public void logInShowUserLogOutAndRegister() {
		String mobile = newUser();
		FragmentChangeActivity main = Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
		main.findViewById(R.id.book).performClick();
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return main.findViewById(R.id.ll_frist) != null;
		});
		View form = main.findViewById(R.id.ll_frist), panel = main.findViewById(R.id.gonggao_layout);
		View logout = main.findViewById(R.id.title_btn_right);
		assertEquals(View.VISIBLE, form.getVisibility());
		assertEquals(View.GONE, panel.getVisibility());

		((EditText) main.findViewById(R.id.user_name_edit)).setText(mobile);
		((EditText) main.findViewById(R.id.user_psw_edit)).setText(PASSWORD);
		main.findViewById(R.id.login_btn).performClick();
		waitFor(() -> ShadowToast.showedToast("登录成功")); // the update check's toast may come later
		assertEquals(View.GONE, form.getVisibility());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, logout.getVisibility());
		assertEquals(mobile, ((TextView) main.findViewById(R.id.username_text)).getText().toString());
		assertTrue(PerfHelper.getBooleanData("p_user_login"));

		// UserCenter shows the user the log_in answer named, and logs out
		UserCenter center = Robolectric.buildActivity(UserCenter.class).setup().get();
		assertEquals(mobile, ((TextView) center.findViewById(R.id.user_name_text)).getText().toString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		center.findViewById(R.id.spgl_rl).performClick(); // no screen of the app manages products
		assertFalse(center.isFinishing());
		center.findViewById(R.id.title_Btn).performClick();
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertTrue(center.isFinishing());
		assertFalse(PerfHelper.getBooleanData("p_user_login"));
		assertEquals("", PerfHelper.getStringData("p_user_setting"));

		// the tab's own logout and its register button
		ShadowToast.reset();
		logout.performClick();
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, form.getVisibility());
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.GONE, logout.getVisibility());
		main.findViewById(R.id.register_btn).performClick();
		assertEquals(UserRegister.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.shezhi_btn).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}
}
