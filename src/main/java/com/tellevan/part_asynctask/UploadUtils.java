/*
 * Sends one file as a multipart/form-data POST over HttpURLConnection and reads the server's JSON
 * reply. It returns the newImgUrl value when responseCode is "0" and FAILURE otherwise. The body
 * is written by hand: a boundary line, part headers naming the field img, the raw file bytes, then
 * the closing boundary. A null file sends no body and falls straight through to FAILURE, as do
 * non-200 statuses, malformed URLs, I/O errors and unreadable replies. SUCCESS is only compared
 * with the reply's responseCode, so callers tell success apart by a result other than FAILURE.
 */
package com.tellevan.part_asynctask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 	上传图片工具类  同步提交
 */

public class UploadUtils {

/** 上传成功结果 ***/
public static final String SUCCESS = "0";

/** 上传失败结果 ***/
public static final String FAILURE = "1";

/** 日志标签 **/
private static final String TAG = "uploadFile";

/** 设置连接超时时间 **/
private static final int TIME_OUT = 100000000;

/** 设置编解码 **/
private static final String CHARSET = "utf-8";

/**
 * 通过拼接的方式构造请求内容，实现文件传输
 *
 * @param file
 *            Form表单中文件上传框的file
 * @param RequestURL
 *            请求的URL
 * @return 成功时返回图片地址，否则返回 FAILURE
 */
public static String uploadFile(File file, String RequestURL) {

	// A random UUID keeps the boundary unlikely to appear inside the file bytes, where it would
	// end the part early.
	String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
	String PREFIX = "--", LINE_END = "\r\n";
	String CONTENT_TYPE = "multipart/form-data"; // 内容类型

	try {
		URL url = new URL(RequestURL);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setReadTimeout(TIME_OUT);
		conn.setConnectTimeout(TIME_OUT);
		conn.setDoInput(true); // 允许输入流
		conn.setDoOutput(true); // 允许输出流
		conn.setUseCaches(false); // 不允许使用缓存
		conn.setRequestMethod("POST"); // 请求方式
		conn.setRequestProperty("Charset", CHARSET); // 设置编码
		conn.setRequestProperty("connection", "keep-alive");
		// The boundary declared here must match the delimiter lines written into the body exactly.
		conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
			+ BOUNDARY);

		/**
		 * 当文件不为空，把文件包装并且上传
		 */
		if (file != null) {

			// Writing to this stream starts the request, so every header above must already be
			// set.
			OutputStream outputStream = conn.getOutputStream();
			DataOutputStream dos = new DataOutputStream(outputStream);

			StringBuffer sb = new StringBuffer();
			sb.append(PREFIX);
			sb.append(BOUNDARY);
			sb.append(LINE_END);

			/**
			 * 这里重点注意：
			 * name里面的值为服务器端需要key的 只有这个key 才可以得到对应服务器的文件对象 上传成功，失败。。
			 */
			// 这里是构造服务器端需要的参数 这里是img【这里不需要输入图片的名字】
			sb.append("Content-Disposition: form-data; name=\"img\"; filename=\""
				+ file.getName() + "\"" + LINE_END);


			sb.append("Content-Type: application/octet-stream; charset="
				+ CHARSET + LINE_END);
			sb.append(LINE_END);
			// getBytes() without an argument uses the platform default charset, so the file name
			// in the header is encoded that way.
			dos.write(sb.toString().getBytes());
			InputStream is = new FileInputStream(file);
			byte[] bytes = new byte[1024];
			int len = 0;
			// The file is copied in 1024-byte chunks until read returns -1 at end of file.
			while ((len = is.read(bytes)) != -1) {
				dos.write(bytes, 0, len);
			}
			is.close();
			dos.write(LINE_END.getBytes());
			// The closing delimiter is the boundary wrapped in -- on both sides, e.g. --<uuid>--,
			// followed by CRLF.
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
					.getBytes();

			dos.write(end_data);
			dos.flush();

			/**
			 * 获取响应码 200=成功 当响应成功，获取响应的流
			 */
			int res = conn.getResponseCode();
			// Only status 200 counts; any other status returns FAILURE without reading the body.
			if (res != 200) {
				return FAILURE;
			}
			InputStream input = conn.getInputStream();
			ByteArrayOutputStream sb1 = new ByteArrayOutputStream();
			int ss;
			byte[] buffer = new byte[1024];
			while ((ss = input.read(buffer)) > 0) {
				sb1.write(buffer, 0, ss);
			}
			input.close(); // 流关闭
			// The reply bytes are gathered whole before decoding, so multi-byte UTF-8 characters
			// are not split across buffer reads.
			String resultString = sb1.toString(CHARSET);

			try {
				// A fixed marker string is removed first so the remainder can be parsed as JSON.
				String rid = resultString.replace("??????!", "");
				JSONObject object1 = new JSONObject(rid);

				// 返回 0 成功
				if (SUCCESS.equals(new StringBuilder(
					String.valueOf(object1.get("responseCode")
						.toString())).toString())) {

					// newImgUrl must be a JSON string; any other type throws ClassCastException,
					// which is caught below and yields FAILURE.
					String imageUrl = (String) object1
						.get("newImgUrl");

					return imageUrl;

				}
			} catch (Exception e) {

				// A reply that is not JSON, lacks responseCode or newImgUrl, or has a non-zero
				// responseCode ends at the FAILURE return.
				e.printStackTrace();
			}

		}

	} catch (MalformedURLException e) {
		e.printStackTrace();

	} catch (IOException e) {
		e.printStackTrace();
	}
	return FAILURE;
}
}
