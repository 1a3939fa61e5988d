/*
 * Base for entities built from server replies, holding a status string, a message string and a
 * selected flag. The status and message setters notify registered attribute-change listeners.
 * setAttributeValue writes the same two fields by case-insensitive name without notifying anyone.
 * The JSON, parameter, id and name hooks return fixed defaults (null, "", true, 0), which
 * subclasses can override.
 */
package com.bx.frame.parser;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 服务器端返回的结果
 * 
 *
 */
public abstract class ServiceBaseEntity implements Serializable {

	protected String status;
	protected String message;

	/**
	 * Listeners are kept in registration order and without duplicates, as
	 * addAttributeChangeListener enforces.
	 */
	protected List<OnAttributeChangeListener> attributeChangeListeners = new ArrayList<OnAttributeChangeListener>();
	protected boolean selectedflage = false;

	protected ServiceBaseEntity() {
		super();
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		// Compares references, so a different String object with the same text still counts as a
		// change and fires the listeners, while setting the identical object does nothing.
		if (this.status != status) {
			String oldValue = this.status;
			this.status = status;
			triggerAttributeChangeListener("status", oldValue, this.status);
		}
	}

	public String getMessage() {
		return message;
	}

	/**
	 * 设置提示语
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		if (this.message != message) {
			String oldValue = this.message;
			this.message = message;
			triggerAttributeChangeListener("message", oldValue, this.message);
		}
	}

	/**
	 * 获取对应的属性
	 * 
	 * @param updateName
	 * @return
	 */
	public Object getAttributeValue(String updateName) {
		// Lower-casing makes the lookup case-insensitive, so "Status" reads status. Unknown names
		// give null, and a null name throws NullPointerException.
		updateName = updateName.toLowerCase();
		Object result = null;
		if (TextUtils.equals(updateName, "message")) {
			result = this.message;
		} else if (TextUtils.equals(updateName, "status")) {
			result = this.status;
		}
		return result;
	}

	/**
	 * 根据属性名称对属相设置值
	 * 
	 * @param attibuteName 属性名称
	 * @param object 属性值
	 */
	public void setAttributeValue(String attibuteName, Object object) {
		// A null value is ignored, so neither field can be cleared through this method.
		if (object == null) {
			return;
		}

		// Writes the fields directly instead of through the setters, so no listener is notified;
		// other names are ignored.
		attibuteName = attibuteName.toLowerCase();
		if (TextUtils.equals(attibuteName, "message")) {
			message = object.toString();
		} else if (TextUtils.equals(attibuteName, "status")) {
			status = object.toString();
		}

	}

	public boolean isSelectedflage() {
		return selectedflage;
	}

	public void setSelectedflage(boolean selectedflage) {
		this.selectedflage = selectedflage;
	}

	/**
	 * 获取http 参数，如果该实体还有下级实体，需要用这个方法把这个实体的下级实体的参数也添加进来 merge进来
	 * 
	 * @return
	 */
	public HttpParams getHttpParams() {
		return null;
	}

	/**
	 * 获取Json字符串
	 * 
	 * @return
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
	 * 
	 * @param jsonString
	 */
	public boolean parserJson(String jsonString) {
		// The base version reads nothing and always reports success.
		return true;
	}

	/**
	 * 解析json对象
	 * 
	 * @param jsonObject
	 */
	public boolean parserJson(JSONObject jsonObject) {
		return true;
	}

	public int getId() {
		return 0;
	}

	public String getName() {
		return "";
	}

	public void addAttributeChangeListener(OnAttributeChangeListener listener) {
		// contains uses equals, so a listener that is already present is not added twice.
		if (listener != null && !attributeChangeListeners.contains(listener)) {
			attributeChangeListeners.add(listener);
		}
	}

	public void clareAttributeListener() {
		attributeChangeListeners.clear();
	}

	public void removeAttributeChangeListener(OnAttributeChangeListener listener) {
		if (listener != null && attributeChangeListeners.contains(listener)) {
			attributeChangeListeners.remove(listener);
		}
	}

	protected void triggerAttributeChangeListener(String attributeName, Object oldValue, Object newValue) {
		// The size is read once, so listeners added during a callback are not called in this pass.
		int size = attributeChangeListeners.size();
		OnAttributeChangeListener listener;
		for (int i = 0; i < size; i++) {
			listener = attributeChangeListeners.get(i);
			// Null entries in the list are skipped.
			if (listener != null) {
				listener.OnAttributChangeed(attributeName, oldValue, newValue);
			}
		}

	}
}
