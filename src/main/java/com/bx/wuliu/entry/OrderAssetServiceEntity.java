/*
 * Holds a response with only a status code and a message, starting from status 4100118 and a
 * failure message until parserJson reads "status" and "message" from JSON, matched regardless of
 * case after trimming.
 */
package com.bx.wuliu.entry;

import com.bx.frame.parser.ServiceBaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评分
 *
 */
public class OrderAssetServiceEntity extends ServiceBaseEntity{

	public OrderAssetServiceEntity() {
		super();

		this.status = "4100118";
		this.message = "评价失败";
	}

	/**
	 * 解析Json字符串
	 * @param jsonString
	 */
	public boolean parserJson(String jsonString) {
		boolean result = false;

		// Empty or malformed input returns false and keeps both defaults.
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
						}
					}
				}
				// True means the object was read without a JSON error, not that either key was
				// present.
				result = true;
			}catch(JSONException e) {

			}
		}

		return result;
	}

}
