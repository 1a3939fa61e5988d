/*
 * Builds the request body for the first-login call and can also read one back. Callers set phone,
 * authCode, type and phonenum through the setters, which notify attribute-change listeners.
 * getHttpParams then runs getJson and getJsonString, applies BxDes encoding when it is enabled,
 * and puts the result under the single form key "bxjson". parserJson fills the same fields from
 * JSON text or an object without notifying listeners.
 */
package com.bx.wuliu.entry.firstLogin;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首次登录
 */
public class FirstLoginClientEntity extends ClientBaseEntity {

	/**
	 * 手机号码
	 */
	private String phone;
	/**
	 * 验证码
	 */
	private String authCode;
	/**
	 * 用户类型
	 */
	private int type;

	private String phonenum;

	/**
	 * Defaults are empty strings for the three text fields and type 1, so a request built without
	 * calling any setter still carries every key.
	 */
	public FirstLoginClientEntity() {
		action = "1100136";
		phone = "";
		authCode = "";
		type = 1;
		phonenum = "";
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String newValue) {
		// The listener fires only when the new value is a different reference from the current
		// one; the other setters follow the same rule.
		if (phone != newValue) {
			String oldValue = phone;
			phone = newValue;
			triggerAttributeChangeListener("phone", oldValue, phone);
		}
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String newValue) {
		if (authCode != newValue) {
			String oldValue = authCode;
			authCode = newValue;
			triggerAttributeChangeListener("authCode", oldValue, authCode);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int newValue) {
		if (type != newValue) {
			int oldValue = type;
			type = newValue;
			triggerAttributeChangeListener("type", oldValue, type);
		}
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		if (this.phonenum != phonenum) {
			String oldValue = this.phonenum;
			this.phonenum = phonenum;
			triggerAttributeChangeListener("phonenum", oldValue, this.phonenum);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		// An empty string here means getJson returned null or serialization threw, and then no
		// parameters are returned at all.
		String jsonstr = getJsonString();
		if (TextUtils.isEmpty(jsonstr)) {
			return null;
		}
		String send = null;
		try {
			// When the BxDes singleton reports it is enabled, the JSON text is sent through its
			// encode; otherwise the plain text is sent.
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
			json.put("phone", phone);
			json.put("authCode", authCode);
			json.put("type", type);
			json.put("phonenum", phonenum);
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
				// Keys whose value is JSON null are skipped, so the matching field keeps its
				// previous value.
				if (json.isNull(key)) {
					continue;
				}
				Object val = json.get(key);
				if (val == null) {
					continue;
				}
				// Keys are trimmed and lowercased before matching, so "AuthCode" or " PHONE " both
				// match; for example {"authCode":"1234","type":"2"} sets authCode to "1234" and
				// type to 2 through Integer.parseInt.
				String keytemp = key.trim().toLowerCase();

				if (TextUtils.equals(keytemp, "action")) {
					action = val.toString();
				}

				if (TextUtils.equals(keytemp, "phone")) {
					phone = val.toString();
				}

				if (TextUtils.equals(keytemp, "authcode")) {
					authCode = val.toString();
				}

				if (TextUtils.equals(keytemp, "type")) {
					type = Integer.parseInt(val.toString());
				}
				if (TextUtils.equals(keytemp, "phonenum")) {
					phonenum = val.toString();
				}
			}
		} catch (JSONException e) {
			return false;
		}
		return true;
	}

}
