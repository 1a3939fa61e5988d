/*
 * Collects an order id, client IP, payment amount and order flag, serialises them with the action
 * code into one JSON object, and sends that JSON as the single bxjson HTTP parameter.
 * getHttpParams calls getJsonString, which calls getJson, so a JSON failure at an inner step shows
 * up as a null parameter set rather than an exception. parserJson fills the same fields back from
 * JSON, and each setter fires the inherited change listener only when the value differs.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WxpayClientEntity extends ClientBaseEntity {

	/**
	 * Defaults are set here so getJson never writes a null field: the strings start empty and flag
	 * starts at 1.
	 */
	public WxpayClientEntity(){
		action = "1100122";
		orderid = "";
		ipaddress = "";
		paymoney = "";
		flag = 1;
	}
	
	private String orderid;		//订单ID	是
	private String ipaddress;		//IP地址	是
	private String paymoney;		//支付金额	是	1000
	private int flag;		//订单标识 1-运单 2-包月 3-直播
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
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipaddress) {
		if(this.ipaddress != ipaddress){
			String oldvalue = this.ipaddress;
			this.ipaddress = ipaddress; 
			triggerAttributeChangeListener("ipaddress", oldvalue, this.ipaddress);
		}
	}
	public String getPaymoney() {
		return paymoney;
	}
	public void setPaymoney(String paymoney) {
		if(this.paymoney != paymoney){
			String oldvalue = this.paymoney;
			this.paymoney = paymoney; 
			triggerAttributeChangeListener("paymoney", oldvalue, this.paymoney);
		}
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		if(this.flag != flag){
			int oldvalue = this.flag;
			this.flag = flag; 
			triggerAttributeChangeListener("flag", oldvalue, this.flag);
		}
	}
	@Override
	public HttpParams getHttpParams() {
		String jsonstr = getJsonString();
		// An empty string here means getJson returned null or getJsonString caught an error, so
		// the caller gets null instead of a request.
		if(TextUtils.isEmpty(jsonstr)) return null;
		
		// If the BxDes call throws, the trace is only printed and encode_str stays null, which is
		// still put under bxjson.
		String encode_str = null;	
		try {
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
			json.put("orderid", orderid);
			json.put("ipaddress", ipaddress);
			json.put("paymoney", paymoney);
			// flag goes in as a JSON number, while paymoney stays a string, e.g. "1000" rather
			// than 1000.
			json.put("flag", flag);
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
							// Keys are trimmed and lower-cased before matching, so " OrderId"
							// fills orderid; unknown keys are ignored and keys holding JSON null
							// leave the field unchanged.
							keyname = keyname.trim().toLowerCase();
							if(TextUtils.equals(keyname, "action")){
								action = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "orderid")){
								orderid = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "ipaddress")){
								ipaddress = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "paymoney")){
								paymoney = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "flag")){
								// A flag that is not integer text, such as "1.5", makes parseInt
								// throw NumberFormatException, which the JSONException catch below
								// does not stop.
								flag = Integer.parseInt(val.toString()); 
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
