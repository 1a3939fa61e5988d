/*
 * Holds the payment parameters returned by the server (app id, partner id, prepay id, nonce
 * string, timestamp, sign and order id) and fills them from JSON. WxpayServiceEntity passes the
 * nested results object to parserJson(JSONObject), while parserJson(String) only parses text and
 * delegates to that same method.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WxpayEntity extends ServiceBaseEntity {

	/**
	 * Defaults of "" mean the getters return empty text, not null, for any key the server leaves
	 * out or sends as JSON null.
	 */
	private String appid = "";		//商家APPID
	private String partnerid = "";		//商家号
	private String prepayid = "";		//支付订单号
	private String noncestr = "";		//随机字符串
	private String timestamp = "";		//时间戳
	private String sign = "";		//签名
	private String orderid = "";		//订单号
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		// Setters notify attribute-change listeners with the old and new value, and only when the
		// new value differs from the stored one.
		if(this.appid != appid){
			String oldvalue = this.appid;
			this.appid = appid; 
			triggerAttributeChangeListener("appid", oldvalue, this.appid);
		}
	}
	public String getPartnerid() {
		return partnerid;
	}
	public void setPartnerid(String partnerid) {
		if(this.partnerid != partnerid){
			String oldvalue = this.partnerid;
			this.partnerid = partnerid; 
			triggerAttributeChangeListener("partnerid", oldvalue, this.partnerid);
		}
	}
	public String getPrepayid() {
		return prepayid;
	}
	public void setPrepayid(String prepayid) {
		if(this.prepayid != prepayid){
			String oldvalue = this.prepayid;
			this.prepayid = prepayid; 
			triggerAttributeChangeListener("prepayid", oldvalue, this.prepayid);
		}
	}
	public String getNoncestr() {
		return noncestr;
	}
	public void setNoncestr(String noncestr) {
		if(this.noncestr != noncestr){
			String oldvalue = this.noncestr;
			this.noncestr = noncestr; 
			triggerAttributeChangeListener("noncestr", oldvalue, this.noncestr);
		}
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		if(this.timestamp != timestamp){
			String oldvalue = this.timestamp;
			this.timestamp = timestamp; 
			triggerAttributeChangeListener("timestamp", oldvalue, this.timestamp);
		}
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		if(this.sign != sign){
			String oldvalue = this.sign;
			this.sign = sign; 
			triggerAttributeChangeListener("sign", oldvalue, this.sign);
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
	@Override
	public boolean parserJson(String jsonstr) {
		boolean issuccess = false;
		// Empty or null text returns false without touching any field; malformed JSON is printed
		// and also returns false.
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
							// Keys are trimmed and lower-cased, so "PrepayId" or " sign " still
							// match; unknown keys are skipped.
							keyname = keyname.trim().toLowerCase();
							if(TextUtils.equals(keyname, "appid")){
								appid = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "partnerid")){
								partnerid = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "prepayid")){
								prepayid = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "noncestr")){
								noncestr = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "timestamp")){
								// timestamp is stored as text via toString, so a numeric 123456 in
								// the reply becomes the string "123456".
								timestamp = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "sign")){
								sign = val.toString(); 
							} 
							if(TextUtils.equals(keyname, "orderid")){
								orderid = val.toString(); 
							} 
						}
					}
				}
				// Success only means no JSONException occurred; it does not check that any of the
				// seven fields was present.
				issuccess = true;
			} catch (JSONException e) {
			}
		}
		return issuccess;
	}
}
