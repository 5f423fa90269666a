package com.project.part_activity;

import android.view.View;

import com.tellevan.entity.Listitem;

/**
 * Click handler for one unit row, bound to the position it was created for.
 */
class TextViewListener implements android.view.View.OnClickListener {

	int position;

	final ListAdapter adapter;

	public TextViewListener(ListAdapter adapter2, int position) {
		this.adapter = adapter2;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Listitem position = (Listitem) adapter.lists.get(this.position);
		// the last entry switches to free text input for the unit
		if (this.position == adapter.lists.size() - 1) {
			adapter.activity.danwei_ed.setVisibility(View.VISIBLE);
			adapter.activity.danwei_btn.setVisibility(View.GONE);
			adapter.activity.isdefault = true;
		} else {
			// A normal pick leaves isdefault as it is; onResume sets it from danwei_ed's visibility.
			adapter.activity.danwei = position.title;
			adapter.activity.danwei_btn.setText(position.title);
		}
		// Normally closes the popup, since the row was tapped while it was showing.
		if (adapter.activity.pop.isShowing()) {
			adapter.activity.pop.dismiss();
		} else {
			adapter.activity.pop.showAsDropDown(adapter.activity.danwei_btn);
		}
	}
}
