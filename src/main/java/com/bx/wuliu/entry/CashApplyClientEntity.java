/*
 * Builds the request for a cash application, which carries uid, pncode, an account, an amount, a
 * pay way, a bank and a name. getJson packs these with action "1100126" into a JSONObject.
 * getJsonString renders it as text, and getHttpParams sends that text under "bxjson", encoded by
 * BxDes when enabled. A failure at any stage makes getHttpParams return null. parserJson reads the
 * same keys back, including action, without firing change events.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CashApplyClientEntity  extends ClientBaseEntity {
    private String uid ; // : "", //uid
    private String pncode ; // : "", //pn码
    private String account ; // : "",帐号
    private double money ; // : 0.00, //金额
    private int payway ; // : 0 //提现方式
    private String bank ; // : "",银行卡号
    private String name ; // : "" //姓名
    /**
     * Strings start as "", money as 0.0 and payway as 0, so a fresh entity serializes every key.
     */
    public CashApplyClientEntity(){
        action = "1100126";
        uid = "";
        pncode = "";
        account = "";
        money = 0.00;
        payway = 0;
        bank = "";
        name = "";

    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // The comparison is by reference, so an equal String object created elsewhere still fires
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        if (this.account != account) {
            String oldValue = this.account;
            this.account = account;
            triggerAttributeChangeListener("account", oldValue, this.account);
        }
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        // Double comparison: NaN != NaN, so setMoney(NaN) fires an event on every call, while 0.0
        // and -0.0 count as equal and fire nothing.
        if (this.money != money) {
            double oldValue = this.money;
            this.money = money;
            triggerAttributeChangeListener("money", oldValue, this.money);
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

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        if (this.bank != bank) {
            String oldValue = this.bank;
            this.bank = bank;
            triggerAttributeChangeListener("bank", oldValue, this.bank);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (this.name != name) {
            String oldValue = this.name;
            this.name = name;
            triggerAttributeChangeListener("name", oldValue, this.name);
        }
    }


    @Override
    public HttpParams getHttpParams() {
        String jsonStr = getJsonString();
        HttpParams params;
        // An empty string means getJson produced nothing, so null is returned instead of params.
        if (TextUtils.isEmpty(jsonStr)) {
            params = null;
        } else {
            String des_str = null;
            try {
                // Encodes the JSON when BxDes is enabled, otherwise sends the plain text; if
                // encode throws, des_str stays null and null is put under bxjson.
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
            // Both a null object and any exception yield "", which getHttpParams treats as nothing
            // to send.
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
            json.put("account", account);
            // JSONObject.put(String, double) throws JSONException for NaN or infinite values.
            // money = NaN therefore makes getJson return null, getJsonString return "", and
            // getHttpParams return null.
            json.put("money", money);
            json.put("payway", payway);
            json.put("bank", bank);
            json.put("name", name);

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

                    // Null values are skipped. Keys are trimmed and lower-cased below, so "PayWay"
                    // fills payway.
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
                            if (TextUtils.equals(key, "account")) {
                                this.account = obj.toString();
                            }
                            if (TextUtils.equals(key, "money")) {
                                // The value goes through toString and parseDouble, so 12 becomes
                                // "12" and then 12.0. Non-numeric text throws
                                // NumberFormatException, which the JSONException catch does not
                                // cover, so it reaches the caller of either parserJson.
                                this.money = Double.parseDouble(obj.toString());
                            }
                            if (TextUtils.equals(key, "payway")) {
                                // parseInt accepts only integer text. A JSON 1.0 renders as "1.0"
                                // and throws NumberFormatException, which propagates out of the
                                // method.
                                this.payway = Integer.parseInt(obj.toString());
                            }
                            if (TextUtils.equals(key, "bank")) {
                                this.bank = obj.toString();
                            }
                            if (TextUtils.equals(key, "name")) {
                                this.name = obj.toString();
                            }
                        }

                    }
                }


                // Returns true once every key has been walked, even when none matched.
                result = true;
            } catch (JSONException e) {

            }

        }
        return result;
    }
}
