/*
 * Builds the request that asks for route data for an order. getJson packs action, uid, pncode and
 * orderid into a JSONObject, and getJsonString turns that object into text. getHttpParams puts the
 * text under the form key "bxjson", encoded by BxDes when it is enabled. The constructor fixes
 * action to "1100119". parserJson reads the same four keys back into the fields without firing
 * change events.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrouteClientEntity extends ClientBaseEntity {
    private String uid = ""; //uid
    private String pncode = ""; //pn码
    private  String orderid="";

    /**
     * Every field starts as "", so getJson emits all four keys unless a setter has stored null.
     */
    public CarrouteClientEntity (){
        action= "1100119";
        uid="";
        pncode="";
        orderid="";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // The comparison is by reference, so an equal but distinct String still fires
        // triggerAttributeChangeListener.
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

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        if (this.orderid != orderid) {
            String oldValue = this.orderid;
            this.orderid = orderid;
            triggerAttributeChangeListener("orderid", oldValue, this.orderid);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String jsonStr = getJsonString();
        HttpParams params;
        // An empty string means getJson failed, so no params are built and the caller receives
        // null.
        if (TextUtils.isEmpty(jsonStr)) {
            params = null;
        } else {
            String des_str = null;
            try {
                // When BxDes is enabled the JSON is sent encoded, otherwise as plain text. If
                // encode throws, des_str stays null and that null is still put under bxjson.
                if (BxDes.getSingleton().isEnable()) {
                    des_str = BxDes.getSingleton().encode(jsonStr);
                } else {
                    des_str = jsonStr;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            params = new HttpParams();
            params.put("bxjson", des_str);
        }
        return params;
    }

    @Override
    public String getJsonString() {
        String result = "";
        JSONObject json;
        try {
            json = getJson();
            // A null from getJson and any exception both become "", which getHttpParams treats as
            // nothing to send.
            if (json == null) {
                result = "";
            } else {
                result = json.toString();
            }
        } catch (Exception e) {
            result = "";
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
            // Android's JSONObject.put removes the key when the value is null, so after
            // setPncode(null) the request simply lacks pncode.
            json.put("pncode", pncode);
            json.put("orderid", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;

    }

    @Override
    public boolean parserJson(String jsonStr) {
        boolean result = false;

        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject json = null;

            try {
                json = new JSONObject(jsonStr);
                result = parserJson(json);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }

        return result;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean result = false;

        if (json != null) {
            try {
                Iterator<?> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();

                    // Null values are skipped. Keys are trimmed and lower-cased below, so
                    // "OrderId" fills orderid and unknown keys are ignored.
                    if (!json.isNull(key)) {

                        Object obj = json.get(key);

                        if (obj != null) {
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "action")) {
                                // A parsed action overwrites the constructor's "1100119", and
                                // later getJson calls send it.
                                this.action = obj.toString();
                            }
                            if (TextUtils.equals(key, "uid")) {
                                this.uid = obj.toString();
                            }

                            if (TextUtils.equals(key, "pncode")) {
                                this.pncode = obj.toString();
                            }

                            if (TextUtils.equals(key, "orderid")) {
                                this.orderid = obj.toString();
                            }
                        }

                    }
                }


                // Returns true whenever the walk completes, even when no key matched.
                result = true;
            } catch (JSONException e) {

            }

        }
        return result;
    }

}
