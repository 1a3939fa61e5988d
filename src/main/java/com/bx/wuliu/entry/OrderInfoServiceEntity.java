/*
 * Wraps the server's answer to an order-detail request. Status and message come from the top
 * level, and the order itself comes from "results", which is parsed into an OrderInfo.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoServiceEntity extends ServiceBaseEntity {
	
	private OrderInfo results = new OrderInfo();
	
	public OrderInfoServiceEntity() {
		// These defaults remain when the response lacks status or message keys, so parsing an
		// empty object leaves this status in place.
		status = "4100115";
		message = "获取失败";
	}
	
	public OrderInfo getResults() {
		return results;
	}

	public void setResults(OrderInfo results) {
		if (this.results != results) {
			OrderInfo oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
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
				if (!json.isNull(keytemp)) {
					Object value = json.get(keytemp);
					if (value != null) {
						String key = keytemp.trim().toLowerCase();
						if (TextUtils.equals(key, "status")) {
							status = value.toString();
						}
						if (TextUtils.equals(key, "message")) {
							message = value.toString();
						}
						if (TextUtils.equals(key, "results")) {
							if (value instanceof JSONObject) {
								// The nested object is parsed into the existing OrderInfo and its
								// return value is ignored. Parsing again into the same instance
								// adds its route entries a second time.
								results.parserJson((JSONObject) value);
							}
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
