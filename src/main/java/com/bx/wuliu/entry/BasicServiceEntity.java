/*
 * Holds the reply to action "1100112": status, message, a BasicInfo of text fields, lists of
 * CartypeList and Systemneed items, an order state, order id and reward. parserJson(String) parses
 * the text and parserJson(JSONObject) walks the keys case-insensitively. Nested objects go to the
 * existing BasicInfo, and each array element goes to a fresh item appended to its list. Defaults
 * set in the constructor stay for any key the reply omits or sends as null.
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

public class BasicServiceEntity extends ServiceBaseEntity {

	private BasicInfo results;// results 【对象】

	private List<CartypeList> cartype;// cartype 【对象数组】

	private int orderstate;// orderstate

	private String orderid;// orderid 【订单id】

	private List<Systemneed> systemneed;// systemneed 【对象数组】

	private String reward;// reward

	public BasicServiceEntity() {
		super();

		status = "4100112";
		message = "获取失败";
		// results is created here and never null after construction, so parserJson can fill it in
		// place.
		results = new BasicInfo();
		cartype = new ArrayList<CartypeList>();
		// orderstate stays 0 unless the reply carries a number for it.
		orderstate = 0;
		orderid = "";
		systemneed = new ArrayList<Systemneed>();
		reward = "";
	}

	public BasicInfo getResults() {
		return results;
	}

	public void setResults(BasicInfo value) {
		BasicInfo oldValue = null;
		if (this.results != value) {
			oldValue = this.results;
			this.results = value;
			this.triggerAttributeChangeListener("results", oldValue, this.results);
		}
	}

	public List<CartypeList> getCartype() {
		return cartype;
	}

	public void setCartype(List<CartypeList> value) {
		List<CartypeList> oldValue = null;
		if (this.cartype != value) {
			oldValue = this.cartype;
			this.cartype = value;
			this.triggerAttributeChangeListener("cartype", oldValue, this.cartype);
		}
	}

	public int getOrderstate() {
		return orderstate;
	}

	public void setOrderstate(int value) {
		int oldValue = 0;
		if (this.orderstate != value) {
			oldValue = this.orderstate;
			this.orderstate = value;
			this.triggerAttributeChangeListener("orderstate", oldValue,
					this.orderstate);
		}
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String value) {
		String oldValue = null;
		if (this.orderid != value) {
			oldValue = this.orderid;
			this.orderid = value;
			this.triggerAttributeChangeListener("orderid", oldValue, this.orderid);
		}
	}

	public List<Systemneed> getSystemneed() {
		return systemneed;
	}

	public void setSystemneed(List<Systemneed> value) {
		List<Systemneed> oldValue = null;
		if (this.systemneed != value) {
			oldValue = this.systemneed;
			this.systemneed = value;
			this.triggerAttributeChangeListener("systemneed", oldValue,
					this.systemneed);
		}
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String value) {
		String oldValue = null;
		if (this.reward != value) {
			oldValue = this.reward;
			this.reward = value;
			this.triggerAttributeChangeListener("reward", oldValue, this.reward);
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
			// jvalarr, itemJson and count are reused by both the cartype and systemneed loops;
			// each loop reassigns them before use.
			JSONArray jvalarr = null;
			JSONObject itemJson = null;
			int count = 0;
			CartypeList cartypeItem = null;
			Systemneed systemneedItem = null;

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
					// A "results" value that is not an object is ignored; the BasicInfo is filled
					// in place, so its fields missing from the reply keep their earlier values.
					if (val instanceof JSONObject) {
						JSONObject jvalo = (JSONObject) val;
						this.results.parserJson(jvalo);
					}
				}

				if (TextUtils.equals(key, "cartype")) {
					if (val instanceof JSONArray) {
						jvalarr = (JSONArray) val;
						count = jvalarr.length();
						// Items are appended, so parsing twice into one instance doubles the list;
						// a non-object element throws JSONException and the method returns false,
						// keeping the items added so far.
						for (int i = 0; i < count; i++) {
							itemJson = jvalarr.getJSONObject(i);
							cartypeItem = new CartypeList();
							// The item's own parse result is not checked, so a failed item is
							// still appended.
							cartypeItem.parserJson(itemJson);
							this.cartype.add(cartypeItem);
						}
					}
				}
				if (TextUtils.equals(key, "orderstate")) {
					// A value of 3 or "3" gives 3. Something like "abc" throws
					// NumberFormatException, caught below, so the method returns false; fields
					// from keys iterated before this one remain set.
					this.orderstate = Integer.parseInt(val.toString());
				}
				if (TextUtils.equals(key, "orderid")) {
					this.orderid = val.toString();
				}

				if (TextUtils.equals(key, "systemneed")) {
					// Same append-per-element handling as cartype, into the systemneed list.
					if (val instanceof JSONArray) {
						jvalarr = (JSONArray) val;
						count = jvalarr.length();
						for (int i = 0; i < count; i++) {
							itemJson = jvalarr.getJSONObject(i);
							systemneedItem = new Systemneed();
							systemneedItem.parserJson(itemJson);
							this.systemneed.add(systemneedItem);
						}
					}
				}
				if (TextUtils.equals(key, "reward")) {
					this.reward = val.toString();
				}
			}
			return true;

		} catch (JSONException | NumberFormatException e) {
			return false;
		}
	}
}
