package com.bx.frame.parser;

import com.bx.frame.http.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客户端请求实体
 */
public abstract class ClientBaseEntity implements Serializable {

	/** 接口编号 */
	protected String action;

	protected List<OnAttributeChangeListener> attributeChangeListeners = new ArrayList<OnAttributeChangeListener>();

	protected ClientBaseEntity() {
		super();
	}

	/**
	 * 获取http 参数
	 */
	public HttpParams getHttpParams() {
		return null;
	}

	/**
	 * 获取Json字符串
	 */
	public String getJsonString() {
		return "";
	}

	/**
	 * 获取jsonobjetc
	 */
	public JSONObject getJson() {
		return null;
	}

	/**
	 * 解析json字符串
	 */
	public boolean parserJson(String jsonString) {
		return true;
	}

	/**
	 * 解析json对象
	 */
	public boolean parserJson(JSONObject jsonObject) {
		return true;
	}

	public void addAttributeChangeListener(OnAttributeChangeListener listener) {
		if (listener != null && !attributeChangeListeners.contains(listener)) {
			attributeChangeListeners.add(listener);
		}
	}

	public void removeAttributeChangeListener(OnAttributeChangeListener listener) {
		if (listener != null && attributeChangeListeners.contains(listener)) {
			attributeChangeListeners.remove(listener);
		}
	}

	/**
	 * 属性变化时通知监听；int、double 等基本类型自动装箱
	 */
	protected void triggerAttributeChangeListener(String attributeName, Object oldValue, Object newValue) {
		int size = attributeChangeListeners.size();
		OnAttributeChangeListener listener;
		for (int i = 0; i < size; i++) {
			listener = attributeChangeListeners.get(i);
			if (listener != null) {
				listener.OnAttributChangeed(attributeName, oldValue, newValue);
			}
		}
	}
}
