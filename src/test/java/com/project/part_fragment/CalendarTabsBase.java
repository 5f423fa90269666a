package com.project.part_fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevan.R;

/**
 * Tabs 2 (calendar) and 3 (wage query) of the main screen, opened by their tab buttons.
 */
public abstract class CalendarTabsBase extends DaySheetBase {

	/** Taps a tab button of the main screen and returns that tab's fragment once it is shown. */
	@SuppressWarnings("unchecked")
	protected <T> T tab(final int button) {
		host.get().findViewById(button).performClick();
		until(() -> host.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(button)) != null);
		return (T) host.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(button));
	}

	/** True when tab 1, a day sheet of this date, is on the main screen. */
	protected boolean showsDay(String date) {
		dump(host.get().getWindow().getDecorView(), "");
		View v = shown(host.get().getWindow().getDecorView(), R.id.date_text);
		return v != null && ((TextView) v).getText().toString().startsWith(date);
	}

	static int n;
	static void dump(View v, String ind) {
		if (n++ > 3000) return;
		if (v.getId() == R.id.date_text || v.getId() == R.id.update_btn2 || v.getId() == R.id.dingji_show_fl) System.out.println(ind + v + " shown=" + v.isShown() + " vis=" + v.getVisibility() + (v instanceof TextView ? ((TextView) v).getText() : ""));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
	}
	/** The view with this id that is on screen, or null. */
	protected static View shown(View v, int id) {
		if (v.getId() == id && v.isShown())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = shown(((ViewGroup) v).getChildAt(i), id);
				if (found != null)
					return found;
			}
		return null;
	}
}
