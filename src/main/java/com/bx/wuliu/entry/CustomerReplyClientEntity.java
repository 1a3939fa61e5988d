/*
 * Builds a feedback request with action code "1100106" that carries the user id, device code and
 * feedback text, and turns it into HTTP parameters. getHttpParams calls getJsonString, which
 * serialises the object built by getJson from the action and the three fields. The text goes
 * through the BxDes singleton's encode when that singleton reports isEnable, and is sent under the
 * single key "bxjson". parserJson reads the same four keys back, so a payload produced by getJson
 * can fill another instance. Each setter calls triggerAttributeChangeListener with the field name
 * and the old and new values.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerReplyClientEntity extends ClientBaseEntity {
	
	private String uid;//用户ID
	
	private String pncode;//手机设备的唯一码
	
	private String content;//反馈内容
	
	/**
	 * Fields start as empty strings, so getJson emits every key even before any setter runs; only
	 * a field later set to null is dropped by JSONObject.put.
	 */
	public CustomerReplyClientEntity() {
		
		action = "1100106";
		uid = "";
		pncode = "";
		content = "";
		
	}

	public String getUid() {
		return uid;
	}
	
	/**
	 * The change test compares references, so a different String object with the same text still
	 * triggers the listener, and setting the same object again does not.
	 */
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
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		if(this.content != content) {
			String oldValue = this.content;
			this.content = content;
			triggerAttributeChangeListener("content",oldValue,this.content);
		}
	}
	
	@Override
	public HttpParams getHttpParams() {
		
		
		String rJsonString = getJsonString();
		// An empty string here means getJson returned null, so null tells the caller there is
		// nothing to send.
		if(TextUtils.isEmpty(rJsonString)) {
			return null;
		}
		
		
		String desJson = null;
		// If encode throws, the stack trace is printed and "bxjson" is still put, with a null
		// value.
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
			rJsonObject.put("content", content);
		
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
					if(jsonobj.isNull(key)) {
						continue;
					}
					
					Object o = jsonobj.get(key);
					if(o == null)  continue;
					
					// Keys are trimmed and lower-cased before matching, so " UID" or "Content"
					// fill the same fields as "uid" and "content"; keys whose value is JSON null
					// were skipped above and leave the field unchanged.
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
					
					if(TextUtils.equals(key, "content")) {
						content = o.toString();
					}
				}
				
				// Reached only when the loop finishes; if get throws a JSONException part way,
				// fields assigned so far keep their new values and false is returned.
				rIsSuccess = true;
				
			} catch(JSONException ex) {}
			
		}
		
		return rIsSuccess;
	}

}
