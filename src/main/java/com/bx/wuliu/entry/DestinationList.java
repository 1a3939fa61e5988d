/*
 * Holds an end location (province, city, area, address, longitude and a value named enddimension,
 * plus a sort number) and another person's name, phone and address, and moves them to and from
 * JSON. getHttpParams calls getJsonString, which calls getJson, then sends the text under the
 * single key "bxjson", encoded by BxDes first when that is enabled. parserJson(String) parses text
 * and hands the object to parserJson(JSONObject), which copies matching keys straight into the
 * fields. Setters fire the inherited attribute-change listener, but parsing assigns fields
 * directly, so parsed values fire no event.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DestinationList extends ClientBaseEntity {
	
	private String endprovince;// 终点省份
	private String endcity;// 终点城市
	private String endaddress;// 终点具体地址
	private String endlongitude;// 终点经度
	private String enddimension;// 终点纬度
	private int endsort;// 排序
	private String endarea;// 区域
	
	private String othername;//他人姓名
	private String otherphone;//他人手机
	private String otheraddress;//他人实际地址
	
	/**
	 * Every field starts non-null, so getJson emits all ten keys for an object built this way.
	 */
	public DestinationList(){
		super();
		this.endprovince="";// 终点省份
		this.endcity="";// 终点城市
		this.endaddress="";// 终点详细地址
		this.endlongitude="";// 终点经度
		this.enddimension="";// 终点纬度
		this.endsort=0;// 排序 
		this.endarea="";// 区域
		
		this.othername = "";
		this.otherphone = "";
		this.otheraddress ="";
	}
	
	/**
	 * othername, otherphone and otheraddress are not assigned here and stay null, so getJson
	 * leaves those keys out, because org.json's put removes a key whose value is null. Watch the
	 * parameter order: endarea is third and endaddress last.
	 */
	public DestinationList(String endprovince,String endcity,String endarea,
			String endlongitude,String enddimension,int endsort,String endaddress){
		super();
		this.endprovince = endprovince;
		this.endcity = endcity;
		this.endaddress = endaddress;
		this.endlongitude = endlongitude;
		this.enddimension = enddimension;
		this.endsort = endsort;
		this.endarea = endarea;
	}
	
	/**
	 * Same order as the seven-argument form with the three other-person values appended; a null
	 * argument is likewise dropped from getJson's output.
	 */
	public DestinationList(String endprovince,String endcity,String endarea,
			String endlongitude,String enddimension,int endsort,String endaddress,String othername,String otherphone,String otheraddress){
		super();
		this.endprovince = endprovince;
		this.endcity = endcity;
		this.endaddress = endaddress;
		this.endlongitude = endlongitude;
		this.enddimension = enddimension;
		this.endsort = endsort;
		this.endarea = endarea;
		this.otheraddress = otheraddress;
		this.othername = othername;
		this.otherphone = otherphone;
	}
	
	public String getEndprovince() {
		return endprovince;
	}
	
	/**
	 * The check compares references, not text: a different String object with equal content still
	 * counts as a change and fires the listener under "endprovince", while passing the same object
	 * does nothing. The other String setters behave the same way.
	 */
	public void setEndprovince(String endprovince) {
		if (this.endprovince != endprovince) {
			String old = this.endprovince;
			this.endprovince = endprovince;
			triggerAttributeChangeListener("endprovince", old, this.endprovince);
		}
	}

	public String getEndcity() {
		return endcity;
	}
	
	public void setEndcity(String endcity) {
		if (this.endcity != endcity) {
			String old = this.endcity;
			this.endcity = endcity;
			triggerAttributeChangeListener("endcity", old, this.endcity);
		}
	}
	
	public String getEndaddress() {
		return endaddress;
	}
	
	public void setEndaddress(String endaddress) {
		if (this.endaddress != endaddress) {
			String old = this.endaddress;
			this.endaddress = endaddress;
			triggerAttributeChangeListener("endaddress", old, this.endaddress);
		}
	}
	
	public String getEndlongitude() {
		return endlongitude;
	}
	
	public void setEndlongitude(String endlongitude) {
		if (this.endlongitude != endlongitude) {
			String old = this.endlongitude;
			this.endlongitude = endlongitude;
			triggerAttributeChangeListener("endlongitude", old, this.endlongitude);
		}
	}
	
	public String getEnddimension() {
		return enddimension;
	}
	
	public void setEnddimension(String enddimension) {
		if (this.enddimension != enddimension) {
			String old = this.enddimension;
			this.enddimension = enddimension;
			triggerAttributeChangeListener("enddimension", old, this.enddimension);
		}
	}
	
	public int getEndsort() {
		return endsort;
	}
	
	public void setEndsort(int endsort) {
		if (this.endsort != endsort) {
			int old = this.endsort;
			this.endsort = endsort;
			triggerAttributeChangeListener("endsort", old, this.endsort);
		}
	}
	
	public String getEndarea() {
		return endarea;
	}
	
	public void setEndarea(String endarea) {
		if (this.endarea != endarea) {
			String old = this.endarea;
			this.endarea = endarea;
			triggerAttributeChangeListener("endarea", old, this.endarea);
		}
	}
	
	public String getOthername() {
		return othername;
	}

	public void setOthername(String othername) {
		if (this.othername != othername) {
			String old = this.othername;
			this.othername = othername;
			triggerAttributeChangeListener("othername", old, this.othername);
		}
	}

	public String getOtherphone() {
		return otherphone;
	}

	public void setOtherphone(String otherphone) {
		if (this.otherphone != otherphone) {
			String old = this.otherphone;
			this.otherphone = otherphone;
			triggerAttributeChangeListener("otherphone", old, this.otherphone);
		}
	}

	public String getOtheraddress() {
		return otheraddress;
	}

	public void setOtheraddress(String otheraddress) {
		if (this.otheraddress != otheraddress) {
			String old = this.otheraddress;
			this.otheraddress = otheraddress;
			triggerAttributeChangeListener("otheraddress", old, this.otheraddress);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		// An empty string here means getJson failed, and the method then returns null instead of
		// params.
		String json = getJsonString();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String pJson = null;
		try {
			// If encode throws, the trace is printed and pJson stays null, yet "bxjson" is still
			// added below with a null value.
			if (BxDes.getSingleton().isEnable()) {
				pJson = BxDes.getSingleton().encode(json);
			} else {
				pJson = json;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpParams params = new HttpParams();
		params.put("bxjson", pJson);

		return params;
	}
	
	@Override
	public String getJsonString() {
		String res = "";
		try {
			JSONObject json = getJson();
			if (json == null) {
				res = "";
			} else {
				res = json.toString();
			}
		} catch (Exception e) {
		}

		return res;
	}

	@Override
	public JSONObject getJson() {
		JSONObject res = null;
		try {
			res = new JSONObject();

			res.put("endprovince", endprovince);// 终点省份
			res.put("endcity", endcity);// 终点城市
			res.put("endaddress", endaddress);// 终点具体地址
			res.put("endlongitude", endlongitude);// 终点经度
			res.put("enddimension", enddimension);// 终点纬度
			res.put("endsort", endsort);// 排序
			res.put("endarea", endarea);// 区域
			res.put("othername",othername);// 他人姓名
			res.put("otherphone",otherphone);// 他人手机
			res.put("otheraddress",otheraddress);// 他人实际地址

		} catch (JSONException e) {
			e.printStackTrace();
			res = null;
		}

		return res;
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
					// Keys holding JSON null are skipped, so a null in the reply never overwrites
					// a field.
					if (json.isNull(strKey) == false) {
						Object value = json.get(strKey);

						if (null != value) {
							// Trimming and lowercasing lets " EndCity" set endcity; unknown keys
							// are ignored.
							String key = strKey.trim().toLowerCase();

							if (TextUtils.equals(key, "endprovince")) {
								this.endprovince = value.toString();
								;
							}
							if (TextUtils.equals(key, "endcity")) {
								this.endcity = value.toString();
								;
							}
							if (TextUtils.equals(key, "endaddress")) {
								this.endaddress = value.toString();
								;
							}
							if (TextUtils.equals(key, "endlongitude")) {
								this.endlongitude = value.toString();
								;
							}
							if (TextUtils.equals(key, "enddimension")) {
								this.enddimension = value.toString();
								;
							}
							if (TextUtils.equals(key, "endsort")) {
								// parseInt takes only integer text: 2 or "2" works, but 2.5 throws
								// NumberFormatException, which the catch below does not handle, so
								// it leaves this method with earlier keys already applied.
								this.endsort = Integer.parseInt(value.toString());
								;
							}
							if (TextUtils.equals(key, "endarea")) {
								this.endarea = value.toString();
								;
							}
							if (TextUtils.equals(key, "othername")) {
								this.othername = value.toString();
								;
							}
							if (TextUtils.equals(key, "otherphone")) {
								this.otherphone = value.toString();
								;
							}
							if (TextUtils.equals(key, "otheraddress")) {
								this.otheraddress = value.toString();
								;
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
