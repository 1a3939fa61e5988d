/*
 * Builds the request that fetches lamp entries, carrying an action and a usertype. getHttpParams
 * serializes getJson to text, passes it through BxDes encoding when that is enabled, and puts it
 * under the single form key "bxjson". parserJson can refill the two fields from JSON.
 */
package com.bx.wuliu.entry.lamp;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取滚灯
 */
public class LampInfoClient extends ClientBaseEntity {

	/**
	 * 用户类型
	 */
	private int usertype;

	/**
	 * usertype starts at 0, so it is sent as 0 unless setUsertype is called before getHttpParams.
	 */
	public LampInfoClient() {
		action = "1100134";
		usertype = 0;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int newValue) {
		if (usertype != newValue) {
			int oldValue = usertype;
			usertype = newValue;
			triggerAttributeChangeListener("usertype", oldValue, usertype);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		String jsonstr = getJsonString();
		// getJsonString returns an empty string when getJson yields null or serialization throws,
		// and in that case this method returns null instead of parameters.
		if (TextUtils.isEmpty(jsonstr)) {
			return null;
		}
		String send = null;
		try {
			if (BxDes.getSingleton().isEnable()) {
				send = BxDes.getSingleton().encode(jsonstr);
			} else {
				send = jsonstr;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		HttpParams params = new HttpParams();
		params.put("bxjson", send);

		return params;
	}

	public String getJsonString() {
		String jsonstring = "";
		try {
			JSONObject json = getJson();
			if (json == null) {
				jsonstring = "";
			} else {
				jsonstring = json.toString();
			}
		} catch (Exception e) {
		}
		return jsonstring;
	}

	public JSONObject getJson() {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("usertype", usertype);
		} catch (JSONException e) {
			json = null;
			e.printStackTrace();
		}
		return json;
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
				// Keys are trimmed and lowercased, so "UserType" matches; {"usertype":"3"} sets
				// usertype to 3 through Integer.parseInt of the value's string form.
				String keytemp = key.trim().toLowerCase();

				if (TextUtils.equals(keytemp, "action")) {
					action = val.toString();
				}

				if (TextUtils.equals(keytemp, "usertype")) {
					usertype = Integer.parseInt(val.toString());
				}
			}
		} catch (JSONException e) {
			return false;
		}
		return true;
	}
}
