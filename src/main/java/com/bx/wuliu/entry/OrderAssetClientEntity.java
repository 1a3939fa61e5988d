/*
 * Builds a request with action code 1100118 carrying a uid, a pncode, an order id, an integer
 * score and free text, and turns it into JSON and HTTP parameters. getHttpParams calls
 * getJsonString, which calls getJson; parserJson(String) parses text and defers to
 * parserJson(JSONObject), which matches keys regardless of case after trimming. Setters report
 * each change through the inherited triggerAttributeChangeListener with the field name, old value
 * and new value.
 */
package com.bx.wuliu.entry;

import com.bx.frame.parser.ClientBaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评分
 *
 */
public class OrderAssetClientEntity extends ClientBaseEntity{

	private String uid;
	private String pncode;
	private String orderid;
	/**
	 * No range is enforced on score here; any int is stored, sent and accepted back from JSON.
	 */
	private int score;
	private String content;

	/**
	 * String fields start empty rather than null, so getJson writes every key even before any
	 * setter runs.
	 */
	public OrderAssetClientEntity() {
		super();

		this.action = "1100118";
		this.uid = "";
		this.pncode = "";
		this.orderid = "";
		this.score = 0;
		this.content = "";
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
	public String getOrderid() {
		return orderid;
	}
	/**
	 * 设置
	 * @param orderid
	 */
	public void setOrderid(String orderid) {
		if(this.orderid != orderid) {
			String oldValue = this.orderid;
			this.orderid = orderid;

			triggerAttributeChangeListener("orderid", oldValue, this.orderid);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public int getScore() {
		return score;
	}
	/**
	 * 设置
	 * @param score
	 */
	public void setScore(int score) {
		// Only a different int value triggers the listener; setting the same score again is
		// silent.
		if(this.score != score) {
			int oldValue = this.score;
			this.score = score;

			triggerAttributeChangeListener("score", oldValue, this.score);
		}
	}
	/**
	 * 获取
	 * @return
	 */
	public String getContent() {
		return content;
	}
	/**
	 * 设置
	 * @param content
	 */
	public void setContent(String content) {
		if(this.content != content) {
			String oldValue = this.content;
			this.content = content;

			triggerAttributeChangeListener("content", oldValue, this.content);
		}
	}

	/**
	 * 获取Http请求参数
	 * @return
	 */
	public com.bx.frame.http.HttpParams getHttpParams() {
		// An empty JSON string leads to a null return rather than empty parameters.
		String item = getJsonString();
		if(android.text.TextUtils.isEmpty(item)) {
			return null;
		}else {
			String resultItem = null;
			try {
				// The encoded or plain JSON goes under "bxjson"; if encode throws, the trace is
				// printed and the value stays null.
				if(com.bx.frame.parser.BxDes.getSingleton().isEnable()) {
					resultItem = com.bx.frame.parser.BxDes.getSingleton().encode(item);
				}else {
					resultItem = item;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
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
		// Any exception from getJson is swallowed and shows up as an empty result.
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
		JSONObject result; 
		try {
			result = new JSONObject();
			result.put("action", this.action);
			result.put("uid", this.uid);
			result.put("pncode", this.pncode);
			result.put("orderid", this.orderid);
			// score is written as a JSON number, so it appears unquoted.
			result.put("score", this.score);
			result.put("content", this.content);
		} catch (JSONException e) {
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
				java.util.Iterator<?> it = json.keys();
				while(it.hasNext()) {
					String key = it.next().toString();
					// Null values and keys with other names are skipped, leaving the matching
					// fields unchanged.
					if(!json.isNull(key)) {
						Object val = json.get(key);
						if(val != null) {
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
							if(android.text.TextUtils.equals(key, "orderid")) {
								this.orderid = val.toString();
							}
							if(android.text.TextUtils.equals(key, "score")) {
								// JSON 4 or "4" gives 4; a value such as 4.5 raises
								// NumberFormatException, which the JSONException catch below does
								// not handle.
								this.score = Integer.parseInt(val.toString());
							}
							if(android.text.TextUtils.equals(key, "content")) {
								this.content = val.toString();
							}
						}
					}
				}
				// Set only after all keys were read without a JSONException; an empty object also
				// yields true.
				result = true;
			}catch(JSONException e) {

			}
		}

		return result;
	}
}
