/*
 * Holds one lamp entry with a title, content and time, all strings that default to empty.
 * LampInfoService builds one of these for each element of its results array by calling parserJson
 * on it.
 */
package com.bx.wuliu.entry.lamp;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LampInfo extends ServiceBaseEntity {

	private String title;
	private String content;
	private String time;

	public LampInfo() {
		title = "";
		content = "";
		time = "";
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The listener fires only on a change of reference; parserJson writes the fields directly and
	 * fires none.
	 */
	public void setTitle(String newValue) {
		if (title != newValue) {
			String oldValue = title;
			title = newValue;
			triggerAttributeChangeListener("title", oldValue, title);
		}
	}

	public String getContent() {
		return content;
	}

	public void setContent(String newValue) {
		if (content != newValue) {
			String oldValue = content;
			content = newValue;
			triggerAttributeChangeListener("content", oldValue, content);
		}
	}

	public String getTime() {
		return time;
	}

	public void setTime(String newValue) {
		if (time != newValue) {
			String oldValue = time;
			time = newValue;
			triggerAttributeChangeListener("time", oldValue, time);
		}
	}

	public boolean parserJson(String jsonstring) {
		if (TextUtils.isEmpty(jsonstring)) {
			return false;
		}
		JSONObject json;
		try {
			json = new JSONObject(jsonstring);
			return parserJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Matching is by trimmed, lowercased key, so "Title" fills title; keys holding JSON null are
	 * skipped and unknown keys are ignored. Any JSON value is stored through toString, so
	 * {"time":20} stores "20". Status and message from the base class are not read here.
	 */
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		try {
			Iterator<?> it = json.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (json.isNull(key)) {
					continue;
				}
				Object val = json.get(key);
				if (val == null) {
					continue;
				}
				String keytemp = key.trim().toLowerCase();
				if (TextUtils.equals(keytemp, "title")) {
					title = val.toString();
				}
				if (TextUtils.equals(keytemp, "content")) {
					content = val.toString();
				}
				if (TextUtils.equals(keytemp, "time")) {
					time = val.toString();
				}
			}
		} catch (JSONException e) {
			return false;
		}
		return true;
	}
}
