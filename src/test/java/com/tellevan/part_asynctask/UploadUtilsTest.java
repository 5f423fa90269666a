/*
 * Uploads a small file to the stub server, downloads it from the address the upload returns and
 * requires the same bytes; a wrong path must give FAILURE.
 */
package com.tellevan.part_asynctask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tellevan.TestBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

public class UploadUtilsTest extends TestBase {
	@Test
	public void uploadReturnsTheStoredImageAddress() throws Exception {
		File f = File.createTempFile("photo", ".jpg");
		// High bytes and a CR LF pair expose any step that treats the body as text.
		byte[] bytes = { (byte) 0xff, (byte) 0xd8, 1, 2, 3, '\r', '\n', 4 };
		Files.write(f.toPath(), bytes);
		String address = UploadUtils.uploadFile(f, server.uploadAddress());
		InputStream in = new URL(address).openStream();
		ByteArrayOutputStream back = new ByteArrayOutputStream();
		// Copies byte by byte until read returns -1 at the end of the stream.
		for (int b; (b = in.read()) != -1;)
			back.write(b);
		in.close();
		assertArrayEquals(bytes, back.toByteArray());

		assertEquals(UploadUtils.FAILURE, UploadUtils.uploadFile(f, server.uploadAddress() + "/none"));
	}
}
