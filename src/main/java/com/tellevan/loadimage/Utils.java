/*
 * Shared UI helpers: toasts on the application context, a single static progress dialog, a Handler
 * for the main thread and a connectivity check.
 */
package com.tellevan.loadimage;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tellevan.app.ShareApplication;

/**
 * Toasts, the shared progress dialog and the network check.
 */
public class Utils {

	/**
	 * Bound to the main looper, so Runnables posted from any thread run on the UI thread.
	 */
	public static Handler h = new Handler(Looper.getMainLooper());

	private static ProgressDialog progressDialog;

	public static void showToast(String text) {
		Toast.makeText(ShareApplication.share, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		Toast.makeText(ShareApplication.share, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showProcessDialog(Context context, String message) {
		// Only one dialog is tracked: showing a new one first closes any that is still open.
		dismissProcessDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public static void dismissProcessDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes a second dismiss do nothing.
			progressDialog = null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the manager gives null, which counts as offline.
		return info != null && info.isConnected();
	}
}
