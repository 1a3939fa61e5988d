/*
 * Reads the reply to the edit-info request, keeping only status and message. The constructor
 * presets status "4100130" and a failure message, and these stay unless the reply carries non-null
 * status or message keys.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoService extends ServiceBaseEntity {

	public EditInfoService() {
		status = "4100130";
		message = "修改失败";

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
					if (json.isNull(strKey) == false) {
						Object value = json.get(strKey);

						if (null != value) {
							String key = strKey.trim().toLowerCase();

							if (TextUtils.equals(key, "status")) {
								this.status = value.toString();
								;
							}

							if (TextUtils.equals(key, "message")) {
								this.message = value.toString();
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
