/*
 * Builds the reason-list request from an action code, uid and pncode. getHttpParams calls
 * getJsonString, which calls getJson. Each step turns a failure into a null or empty result that
 * the caller checks. The JSON text ends up as the single bxjson HTTP parameter. Setters notify the
 * inherited listener on change, while parserJson refills the same three fields, action included,
 * straight from JSON without notification.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReasonClientEntity extends ClientBaseEntity {
    private String pncode;
    private String uid;

    public ReasonClientEntity() {
        // Action code sent with every request; only parserJson replaces it.
        this.action = "1100125";
        // uid and pncode start empty, so an unset request still writes both keys, each with empty
        // text.
        this.uid = "";
        this.pncode = "";
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        // Reference comparison: a new String with the same text still notifies the listener.
        if (this.uid != uid) {
            String olduid = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", olduid, this.uid);
        }
    }

    public String getPncode() {
        return this.pncode;
    }

    public void setPncode(String pncode) {
        // Same reference check as setUid; the listener gets the old pncode and then the new one.
        if (this.pncode != pncode) {
            String oldpncode = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", oldpncode, this.pncode);
        }
    }

    public HttpParams getHttpParams() {
        HttpParams httpParams;
        String json = getJsonString();
        // An empty string here means getJson failed, and the caller gets null instead of
        // parameters.
        if (TextUtils.isEmpty(json)) {
            httpParams = null;
        } else {
            String encodeStr = null;
            try {
                // The shared BxDes singleton decides whether the JSON is encoded or sent as plain
                // text.
                if (BxDes.getSingleton().isEnable()) {
                    encodeStr = BxDes.getSingleton().encode(json);
                } else {
                    encodeStr = json;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpParams = new HttpParams();
            // The whole request goes under this one name; no separate uid or pncode parameters are
            // added.
            httpParams.put("bxjson", encodeStr);
        }
        return httpParams;
    }

    public String getJsonString() {
        String jsonStr = "";
        try {
            JSONObject jsonMsg = getJson();
            // A null object from getJson leaves jsonStr empty, which getHttpParams treats as
            // nothing to send.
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
            // Keys are written in lowercase, the same form parserJson compares against when
            // reading them back.
            jsonMsg.put("action", this.action);
            jsonMsg.put("uid", this.uid);
            jsonMsg.put("pncode", this.pncode);
            return jsonMsg;
        } catch (JSONException ex) {
            // The trace is printed and null is returned, which getJsonString turns into an empty
            // string.
            e = ex;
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
                    // JSON null values are skipped, so they leave the current field as it is.
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            // Lowercasing the trimmed key makes "UID" and " uid" both match.
                            String keyLower = key.trim().toLowerCase();
                            if (TextUtils.equals(keyLower, "action")) {
                                this.action = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "uid")) {
                                this.uid = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "pncode")) {
                                this.pncode = value.toString();
                            }
                        }
                    }
                }
                parserFlag = true;
            } catch (JSONException e) {
            }
        }
        return parserFlag;
    }
}
