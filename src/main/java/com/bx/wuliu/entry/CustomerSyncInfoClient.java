/*
 * Builds the request that asks for a user's profile, with action code "1100103" plus user id and
 * device code. getHttpParams takes the text from getJsonString, which serialises getJson. That
 * text is encoded by the BxDes singleton when isEnable is true, and is placed under "bxjson".
 * parserJson reads action, uid and pncode back, matching keys after trimming and lower-casing.
 * Setters call triggerAttributeChangeListener only when a different reference is stored.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerSyncInfoClient extends ClientBaseEntity {
	
	private String uid;//用户ID
	
	private String pncode;//手机设备的唯一码
	



	/**
	 * Fields start empty, so getJson emits both keys before any setter runs.
	 */
	public CustomerSyncInfoClient() {
		
		action = "1100103";
		uid = "";
		pncode = "";
		
		
	}

	public String getUid() {
		return uid;
	}
	
	public void setUid(String uid) {
		if(this.uid != uid) {
			String oldValue = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid",oldValue,this.uid);
		}
	}
	
	public String getPncode() {
		return pncode;
	}
	
	public void setPncode(String pncode) {
		if(this.pncode != pncode) {
			String oldValue = this.pncode;
			this.pncode = pncode;
			triggerAttributeChangeListener("pncode",oldValue,this.pncode);
		}
	}
	
	
	
	@Override
	public HttpParams getHttpParams() {
		
		
		String rJsonString = getJsonString();
		// Null signals that no JSON could be built, so callers must check for it before sending.
		if(TextUtils.isEmpty(rJsonString)) {
			return null;
		}
		
		
		String desJson = null;
		try {
			if(BxDes.getSingleton().isEnable()) {
				desJson = BxDes.getSingleton().encode(rJsonString);
			} else {
				desJson = rJsonString;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		HttpParams rParams = new HttpParams();
		rParams.put("bxjson", desJson);
		return rParams;
	}
	
	
	@Override
	public String getJsonString() {
		
		String rJsonString = "";
		try {
			JSONObject jsonobj = getJson();
			if(jsonobj == null) {
				rJsonString = "";
			} else {
				rJsonString = jsonobj.toString();
			}
			
		} catch(Exception ex) {}
		
		return rJsonString;
		
	}

	@Override
	public JSONObject getJson() {
		
		JSONObject rJsonObject = null;
		try {
			
			rJsonObject = new JSONObject();
			rJsonObject.put("action", action);
			
			rJsonObject.put("uid", uid);
			rJsonObject.put("pncode", pncode);
			
		
		} catch(JSONException ex) {
			ex.printStackTrace();
			rJsonObject = null;
		}
		return rJsonObject;
	}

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
					// JSON null values are skipped, keeping the current field value instead of the
					// text "null".
					if(jsonobj.isNull(key)) {
						continue;
					}
					
					Object o = jsonobj.get(key);
					if(o == null)  continue;
					
					key = key.trim().toLowerCase();
					if(TextUtils.equals(key, "action")) {
						action = o.toString();
					}
					
					if(TextUtils.equals(key, "uid")) {
						uid = o.toString();
					}
					
					if(TextUtils.equals(key, "pncode")) {
						pncode = o.toString();
					}
					
					
				}
				
				// Reached only if the loop completes; when get throws part way, false is returned
				// with earlier fields already assigned.
				rIsSuccess = true;
				
			} catch(JSONException ex) {}
			
		}
		
		return rIsSuccess;
	}

}
