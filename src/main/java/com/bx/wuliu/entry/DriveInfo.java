/*
 * Reads driver details from a reply: head image, name, score, plate number, phone, car type and an
 * int named prdernum. parserJson(String) parses the text and passes the object to
 * parserJson(JSONObject), which copies matching keys into the fields. Setters fire the inherited
 * attribute-change listener when a value changes; parsing assigns fields directly and fires
 * nothing.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DriveInfo extends ServiceBaseEntity {
	
	/**
	 * All fields start at "" or 0, so a reply that omits a key leaves that default in place.
	 */
	private String headimg = "";//司机头像
	private String drivename = "";// 司机姓名
	private String drivescore = "";// 司机得分
	private String carnum = "";// 车牌号
	private int prdernum = 0;
	private String phone = "";// 联系电话
	private String cartype = "";//车型
	
	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		// Reference comparison: an equal-text but distinct String still fires the listener under
		// "headimg"; the other setters follow this pattern, and setPrdernum compares ints by
		// value.
		if (this.headimg != headimg) {
			String old = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg", old, this.headimg);
		}
	}

	public String getDrivename() {
		return drivename;
	}

	public void setDrivename(String drivename) {
		if (this.drivename != drivename) {
			String old = this.drivename;
			this.drivename = drivename;
			triggerAttributeChangeListener("drivename", old, this.drivename);
		}
	}

	public String getDrivescore() {
		return drivescore;
	}

	public void setDrivescore(String drivescore) {
		if (this.drivescore != drivescore) {
			String old = this.drivescore;
			this.drivescore = drivescore;
			triggerAttributeChangeListener("drivescore", old, this.drivescore);
		}
	}

	public String getCarnum() {
		return carnum;
	}

	public void setCarnum(String carnum) {
		if (this.carnum != carnum) {
			String old = this.carnum;
			this.carnum = carnum;
			triggerAttributeChangeListener("carnum", old, this.carnum);
		}
	}

	public int getPrdernum() {
		return prdernum;
	}

	public void setPrdernum(int prdernum) {
		if (this.prdernum != prdernum) {
			int old = this.prdernum;
			this.prdernum = prdernum;
			triggerAttributeChangeListener("prdernum", old, this.prdernum);
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if (this.phone != phone) {
			String old = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone", old, this.phone);
		}
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		if (this.cartype != cartype) {
			String old = this.cartype;
			this.cartype = cartype;
			triggerAttributeChangeListener("cartype", old, this.cartype);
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
					// JSON null values are skipped, leaving the current field untouched.
					if (json.isNull(strKey) == false) {
						Object value = json.get(strKey);

						if (null != value) {
							// Trimming and lowercasing lets "DriveName" or " phone " match.
							String key = strKey.trim().toLowerCase();

							if (TextUtils.equals(key, "headimg")) {
								this.headimg = value.toString();
							}
							if (TextUtils.equals(key, "drivename")) {
								this.drivename = value.toString();
							}
							if (TextUtils.equals(key, "drivescore")) {
								this.drivescore = value.toString();
							}
							if (TextUtils.equals(key, "carnum")) {
								this.carnum = value.toString();
							}
							// parseInt throws on a non-integer such as "2.5". The
							// NumberFormatException is caught below and returns false; keys read
							// before it stay applied.
							if (TextUtils.equals(key, "prdernum")) {
								this.prdernum = Integer.parseInt(value.toString());
							}
							if (TextUtils.equals(key, "phone")) {
								this.phone = value.toString();
							}
							if (TextUtils.equals(key, "cartype")) {
								this.cartype = value.toString();
							}
							
						}
					}
				}
				isJson = true;
			} catch (JSONException | NumberFormatException e) {
			}
		}

		return isJson;
	}

	
}
