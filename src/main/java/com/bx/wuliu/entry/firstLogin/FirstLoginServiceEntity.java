/*
 * Holds the parsed reply to the first-login request: a status, a message and one CustomerInfo.
 * parserJson copies status and message and hands a "results" object to the CustomerInfo's own
 * parserJson.
 */
package com.bx.wuliu.entry.firstLogin;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;
import com.bx.wuliu.entry.CustomerInfo;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstLoginServiceEntity extends ServiceBaseEntity {

	private CustomerInfo results;

	/**
	 * Status and message start at failure values and are replaced only if the reply contains those
	 * keys.
	 */
	public FirstLoginServiceEntity() {
		status = "4100101";
		message = "登录失败";
		results = new CustomerInfo();
	}

	public CustomerInfo getResults() {
		return results;
	}

	public void setResults(CustomerInfo newValue) {
		if (results != newValue) {
			CustomerInfo oldValue = results;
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

				// The object is parsed into the existing results instance, so an instance passed
				// to setResults beforehand is the one that gets filled. A "results" value that is
				// not an object is ignored, and the return value of the nested parse does not
				// affect this method's result.
				if (TextUtils.equals(keytemp, "results")
						&& val instanceof JSONObject) {
					results.parserJson((JSONObject) val);
				}
			}
		} catch (JSONException e) {
			return false;
		}
		return true;
	}

}
