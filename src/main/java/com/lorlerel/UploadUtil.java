/*
 * Uploads one or more images to an HTTP endpoint as a single multipart/form-data POST and reports
 * the outcome through a listener. uploadFile turns path strings into local files: it downloads
 * "http" paths through SavePicFromUrl, shrinks each image with PictureUtil and saves the smaller
 * copy. It then hands the files to uploadFiles, which starts a worker thread running toUploadFile.
 * toUploadFile writes the request body, reads the reply, stores the elapsed seconds in a static
 * field and calls onUploadDone. The listener must be set with setOnUploadProcessListener before
 * any upload, because every outcome goes through sendMessage.
 */
package com.lorlerel;

import android.graphics.Bitmap;
import android.util.Log;

import com.tellevan.app.ShareApplication;
import com.tellevan.entity.SavePicFromUrl;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * A single shared instance is created lazily by getInstance, and the constructor is private.
 */
public class UploadUtil {
	private static final String TAG = "UploadUtil";
	public static final int TO_SELECT_PHOTO = 3;
	public static final int TO_UPLOAD_FILE = 1;
	public static final int UPLOAD_FILE_DONE = 2;
	public static final int UPLOAD_INIT_PROCESS = 4;
	public static final int UPLOAD_IN_PROCESS = 5;
	/**
	 * 去上传文件
	 */
	protected static final int WHAT_TO_UPLOAD = 1;
	/**
	 * 上传完成
	 */
	protected static final int WHAT_UPLOAD_DONE = 2;
	/**
	 * 上传的路径不存在
	 */
	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	/**
	 * 上传服务器错误
	 */
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;
	/**
	 * 上传成功
	 */
	public static final int UPLOAD_SUCCESS_CODE = 1;
	
	private static UploadUtil uploadUtil;
	/**
	 * The boundary is generated once when the class loads, so every request in this process uses
	 * the same string in the Content-Type header and in the body.
	 */
	private static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
	private static final String PREFIX = "--", LINE_END = "\r\n";
	private static final String CONTENT_TYPE = "multipart/form-data"; // 内容类型
    /**
     * Static and shared by all uploads: reset to 0 when toUploadFile starts and set once the
     * response code arrives, in whole seconds; for example, 2500 ms elapsed gives 2.
     */
    private static int requestTime = 0;
	
	private int readTimeOut = 10 * 1000; // 读取超时时间
	private int connectTimeout = 10 * 1000; // 超时时间
	
	private static final String CHARSET = "UTF-8"; // 设置编码

	/**
	 * sendMessage calls this without a null check, so a null listener makes every outcome report
	 * throw.
	 */
	private OnUploadProcessListener onUploadProcessListener;

	/**
	 * 在相册目录下生成一个以时间命名的图片文件
	 */
	private File createImageFile() {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// The name is "sheqing_" plus a timestamp to the second, so two calls within the same
		// second produce the same file.
		String imageFileName = "sheqing_" + timeStamp + ".jpg";
		
		
		File image = new File(PictureUtil.getAlbumDir(),imageFileName);
		return image;
	}

	private UploadUtil() {
	}

	public static UploadUtil getInstance() {
		if (null == uploadUtil) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}
	
	public static int getRequestTime(){
		return requestTime;
	}

	/**
	 * Every success and failure path ends here with one of the UPLOAD_*_CODE values.
	 */
	private void sendMessage(int responseCode, String responseMessage) {
		onUploadProcessListener.onUploadDone(responseCode, responseMessage);
	}

	/**
	 * 上传服务器响应回调
	 */
	public interface OnUploadProcessListener {
		/**
		 * 初始化上传
		 */
		void initUpload(int fileSize);

		/**
		 * 上传响应
		 */
		void onUploadDone(int responseCode, String message);

		/**
		 * 上传进度
		 */
		void onUploadProcess(int uploadProcess);
	}

	public interface uploadProcessListener {
	}

