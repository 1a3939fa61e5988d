/*
 * Holds a response whose "results" array is turned into OrderList items, alongside the status and
 * message kept by the base entity. parserJson(String) builds a JSONObject and passes it to
 * parserJson(JSONObject), which reads each key once. Until a response is parsed, the values set in
 * the constructor stand.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListServiceEntity extends ServiceBaseEntity {

	private List<OrderList> results;

	public OrderListServiceEntity() {
		super();
		// The default status and failure message stay in place when the response omits these keys,
		// sets them to null, or cannot be parsed.
		this.status = "4100114";
		this.message = "获取失败";
		this.results = new ArrayList<OrderList>();
	}

	public List<OrderList> getResults() {
		return this.results;
	}

	public void setResults(List<OrderList> results) {
		if (this.results != results) {
			List<OrderList> oldValue = this.results;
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
					// JSON null values are skipped, so the matching field keeps its earlier value.
					if (json.isNull(key)) {
						continue;
					}
					Object val = json.get(key);
					if (val == null) {
						continue;
					}
					// Keys are trimmed and lowercased first, so " Status" and "STATUS" both match.
					key = key.trim().toLowerCase();
					if (TextUtils.equals(key, "status")) {
						this.status = val.toString();
					}
					if (TextUtils.equals(key, "message")) {
						this.message = val.toString();
					}
					if (TextUtils.equals(key, "results")) {
						if (val instanceof JSONArray) {
							JSONArray jas = (JSONArray) val;
							int count = jas.length();
							for (int i = 0; i < count; i++) {
								// An element that is not an object makes getJSONObject throw, so
								// the parse ends with false, and items added before it stay in the
								// list. Each item's own parse result is not checked.
								JSONObject joi = jas.getJSONObject(i);
								OrderList citem = new OrderList();
								citem.parserJson(joi);
								this.results.add(citem);
							}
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
