/*
 * Holds the server's reply to the feedback request as a status and a message, both preset to
 * failure defaults. The defaults stay unless the response carries non-null "status" or "message"
 * keys, matched after trimming and lower-casing, and every other key is ignored.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerReplyServiceEntity extends ServiceBaseEntity {
	
	public CustomerReplyServiceEntity() {
		
		status = "4100106";
		message = "反馈失败";
		
	}
	
	@Override
	public boolean parserJson(String jsonString) {
		boolean rIsSuccess = false;
		// Null or empty input returns false without touching status or message; text that is not a
		// JSON object prints the trace and also returns false.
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
					
				}
				
				rIsSuccess = true;
				
			} catch(JSONException ex) {}
			
		}
		
		return rIsSuccess;
	}

}
