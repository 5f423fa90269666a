package com.tellevan.app;

import android.app.Application;

import com.tellevan.loadimage.ImageWorker;

/**
 * The application: holds itself for code without a Context, the debug switch and the image loader.
 */
public class ShareApplication extends Application {

	public static ShareApplication share;

	public static boolean debug = false;

	public static ImageWorker mImageWorker;

	@Override
	public void onCreate() {
		super.onCreate();
		share = this;
		mImageWorker = new ImageWorker(this);
	}
}
