package com.tellevan.entity;

import com.lorlerel.PictureUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the picture at an address into the album directory on its own thread; getFileUrl() gives
 * the local path once it is saved (null before).
 */
public class SavePicFromUrl {

	private volatile String fileUrl;

	public SavePicFromUrl(final String url, final int i) {
		new Thread() {
			@Override
			public void run() {
				String name = url.substring(url.lastIndexOf('/') + 1);
				File file = new File(PictureUtil.getAlbumDir(), "down_"
						+ System.currentTimeMillis() + "_" + i + "_" + name);
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10 * 1000);
					conn.setReadTimeout(20 * 1000);
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
					out.close();
					in.close();
					fileUrl = file.getPath();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	public String getFileUrl() {
		return fileUrl;
	}
}
