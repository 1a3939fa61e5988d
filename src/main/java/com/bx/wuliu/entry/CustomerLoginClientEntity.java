/*
 * Builds a request that carries phone, authCode, an integer type and phonenum under a fixed action
 * code, and can read those values back from JSON. getHttpParams gets its text from getJsonString,
 * which gets its object from getJson, so each call serializes the current field values. Setters
 * store the value and pass the field name, old value and new value to
 * triggerAttributeChangeListener. parserJson(String) hands a parsed object to
 * parserJson(JSONObject), which assigns the fields directly.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerLoginClientEntity extends ClientBaseEntity {

    // BX_ATTRIBUTES_START
    private String phone;
    private String authCode;
    private int type;
    private String phonenum;
    // BX_ATTRIBUTES_END


    /**
     * 初始化。
     */
    public CustomerLoginClientEntity() {
        // The action code fixed after the base constructor is sent as action by getJson, and a
        // parsed action key replaces it.
        super();

        // 默认值
        this.action = "1100101";
        // Defaults are empty strings and type 1, so getJson always has values to write even if
        // only phone was set.
        phone = "";
        authCode = "";
        type = 1;
        phonenum = "";


        // BX_INITIALIZE
    }

    // phone
    public String getPhone() {
                return this.phone;
            }

    public void setPhone(String val) {
                // String setters compare references, so a new String with equal text still reaches
                // triggerAttributeChangeListener.
                if (this.phone != val) {
                    String oldVal = this.phone;
                    this.phone = val;
                    triggerAttributeChangeListener("phone", oldVal, this.phone);
                }
            }

    // authCode
    public String getAuthCode() {
                return this.authCode;
            }

    public void setAuthCode(String val) {
                if (this.authCode != val) {
                    String oldVal = this.authCode;
                    this.authCode = val;
                    triggerAttributeChangeListener("authCode", oldVal, this.authCode);
                }
            }

    // type
    public int getType() {
                return this.type;
            }

    public void setType(int val) {
                // The int comparison is by value, so repeating the current type does nothing.
                if (this.type != val) {
                    int oldVal = this.type;
                    this.type = val;
                    triggerAttributeChangeListener("type", oldVal, this.type);
                }
            }

    // phonenum
    public String getPhonenum() {
                return this.phonenum;
            }

    public void setPhonenum(String val) {
                if (this.phonenum != val) {
                    String oldVal = this.phonenum;
                    this.phonenum = val;
                    triggerAttributeChangeListener("phonenum", oldVal, this.phonenum);
                }
            }


    // BX_FUNC

    @Override
    public HttpParams getHttpParams() {
                HttpParams params = null;
                String jsonString = getJsonString();
                // Empty text from getJsonString gives null params.
                if (!TextUtils.isEmpty(jsonString)) {
                    String desItem = null;
                    try {
                        // When BxDes is enabled, the text is replaced with its encoded form. If
                        // encode throws, desItem stays null and is still put under bxjson.
                        if (BxDes.getSingleton().isEnable()) {
                        desItem = BxDes.getSingleton().encode(jsonString);
                    } else {
                        desItem = jsonString;
                    }
                    } catch (Exception e) {
                    e.printStackTrace();
                }
                    params = new HttpParams();
                    params.put("bxjson", desItem);
                }
                return params;
            }

    @Override
    public String getJsonString() {
                String ret = "";
                try {
                    JSONObject json = getJson();
                    // Exceptions are swallowed and reported as an empty string.
                    ret = json == null ? "" : json.toString();
                } catch (Exception e) {
                }
                return ret;
            }

    @Override
    public JSONObject getJson() {
                JSONObject json = null;
                try {
                    json = new JSONObject();
                    json.put("action", this.action);
                    json.put("phone", this.phone);
                    // This key is written with a capital C. parserJson lower-cases keys and
                    // compares them with "authcode", so this key still round-trips.
                    json.put("authCode", this.authCode);
                    json.put("type", this.type);
                    json.put("phonenum", this.phonenum);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A null here becomes an empty string in getJsonString and null params in
                    // getHttpParams.
                    json = null;
                }
                return json;
            }

    @Override
    public boolean parserJson(String jsonString) {
                boolean ret = false;
                if (!TextUtils.isEmpty(jsonString)) {
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        ret = parserJson(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return ret;
            }

    @Override
    public boolean parserJson(JSONObject json) {
                boolean ret = false;
                if (json != null) {
                    try {
                        String key = null;
                        Iterator iterator = json.keys();
                        while (iterator.hasNext()) {
                            key = iterator.next().toString();
                            if (!json.isNull(key)) {
                        Object val = json.get(key);
                        if (val != null) {
                            // After trimming and lower-casing, "authCode", "AUTHCODE" and "
                            // authcode " all match the authcode branch. Unknown keys and JSON
                            // nulls are skipped.
                            key = key.trim().toLowerCase();
                                    if (TextUtils.equals(key, "action")) {
                                        this.action = val.toString();
                            }
                                    if (TextUtils.equals(key, "phone")) {
                                        this.phone = val.toString();
                            }
                                    if (TextUtils.equals(key, "authcode")) {
                                        this.authCode = val.toString();
                            }
                                    if (TextUtils.equals(key, "type")) {
                                        // A value of 2 or "2" gives 2. Non-integer text throws
                                        // NumberFormatException, which escapes this method because
                                        // only JSONException is caught.
                                        this.type = Integer.parseInt(val.toString());
                            }
                                    if (TextUtils.equals(key, "phonenum")) {
                                        this.phonenum = val.toString();
                            }
                        }
                    }
                    }
                        // True means the loop finished, not that any field matched.
                        ret = true;
                    } catch (JSONException e) {
                    }
                }
                return ret;
            }
}
