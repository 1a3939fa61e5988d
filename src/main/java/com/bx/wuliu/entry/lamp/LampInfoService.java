/*
 * Holds the reply to the lamp request: a status, a message and a list of LampInfo. parserJson
 * reads the top-level keys and turns each element of a "results" array into a LampInfo that parses
 * itself.
 */
package com.bx.wuliu.entry.lamp;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LampInfoService extends ServiceBaseEntity {

	private List<LampInfo> results;

	/**
	 * Status and message start at failure values and keep them unless the reply overwrites them.
	 */
	public LampInfoService() {
		status = "4100134";
		message = "获取失败";
		results = new ArrayList<LampInfo>();
	}

	public List<LampInfo> getResults() {
		return results;
	}

	public void setResults(List<LampInfo> newValue) {
		if (results != newValue) {
			List<LampInfo> oldValue = results;
			results = newValue;
			triggerAttributeChangeListener("results", oldValue, results);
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
				if (TextUtils.equals(keytemp, "status")) {
					status = val.toString();
				}
				if (TextUtils.equals(keytemp, "message")) {
					message = val.toString();
				}

				// Items are appended to the current list, so parsing two replies into one instance
				// keeps the entries of both; a reply with two objects in "results" adds two
				// entries. A "results" value that is not an array is ignored. An element that is
				// not an object makes getJSONObject throw, so the method returns false and keeps
				// the items already added.
				if (TextUtils.equals(keytemp, "results")
						&& val instanceof JSONArray) {
					JSONArray jas = (JSONArray) val;
					int count = jas.length();
					for (int i = 0; i < count; i++) {
						JSONObject joi = jas.getJSONObject(i);
						LampInfo citem = new LampInfo();
						citem.parserJson(joi);
						results.add(citem);
					}
				}
			}
		} catch (JSONException e) {
			return false;
		}
		return true;
	}
}
