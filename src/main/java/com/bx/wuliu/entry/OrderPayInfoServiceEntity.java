/*
 * Wraps the pay-details response. Status and message come from top-level keys, and the "results"
 * object is parsed into the OrderPayInfo made in the constructor. Keys are matched after trimming
 * and lowercasing, and JSON nulls are skipped.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayInfoServiceEntity extends ServiceBaseEntity {

	private OrderPayInfo results;

	public OrderPayInfoServiceEntity() {
		super();
		// The default status and failure message remain when the response lacks these keys.
		this.status = "4100131";
		this.message = "获取失败";
		this.results = new OrderPayInfo();
	}

	public OrderPayInfo getResults() {
		return this.results;
	}

	public void setResults(OrderPayInfo results) {
		// Replacing results fires the listener, and a later parserJson fills whichever object is
		// held at that time.
		if (this.results != results) {
			OrderPayInfo oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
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
					key = key.trim().toLowerCase();
					if (TextUtils.equals(key, "status")) {
						this.status = val.toString();
					}
					if (TextUtils.equals(key, "message")) {
						this.message = val.toString();
					}
					if (TextUtils.equals(key, "results")) {
						// The object is parsed in place into the existing OrderPayInfo, and its
						// own result is not checked. A "results" value that is an array or a
						// string is ignored.
						if (val instanceof JSONObject) {
							this.results.parserJson((JSONObject) val);
						}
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
