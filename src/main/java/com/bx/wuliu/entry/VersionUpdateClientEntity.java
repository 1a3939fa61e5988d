/*
 * Builds the version-update request from an action code plus integer flag and categroy values.
 * getHttpParams calls getJsonString, which calls getJson. A null JSON object becomes an empty
 * string, and that becomes null parameters. The JSON text passes through BxDes when that singleton
 * is enabled and is sent under the single bxjson parameter. parserJson can refill action, flag and
 * categroy from JSON, matching keys case-insensitively.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdateClientEntity extends ClientBaseEntity {
    private int categroy;
    private int flag;

    public VersionUpdateClientEntity() {
        // Action code written into every request; only parserJson replaces it.
        this.action = "1100132";
        // Both numbers default to 0, so an unset request still carries numeric flag and categroy
        // values.
        this.flag = 0;
        this.categroy = 0;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        // Ints compare by value, so only a real change notifies, with the old value first.
        if (this.flag != flag) {
            int oldflag = this.flag;
            this.flag = flag;
            triggerAttributeChangeListener("flag", oldflag, this.flag);
        }
    }

    public int getCategroy() {
        return this.categroy;
    }

    public void setCategroy(int categroy) {
        // Same rule as setFlag; the property name passed keeps the categroy spelling.
        if (this.categroy != categroy) {
            int oldcategroy = this.categroy;
            this.categroy = categroy;
            triggerAttributeChangeListener("categroy", oldcategroy, this.categroy);
        }
    }

    /**
     * Returns null when no JSON could be built or encoding fails. Otherwise the whole JSON goes
     * under the single parameter bxjson, encoded by BxDes only when that is enabled.
     */
    public HttpParams getHttpParams() {
        HttpParams httpParams;
        String json = getJsonString();
        // An empty string here is the sign that getJson failed.
        if (TextUtils.isEmpty(json)) {
            httpParams = null;
        } else {
            String encodeStr = null;
            try {
                if (BxDes.getSingleton().isEnable()) {
                    // The shared BxDes singleton decides for every caller whether encoding
                    // happens.
                    encodeStr = BxDes.getSingleton().encode(json);
                } else {
                    encodeStr = json;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            httpParams = new HttpParams();
            // The full JSON text, encoded or plain, is the only parameter added.
            httpParams.put("bxjson", encodeStr);
        }
        return httpParams;
    }

    public String getJsonString() {
        String jsonStr = "";
        try {
            JSONObject jsonMsg = getJson();
            // A null from getJson leaves jsonStr empty, which getHttpParams turns into null.
            if (jsonMsg != null) {
                jsonStr = jsonMsg.toString();
            }
        } catch (Exception e) {
        }
        return jsonStr;
    }

    public JSONObject getJson() {
        JSONObject jsonMsg;
        JSONException e;
        try {
            jsonMsg = new JSONObject();
            jsonMsg.put("action", this.action);
            // Ints go in as JSON numbers, so flag 1 is written as 1, not "1".
            jsonMsg.put("flag", this.flag);
            jsonMsg.put("categroy", this.categroy);
            return jsonMsg;
        } catch (JSONException ex) {
            e = ex;
            // The trace is printed and null is returned, which getJsonString turns into an empty
            // string.
            jsonMsg = null;
            e.printStackTrace();
            return jsonMsg;
        }
    }

    public boolean parserJson(String jsonString) {
        JSONObject jsonObject;
        boolean parserFlag = false;
        // Null or empty text returns false; malformed JSON prints its trace and returns false.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);
                parserFlag = parserJson(jsonObject);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return parserFlag;
    }

    public boolean parserJson(JSONObject jsonObject) {
        boolean parserFlag = false;
        if (jsonObject != null) {
            try {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // JSON null values are skipped and leave the current field as it is.
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            // Trimming and lowercasing let "Categroy" or " FLAG " match the checks
                            // below.
                            String keyLower = key.trim().toLowerCase();
                            if (TextUtils.equals(keyLower, "action")) {
                                this.action = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "flag")) {
                                // Both numbers are read through toString, so 2 and "2" both give
                                // 2.
                                this.flag = Integer.parseInt(value.toString());
                            }
                            if (TextUtils.equals(keyLower, "categroy")) {
                                this.categroy = Integer.parseInt(value.toString());
                            }
                        }
                    }
                }
                // Set only when the loop finishes; a JSONException leaves earlier fields updated
                // and returns false.
                parserFlag = true;
            } catch (JSONException e) {
            }
        }
        return parserFlag;
    }
}
