/*
 * A response entity holding an auth code and its effective time, which is 60 until a parse or a
 * setter changes it. parserJson(String) parses the text and passes the object to
 * parserJson(JSONObject), which copies the matching keys into the fields. The setters fire the
 * base attribute-change listener when a value changes.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeEntity extends ServiceBaseEntity {
    private int effectiveTime;
    private String authCode;

    public AuthCodeEntity() {
        super();
        this.effectiveTime = 60;
        this.authCode = "";
    }

    public int getEffectiveTime() {
        return this.effectiveTime;
    }

    public void setEffectiveTime(int value) {
        // This compares ints, so setting the same number fires nothing.
        if (this.effectiveTime != value) {
            int oldValue = this.effectiveTime;
            this.effectiveTime = value;
            this.triggerAttributeChangeListener("effectiveTime", oldValue, this.effectiveTime);
        }
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String value) {
        if (this.authCode != value) {
            String oldValue = this.authCode;
            this.authCode = value;
            this.triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        // Empty or malformed text returns false.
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
                            // Lowercasing lets a JSON key "effectiveTime" match "effectivetime".
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "effectivetime")) {
                                // Parses the value's text, so 90 or "90" both work. A non-integer
                                // throws NumberFormatException, which passes the JSONException
                                // catch.
                                this.effectiveTime = Integer.parseInt(obj.toString());
                            }
                            if (TextUtils.equals(key, "authcode")) {
                                this.authCode = obj.toString();
                            }
                        }
                    }
                }
                // Unknown keys are ignored and do not affect the true result.
                res = true;
            } catch (JSONException jsonex) {
            }
        }
        return res;
    }
}
