/*
 * Holds the detail of one order as the server returns it: amount, payment method, mileage, score,
 * a list of route entries, the driver, state, start coordinates, addresses, times, cargo text,
 * base price, car type and cancel reason. parserJson fills the fields from a JSON object. It
 * matches keys after trimming and lowercasing and passes nested values to RrailInfo and DriveInfo.
 * The setters report each change through the inherited triggerAttributeChangeListener, but parsing
 * assigns the fields directly, so it fires no listener. Strings start as "" and numbers as 0 until
 * they are set or parsed.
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

public class OrderInfo extends ServiceBaseEntity {

	private double money = 0;

	private String payway = "";

	private double mileage = 0;

	private int score = 0;

	/**
	 * Parsing appends to this list and never clears it, so parsing two responses into the same
	 * instance leaves both sets of route entries here.
	 */
	private List<RrailInfo> rount = new ArrayList<RrailInfo>();

	/**
	 * Parsing fills this existing instance in place instead of replacing it, so a reference taken
	 * from getDrive before parsing sees the parsed values.
	 */
	private DriveInfo drive = new DriveInfo();

	private String orderstate = "";

	private String startlongitude = "";

	private String startdimension = "";

	private String sendtime = "";

	private String startaddress = "";

	private String endaddress = "";

	private String assetcontent = "";

	private String baseprice = "";

	private String cartype = "";

	private String cancelreason = "";

	private String appointtime = "";

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		// Numbers compare by value, so setting the same amount again fires no listener; the
		// listener receives the old value first, then the new one.
		if (this.money != money) {
			double oldValue = this.money;
			this.money = money;
			triggerAttributeChangeListener("money", oldValue, this.money);
		}
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		// Strings compare by reference here, so a distinct String with the same text still counts
		// as a change and fires the listener.
		if (this.payway != payway) {
			String oldValue = this.payway;
			this.payway = payway;
			triggerAttributeChangeListener("payway", oldValue, this.payway);
		}
	}

	public double getMileage() {
		return mileage;
	}

	public void setMileage(double mileage) {
		if (this.mileage != mileage) {
			double oldValue = this.mileage;
			this.mileage = mileage;
			triggerAttributeChangeListener("mileage", oldValue, this.mileage);
		}
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		if (this.score != score) {
			int oldValue = this.score;
			this.score = score;
			triggerAttributeChangeListener("score", oldValue, this.score);
		}
	}

	/**
	 * Returns the live list, so additions made by the caller or by a later parse show through this
	 * reference.
	 */
	public List<RrailInfo> getRount() {
		return rount;
	}

	public void setRount(List<RrailInfo> rount) {
		// The list is swapped by reference, and the listener is given the previous list as it
		// stands.
		if (this.rount != rount) {
			List<RrailInfo> oldValue = this.rount;
			this.rount = rount;
			triggerAttributeChangeListener("rount", oldValue, this.rount);
		}
	}

	public DriveInfo getDrive() {
		return drive;
	}

	public void setDrive(DriveInfo drive) {
		if (this.drive != drive) {
			DriveInfo oldValue = this.drive;
			this.drive = drive;
			triggerAttributeChangeListener("drive", oldValue, this.drive);
		}
	}

	public String getOrderstate() {
		return orderstate;
	}

	public void setOrderstate(String orderstate) {
		if (this.orderstate != orderstate) {
			String oldValue = this.orderstate;
			this.orderstate = orderstate;
			triggerAttributeChangeListener("orderstate", oldValue, this.orderstate);
		}
	}

	public String getStartlongitude() {
		return startlongitude;
	}

	public void setStartlongitude(String startlongitude) {
		if (this.startlongitude != startlongitude) {
			String oldValue = this.startlongitude;
			this.startlongitude = startlongitude;
			triggerAttributeChangeListener("startlongitude", oldValue, this.startlongitude);
		}
	}

	public String getStartdimension() {
		return startdimension;
	}

	public void setStartdimension(String startdimension) {
		if (this.startdimension != startdimension) {
			String oldValue = this.startdimension;
			this.startdimension = startdimension;
			triggerAttributeChangeListener("startdimension", oldValue, this.startdimension);
		}
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		if (this.sendtime != sendtime) {
			String oldValue = this.sendtime;
			this.sendtime = sendtime;
			triggerAttributeChangeListener("sendtime", oldValue, this.sendtime);
		}
	}

	public String getStartaddress() {
		return startaddress;
	}

	public void setStartaddress(String startaddress) {
		if (this.startaddress != startaddress) {
			String oldValue = this.startaddress;
			this.startaddress = startaddress;
			triggerAttributeChangeListener("startaddress", oldValue, this.startaddress);
		}
	}

	public String getEndaddress() {
		return endaddress;
	}

	public void setEndaddress(String endaddress) {
		if (this.endaddress != endaddress) {
			String oldValue = this.endaddress;
			this.endaddress = endaddress;
			triggerAttributeChangeListener("endaddress", oldValue, this.endaddress);
		}
	}

	public String getAssetcontent() {
		return assetcontent;
	}

	public void setAssetcontent(String assetcontent) {
		if (this.assetcontent != assetcontent) {
			String oldValue = this.assetcontent;
			this.assetcontent = assetcontent;
			triggerAttributeChangeListener("assetcontent", oldValue, this.assetcontent);
		}
	}

	public String getBaseprice() {
		return baseprice;
	}

	public void setBaseprice(String baseprice) {
		if (this.baseprice != baseprice) {
			String oldValue = this.baseprice;
			this.baseprice = baseprice;
			triggerAttributeChangeListener("baseprice", oldValue, this.baseprice);
		}
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		if (this.cartype != cartype) {
			String oldValue = this.cartype;
			this.cartype = cartype;
			triggerAttributeChangeListener("cartype", oldValue, this.cartype);
		}
	}

	public String getCancelreason() {
		return cancelreason;
	}

	public void setCancelreason(String cancelreason) {
		if (this.cancelreason != cancelreason) {
			String oldValue = this.cancelreason;
			this.cancelreason = cancelreason;
			triggerAttributeChangeListener("cancelreason", oldValue, this.cancelreason);
		}
	}

	public String getAppointtime() {
		return appointtime;
	}

	public void setAppointtime(String appointtime) {
		if (this.appointtime != appointtime) {
			String oldValue = this.appointtime;
			this.appointtime = appointtime;
			triggerAttributeChangeListener("appointtime", oldValue, this.appointtime);
		}
	}

	/**
	 * A null or empty string gives false with no field touched, and text that is not a JSON object
	 * is logged and also gives false; otherwise the result is that of the object overload.
	 */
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
		// A null object gives false at once, before any field is touched.
		if (json == null) {
			return false;
		}
		boolean result = false;
		try {
			// Each key is checked against every name below, so a key that matches none is ignored.
			Iterator<?> it = json.keys();
			while (it.hasNext()) {
				String keytemp = it.next().toString();
				// Keys holding JSON null are skipped, leaving the field at its current value
				// rather than clearing it.
				if (!json.isNull(keytemp)) {
					Object value = json.get(keytemp);
					if (value != null) {
						// Trimming and lowercasing let " Money " or "MONEY" match "money".
						String key = keytemp.trim().toLowerCase();
						if (TextUtils.equals(key, "money")) {
							// A non-numeric value throws NumberFormatException, which ends the
							// parse with false like a JSONException.
							money = Double.parseDouble(value.toString());
						}
						if (TextUtils.equals(key, "payway")) {
							// Because of toString, a numeric payway such as 2 is stored as "2".
							payway = value.toString();
						}
						if (TextUtils.equals(key, "mileage")) {
							mileage = Double.parseDouble(value.toString());
						}
						if (TextUtils.equals(key, "score")) {
							// The value's text is parsed, so "7" or 7 gives 7, while 7.0 has the
							// text "7.0" and throws NumberFormatException, ending the parse with
							// false.
							score = Integer.parseInt(value.toString());
						}
						if (TextUtils.equals(key, "rount")) {
							// A value that is not an array is ignored and the list keeps its
							// entries.
							if (value instanceof JSONArray) {
								JSONArray jas = (JSONArray) value;
								int count = jas.length();
								for (int i = 0; i < count; i++) {
									// An element that is not an object throws JSONException, so
									// entries added before it stay in the list and the parse
									// returns false.
									JSONObject joi = jas.getJSONObject(i);
									RrailInfo citem = new RrailInfo();
									// The entry's own parse result is not checked, so an entry
									// that fails to parse is still added.
									citem.parserJson(joi);
									rount.add(citem);
								}
							}
						}
						if (TextUtils.equals(key, "drive")) {
							// The nested parse result is ignored, so a driver object that fails to
							// parse does not make this parse fail.
							if (value instanceof JSONObject) {
								drive.parserJson((JSONObject) value);
							}
						}
						if (TextUtils.equals(key, "orderstate")) {
							orderstate = value.toString();
						}
						if (TextUtils.equals(key, "startlongitude")) {
							// startlongitude and startdimension are kept as raw text, not parsed
							// into numbers.
							startlongitude = value.toString();
						}
						if (TextUtils.equals(key, "startdimension")) {
							startdimension = value.toString();
						}
						if (TextUtils.equals(key, "sendtime")) {
							sendtime = value.toString();
						}
						if (TextUtils.equals(key, "startaddress")) {
							startaddress = value.toString();
						}
						if (TextUtils.equals(key, "endaddress")) {
							endaddress = value.toString();
						}
						if (TextUtils.equals(key, "assetcontent")) {
							assetcontent = value.toString();
						}
						if (TextUtils.equals(key, "baseprice")) {
							// baseprice stays text, unlike money, which is parsed into a double.
							baseprice = value.toString();
						}
						if (TextUtils.equals(key, "cartype")) {
							cartype = value.toString();
						}
						if (TextUtils.equals(key, "cancelreason")) {
							cancelreason = value.toString();
						}
						if (TextUtils.equals(key, "appointtime")) {
							appointtime = value.toString();
						}
					}
				}
			}
			// Reached only when every key was handled. A JSONException or NumberFormatException
			// mid-loop returns false with earlier fields already written.
			result = true;
		} catch (JSONException | NumberFormatException e) {
		}
		return result;
	}
}
