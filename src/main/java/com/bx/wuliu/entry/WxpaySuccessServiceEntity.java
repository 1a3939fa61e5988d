/*
 * Reads a server reply that carries only the status and message fields inherited from the base
 * class. The constructor presets status and a failure message, so a reply missing those keys, or
 * text that fails to parse, leaves them in place.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WxpaySuccessServiceEntity extends ServiceBaseEntity {

	public WxpaySuccessServiceEntity(){
		status = "4100123";
		message = "支付失败";
	}
	
	@Override
	public boolean parserJson(String jsonstr) {
		boolean issuccess = false;
		if(!TextUtils.isEmpty(jsonstr)){
			try {
				JSONObject json = new JSONObject(jsonstr);
				issuccess = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return issuccess;
	}
	@Override
	public boolean parserJson(JSONObject json) {
		boolean issuccess = false;
		if(json != null){
			try {
				Iterator keys =  json.keys();
				while(keys.hasNext()){
					String keyname = keys.next().toString();
					if(!json.isNull(keyname)){
						Object val = json.get(keyname);
						if(val != null){
							// Keys are trimmed and lower-cased first, and any key other than
							// status or message, such as results, is ignored.
							keyname = keyname.trim().toLowerCase();
							if(TextUtils.equals(keyname, "status")){
								status = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "message")){
								message = val.toString(); 
							} 
						}
					}
				}
				issuccess = true;
			} catch (JSONException e) {
			}
		}
		return issuccess;
	}

}
