/*
 * Reads an order id and an order state, both strings, from a reply. parserJson(String) parses the
 * text and passes the object to parserJson(JSONObject), which copies the two matching keys into
 * the fields. The setters instead fire the inherited attribute-change listener when the reference
 * changes.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstOrderInfo extends ServiceBaseEntity {

	/**
	 * Both default to "", so a reply lacking a key leaves an empty string.
	 */
	private String orderid = "";// 订单id
	private String orderstate = "";// 订单状态

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		if (this.orderid != orderid) {
			String old = this.orderid;
			this.orderid = orderid;
			triggerAttributeChangeListener("orderid", old, this.orderid);
		}
	}

	public String getOrderstate() {
		return orderstate;
	}

	public void setOrderstate(String orderstate) {
		if (this.orderstate != orderstate) {
			String old = this.orderstate;
			this.orderstate = orderstate;
			triggerAttributeChangeListener("orderstate", old, this.orderstate);
		}
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean res = false;

		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				res = parserJson(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return res;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean isJson = false;

		if (null != json) {
			try {
				Iterator<?> keys = json.keys();
				while (keys.hasNext()) {
					final String strKey = keys.next().toString();
					if (json.isNull(strKey) == false) {
						Object value = json.get(strKey);

						if (null != value) {
							String key = strKey.trim().toLowerCase();

							if (TextUtils.equals(key, "orderid")) {
								this.orderid = value.toString();
							}
							if (TextUtils.equals(key, "orderstate")) {
								this.orderstate = value.toString();
							}
							
						}
					}
				}
				isJson = true;
			} catch (JSONException e) {
			}
		}

		return isJson;
	}

}
