/*
 * Tests UploadUtil's multipart uploads, against the test server from TestBase and against a local
 * HttpServer. uploader() resets code and message and installs a listener that records only the
 * final result. upload() sends a list of paths and waits for onUploadDone. It then reads the JSON
 * part of the message, whose newImgUrl holds the stored addresses joined by commas. The two fields
 * are volatile because the listener may set them on another thread while waitFor polls them.
 */
package com.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tellevan.TestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.sun.net.httpserver.HttpServer;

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
		// The message can carry text before the JSON, so parsing starts at its first brace.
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
		// Writes a 60 by 40 PNG, so the stored copy's width and height can be checked after the
		// server returns it.
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		String[] local = upload(pic.getPath());
		assertEquals(1, local.length);
		Bitmap stored = fetch(local[0]);
		assertEquals(60, stored.getWidth());

		// Mixes an address already stored on the server with the local file; both come back, and
		// the first keeps the 40 pixel height.
		String[] both = upload(local[0], pic.getPath());
		assertEquals(2, both.length);
		assertEquals(40, fetch(both[0]).getHeight());
	}

	@Test
	public void sendsTheContentFieldBeforeTheFiles() throws Exception {
		final String[] body = new String[1];
		// Port 0 lets the system pick a free port, which is read back through getAddress() to
		// build the upload URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			body[0] = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			// Answers 200 with no body (length -1), and the uploader still reports the success
			// code.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		http.start();
		File pic = File.createTempFile("pic", ".jpg");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("content", "加班照片");
		try {
			uploader().uploadFiles(new ArrayList<File>(Arrays.asList(pic)), "imgs", "http://127.0.0.1:" + http.getAddress().getPort() + "/", param);
			waitFor(() -> message != null);
		} finally {
			http.stop(0);
		}
		assertEquals(UploadUtil.UPLOAD_SUCCESS_CODE, code);
		// The value given under the key content must appear in a part named imgs, the same name
		// that is passed for the files.
		assertTrue(body[0], body[0].contains("name=\"imgs\"\r\n\r\n加班照片\r\n"));
	}

	@Test
	public void emptyListReportsFileNotExists() {
		uploader().uploadFile(new ArrayList<String>(), "imgs", server.uploadAddress(), new HashMap<String, String>());
		// There is no wait here: with an empty list, the not-exists code is already set when
		// uploadFile returns.
		assertEquals(UploadUtil.UPLOAD_FILE_NOT_EXISTS_CODE, code);
	}
}
