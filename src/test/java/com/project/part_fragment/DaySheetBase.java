package com.project.part_fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tellevan.R;
import com.tellevan.TestBase;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.ui.FragmentChangeActivity;
import com.utils.PerfHelper;

/**
 * Opens tab 1 (the day sheet) as the app does: a logged-in user's main screen, FragmentChangeActivity.
 */
public abstract class DaySheetBase extends TestBase {

	protected final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	protected ActivityController<FragmentChangeActivity> host;

	/** Opens the main screen and returns tab 1 once its timed list has loaded. */
	protected JiGongQianFragment open() {
		host = Robolectric.buildActivity(FragmentChangeActivity.class).setup();
		until(() -> tab() != null && tab().getView() != null && text(tab().getView(), R.id.money_text).startsWith("计时工资"));
		return tab();
	}

	protected JiGongQianFragment tab() {
		return (JiGongQianFragment) host.get().getSupportFragmentManager()
				.findFragmentByTag(String.valueOf(R.id.bt_jigongqian));
	}

	/** waitFor, letting the main looper's clock run too (the tabs are shown after a delay). */
	protected void until(BooleanSupplier condition) {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	/** Sends a form with the logged-in session to one of the app's server addresses: test data. */
	protected String post(int url, String... fields) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("userid", PerfHelper.getStringData("p_user_setting")));
		pairs.add(new BasicNameValuePair("token", PerfHelper.getStringData("p_share_name_setting")));
		for (int i = 0; i < fields.length; i += 2)
			pairs.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		String answer = DNDataSource.list_FromNET(RuntimeEnvironment.getApplication().getString(url), pairs);
		assertEquals(answer, 1, new JSONObject(answer).getInt("status"));
		return answer;
	}

	protected static View view(JiGongQianFragment f, int id) {
		return f.getView().findViewById(id);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
