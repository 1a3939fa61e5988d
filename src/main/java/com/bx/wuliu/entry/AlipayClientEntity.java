/*
 * A request entity that carries an order id, a pay amount and a flag under the action code
 * "1100124". getJson builds the JSON object, getJsonString renders it as text, and getHttpParams
 * sends that text as the single "bxjson" parameter, encoded by BxDes when it is enabled. The
 * parserJson pair fills the same fields back from JSON text or a JSON object. The setters fire the
 * base attribute-change listener.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayClientEntity extends ClientBaseEntity {
    private String orderid;
    private String paymoney;
    private int flag;

    public AlipayClientEntity() {
        super();
        this.action = "1100124";
        this.orderid = "";
        this.paymoney = "";
        this.flag = 1;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public void setOrderid(String value) {
        // The check compares references, so an equal but distinct string still fires the listener
        // with the old and new values.
        if (this.orderid != value) {
            String oldValue = this.orderid;
            this.orderid = value;
            this.triggerAttributeChangeListener("orderid", oldValue, this.orderid);
        }
    }

    public String getPaymoney() {
        return this.paymoney;
    }

    public void setPaymoney(String value) {
        if (this.paymoney != value) {
            String oldValue = this.paymoney;
            this.paymoney = value;
            this.triggerAttributeChangeListener("paymoney", oldValue, this.paymoney);
        }
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int value) {
        if (this.flag != value) {
            int oldValue = this.flag;
            this.flag = value;
            this.triggerAttributeChangeListener("flag", oldValue, this.flag);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String jsonStr = this.getJsonString();
        // An empty string means getJson failed, so no params are built.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        String encodes = null;
        try {
            // When BxDes is disabled, the plain JSON text is sent. If encoding throws, encodes
            // stays null and bxjson is put with null.
            if (BxDes.getSingleton().isEnable()) {
                encodes = BxDes.getSingleton().encode(jsonStr);
            } else {
                encodes = jsonStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("bxjson", encodes);
        return params;
    }

    @Override
    public String getJsonString() {
        String json = "";
        try {
            // A null object from getJson yields "", which getHttpParams treats as failure.
            JSONObject jo = this.getJson();
            if (jo == null) {
                json = "";
            } else {
                json = jo.toString();
            }
        } catch (Exception ex) {
        }
        return json;
    }

    @Override
    public JSONObject getJson() {
        // A JSONException discards the whole object and returns null rather than a partial one.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("action", this.action);
            json.put("orderid", this.getOrderid());
            json.put("paymoney", this.getPaymoney());
            json.put("flag", this.getFlag());
        } catch (JSONException jsonex) {
            jsonex.printStackTrace();
            json = null;
        }
        return json;
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        // Empty input and malformed JSON both return false without touching the fields.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                res = this.parserJson(jo);
            } catch (JSONException jsonex) {
                jsonex.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean res = false;
        if (json != null) {
            try {
                Iterator<?> keys = json.keys();
                String key = "";
                while (keys.hasNext()) {
                    key = keys.next().toString();
                    if (!json.isNull(key)) {
                        Object obj = json.get(key);
                        if (obj != null) {
                            // Keys are trimmed and lowercased, so " OrderId " matches orderid.
                            // JSON nulls are skipped and the current value is kept.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "action")) {
                                this.action = obj.toString();
                            }
                            if (TextUtils.equals(key, "orderid")) {
                                this.orderid = obj.toString();
                            }
                            if (TextUtils.equals(key, "paymoney")) {
                                this.paymoney = obj.toString();
                            }
                            if (TextUtils.equals(key, "flag")) {
                                // Accepts 2 or "2". Text such as "2.5" throws
                                // NumberFormatException, which the JSONException catch does not
                                // take, so it reaches the caller.
                                this.flag = Integer.parseInt(obj.toString());
                            }
                        }
                    }
                }
                // Set once every key has been walked, even if none matched.
                res = true;
            } catch (JSONException jsonex) {
            }
        }
        return res;
    }
}
