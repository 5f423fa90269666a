/*
 * Loads images into ImageViews through a file cache under the app cache's images directory, one
 * file per URL named by the URL's hash. Each request starts its own thread, which downloads the
 * file if it is missing, decodes it and posts the bitmap to the main thread through Utils.h. The
 * static download method writes any URL's answer to a given file and is also called by
 * SavePicFromUrl.
 */
package com.tellevan.loadimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image address into an ImageView: downloads it once into the cache directory on a
 * background thread, then sets the bitmap on the main thread.
 */
public class ImageWorker {

	private File cacheDir;

	public ImageWorker(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void loadImage(final String url, final ImageView imageView) {
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				if (bitmap == null) {
					return;
				}
				// Views may only be changed on the main thread, hence the post instead of a direct
				// set.
				Utils.h.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		}.start();
	}

	private Bitmap getBitmap(String url) {
		// The name is String.hashCode in hex, so two URLs with the same hash share one cache file.
		File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
		if (!file.exists()) {
			// Downloading into a .part file and renaming it only on success keeps a half-written
			// file from ever being read as cached; on failure the partial file is deleted.
			File temp = new File(cacheDir, file.getName() + ".part");
			try {
				download(url, temp);
				temp.renameTo(file);
			} catch (Exception e) {
				e.printStackTrace();
				temp.delete();
				return null;
			}
		}
		// decodeFile gives null for bytes that are not an image, which loadImage treats as nothing
		// to show.
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * Saves what url answers into file.
	 */
	public static void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			// An error status makes getInputStream throw before the output file is created.
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
		} finally {
			conn.disconnect();
		}
	}
}
