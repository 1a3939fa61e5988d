package com.bx.frame;

import android.os.Handler;
import android.os.Looper;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpConfig;
import com.bx.frame.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：后台线程 POST，结果回到主线程
 */
public class BxHttp {
	private static final String BOUNDARY = "----BxHttpBoundary7d4a6d158c9";
	/** 请求配置（cacheTime 为 0，不缓存） */
	private final HttpConfig config;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BxHttp(HttpConfig config) {
		this.config = config;
	}

	/**
	 * 提交表单；params 含字节数据时按 multipart/form-data 提交
	 */
	public void post(final String url, final HttpParams params, final HttpCallBack callBack) {
		new Thread() {
			@Override
			public void run() {
				int code = -1;
				String body;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					byte[] data;
					if (params != null && !params.getFileParams().isEmpty()) {
						conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
						data = multipart(params);
					} else {
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						data = form(params).getBytes("UTF-8");
					}
					conn.setFixedLengthStreamingMode(data.length);
					OutputStream os = conn.getOutputStream();
					os.write(data);
					os.close();
					code = conn.getResponseCode();
					InputStream is = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					body = is == null ? "" : read(is);
					if (code != HttpURLConnection.HTTP_OK && body.length() == 0) {
						body = conn.getResponseMessage();
					}
					conn.disconnect();
				} catch (Exception e) {
					code = -1;
					body = e.toString();
				}
				final int resultCode = code;
				final String result = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callBack == null) {
							return;
						}
						try {
							if (resultCode == HttpURLConnection.HTTP_OK) {
								callBack.onSuccess(result);
							} else {
								callBack.onFailure(resultCode, result);
							}
						} finally {
							callBack.onFinish();
						}
					}
				});
			}
		}.start();
	}

	private static String form(HttpParams params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
				if (entry.getValue() != null) {
					sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}

	private static byte[] multipart(HttpParams params) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
			if (entry.getValue() != null) {
				out.write(entry.getValue().getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		for (Map.Entry<String, byte[]> entry : params.getFileParams().entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + entry.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			if (entry.getValue() != null) {
				out.write(entry.getValue());
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static String read(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = is.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		is.close();
		return out.toString("UTF-8");
	}
}
