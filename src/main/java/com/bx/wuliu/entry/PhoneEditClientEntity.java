/*
 * Builds the phone-number change request. getJson puts action, uid, pncode, authcode, newsPhone,
 * phone and flag into a JSONObject, and getJsonString turns that object into text. getHttpParams
 * sends the text as the "bxjson" parameter, encoded by BxDes when it is enabled. parserJson reads
 * the same keys back after lowercasing them, so the camel-case "newsPhone" written by getJson is
 * matched as "newsphone". Setters fire the base change listener, while parserJson sets fields
 * directly without firing it.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneEditClientEntity extends ClientBaseEntity{

	private String uid;
	
	private String pncode;
	
	private String authcode;
	
	private String newsPhone;
	
	private String phone;
	
	private int flag;
	public PhoneEditClientEntity(){
		super();
		this.action="1100110";
		this.uid="";
		this.pncode="";
		this.authcode="";
		this.newsPhone="";
		this.phone="";
		// flag starts at 1 and is written to the request as a JSON number, not as text.
		this.flag=1;
	}
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		// Strings are compared by reference, so equal text held in a different String still fires
		// the listener.
		if (this.uid != uid) {
			String oldValue = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}

	public String getPncode() {
		return pncode;
	}

	public void setPncode(String pncode) {
		if (this.pncode != pncode) {
			String oldValue = this.pncode;
			this.pncode = pncode;
			triggerAttributeChangeListener("pncode", oldValue, this.pncode);
		}
	}
	
	public String getAuthcode() {
		return authcode;
	}

	public void setAuthcode(String authcode) {
		if (this.authcode != authcode) {
			String oldValue = this.authcode;
			this.authcode = authcode;
			triggerAttributeChangeListener("authcode", oldValue, this.authcode);
		}
	}
	
	public String getNewsPhone() {
		return newsPhone;
	}

	public void setNewsPhone(String newsPhone) {
		if (this.newsPhone != newsPhone) {
			String oldValue = this.newsPhone;
			this.newsPhone = newsPhone;
			triggerAttributeChangeListener("newsPhone", oldValue, this.newsPhone);
		}
	}
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if (this.phone != phone) {
			String oldValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone", oldValue, this.phone);
		}
	}
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		// The int is compared by value, so setting the current flag again fires nothing.
		if (this.flag != flag) {
			int oldValue = this.flag;
			this.flag = flag;
			triggerAttributeChangeListener("flag", oldValue, this.flag);
		}
	}
	@Override
	public HttpParams getHttpParams()
	{
		String item=getJsonString();
		// getJsonString yields "" when getJson fails, and in that case no parameters are built and
		// null is returned.
		if (TextUtils.isEmpty(item)) {
			return null;
		}
		
		String desItem=null;
		try {
			// BxDes is checked on each call, so its enabled state at send time decides whether the
			// text is encoded.
			if (BxDes.getSingleton().isEnable()) {
				desItem=BxDes.getSingleton().encode(item);
			}else {
				desItem=item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		HttpParams r=new HttpParams();
		r.put("bxjson", desItem);
		return r;
	}
	@Override
	public String getJsonString()
	{
		String r="";
		// Exceptions from getJson or toString are swallowed, leaving "" as the result.
		try {
			JSONObject json=getJson();
			if (json!=null) {
				r=json.toString();
			}
		} catch (Exception e) {
		}
		return r;
	}

	@Override
	public JSONObject getJson() {
		JSONObject r=null;
		try {
			r = new JSONObject();
			
			r.put("action", this.action);
			r.put("uid", this.uid);
			r.put("pncode", this.pncode);
			r.put("authcode", this.authcode);
			// This key is written in camel case, and the parser matches it only because it
			// lowercases keys before comparing them.
			r.put("newsPhone", this.newsPhone);
			r.put("phone", this.phone);
			r.put("flag", this.flag);
		
		} catch (JSONException e) {
			e.printStackTrace();
			r=null;
		}
		return r;
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean r = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				r = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return r;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean r = false;
		if (json != null) {
			try {
				Iterator<?> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next().toString();
					if (json.isNull(key)) {
						continue;
					}
					Object val = json.get(key);
					if (val == null) {
						continue;
					}
					// Keys are trimmed and lowercased, so "newsPhone" and "NEWSPHONE" both reach
					// the "newsphone" branch.
					key = key.trim().toLowerCase();
					if (TextUtils.equals(key, "action")) {
						this.action = val.toString();
					}
					if (TextUtils.equals(key, "uid")) {
						this.uid = val.toString();
					}
					if (TextUtils.equals(key, "pncode")) {
						this.pncode = val.toString();
					}
					if (TextUtils.equals(key, "authcode")) {
						this.authcode = val.toString();
					}
					if (TextUtils.equals(key, "newsphone")) {
						this.newsPhone = val.toString();
					}
					if (TextUtils.equals(key, "phone")) {
						this.phone = val.toString();
					}
					if (TextUtils.equals(key, "flag")) {
						// Both "2" and 2 give 2. A value such as "2a" throws
						// NumberFormatException, which the JSONException catch below does not
						// handle, so the exception leaves this method.
						this.flag= Integer.parseInt(val.toString());
					}
				}
				r = true;
			} catch (JSONException e) {
				r = false;
			}
		}
		return r;
	}
}
