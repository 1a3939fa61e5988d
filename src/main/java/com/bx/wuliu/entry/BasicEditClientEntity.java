/*
 * Builds the request for action "1100112", carrying a flag plus a user id, pncode, province, city,
 * area, detailed address, longitude and latitude (stored as dimension). getHttpParams gets text
 * from getJsonString, which gets the object from getJson; a failed build becomes "" and then a
 * null result. The text goes under "bxjson", passed through BxDes encode when that singleton is
 * enabled. parserJson reads the same keys back case-insensitively into the fields, bypassing the
 * setters, so no change listeners fire.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicEditClientEntity extends ClientBaseEntity {

	private int flag;

	private String uid;// uid 【用户ID】

	private String pncode;// pncode

	private String province;// province 【省】

	private String city;// city 【城市】

	private String area;// area 【县市区】

	private String address;// address 【详细地址】

	private String longitude;// longitude 【经度】

	private String dimension;// dimension 【纬度】

	public BasicEditClientEntity() {
		super();

		action = "1100112";
		// flag starts at 1, not 0, so a request built without setFlag still sends 1.
		flag = 1;
		uid = "";
		pncode = "";
		province = "";
		city = "";
		area = "";
		address = "";
		longitude = "";
		dimension = "";
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int value) {
		int oldValue = 0;
		// For the int flag, != compares values, so setting the current value fires nothing; the
		// String setters below compare references instead.
		if (this.flag != value) {
			oldValue = this.flag;
			this.flag = value;
			this.triggerAttributeChangeListener("flag", oldValue, this.flag);
		}
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String value) {
		String oldValue = null;
		if (this.uid != value) {
			oldValue = this.uid;
			this.uid = value;
			this.triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}

	public String getPncode() {
		return pncode;
	}

	public void setPncode(String value) {
		String oldValue = null;
		if (this.pncode != value) {
			oldValue = this.pncode;
			this.pncode = value;
			this.triggerAttributeChangeListener("pncode", oldValue, this.pncode);
		}
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String value) {
		String oldValue = null;
		if (this.province != value) {
			oldValue = this.province;
			this.province = value;
			this.triggerAttributeChangeListener("province", oldValue, this.province);
		}
	}

	public String getCity() {
		return city;
	}

	public void setCity(String value) {
		String oldValue = null;
		if (this.city != value) {
			oldValue = this.city;
			this.city = value;
			this.triggerAttributeChangeListener("city", oldValue, this.city);
		}
	}

	public String getArea() {
		return area;
	}

	public void setArea(String value) {
		String oldValue = null;
		if (this.area != value) {
			oldValue = this.area;
			this.area = value;
			this.triggerAttributeChangeListener("area", oldValue, this.area);
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String value) {
		String oldValue = null;
		if (this.address != value) {
			oldValue = this.address;
			this.address = value;
			this.triggerAttributeChangeListener("address", oldValue, this.address);
		}
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String value) {
		String oldValue = null;
		if (this.longitude != value) {
			oldValue = this.longitude;
			this.longitude = value;
			this.triggerAttributeChangeListener("longitude", oldValue,
					this.longitude);
		}
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String value) {
		String oldValue = null;
		if (this.dimension != value) {
			oldValue = this.dimension;
			this.dimension = value;
			this.triggerAttributeChangeListener("dimension", oldValue,
					this.dimension);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		String json = getJsonString();
		// Any failure in getJson reaches here as "", and this method then returns null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String endes = null;
		try {
			if (BxDes.getSingleton().isEnable()) {
				endes = BxDes.getSingleton().encode(json);
			} else {
				endes = json;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		HttpParams hp = new HttpParams();
		hp.put("bxjson", endes);
		return hp;
	}

	@Override
	public String getJsonString() {
		try {
			JSONObject jsonO = getJson();
			// A null object from getJson becomes "", which is the signal getHttpParams tests with
			// isEmpty.
			return (jsonO == null ? "" : jsonO.toString());
		} catch (Exception ex) {
			return "";
		}
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();

			json.put("action", action);
			// flag goes out as a JSON number while every other field goes out as a string,
			// including longitude and dimension.
			json.put("flag", flag);
			json.put("uid", uid);
			json.put("pncode", pncode);
			json.put("province", province);
			json.put("city", city);
			json.put("area", area);
			json.put("address", address);
			json.put("longitude", longitude);
			json.put("dimension", dimension);

		} catch (JSONException e) {
			e.printStackTrace();
			// On a put failure the partly built object is dropped and null is returned, never half
			// the fields.
			json = null;
		}
		return json;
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
			Iterator<?> iterator = json.keys();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				// Keys whose value is JSON null are skipped, so the matching field keeps its
				// earlier value.
				if (json.isNull(key)) {
					continue;
				}

				Object val = json.get(key);
				if (val == null) {
					continue;
				}

				// Lower-casing means "Province" or " CITY " still match the lowercase literals
				// below.
				key = key.trim().toLowerCase();

				if (TextUtils.equals(key, "action")) {
					this.action = val.toString();
				}
				if (TextUtils.equals(key, "flag")) {
					// A flag of 2 or "2" parses to 2. A value such as "2.0" makes parseInt throw
					// NumberFormatException, which this catch does not list, so it leaves the
					// method; fields parsed earlier stay set.
					this.flag = Integer.parseInt(val.toString());
				}
				if (TextUtils.equals(key, "uid")) {
					this.uid = val.toString();
				}
				if (TextUtils.equals(key, "pncode")) {
					this.pncode = val.toString();
				}
				if (TextUtils.equals(key, "province")) {
					this.province = val.toString();
				}
				if (TextUtils.equals(key, "city")) {
					this.city = val.toString();
				}
				if (TextUtils.equals(key, "area")) {
					this.area = val.toString();
				}
				if (TextUtils.equals(key, "address")) {
					this.address = val.toString();
				}
				if (TextUtils.equals(key, "longitude")) {
					this.longitude = val.toString();
				}
				if (TextUtils.equals(key, "dimension")) {
					this.dimension = val.toString();
				}
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

}
