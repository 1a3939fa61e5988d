/*
 * Holds the reply to the profile request: a status and a message with failure defaults, plus a
 * nested CustomerSyncInfo. parserJson copies "status" and "message". When "results" is a JSON
 * object, it hands that object to the nested instance's parserJson, which fills the existing
 * object in place rather than replacing it.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerSyncInfoService extends ServiceBaseEntity {

	
	private CustomerSyncInfo results;
	
	public CustomerSyncInfoService() {
		
		status = "4100103";
		message = "获取失败";
		
		// Creating results up front keeps getResults non-null and gives parsing a target; calling
		// setResults(null) removes that target.
		results = new CustomerSyncInfo();
		
	}
	
	public CustomerSyncInfo getResults() {
		return results;
	}

	public void setResults(CustomerSyncInfo results) {
		if(this.results != results) {
			CustomerSyncInfo oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results",oldValue,this.results);
		}
	}

	/**
	 * 解析
	 */
	@Override
	public boolean parserJson(String jsonString) {
		boolean rIsSuccess = false;
		if(!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonobj = new JSONObject(jsonString);
				rIsSuccess = parserJson(jsonobj);
			} catch(JSONException ex) {
				ex.printStackTrace();
			}
		}
		
		return rIsSuccess;
	}
	
	@Override
	public boolean parserJson(JSONObject jsonobj) {
		
		boolean rIsSuccess = false;
		
		if(jsonobj != null) {
			
			try {
			
				Iterator<?> it = jsonobj.keys();
				while(it.hasNext()) {
					
					String key = it.next().toString();
					if(jsonobj.isNull(key)) {
						continue;
					}
					
					Object o = jsonobj.get(key);
					if(o == null)  continue;
					
					key = key.trim().toLowerCase();
					if(TextUtils.equals(key, "status")) {
						status = o.toString();
					}
					
					if(TextUtils.equals(key, "message")) {
						message = o.toString();
					}
					
					// A results value that is not an object, such as an array or a string, is
					// ignored; the nested parse's return value is not checked, so this method can
					// report success even when the nested parse returned false.
					if(TextUtils.equals(key, "results") && o instanceof JSONObject) {
						results.parserJson((JSONObject)o);
					}
				}
				rIsSuccess = true;
				
			} catch(JSONException ex) {}
			
		}
		
		return rIsSuccess;
	}

}
