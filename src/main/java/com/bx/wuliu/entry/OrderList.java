/*
 * Holds one row of an order list: car id and name, order id, time added, sending address, a list
 * of ReceiveInfo receiving addresses, state, driver name and appointment time. parserJson reads
 * these from a JSON object, matching keys after trimming and lowercasing. It converts each scalar
 * with toString and passes each array element to ReceiveInfo. Setters notify through
 * triggerAttributeChangeListener, while parsing writes fields directly and notifies no one.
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

public class OrderList extends ServiceBaseEntity {
	
	private String carid = "";
	
	private String carname = "";
	
	private String orderid = "";
	
	private String addtime = "";
	
	private String sendaddress = "";
	
	/**
	 * Parsing appends here without clearing, so two parses into one instance keep both sets of
	 * addresses.
	 */
	private List<ReceiveInfo> receiveaddress = new ArrayList<ReceiveInfo>();
	
	private String state = "";
	
	private String drivename = "";
	
	private String appointtime = "";

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		// Compared by reference, so a new String with equal text still fires the listener.
		if (this.carid != carid) {
			String oldValue = this.carid;
			this.carid = carid;
			triggerAttributeChangeListener("carid", oldValue, this.carid);
		}
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		if (this.carname != carname) {
			String oldValue = this.carname;
			this.carname = carname;
			triggerAttributeChangeListener("carname", oldValue, this.carname);
		}
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		if (this.orderid != orderid) {
			String oldValue = this.orderid;
			this.orderid = orderid;
			triggerAttributeChangeListener("orderid", oldValue, this.orderid);
		}
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		if (this.addtime != addtime) {
			String oldValue = this.addtime;
			this.addtime = addtime;
			triggerAttributeChangeListener("addtime", oldValue, this.addtime);
		}
	}

	public String getSendaddress() {
		return sendaddress;
	}

	public void setSendaddress(String sendaddress) {
		if (this.sendaddress != sendaddress) {
			String oldValue = this.sendaddress;
			this.sendaddress = sendaddress;
			triggerAttributeChangeListener("sendaddress", oldValue, this.sendaddress);
		}
	}

	/**
	 * Returns the live list, so changes through it or from a later parse are seen by every holder.
	 */
	public List<ReceiveInfo> getReceiveaddress() {
		return receiveaddress;
	}

	public void setReceiveaddress(List<ReceiveInfo> receiveaddress) {
		if (this.receiveaddress != receiveaddress) {
			List<ReceiveInfo> oldValue = this.receiveaddress;
			this.receiveaddress = receiveaddress;
			triggerAttributeChangeListener("receiveaddress", oldValue, this.receiveaddress);
		}
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		if (this.state != state) {
			String oldValue = this.state;
			this.state = state;
			triggerAttributeChangeListener("state", oldValue, this.state);
		}
	}

	public String getDrivename() {
		return drivename;
	}

	public void setDrivename(String drivename) {
		if (this.drivename != drivename) {
			String oldValue = this.drivename;
			this.drivename = drivename;
			triggerAttributeChangeListener("drivename", oldValue, this.drivename);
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
	 * Null or empty text gives false with no field changed; malformed text is logged and gives
	 * false.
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
		if (json == null) {
			return false;
		}
		boolean result = false;
		try {
			Iterator<?> it = json.keys();
			while (it.hasNext()) {
				String keytemp = it.next().toString();
				// JSON null values are skipped, leaving the earlier value in place.
				if (!json.isNull(keytemp)) {
					Object value = json.get(keytemp);
					if (value != null) {
						// " OrderId " and "ORDERID" both become "orderid" and match.
						String key = keytemp.trim().toLowerCase();
						if (TextUtils.equals(key, "carid")) {
							carid = value.toString();
						}
						if (TextUtils.equals(key, "carname")) {
							carname = value.toString();
						}
						if (TextUtils.equals(key, "orderid")) {
							// A numeric id such as 42 is stored as the text "42".
							orderid = value.toString();
						}
						if (TextUtils.equals(key, "addtime")) {
							addtime = value.toString();
						}
						if (TextUtils.equals(key, "sendaddress")) {
							sendaddress = value.toString();
						}
						if (TextUtils.equals(key, "receiveaddress")) {
							if (value instanceof JSONArray) {
								JSONArray jas = (JSONArray) value;
								int count = jas.length();
								for (int i = 0; i < count; i++) {
									// An element that is not an object throws JSONException, so
									// addresses added before it remain and the method returns
									// false.
									JSONObject joi = jas.getJSONObject(i);
									ReceiveInfo citem = new ReceiveInfo();
									// The element's parse result is not checked, so an address
									// that fails to parse is still added.
									citem.parserJson(joi);
									receiveaddress.add(citem);
								}
							}
						}
						if (TextUtils.equals(key, "state")) {
							state = value.toString();
						}
						if (TextUtils.equals(key, "drivename")) {
							drivename = value.toString();
						}
						if (TextUtils.equals(key, "appointtime")) {
							appointtime = value.toString();
						}
					}
				}
			}
			// No scalar is parsed as a number here, so JSONException is the only failure this
			// method catches.
			result = true;
		} catch (JSONException e) {
		}
		return result;
	}

}
