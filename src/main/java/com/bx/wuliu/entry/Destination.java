/*
 * Wraps a single end address read from JSON. parserJson(String) parses the text and delegates to
 * parserJson(JSONObject), which copies the "endaddress" key, matched after trimming and
 * lower-casing, and ignores every other key.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Destination extends ServiceBaseEntity{
	
    private String endaddress;



	/**
	 * 结束点
	 */
	public Destination() {
    	endaddress = "";
	}

	public String getEndaddress() {
		return endaddress;
	}

	/**
	 * Calls the listener only when a different String reference is stored, even if the text is
	 * equal.
	 */
	public void setEndaddress(String endaddress) {
		if(this.endaddress != endaddress) {
			String oldValue = this.endaddress;
			this.endaddress = endaddress;
			triggerAttributeChangeListener("endaddress",oldValue,this.endaddress);
		}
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
					// A JSON null endaddress is skipped, so the field keeps its previous value
					// rather than becoming "null".
					if(jsonobj.isNull(key)) {
						continue;
					}
					
					Object o = jsonobj.get(key);
					if(o == null)  continue;
					
					key = key.trim().toLowerCase();
					if(TextUtils.equals(key, "endaddress")) {
						endaddress = o.toString();
					}
					
				}
				
				rIsSuccess = true;
				
			} catch(JSONException ex) {}
			
		}
		
		return rIsSuccess;
	}

}
