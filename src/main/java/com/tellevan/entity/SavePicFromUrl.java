package com.tellevan.entity;

import com.lorlerel.PictureUtil;
import com.tellevan.loadimage.ImageWorker;

import java.io.File;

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
				try {
					ImageWorker.download(url, file);
					fileUrl = file.getPath();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public String getFileUrl() {
		return fileUrl;
	}
}
