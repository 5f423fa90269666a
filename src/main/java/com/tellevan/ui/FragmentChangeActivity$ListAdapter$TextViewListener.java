package com.tellevan.ui;

import android.view.View;

/**
 * Click listener for one list row; keeps the adapter and the row position.
 */
class FragmentChangeActivity$ListAdapter$TextViewListener implements View.OnClickListener{

	int position;

	final FragmentChangeActivity$ListAdapter  adapter;

	public FragmentChangeActivity$ListAdapter$TextViewListener(FragmentChangeActivity$ListAdapter listAdapter,
			int position) {
		adapter = listAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
	}

}
