/*
 * Holds a dispatched order's state as read from JSON. Text fields keep the string form of their
 * value, while Invalidtime, money and mileage are parsed as numbers, and the "car" array becomes
 * CarSendInfo items appended to the list. parserJson(String) wraps parserJson(JSONObject), which
 * reads each key once and returns false on the first malformed number or array element, keeping
 * fields already set from earlier keys. Setters fire the base listener, but parsing writes the
 * fields directly and fires none.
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

public class OrderSendInfo extends ServiceBaseEntity {

	private int Invalidtime;

	private String orderstate;

	private double money;

	private String startlongitude;

	private String startdimension;

	private List<CarSendInfo> car;

	private String orderid;

	private double mileage;

	public OrderSendInfo() {
		super();
		// Defaults are an Invalidtime of 60, a preset state text, zero money and mileage, empty
		// strings and an empty car list. Each is kept for any key the JSON omits or sets to null.
		this.Invalidtime = 60;
		this.orderstate = "派单中..";
		this.money = 0;
		this.startlongitude = "";
		this.startdimension = "";
		this.car = new ArrayList<CarSendInfo>();
		this.orderid = "";
		this.mileage = 0;
	}

	public int getInvalidtime() {
		return this.Invalidtime;
	}

	public void setInvalidtime(int Invalidtime) {
		// The int is compared by value, so setting 60 again when it is already 60 fires no
		// listener.
		if (this.Invalidtime != Invalidtime) {
			int oldValue = this.Invalidtime;
			this.Invalidtime = Invalidtime;
			triggerAttributeChangeListener("Invalidtime", oldValue, this.Invalidtime);
		}
	}

	public String getOrderstate() {
		return this.orderstate;
	}

	public void setOrderstate(String orderstate) {
		// Strings are compared by reference, so equal text in a different String instance still
		// fires the listener.
		if (this.orderstate != orderstate) {
			String oldValue = this.orderstate;
			this.orderstate = orderstate;
			triggerAttributeChangeListener("orderstate", oldValue, this.orderstate);
		}
	}

	public double getMoney() {
		return this.money;
	}

	public void setMoney(double money) {
		// Doubles follow !=, and NaN != NaN, so setting NaN fires the listener every time, even
		// when the field already holds NaN.
		if (this.money != money) {
			double oldValue = this.money;
			this.money = money;
			triggerAttributeChangeListener("money", oldValue, this.money);
		}
	}

	public String getStartlongitude() {
		return this.startlongitude;
	}

	public void setStartlongitude(String startlongitude) {
		if (this.startlongitude != startlongitude) {
			String oldValue = this.startlongitude;
			this.startlongitude = startlongitude;
			triggerAttributeChangeListener("startlongitude", oldValue, this.startlongitude);
		}
	}

	public String getStartdimension() {
		return this.startdimension;
	}

	public void setStartdimension(String startdimension) {
		if (this.startdimension != startdimension) {
			String oldValue = this.startdimension;
			this.startdimension = startdimension;
			triggerAttributeChangeListener("startdimension", oldValue, this.startdimension);
		}
	}

	public List<CarSendInfo> getCar() {
		return this.car;
	}

	public void setCar(List<CarSendInfo> car) {
		if (this.car != car) {
			List<CarSendInfo> oldValue = this.car;
			this.car = car;
			triggerAttributeChangeListener("car", oldValue, this.car);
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

	public double getMileage() {
		return this.mileage;
	}

	public void setMileage(double mileage) {
		if (this.mileage != mileage) {
			double oldValue = this.mileage;
			this.mileage = mileage;
			triggerAttributeChangeListener("mileage", oldValue, this.mileage);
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
					// Keys are trimmed and lowercased, so "InvalidTime" reaches the "invalidtime"
					// branch.
					key = key.trim().toLowerCase();
					if (TextUtils.equals(key, "invalidtime")) {
						// Both 30 and "30" give 30, but 30.5 or "" throws NumberFormatException,
						// and parserJson returns false.
						this.Invalidtime = Integer.parseInt(val.toString());
					}
					if (TextUtils.equals(key, "orderstate")) {
						this.orderstate = val.toString();
					}
					if (TextUtils.equals(key, "money")) {
						// 12.5 and "12.5" both give 12.5. Non-numeric text throws
						// NumberFormatException, which also returns false.
						this.money = Double.parseDouble(val.toString());
					}
					if (TextUtils.equals(key, "startlongitude")) {
						this.startlongitude = val.toString();
					}
					if (TextUtils.equals(key, "startdimension")) {
						this.startdimension = val.toString();
					}
					if (TextUtils.equals(key, "car")) {
						// Array items are added to the current list rather than a fresh one, so a
						// second parse of the same JSON doubles the cars. A "car" value that is
						// not an array is ignored.
						if (val instanceof JSONArray) {
							JSONArray jas = (JSONArray) val;
							int count = jas.length();
							for (int i = 0; i < count; i++) {
								// An element that is not an object throws JSONException here, so
								// parserJson returns false, and cars added before it stay. The
								// parse result of each CarSendInfo is not checked.
								JSONObject joi = jas.getJSONObject(i);
								CarSendInfo citem = new CarSendInfo();
								citem.parserJson(joi);
								this.car.add(citem);
							}
						}
					}
					if (TextUtils.equals(key, "orderid")) {
						this.orderid = val.toString();
					}
					if (TextUtils.equals(key, "mileage")) {
						// This follows the same rule as money: 3 or "3.0" give 3.0, while text
						// such as "3km" throws NumberFormatException and makes parserJson return
						// false.
						this.mileage = Double.parseDouble(val.toString());
					}
				}
				r = true;
			} catch (JSONException | NumberFormatException e) {
				r = false;
			}
		}
		return r;
	}

}
