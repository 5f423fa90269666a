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
		View v = shown(host.get().getWindow().getDecorView(), R.id.date_text);
		return v != null && ((TextView) v).getText().toString().startsWith(date);
	}

	/** The topmost view on screen with this id, or null. */
	protected static View shown(View v, int id) {
		View found = v.getId() == id && v.isShown() ? v : null;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View child = shown(((ViewGroup) v).getChildAt(i), id);
				if (child != null)
					found = child;
			}
		return found;
	}
}
