package com.bx.frame.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：文字参数按表单提交，有字节数据（如头像）时按 multipart 提交
 */
public class HttpParams {
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private final Map<String, byte[]> fileParams = new LinkedHashMap<String, byte[]>();

	public void put(String key, String value) {
		urlParams.put(key, value);
	}

	public void put(String key, byte[] data) {
		fileParams.put(key, data);
	}

	public Map<String, String> getUrlParams() {
		return urlParams;
	}

	public Map<String, byte[]> getFileParams() {
		return fileParams;
	}
}
