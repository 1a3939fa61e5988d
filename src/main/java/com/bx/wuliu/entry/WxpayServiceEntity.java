/*
 * Wraps a server reply made of status and message fields from the base class plus a nested
 * WxpayEntity holding the payment parameters. The constructor presets status, a failure message
 * and a non-null results object, so callers see those values whenever the reply lacks them or
 * fails to parse.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WxpayServiceEntity extends ServiceBaseEntity {

	public WxpayServiceEntity(){
		status = "4100122";
		message = "获取失败";
		results = new WxpayEntity();
	}
	
	private WxpayEntity results;

	public WxpayEntity getResults() {
		return results;
	}

	public void setResults(WxpayEntity results) {
		if(this.results != results){
			WxpayEntity oldvalue = this.results;
			this.results = results; 
			triggerAttributeChangeListener("results", oldvalue, this.results);
		}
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
							keyname = keyname.trim().toLowerCase();
							if(TextUtils.equals(keyname, "status")){
								status = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "message")){
								message = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "results")){
								// A results value that is not a JSON object, such as a string or
								// array, is ignored and the existing WxpayEntity keeps its earlier
								// values.
								if(val instanceof JSONObject){
									results.parserJson((JSONObject)val);
								}
							} 
						}
					}
				}
				// The return value of results.parserJson is not consulted, so the outcome depends
				// only on this loop finishing.
				issuccess = true;
			} catch (JSONException e) {
			}
		}
		return issuccess;
	}

}
