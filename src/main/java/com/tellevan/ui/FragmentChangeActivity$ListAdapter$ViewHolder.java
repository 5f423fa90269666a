package com.tellevan.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a row's views so reused rows skip findViewById.
 */
class FragmentChangeActivity$ListAdapter$ViewHolder {
	TextView cityName;
	
	RelativeLayout cityItem;
	
	final FragmentChangeActivity$ListAdapter adapter;
	
	
	FragmentChangeActivity$ListAdapter$ViewHolder(FragmentChangeActivity$ListAdapter listAdapter)  {
		adapter = listAdapter;
	}

}
