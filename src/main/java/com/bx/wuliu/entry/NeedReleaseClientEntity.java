/*
 * Holds the fields of one request with action code 1100113, turns them into a JSON object and into
 * HTTP parameters, and can fill itself back from JSON text. Setters store a value and report the
 * change through the inherited triggerAttributeChangeListener. getHttpParams calls getJsonString,
 * which calls getJson, which in turn calls getJson on the nested CarInfoList and on each NeedList
 * and DestinationList item. parserJson(String) builds a JSONObject and hands it to
 * parserJson(JSONObject), which matches keys regardless of case or outer spaces and writes
 * straight into the fields and nested objects this instance already holds.
 */
package com.bx.wuliu.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源发布
 *
 */
public class NeedReleaseClientEntity extends com.bx.frame.parser.ClientBaseEntity{

	/**
	 * Each String field starts as an empty string in the constructor rather than null, so with the
	 * defaults getJson writes every key with an empty value.
	 */
	private String uid;
	private String pncode;
	/**
	 * Serialized through its own getJson under the key "caraddInfo"; parserJson fills this same
	 * instance in place instead of replacing it, so it must not be null when either method runs.
	 */
	private com.bx.wuliu.entry.CarInfoList caraddInfo;
	private String sendprovince;
	private String sendcity;
	private String sendaddress;
	private String startlongitude;
	private String startdimension;
	private String free;
	private String mileage;
	private String note;
	private String apponttime;
	/**
	 * Written out as a JSON array with one element per item in list order; parserJson appends to
	 * this list and does not clear it first.
	 */
	private java.util.List<com.bx.wuliu.entry.NeedList> need;
	/**
	 * Handled like need: one array element per DestinationList in list order, and parsed entries
	 * are appended after whatever the list already holds.
	 */
	private java.util.List<com.bx.wuliu.entry.DestinationList> destination;
	/**
	 * Kept as an int; parserJson reads it with Integer.parseInt on the value's text form.
	 */
	private int payway;
	private String sendarea;
	/**
	 * Both prices are doubles written to JSON as numbers and read back with Double.parseDouble on
	 * the value's text form, so a JSON string "12.5" is accepted as well as the number 12.5.
	 */
	private double baseprice;
	private double otherprice;
	private String ticketid;
	private String othername;
	private String otheraddress;
	private String otherphone;