	/**
	 * Runs on the worker thread started by uploadFiles and reports exactly one outcome through
	 * sendMessage, whether it succeeds, gets a non-200 code or throws.
	 */
	final void toUploadFile(ArrayList<File> files, String fileKey, String requestURL, Map<String, String> param) {
		requestTime = 0;
		long start = System.currentTimeMillis();
		String result = null;

		try {
			URL url = new URL(requestURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(readTimeOut);
			conn.setConnectTimeout(connectTimeout);
			conn.setDoInput(true); // 允许输入流
			conn.setDoOutput(true); // 允许输出流
			conn.setUseCaches(false); // 不允许使用缓存
			conn.setRequestMethod("POST"); // 请求方式
			conn.setRequestProperty("user-agent", "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");
			conn.setRequestProperty("Charsert", "UTF-8");

			conn.setRequestProperty("connection", "keep-alive");

			// These calls replace the readTimeOut and connectTimeout values set above, so each
			// request waits up to 300000 ms.
			conn.setConnectTimeout(300000);
			conn.setReadTimeout(300000);

			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
			// The first part is a text field named "imgs" holding param's "content" entry, written
			// before any file part.
			StringBuffer param_value=new StringBuffer();
			param_value.append(PREFIX+BOUNDARY+LINE_END);
			param_value.append("Content-Disposition: form-data; name=\"imgs\""+ LINE_END+ LINE_END);
			param_value.append(param.get("content"));
			param_value.append(LINE_END);
			
			//添加多文件上传
			StringBuilder sb = null;
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.write(param_value.toString().getBytes(CHARSET));
			// Each file becomes its own part under the same field name "imgs", with its bare file
			// name and an image content type, followed by a CRLF before the next boundary.
			for(int i=0,len=files.size();i<len;i++){
				File file2 = files.get(i);
				sb = new StringBuilder();
				String content_disposition = "Content-Disposition: form-data;name=" + "\"imgs\"";
				content_disposition += ";filename=\"" + file2.getName() + "\"" + LINE_END;
				
				sb.append(PREFIX).append(BOUNDARY).append(LINE_END).append(content_disposition).append("Content-Type:image/pjpeg").append(LINE_END).append(LINE_END);
				dos.write(sb.toString().getBytes()); // 加入上传文件头
	
				DataInputStream dis = new DataInputStream(new FileInputStream(file2));
	
				int bytes = 0;
				int currentUploads = 0;
				int buffersize = 1024; // 1KB 缓冲
				byte[] buffer = new byte[buffersize];
				// The file is copied in 1 KB chunks, and currentUploads keeps a running byte total
				// that is printed only when ShareApplication.debug is set.
				while ((bytes = dis.read(buffer)) != -1) {
					currentUploads += bytes;
					dos.write(buffer, 0, bytes);
					if( ShareApplication.debug ){
						System.out.println("\u5df2\u7ecf\u4e0a\u4f20\u4e86\u591a\u5c11\u4e86:"+currentUploads);
					}
				}
				dos.write(LINE_END.getBytes()); // 多文件分隔符
				dis.close();
				
			}
	
			// The trailing "--" after the boundary marks the end of the multipart body; the server
			// needs it to know that no more parts follow.
			dos.write(("--"+BOUNDARY+"--"+LINE_END).getBytes());
			dos.flush();
			dos.close();
			
			// getResponseCode waits for the server's reply, so the elapsed time measured next
			// covers writing the body as well as the server's processing.
			int res = conn.getResponseCode();
			System.out.println("\u54cd\u5e94\u5417:"+res);
			long end = System.currentTimeMillis();
		    requestTime  = (int)((end - start)/1000);
			Log.e(TAG, "response code:" + res);
			// Only code 200 counts as success; any other code, including other 2xx codes, is
			// reported as a server error carrying that number.
			if (res == 200) {
				Log.e(TAG, "request success");
				InputStream input = conn.getInputStream();
				StringBuffer sb1 = new StringBuffer();
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(input));
				String readline = new String("");
				// readLine drops line breaks, so a multi-line response body becomes one joined
				// string.
				while ( (readline=reader.readLine()) != null) {
				   sb1.append(readline);
				}
				result = sb1.toString(); 
				reader.close();
				conn.disconnect();
				System.out.println(result);
				Log.e(TAG, "result : " + result);
				sendMessage(UploadUtil.UPLOAD_SUCCESS_CODE,"\u4e0a\u4f20\u7ed3\u679c\uff1a"+ result);
				return;
			} else {
				Log.e(TAG, "request error");
				sendMessage(UploadUtil.UPLOAD_SERVER_ERROR_CODE, "\u4e0a\u4f20\u5931\u8d25\uff1acode=" + res);
				return;
			}
		} catch (MalformedURLException e) {
			sendMessage(UploadUtil.UPLOAD_SERVER_ERROR_CODE, "\u4e0a\u4f20\u5931\u8d25\uff1aerror=" + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			sendMessage(UploadUtil.UPLOAD_SERVER_ERROR_CODE, "\u4e0a\u4f20\u5931\u8d25\uff1aerror=" + e.getMessage());

			e.printStackTrace();
		}
		return;
	}
	
	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeOut() {
		return readTimeOut;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	public void setReadTimeOut(int readTimeOut) {
		this.readTimeOut = readTimeOut;
	}

	/**
	 * Compression and downloads run on the calling thread; only the network upload moves to a
	 * worker thread.
	 */
	public void uploadFile(ArrayList<String> filePaths, String fileKey, String requestURL, Map<String, String> param) {
		if (filePaths.size()==0) {
			sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "\u6587\u4ef6\u4e0d\u5b58\u5728");
			return;
		}
		ArrayList<File> files = new ArrayList<File>();
		for(int i=0,len=filePaths.size();i<len;i++){
			String filePath = filePaths.get(i);
			File file = null;
			
			// The "http" prefix check also matches "https" URLs.
			if(filePath.startsWith("http")){
				SavePicFromUrl saveTask = new SavePicFromUrl(filePath, i);
	   			// 等待网络图片保存到本地
	   			int flag = 1;
	   			// The loop keeps polling until SavePicFromUrl reports a non-empty local path, with
	   			// no time limit, so the calling thread is held until the download finishes.
	   			while(flag != 0){
	   				if(saveTask.getFileUrl() != null && !"".equals(saveTask.getFileUrl())){
	   					flag = 0;
	   				}
	   			}
	   			String tempLocalFilePath = saveTask.getFileUrl();
	   			File temp = new File(saveTask.getFileUrl());
	   			Bitmap bitmap2 = PictureUtil.getSmallBitmap(tempLocalFilePath);
	   			String imageFileName = temp.getName();
	   			file = PictureUtil.saveMyBitmap(imageFileName, bitmap2);
			}else{
				File temp = new File(filePath);
				String imageFileName = temp.getName();
				Bitmap bitmap = PictureUtil.getSmallBitmap(filePath);
				file = PictureUtil.saveMyBitmap(imageFileName, bitmap); // 压缩后保存，确保上传的文件不大
				
			}
			
			files.add(file);
		}
		// Any exception raised while starting the upload is reported as
		// UPLOAD_FILE_NOT_EXISTS_CODE.
		try {
			uploadFiles(files, fileKey, requestURL, param);
		} catch (Exception e) {
			sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "\u6587\u4ef6\u4e0d\u5b58\u5728");
			e.printStackTrace();
		}
	}


	
	/**
	 * Returns as soon as the thread starts, so the listener is called later from that worker
	 * thread rather than from the caller's thread.
	 */
	public void uploadFiles(final ArrayList<File> files,final String fileKey,final String requestURL, final Map<String, String> param) {
		if (files == null || files.size() == 0) {
			sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "\u6587\u4ef6\u4e0d\u5b58\u5728");
			return;
		}
		// 添加上传线程
		new Thread(new Runnable() {
			public void run() {
				toUploadFile(files, fileKey, requestURL, param);
			}
		}).start();
	}

}
