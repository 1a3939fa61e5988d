/*
 * Holds the reply to the bank request: a status, a message and a list of Bank items. The
 * constructor's status and failure message stay in place unless the reply carries its own values.
 * parserJson(String) parses the text, then parserJson(JSONObject) walks the keys
 * case-insensitively and builds one Bank per array element.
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

public class BankServiceEntity extends ServiceBaseEntity {

	private List<Bank> results;// results 【对象数组】

	public BankServiceEntity() {
		super();

		// These defaults are what callers see for any key the reply leaves out or sends as null.
		status = "4100129";
		message = "获取失败";
		results = new ArrayList<Bank>();
	}

	public List<Bank> getResults() {
		return results;
	}

	public void setResults(List<Bank> value) {
		List<Bank> oldValue = null;
		if (this.results != value) {
			oldValue = this.results;
			this.results = value;
			this.triggerAttributeChangeListener("results", oldValue, this.results);
		}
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
			JSONArray jvalarr = null;
			JSONObject itemJson = null;
			int count = 0;
			Bank citem = null;

			Iterator<?> iterator = json.keys();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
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
					// A "results" value that is not an array is silently ignored and leaves the
					// list unchanged.
					if (val instanceof JSONArray) {
						jvalarr = (JSONArray) val;
						count = jvalarr.length();
						// Items are appended to the existing list, so parsing twice into one
						// instance doubles them; a non-object element makes getJSONObject throw,
						// and the method returns false keeping the items already added.
						for (int i = 0; i < count; i++) {
							itemJson = jvalarr.getJSONObject(i);
							citem = new Bank();
							// Bank's own parse result is not checked, so a Bank that fails to
							// parse is still added.
							citem.parserJson(itemJson);
							this.results.add(citem);
						}
					}
				}
			}
			return true;

		} catch (JSONException e) {
			return false;
		}
	}
}
