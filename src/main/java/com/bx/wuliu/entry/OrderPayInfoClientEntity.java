/*
 * Builds the request for an order's pay details. getJson puts action, uid, pncode and orderid into
 * a JSONObject, and getJsonString turns that object into text. getHttpParams sends the text as the
 * single "bxjson" parameter, encoded by BxDes when it is enabled. parserJson reads the same four
 * keys back, matching them case-insensitively, so an object can be rebuilt from its own JSON.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayInfoClientEntity extends ClientBaseEntity {

	private String uid;

	private String pncode;

	private String orderid;

	public OrderPayInfoClientEntity() {
		super();
		// This action code is sent with every request, and parserJson overwrites it when the input
		// has an "action" key.
		this.action = "1100131";
		this.uid = "";
		this.pncode = "";
		this.orderid = "";
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		if (this.uid != uid) {
			String oldValue = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}

	public String getPncode() {
		return this.pncode;
	}

	public void setPncode(String pncode) {
		if (this.pncode != pncode) {
			String oldValue = this.pncode;
			this.pncode = pncode;
			triggerAttributeChangeListener("pncode", oldValue, this.pncode);
		}
	}

	public String getOrderid() {
		return this.orderid;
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
		String item = getJsonString();
		// An empty string means getJson failed, so no parameters are built and the caller receives
		// null.
		if (TextUtils.isEmpty(item)) {
			return null;
		}
		String desItem = null;
		try {
			// The BxDes singleton is checked on each call, so whether it is enabled when a request
			// is built decides if that request's text is encoded.
			if (BxDes.getSingleton().isEnable()) {
				desItem = BxDes.getSingleton().encode(item);
			} else {
				desItem = item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpParams r = new HttpParams();
		r.put("bxjson", desItem);
		return r;
	}

	@Override
	public String getJsonString() {
		String r = "";
		// Any exception from getJson or toString is swallowed and leaves r as "", which
		// getHttpParams treats as no request.
		try {
			JSONObject json = getJson();
			if (json != null) {
				r = json.toString();
			}
		} catch (Exception e) {
		}
		return r;
	}

	@Override
	public JSONObject getJson() {
		JSONObject r = null;
		try {
			r = new JSONObject();
			r.put("action", this.action);
			r.put("uid", this.uid);
			r.put("pncode", this.pncode);
			// Fields still at their default are written as "" rather than left out, so the request
			// always carries all four keys unless a setter stored null.
			r.put("orderid", this.orderid);
		} catch (JSONException e) {
			e.printStackTrace();
			r = null;
		}
		return r;
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean r = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				r = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return r;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean r = false;
		if (json != null) {
			try {
				Iterator<?> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next().toString();
					if (json.isNull(key)) {
						continue;
					}
					Object val = json.get(key);
					if (val == null) {
						continue;
					}
					// Keys are trimmed and lowercased, so "OrderId" matches "orderid".
					key = key.trim().toLowerCase();
					if (TextUtils.equals(key, "action")) {
						this.action = val.toString();
					}
					if (TextUtils.equals(key, "uid")) {
						this.uid = val.toString();
					}
					if (TextUtils.equals(key, "pncode")) {
						this.pncode = val.toString();
					}
					if (TextUtils.equals(key, "orderid")) {
						this.orderid = val.toString();
					}
				}
				r = true;
			} catch (JSONException e) {
				r = false;
			}
		}
		return r;
	}

}
