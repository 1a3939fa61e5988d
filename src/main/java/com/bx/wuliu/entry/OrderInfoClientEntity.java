/*
 * Builds the request for one order's detail. getJson puts the action code and the uid, pncode and
 * orderid fields into a JSON object, and getJsonString turns it into text. getHttpParams sends
 * that text under the key "bxjson", encoded by BxDes when the singleton is enabled. parserJson
 * reads the same four keys back, so a request can be rebuilt from its own JSON.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoClientEntity extends ClientBaseEntity {
	
	private String uid = "";
	
	private String pncode = "";
	
	private String orderid = "";
	
	public OrderInfoClientEntity() {
		// Every request from this class carries this action code unless a parse reads an "action"
		// key.
		action = "1100115";
	}
	
	public String getUid() {
		return uid;
	}
	
	public void setUid(String uid) {
		// As in the other setters, comparison is by reference, so equal text in a new String still
		// fires the listener.
		if (this.uid != uid) {
			String oldValue = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}
	
	public String getPncode() {
		return pncode;
	}
	
	public void setPncode(String pncode) {
		if (this.pncode != pncode) {
			String oldValue = this.pncode;
			this.pncode = pncode;
			triggerAttributeChangeListener("pncode", oldValue, this.pncode);
		}
	}
	
	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		if (this.orderid != orderid) {
			String oldValue = this.orderid;
			this.orderid = orderid;
			triggerAttributeChangeListener("orderid", oldValue, this.orderid);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		// Stays null when getJsonString gives an empty string, so callers must handle a null
		// result.
		HttpParams hp = null;
		String ts = getJsonString();
		if (!TextUtils.isEmpty(ts)) {
			String es = null;
			try {
				// With encoding disabled, the plain JSON text is sent as it is.
				if (BxDes.getSingleton().isEnable()) {
					es = BxDes.getSingleton().encode(ts);
				} else {
					es = ts;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			hp = new HttpParams();
			hp.put("bxjson", es);
		}
		return hp;
	}

	@Override
	public String getJsonString() {
		String result = "";
		try {
			JSONObject json = getJson();
			if (json == null) {
				result = "";
			} else {
				result = json.toString();
			}
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("uid", uid);
			json.put("pncode", pncode);
			// Fields default to "", so unset values are sent as empty strings, not left out.
			json.put("orderid", orderid);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}
	
	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	@Override
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		boolean result = false;
		try {
			Iterator<?> it = json.keys();
			while (it.hasNext()) {
				String keytemp = it.next().toString();
				// JSON null values are skipped and the field keeps its value.
				if (!json.isNull(keytemp)) {
					Object value = json.get(keytemp);
					if (value != null) {
						String key = keytemp.trim().toLowerCase();
						if (TextUtils.equals(key, "action")) {
							action = value.toString();
						}
						if (TextUtils.equals(key, "uid")) {
							uid = value.toString();
						}
						if (TextUtils.equals(key, "pncode")) {
							pncode = value.toString();
						}
						if (TextUtils.equals(key, "orderid")) {
							orderid = value.toString();
						}
					}
				}
			}
			result = true;
		} catch (JSONException e) {
		}
		return result;
	}

}
