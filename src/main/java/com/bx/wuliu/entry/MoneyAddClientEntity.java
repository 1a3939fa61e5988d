/*
 * Builds the request that settles a top-up. uid, pncode, the order id, the amount as text and an
 * int payment-way code go with the fixed action code into a JSONObject. getJsonString turns it
 * into text, and getHttpParams sends that as "bxjson", encoded by the BxDes singleton when it is
 * enabled. parserJson reads the same six keys back and converts payway to an int. Setters fire
 * attribute-change listeners only on a change.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值结算接口
 */
public class MoneyAddClientEntity extends ClientBaseEntity {
    //用户ID
    private String uid;
    //用户令牌
    private String pncode;
    //充值流水订单号
    private String orderid;
    //充值金额
    private String money;
    //支付方式
    private int payway;

    /**
     * payway defaults to 0 and the strings to empty, so a fresh instance already serializes all
     * six keys.
     */
    public MoneyAddClientEntity(){
        action = "1100116";
        uid = "";
        pncode = "";
        orderid = "";
        money = "";
        payway = 0;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        if(this.uid != uid ){
            String oldValue = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid",oldValue,this.uid);
        }
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        if(this.pncode != pncode ){
            String oldValue = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode",oldValue,this.pncode);
        }
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        // This is a reference check on Strings, so an equal but distinct orderid still fires the
        // listener.
        if(this.orderid != orderid ){
            String oldValue = this.orderid;
            this.orderid = orderid;
            triggerAttributeChangeListener("orderid",oldValue,this.orderid);
        }
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        // money stays a String, so the amount goes out exactly as the caller formats it, for
        // example "10.50".
        if(this.money != money ){
            String oldValue = this.money;
            this.money = money;
            triggerAttributeChangeListener("money",oldValue,this.money);
        }
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        // payway is an int, so this compares values.
        if(this.payway != payway ){
            int oldValue = this.payway;
            this.payway = payway;
            triggerAttributeChangeListener("payway",oldValue,this.payway);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String json = getJsonString();
        // Empty JSON signals that getJson failed, so the method returns null instead of
        // parameters.
        if(TextUtils.isEmpty(json))
            return null;
        String encryjson = null;
        try{
            // When encoding throws, the trace is printed and "bxjson" carries a null value.
            if(BxDes.getSingleton().isEnable())
                encryjson = BxDes.getSingleton().encode(json);
            else
                encryjson = json;
        }catch(Exception e){
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("bxjson", encryjson);
        return params;
    }

    @Override
    public String getJsonString() {
        String json = "";
        try{
            JSONObject o = getJson();
            if(o == null)
                json = "";
            else
                json = o.toString();
        }catch (Exception e){}
        return json;
    }

    @Override
    public JSONObject getJson() {
        JSONObject o = null;
        try{
            o = new JSONObject();
            o.put("action",this.action);
            o.put("uid",this.uid);
            o.put("pncode",this.pncode);
            o.put("orderid",this.orderid);
            // money is sent as a JSON string while payway goes as a JSON number, giving for
            // example "money":"10.50","payway":2.
            o.put("money",this.money);
            o.put("payway",this.payway);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException discards the partly built object, so callers see null.
            o = null;
        }
        return o;
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        if(TextUtils.isEmpty(json))
            return res;
        try{
            JSONObject o = new JSONObject(json);
            res = parserJson(o);
        }catch(JSONException e){
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    @Override
    public boolean parserJson(JSONObject obj) {
        boolean res = false;
        if(obj == null)
            return res;
        try{
            Iterator<String> array = obj.keys();
            String key = "";
            Object value = null;
            while(array.hasNext()){
                key = array.next().toString();
                if(obj.isNull(key))
                    continue;
                value = obj.get(key);
                if(value == null)
                    continue;
                // Keys are trimmed and lower-cased, so "OrderID" fills orderid; keys holding JSON
                // null were already skipped above.
                key = key.trim().toLowerCase();
                if(key.equals("action"))
                    this.action = value.toString();
                if(key.equals("uid"))
                    this.uid = value.toString();
                if(key.equals("pncode"))
                    this.pncode = value.toString();
                if(key.equals("orderid"))
                    this.orderid = value.toString();
                if(key.equals("money"))
                    this.money = value.toString();
                // Works for 2 or "2". A value such as "2.0" or "" throws NumberFormatException,
                // which is not caught here and reaches the caller, and fields met earlier in the
                // loop stay changed.
                if(key.equals("payway"))
                    this.payway = Integer.parseInt(value.toString());
            }
            // Returns true once the loop ends, even when no key matched.
            res = true;
        }catch (JSONException e){
            res = false;
        }
        return res;
    }

}
