package com.bx.frame.http;

/**
 * 网络请求回调，均在主线程执行：先 onSuccess 或 onFailure，最后 onFinish
 */
public abstract class HttpCallBack {

	/**
	 * HTTP 200 时的返回内容
	 */
	public void onSuccess(String t) {
	}

	/**
	 * @param errorNo HTTP 状态码，网络错误时为 -1
	 * @param strMsg 错误信息
	 */
	public void onFailure(int errorNo, String strMsg) {
	}

	public void onFinish() {
	}
}
