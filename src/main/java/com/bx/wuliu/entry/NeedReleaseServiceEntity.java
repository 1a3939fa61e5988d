/*
 * Holds a response with a status code, a message and a nested OrderSendInfo, starting from status
 * 4100113 and a failure message until parserJson overwrites them from JSON. Keys are matched
 * regardless of case after trimming, and the nested results object is filled in place only when
 * "results" holds a JSON object.
 */
package com.bx.wuliu.entry;

import com.bx.frame.parser.ServiceBaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源 发布
 *
 */
public class NeedReleaseServiceEntity extends ServiceBaseEntity{
	private OrderSendInfo results;

	public NeedReleaseServiceEntity() {
		super();

		// These defaults stay in effect for any key the response leaves out or sends as null.
		this.status = "4100113";
		this.message = "发布失败";
		this.results = new com.bx.wuliu.entry.OrderSendInfo();
	}
	/**
	 * 获取
	 * @return
	 */
	public com.bx.wuliu.entry.OrderSendInfo getResults() {
		return results;
	}
	/**
	 * 设置
	 * @param results
	 */
	public void setResults(com.bx.wuliu.entry.OrderSendInfo results) {
		if(this.results != results) {
			com.bx.wuliu.entry.OrderSendInfo oldValue = this.results;
			this.results = results;

			triggerAttributeChangeListener("results", oldValue, this.results);
		}
	}

	/**
	 * 解析Json字符串
	 * @param jsonString
	 */
	public boolean parserJson(String jsonString) {
		boolean result = false;

		// Empty input or malformed text returns false and leaves the defaults untouched.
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

		if(json != null) {
			try {
				java.util.Iterator<?> it = json.keys();
				while(it.hasNext()) {
					String key = it.next().toString();
					if(!json.isNull(key)) {
						Object val = json.get(key);
						if(val != null) {
							key = key.trim().toLowerCase();
							if(android.text.TextUtils.equals(key, "status")) {
								this.status = val.toString();
							}
							if(android.text.TextUtils.equals(key, "message")) {
								this.message = val.toString();
							}
							// A results value that is not a JSON object is ignored, keeping the
							// existing OrderSendInfo contents.
							if(android.text.TextUtils.equals(key, "results") && val instanceof JSONObject) {
								this.results.parserJson((JSONObject)val);
							}
						}
					}
				}
				result = true;
			}catch(JSONException e) {

			}
		}

		return result;
	}

}
