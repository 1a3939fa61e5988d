/*
 * Builds the request for action "1100129", carrying a user id and a pncode. getHttpParams asks
 * getJsonString for text, and getJsonString asks getJson for the object, so a failure anywhere in
 * that chain ends as a null return. The JSON text goes under the single "bxjson" parameter, passed
 * through BxDes encode only when that singleton is enabled. parserJson(String) parses the text and
 * hands the object to parserJson(JSONObject), which fills the same three fields back.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BankClientEntity extends ClientBaseEntity {

	private String uid;// uid 【用户ID】

	private String pncode;// pncode

	public BankClientEntity() {
		super();

		action = "1100129";
		uid = "";
		pncode = "";
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String value) {
		String oldValue = null;
		// The check is by reference, not equals: an equal but distinct String still fires the
		// listener, and only the very same reference is skipped.
		if (this.uid != value) {
			oldValue = this.uid;
			this.uid = value;
			this.triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}

	public String getPncode() {
		return pncode;
	}

	public void setPncode(String value) {
		String oldValue = null;
		if (this.pncode != value) {
			oldValue = this.pncode;
			this.pncode = value;
			this.triggerAttributeChangeListener("pncode", oldValue, this.pncode);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		// getJsonString turns a failed build into "", so this is the point where failure becomes a
		// null result instead of params.
		String json = getJsonString();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String endes = null;
		try {
			if (BxDes.getSingleton().isEnable()) {
				endes = BxDes.getSingleton().encode(json);
			} else {
				endes = json;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		HttpParams hp = new HttpParams();
		hp.put("bxjson", endes);
		return hp;
	}

	@Override
	public String getJsonString() {
		try {
			JSONObject jsonO = getJson();
			return (jsonO == null ? "" : jsonO.toString());
		} catch (Exception ex) {
			return "";
		}
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();

			json.put("action", action);
			json.put("uid", uid);
			json.put("pncode", pncode);

		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	@Override
	public boolean parserJson(String json) {
		if (TextUtils.isEmpty(json)) {
			return false;
		}
		try {
			JSONObject jo = new JSONObject(json);
			return parserJson(jo);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		try {
			Iterator<?> iterator = json.keys();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				// A key holding JSON null is skipped, so the field keeps its earlier value instead
				// of becoming "null".
				if (json.isNull(key)) {
					continue;
				}

				Object val = json.get(key);
				if (val == null) {
					continue;
				}

				// Keys are trimmed and lower-cased before matching, so " UID " fills uid; keys
				// that match nothing are ignored.
				key = key.trim().toLowerCase();

				if (TextUtils.equals(key, "action")) {
					// These assign fields directly, bypassing the setters, so parsing fires no
					// change listeners; a numeric 42 is stored as "42".
					this.action = val.toString();
				}
				if (TextUtils.equals(key, "uid")) {
					this.uid = val.toString();
				}
				if (TextUtils.equals(key, "pncode")) {
					this.pncode = val.toString();
				}
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

}
