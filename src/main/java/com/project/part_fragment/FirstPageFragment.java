package com.project.part_fragment;

import android.annotation.SuppressLint;

import com.tellevan.ui.FragmentChangeActivity;
import com.tellevan.ui.UserCenterFragment;

/**
 * The fourth tab's page: the user centre, which keeps the activity that hosts it in fca.
 */
@SuppressLint("ValidFragment")
public class FirstPageFragment extends UserCenterFragment {

	public FirstPageFragment(FragmentChangeActivity activity) {
		fca = activity;
	}

	public FirstPageFragment() {
	}
}
