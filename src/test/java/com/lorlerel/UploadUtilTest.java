package com.lorlerel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tellevan.TestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;

public class UploadUtilTest extends TestBase {
	volatile int code;
	volatile String message;

	UploadUtil uploader() {
		code = 0;
		message = null;
		UploadUtil u = UploadUtil.getInstance();
		u.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {
			public void initUpload(int fileSize) {
			}

			public void onUploadDone(int responseCode, String msg) {
				code = responseCode;
				message = msg;
			}

			public void onUploadProcess(int uploadProcess) {
			}
		});
		return u;
	}

	/** uploads the paths and returns the addresses the server stored them at */
	String[] upload(String... paths) throws Exception {
		uploader().uploadFile(new ArrayList<String>(Arrays.asList(paths)), "imgs", server.uploadAddress(), new HashMap<String, String>());
		waitFor(() -> message != null);
		assertEquals(message, UploadUtil.UPLOAD_SUCCESS_CODE, code);
		JSONObject answer = new JSONObject(message.substring(message.indexOf('{')));
		assertEquals(0, answer.getInt("responseCode"));
		return answer.getString("newImgUrl").split(",");
	}

	static Bitmap fetch(String address) throws Exception {
		InputStream in = new URL(address).openStream();
		Bitmap b = BitmapFactory.decodeStream(in);
		in.close();
		return b;
	}

	@Test
	public void uploadsLocalAndWebPicturesCompressed() throws Exception {
		File pic = new File(PictureUtil.getAlbumDir().getParentFile(), "pic.png");
		FileOutputStream out = new FileOutputStream(pic);
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		String[] local = upload(pic.getPath());
		assertEquals(1, local.length);
		Bitmap stored = fetch(local[0]);
		assertEquals(60, stored.getWidth());

		String[] both = upload(local[0], pic.getPath());
		assertEquals(2, both.length);
		assertEquals(40, fetch(both[0]).getHeight());
	}

	@Test
	public void emptyListReportsFileNotExists() {
		uploader().uploadFile(new ArrayList<String>(), "imgs", server.uploadAddress(), new HashMap<String, String>());
		assertEquals(UploadUtil.UPLOAD_FILE_NOT_EXISTS_CODE, code);
	}
}
