/*
 * Carries an order's pay details, filled from a JSON object whose keys are matched
 * case-insensitively. Text fields take the string form of their value. The "destination" and
 * "need" arrays become Destination and NeedInfo items, which are appended to the lists created in
 * the constructor. Each setter fires the base class's change listener with the old and new value.
 * parserJson writes the fields directly, so parsing fires no listeners, and parserJson(String)
 * only wraps parserJson(JSONObject).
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

public class OrderPayInfo extends ServiceBaseEntity {

	private String sendaddress;

	private List<Destination> Destination;

	private List<NeedInfo> Need;

	private String note;

	private String paymoney;

	private String payway;

	private String appointtime;

	public OrderPayInfo() {
		super();
		// Fields start as empty strings and empty lists, so a getter returns null only after its
		// setter has been given null.
		this.sendaddress = "";
		this.Destination = new ArrayList<Destination>();
		this.Need = new ArrayList<NeedInfo>();
		this.note = "";
		this.paymoney = "";
		this.payway = "";
		this.appointtime = "";
	}

	public String getSendaddress() {
		return this.sendaddress;
	}

	public void setSendaddress(String sendaddress) {
		// Strings are compared by reference, so an equal but separate String still replaces the
		// field and fires the listener.
		if (this.sendaddress != sendaddress) {
			String oldValue = this.sendaddress;
			this.sendaddress = sendaddress;
			triggerAttributeChangeListener("sendaddress", oldValue, this.sendaddress);
		}
	}

	public List<Destination> getDestination() {
		return this.Destination;
	}

	public void setDestination(List<Destination> Destination) {
		// The listener's property name is "Destination" with a capital letter, matching the field
		// name rather than the lowercase JSON key.
		if (this.Destination != Destination) {
			List<Destination> oldValue = this.Destination;
			this.Destination = Destination;
			triggerAttributeChangeListener("Destination", oldValue, this.Destination);
		}
	}

	public List<NeedInfo> getNeed() {
		return this.Need;
	}

	public void setNeed(List<NeedInfo> Need) {
		if (this.Need != Need) {
			List<NeedInfo> oldValue = this.Need;
			this.Need = Need;
			triggerAttributeChangeListener("Need", oldValue, this.Need);
		}
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		if (this.note != note) {
			String oldValue = this.note;
			this.note = note;
			triggerAttributeChangeListener("note", oldValue, this.note);
		}
	}

	public String getPaymoney() {
		return this.paymoney;
	}

	public void setPaymoney(String paymoney) {
		if (this.paymoney != paymoney) {
			String oldValue = this.paymoney;
			this.paymoney = paymoney;
			triggerAttributeChangeListener("paymoney", oldValue, this.paymoney);
		}
	}

	public String getPayway() {
		return this.payway;
	}

	public void setPayway(String payway) {
		if (this.payway != payway) {
			String oldValue = this.payway;
			this.payway = payway;
			triggerAttributeChangeListener("payway", oldValue, this.payway);
		}
	}

	public String getAppointtime() {
		return this.appointtime;
	}

	public void setAppointtime(String appointtime) {
		if (this.appointtime != appointtime) {
			String oldValue = this.appointtime;
			this.appointtime = appointtime;
			triggerAttributeChangeListener("appointtime", oldValue, this.appointtime);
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
					// Keys are trimmed and lowercased, so "Destination" and "NEED" match the
					// lowercase names tested below.
					key = key.trim().toLowerCase();
					if (TextUtils.equals(key, "sendaddress")) {
						// val.toString() turns a number such as 12.5 into "12.5", so numeric JSON
						// values are stored here as text.
						this.sendaddress = val.toString();
					}
					// A "destination" value that is not an array is ignored. Array items are
					// appended to the existing list, so parsing the same JSON twice adds them
					// again.
					if (TextUtils.equals(key, "destination")) {
						if (val instanceof JSONArray) {
							JSONArray jas = (JSONArray) val;
							int count = jas.length();
							for (int i = 0; i < count; i++) {
								JSONObject joi = jas.getJSONObject(i);
								Destination citem = new Destination();
								citem.parserJson(joi);
								this.Destination.add(citem);
							}
						}
					}
					if (TextUtils.equals(key, "need")) {
						if (val instanceof JSONArray) {
							JSONArray jas = (JSONArray) val;
							int count = jas.length();
							for (int i = 0; i < count; i++) {
								// An element that is not an object makes getJSONObject throw
								// JSONException, so parserJson returns false and keeps the fields
								// already set from earlier keys.
								JSONObject joi = jas.getJSONObject(i);
								NeedInfo citem = new NeedInfo();
								citem.parserJson(joi);
								this.Need.add(citem);
							}
						}
					}
					if (TextUtils.equals(key, "note")) {
						this.note = val.toString();
					}
					if (TextUtils.equals(key, "paymoney")) {
						// The value is kept as text with no number check, so "abc" is accepted as
						// readily as "12.50".
						this.paymoney = val.toString();
					}
					if (TextUtils.equals(key, "payway")) {
						this.payway = val.toString();
					}
					if (TextUtils.equals(key, "appointtime")) {
						this.appointtime = val.toString();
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