	/**
	 * Fills every field with a non-null default (empty strings, zero numbers, a new CarInfoList
	 * and two empty ArrayLists), so the nested calls in getJson and parserJson have objects to
	 * work on.
	 */
	public NeedReleaseClientEntity() {
		super();
		// Sent as the "action" key by getJson and overwritten if parsed JSON carries an "action"
		// key.
		this.action = "1100113";
		this.uid = "";
		this.pncode = "";
		this.caraddInfo = new com.bx.wuliu.entry.CarInfoList();
		this.sendprovince = "";
		this.sendcity = "";
		this.sendaddress = "";
		this.startlongitude = "";
		this.startdimension = "";
		this.free = "";
		this.mileage = "";
		this.note = "";
		this.apponttime = "";
		this.need = new java.util.ArrayList<com.bx.wuliu.entry.NeedList>();
		this.destination = new java.util.ArrayList<com.bx.wuliu.entry.DestinationList>();
		this.payway = 0;
		this.sendarea = "";
		this.baseprice = 0;
		this.otherprice = 0;
		this.ticketid = "";
		this.othername = "";
		this.otheraddress = "";
		this.otherphone = "";
	}
	/**
	 * 获取
	 * @return
	 */
	public String getUid() {
		return uid;
	}
	/**
	 * 设置
	 * @param uid
	 */
	public void setUid(String uid) {
		// The change is reported only when != finds the argument different from the stored value;
		// oldValue is captured before the assignment so the listener receives the field name, the
		// old value and the new value, in that order.
		if(this.uid != uid) {
			String oldValue = this.uid;
			this.uid = uid;

			triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getPncode() {
		return pncode;
	}
	/**
	 * 设置
	 * @param pncode
	 */
	public void setPncode(String pncode) {
		if(this.pncode != pncode) {
			String oldValue = this.pncode;
			this.pncode = pncode;

			triggerAttributeChangeListener("pncode", oldValue, this.pncode);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public com.bx.wuliu.entry.CarInfoList getCaraddInfo() {
		return caraddInfo;
	}
	/**
	 * 设置
	 * @param caraddInfo
	 */
	public void setCaraddInfo(com.bx.wuliu.entry.CarInfoList caraddInfo) {
		// Only the reference is swapped; the listener gets the previous CarInfoList as oldValue,
		// and getJson and parserJson work on the new one from then on.
		if(this.caraddInfo != caraddInfo) {
			com.bx.wuliu.entry.CarInfoList oldValue = this.caraddInfo;
			this.caraddInfo = caraddInfo;

			triggerAttributeChangeListener("caraddInfo", oldValue, this.caraddInfo);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getSendprovince() {
		return sendprovince;
	}
	/**
	 * 设置
	 * @param sendprovince
	 */
	public void setSendprovince(String sendprovince) {
		if(this.sendprovince != sendprovince) {
			String oldValue = this.sendprovince;
			this.sendprovince = sendprovince;

			triggerAttributeChangeListener("sendprovince", oldValue, this.sendprovince);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getSendcity() {
		return sendcity;
	}
	/**
	 * 设置
	 * @param sendcity
	 */
	public void setSendcity(String sendcity) {
		if(this.sendcity != sendcity) {
			String oldValue = this.sendcity;
			this.sendcity = sendcity;

			triggerAttributeChangeListener("sendcity", oldValue, this.sendcity);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getSendaddress() {
		return sendaddress;
	}
	/**
	 * 设置
	 * @param sendaddress
	 */
	public void setSendaddress(String sendaddress) {
		if(this.sendaddress != sendaddress) {
			String oldValue = this.sendaddress;
			this.sendaddress = sendaddress;

			triggerAttributeChangeListener("sendaddress", oldValue, this.sendaddress);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getStartlongitude() {
		return startlongitude;
	}
	/**
	 * 设置
	 * @param startlongitude
	 */
	public void setStartlongitude(String startlongitude) {
		if(this.startlongitude != startlongitude) {
			String oldValue = this.startlongitude;
			this.startlongitude = startlongitude;

			triggerAttributeChangeListener("startlongitude", oldValue, this.startlongitude);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getStartdimension() {
		return startdimension;
	}
	/**
	 * 设置
	 * @param startdimension
	 */
	public void setStartdimension(String startdimension) {
		if(this.startdimension != startdimension) {
			String oldValue = this.startdimension;
			this.startdimension = startdimension;

			triggerAttributeChangeListener("startdimension", oldValue, this.startdimension);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getFree() {
		return free;
	}
	/**
	 * 设置
	 * @param free
	 */
	public void setFree(String free) {
		if(this.free != free) {
			String oldValue = this.free;
			this.free = free;

			triggerAttributeChangeListener("free", oldValue, this.free);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getMileage() {
		return mileage;
	}
	/**
	 * 设置
	 * @param mileage
	 */
	public void setMileage(String mileage) {
		if(this.mileage != mileage) {
			String oldValue = this.mileage;
			this.mileage = mileage;

			triggerAttributeChangeListener("mileage", oldValue, this.mileage);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getNote() {
		return note;
	}
	/**
	 * 设置
	 * @param note
	 */
	public void setNote(String note) {
		if(this.note != note) {
			String oldValue = this.note;
			this.note = note;

			triggerAttributeChangeListener("note", oldValue, this.note);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getApponttime() {
		return apponttime;
	}
	/**
	 * 设置
	 * @param apponttime
	 */
	public void setApponttime(String apponttime) {
		if(this.apponttime != apponttime) {
			String oldValue = this.apponttime;
			this.apponttime = apponttime;

			triggerAttributeChangeListener("apponttime", oldValue, this.apponttime);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public java.util.List<com.bx.wuliu.entry.NeedList> getNeed() {
		return need;
	}
	/**
	 * 设置
	 * @param need
	 */
	public void setNeed(java.util.List<com.bx.wuliu.entry.NeedList> need) {
		// The passed list is stored as is, not copied, so later changes the caller makes to it
		// show up in getJson, and parserJson appends into that same list.
		if(this.need != need) {
			java.util.List<com.bx.wuliu.entry.NeedList> oldValue = this.need;
			this.need = need;

			triggerAttributeChangeListener("need", oldValue, this.need);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public java.util.List<com.bx.wuliu.entry.DestinationList> getDestination() {
		return destination;
	}
	/**
	 * 设置
	 * @param destination
	 */
	public void setDestination(java.util.List<com.bx.wuliu.entry.DestinationList> destination) {
		if(this.destination != destination) {
			java.util.List<com.bx.wuliu.entry.DestinationList> oldValue = this.destination;
			this.destination = destination;

			triggerAttributeChangeListener("destination", oldValue, this.destination);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public int getPayway() {
		return payway;
	}
	/**
	 * 设置
	 * @param payway
	 */
	public void setPayway(int payway) {
		// For an int, != compares values, so setting the same payway twice notifies the listener
		// only once.
		if(this.payway != payway) {
			int oldValue = this.payway;
			this.payway = payway;

			triggerAttributeChangeListener("payway", oldValue, this.payway);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getSendarea() {
		return sendarea;
	}
	/**
	 * 设置
	 * @param sendarea
	 */
	public void setSendarea(String sendarea) {
		if(this.sendarea != sendarea) {
			String oldValue = this.sendarea;
			this.sendarea = sendarea;

			triggerAttributeChangeListener("sendarea", oldValue, this.sendarea);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public double getBaseprice() {
		return baseprice;
	}
	/**
	 * 设置
	 * @param baseprice
	 */
	public void setBaseprice(double baseprice) {
		if(this.baseprice != baseprice) {
			double oldValue = this.baseprice;
			this.baseprice = baseprice;

			triggerAttributeChangeListener("baseprice", oldValue, this.baseprice);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public double getOtherprice() {
		return otherprice;
	}
	/**
	 * 设置
	 * @param otherprice
	 */
	public void setOtherprice(double otherprice) {
		if(this.otherprice != otherprice) {
			double oldValue = this.otherprice;
			this.otherprice = otherprice;

			triggerAttributeChangeListener("otherprice", oldValue, this.otherprice);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getTicketid() {
		return ticketid;
	}
	/**
	 * 设置
	 * @param ticketid
	 */
	public void setTicketid(String ticketid) {
		if(this.ticketid != ticketid) {
			String oldValue = this.ticketid;
			this.ticketid = ticketid;

			triggerAttributeChangeListener("ticketid", oldValue, this.ticketid);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getOthername() {
		return othername;
	}
	/**
	 * 设置
	 * @param othername
	 */
	public void setOthername(String othername) {
		if(this.othername != othername) {
			String oldValue = this.othername;
			this.othername = othername;

			triggerAttributeChangeListener("othername", oldValue, this.othername);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getOtheraddress() {
		return otheraddress;
	}
	/**
	 * 设置
	 * @param otheraddress
	 */
	public void setOtheraddress(String otheraddress) {
		if(this.otheraddress != otheraddress) {
			String oldValue = this.otheraddress;
			this.otheraddress = otheraddress;

			triggerAttributeChangeListener("otheraddress", oldValue, this.otheraddress);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getOtherphone() {
		return otherphone;
	}
	/**
	 * 设置
	 * @param otherphone
	 */
	public void setOtherphone(String otherphone) {
		if(this.otherphone != otherphone) {
			String oldValue = this.otherphone;
			this.otherphone = otherphone;

			triggerAttributeChangeListener("otherphone", oldValue, this.otherphone);
		}
	}

	/**
	 * 获取Http请求参数
	 * @return
	 */
	public com.bx.frame.http.HttpParams getHttpParams() {
		// An empty string from getJsonString means the JSON could not be built, and then no
		// HttpParams are returned at all.
		String item = getJsonString();
		if(android.text.TextUtils.isEmpty(item)) {
			return null;
		}else {
			String resultItem = null;
			try {
				// When BxDes is enabled the JSON text is replaced by its encoded form, otherwise
				// it is sent unchanged; if encode throws, the trace is printed and resultItem
				// stays null.
				if(com.bx.frame.parser.BxDes.getSingleton().isEnable()) {
					resultItem = com.bx.frame.parser.BxDes.getSingleton().encode(item);
				}else {
					resultItem = item;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Whether encoded or plain, the text travels under the single parameter name "bxjson".
			com.bx.frame.http.HttpParams result = new com.bx.frame.http.HttpParams();
			result.put("bxjson", resultItem);
			return result;
		}
	}
	/**
	 * 获取Json字符串
	 * @return
	 */
	public String getJsonString() {
		// Returns "" in both failure cases: getJson yielding null, or any exception during the
		// build, which is swallowed here.
		String result = "";

		try {
			JSONObject resultjson = getJson();
			if(resultjson == null) {
				result = "";
			}else {
				result = resultjson.toString();
			}
		}catch(Exception e) {

		}

		return result;
	}
	/**
	 * 获取Json对象
	 * @return
	 */
	public JSONObject getJson(){
		// Keys are written with the camel-case name "caraddInfo"; parserJson lower-cases keys
		// before matching, so this output parses back into the same fields.
		JSONObject result; 
		try {
			result = new JSONObject();
			result.put("action", this.action);
			result.put("uid", this.uid);
			result.put("pncode", this.pncode);
			// Stores the nested object's own JSON as a JSONObject value, not as a string.
			result.put("caraddInfo", this.caraddInfo.getJson());
			result.put("sendprovince", this.sendprovince);
			result.put("sendcity", this.sendcity);
			result.put("sendaddress", this.sendaddress);
			result.put("startlongitude", this.startlongitude);
			result.put("startdimension", this.startdimension);
			result.put("free", this.free);
			result.put("mileage", this.mileage);
			result.put("note", this.note);
			result.put("apponttime", this.apponttime);
			{
				// Each item contributes its own getJson result; an empty list yields an empty
				// array, so the key is still present. Example: two NeedList items give a
				// two-element array in list order.
				JSONArray needarray = new JSONArray();
				for(int i = 0; i < this.need.size(); i++) {
					com.bx.wuliu.entry.NeedList needitem = this.need.get(i);
					needarray.put(needitem.getJson());
				}
				result.put("need", needarray);
			}
			{
				JSONArray destinationarray = new JSONArray();
				for(int i = 0; i < this.destination.size(); i++) {
					com.bx.wuliu.entry.DestinationList destinationitem = this.destination.get(i);
					destinationarray.put(destinationitem.getJson());
				}
				result.put("destination", destinationarray);
			}
			// payway and the two prices are put as numbers, so they appear unquoted in the JSON
			// text.
			result.put("payway", this.payway);
			result.put("sendarea", this.sendarea);
			result.put("baseprice", this.baseprice);
			result.put("otherprice", this.otherprice);
			result.put("ticketid", this.ticketid);
			result.put("othername", this.othername);
			result.put("otheraddress", this.otheraddress);
			result.put("otherphone", this.otherphone);
		} catch (JSONException e) {
			// A JSONException discards the partly built object and returns null, which
			// getJsonString turns into "".
			e.printStackTrace();
			result = null; 
		}

		return result;
	}
	/**
	 * 解析Json字符串
	 * @param jsonString
	 */
	public boolean parserJson(String jsonString) {
		boolean result = false;

		// A null or empty string returns false without touching any field; text that is not a JSON
		// object prints the trace and also returns false.
		if(!android.text.TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	/**
	 * 解析Json对象
	 * @param json
	 */
	public boolean parserJson(JSONObject json) {
		boolean result = false;

		if(json == null) {
			result = false;
		}else {
			try {
				// Keys arrive in the JSONObject's own iteration order; each key is tested against
				// every branch below but can match at most one.
				java.util.Iterator<?> it = json.keys();
				while(it.hasNext()) {
					String key = it.next().toString();
					// Keys whose value is JSON null are skipped, so they keep the current field
					// value instead of clearing it.
					if(!json.isNull(key)) {
						Object val = json.get(key);
						if(val != null) {
							// A key " CaraddInfo " becomes "caraddinfo" here and hits the
							// nested-object branch.
							key = key.trim().toLowerCase();
							if(android.text.TextUtils.equals(key, "action")) {
								this.action = val.toString();
							}
							if(android.text.TextUtils.equals(key, "uid")) {
								this.uid = val.toString();
							}
							if(android.text.TextUtils.equals(key, "pncode")) {
								this.pncode = val.toString();
							}
							// Only a JSON object value is used for this key; a value of any other
							// type is ignored.
							if(android.text.TextUtils.equals(key, "caraddinfo") && val instanceof JSONObject) {
								this.caraddInfo.parserJson((JSONObject)val);
							}
							if(android.text.TextUtils.equals(key, "sendprovince")) {
								this.sendprovince = val.toString();
							}
							if(android.text.TextUtils.equals(key, "sendcity")) {
								this.sendcity = val.toString();
							}
							if(android.text.TextUtils.equals(key, "sendaddress")) {
								this.sendaddress = val.toString();
							}
							if(android.text.TextUtils.equals(key, "startlongitude")) {
								this.startlongitude = val.toString();
							}
							if(android.text.TextUtils.equals(key, "startdimension")) {
								this.startdimension = val.toString();
							}
							if(android.text.TextUtils.equals(key, "free")) {
								this.free = val.toString();
							}
							if(android.text.TextUtils.equals(key, "mileage")) {
								this.mileage = val.toString();
							}
							if(android.text.TextUtils.equals(key, "note")) {
								this.note = val.toString();
							}
							if(android.text.TextUtils.equals(key, "apponttime")) {
								this.apponttime = val.toString();
							}
							// getJSONObject throws JSONException for an element that is not an
							// object, ending the parse with false while fields set from earlier
							// keys stay changed. New items are appended, so parsing the same text
							// twice leaves each entry in the list twice.
							if(android.text.TextUtils.equals(key, "need") && val instanceof JSONArray) {
								JSONArray jas = (JSONArray)val;
								int count = jas.length();
								for(int i = 0;i < count; i++) {
									JSONObject joi = jas.getJSONObject(i);
									com.bx.wuliu.entry.NeedList citem = new com.bx.wuliu.entry.NeedList();
									citem.parserJson(joi);
									this.need.add(citem);
								}
							}
							// Same rules as need: non-array values are ignored, elements are
							// appended, and a non-object element aborts the parse.
							if(android.text.TextUtils.equals(key, "destination") && val instanceof JSONArray) {
								JSONArray jas = (JSONArray)val;
								int count = jas.length();
								for(int i = 0;i < count; i++) {
									JSONObject joi = jas.getJSONObject(i);
									com.bx.wuliu.entry.DestinationList citem = new com.bx.wuliu.entry.DestinationList();
									citem.parserJson(joi);
									this.destination.add(citem);
								}
							}
							if(android.text.TextUtils.equals(key, "payway")) {
								// JSON 2 or "2" gives 2; a value such as 2.5 makes parseInt throw
								// NumberFormatException, which is not a JSONException and so is
								// not caught by this method.
								this.payway = Integer.parseInt(val.toString());
							}
							if(android.text.TextUtils.equals(key, "sendarea")) {
								this.sendarea = val.toString();
							}
							if(android.text.TextUtils.equals(key, "baseprice")) {
								this.baseprice = Double.parseDouble(val.toString());
							}
							if(android.text.TextUtils.equals(key, "otherprice")) {
								this.otherprice = Double.parseDouble(val.toString());
							}
							if(android.text.TextUtils.equals(key, "ticketid")) {
								this.ticketid = val.toString();
							}
							if(android.text.TextUtils.equals(key, "othername")) {
								this.othername = val.toString();
							}
							if(android.text.TextUtils.equals(key, "otheraddress")) {
								this.otheraddress = val.toString();
							}
							if(android.text.TextUtils.equals(key, "otherphone")) {
								this.otherphone = val.toString();
							}
						}
					}
				}
				// Reached only if no JSONException occurred for any key; an empty object also
				// returns true.
				result = true;
			}catch(JSONException e) {

			}
		}

		return result;
	}
}
