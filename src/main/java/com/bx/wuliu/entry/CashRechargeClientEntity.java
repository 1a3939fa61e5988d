/*
 * Builds the recharge request: uid, pncode, a pay way and an amount, with action fixed to
 * "1100127". getJson packs the fields, getJsonString renders them as text, and getHttpParams sends
 * that text under "bxjson", encoded by BxDes when enabled. A failed step makes getHttpParams
 * return null. parserJson reads the same keys, including action, back into the fields without
 * firing change events.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CashRechargeClientEntity  extends ClientBaseEntity {
    private String uid ; // : "", //uid
    private String pncode ; // : "", //pn码
    private int payway ; // : 0, //充值方式
    private double money ; // : 0.00 //金额
    /**
     * Defaults are "" for strings, 0 for payway and 0.0 for money, so every key is present in a
     * fresh request.
     */
    public CashRechargeClientEntity(){
        action = "1100127";
        uid = "";
        pncode = "";
        payway = 0;
        money = 0.00;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // The comparison is by reference, so an equal but separate String still fires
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

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        if (this.payway != payway) {
            int oldValue = this.payway;
            this.payway = payway;
            triggerAttributeChangeListener("payway", oldValue, this.payway);
        }
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        // NaN never equals itself, so setMoney(NaN) fires on every call; 0.0 and -0.0 compare
        // equal and fire nothing.
        if (this.money != money) {
            double oldValue = this.money;
            this.money = money;
            triggerAttributeChangeListener("money", oldValue, this.money);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String jsonStr = getJsonString();
        HttpParams params;
        // An empty string signals that getJson failed, so null is returned instead of params.
        if (TextUtils.isEmpty(jsonStr)) {
            params = null;
        } else {
            String des_str = null;
            try {
                // Sends encoded text when BxDes is enabled, plain JSON otherwise; an exception
                // from encode leaves des_str null, and that null is still put under bxjson.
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
            // A null object and any exception both produce "", which getHttpParams reads as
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
            json.put("pncode", pncode);
            json.put("payway", payway);
            // put(String, double) rejects NaN and infinity with JSONException, so a NaN amount
            // makes this return null and getHttpParams return null.
            json.put("money", money);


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

                    // Null values are skipped. Keys are trimmed and lower-cased below, so "Money"
                    // fills money.
                    if (!json.isNull(key)) {

                        Object obj = json.get(key);

                        if (obj != null) {
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "action")) {
                                this.action = obj.toString();
                            }
                            if (TextUtils.equals(key, "uid")) {
                                this.uid = obj.toString();
                            }

                            if (TextUtils.equals(key, "pncode")) {
                                this.pncode = obj.toString();
                            }
                            if (TextUtils.equals(key, "payway")) {
                                // parseInt needs integer text: 2 or "2" work, but 2.0 becomes
                                // "2.0" and throws NumberFormatException, which the catch below
                                // does not handle and which reaches the caller.
                                this.payway = Integer.parseInt(obj.toString());
                            }
                            if (TextUtils.equals(key, "money")) {
                                // A JSON 50 renders as "50" and parses to 50.0. Non-numeric text
                                // throws NumberFormatException out of the method.
                                this.money = Double.parseDouble(obj.toString());
                            }

                        }

                    }
                }


                // True once all keys are walked, even when none matched.
                result = true;
            } catch (JSONException e) {

            }

        }
        return result;
    }
}
