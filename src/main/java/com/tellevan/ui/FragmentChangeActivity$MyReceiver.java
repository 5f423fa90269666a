package com.tellevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity on any broadcast it is registered for.
 */
class FragmentChangeActivity$MyReceiver extends BroadcastReceiver {
	final FragmentChangeActivity activity;
	

	FragmentChangeActivity$MyReceiver(FragmentChangeActivity fragmentChangeActivity) {
		activity = fragmentChangeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();

	}
	
}
