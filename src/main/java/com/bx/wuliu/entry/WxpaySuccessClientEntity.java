/*
 * Builds a request carrying a user id, check code, merchant order id and payment method,
 * serialised with the action code into one JSON object and sent as the bxjson HTTP parameter.
 * getHttpParams calls getJsonString, which calls getJson; a JSON error at either inner step is
 * swallowed and makes getHttpParams return null. parserJson fills the same five keys back from
 * JSON text or an object, and setters fire the inherited change listener only when the value
 * changes.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WxpaySuccessClientEntity extends ClientBaseEntity {

	/**
	 * payway defaults to 2 and every string to "", so a request built without any setter still
	 * serialises all five keys with non-null values.
	 */
	public WxpaySuccessClientEntity(){
		action = "1100123";
		uid = "";
		pncode = "";
		orderid = "";
		payway = 2;
	}
	
	private String uid;		//用户ID	是	WL00000001
	private String pncode;		//校验码
	private String orderid;		//商户订单号	是
	private int payway;		//支付方式  1-支付宝支付 2-微信支付
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		if(this.uid != uid){
			String oldvalue = this.uid;
			this.uid = uid; 
			triggerAttributeChangeListener("uid", oldvalue, this.uid);
		}
	}
	public String getPncode() {
		return pncode;
	}
	public void setPncode(String pncode) {
		if(this.pncode != pncode){
			String oldvalue = this.pncode;
			this.pncode = pncode; 
			triggerAttributeChangeListener("pncode", oldvalue, this.pncode);
		}
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		if(this.orderid != orderid){
			String oldvalue = this.orderid;
			this.orderid = orderid; 
			triggerAttributeChangeListener("orderid", oldvalue, this.orderid);
		}
	}
	public int getPayway() {
		return payway;
	}
	public void setPayway(int payway) {
		if(this.payway != payway){
			int oldvalue = this.payway;
			this.payway = payway; 
			triggerAttributeChangeListener("payway", oldvalue, this.payway);
		}
	}
	@Override
	public HttpParams getHttpParams() {
		String jsonstr = getJsonString();
		// An empty string means getJson returned null or serialising failed, so no parameters are
		// built.
		if(TextUtils.isEmpty(jsonstr)) return null;
		
		String encode_str = null;	
		try {
			// Encoding is applied only while the shared BxDes instance reports enabled; otherwise
			// the raw JSON text is sent.
			if(BxDes.getSingleton().isEnable()){
				encode_str = BxDes.getSingleton().encode(jsonstr);
			}else{
				encode_str = jsonstr;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpParams params = new HttpParams();
		params.put("bxjson", encode_str);
		return params;
	}
	@Override
	public String getJsonString() {
		String result = "";
		try {
			JSONObject json = getJson();
			if(json != null){
				result = json.toString();
			}
		} catch (Exception e) {
		}
		return result;
	}
	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("uid", uid);
			json.put("pncode", pncode);
			json.put("orderid", orderid);
			json.put("payway", payway);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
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
							// Matching uses the trimmed lower-case key, so "UID" fills uid; null
							// values and unknown keys leave fields as they were.
							keyname = keyname.trim().toLowerCase();
							if(TextUtils.equals(keyname, "action")){
								action = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "uid")){
								uid = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "pncode")){
								pncode = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "orderid")){
								orderid = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "payway")){
								// parseInt accepts only integer text: "2" gives 2, while "2.0"
								// throws NumberFormatException, which escapes this method because
								// only JSONException is caught.
								payway = Integer.parseInt(val.toString()); 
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
