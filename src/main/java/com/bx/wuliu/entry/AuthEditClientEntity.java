/*
 * A request entity for action "1100111" with the strings uid, pncode, realname and indentitycode,
 * all starting empty. getJson puts the action and the four fields into a JSON object, and
 * getJsonString renders it as text. getHttpParams sends that text as the one "bxjson" parameter,
 * encoded by BxDes when it is enabled. The parserJson pair reads the same keys back, action
 * included. The setters fire the base attribute-change listener with the old and new values.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthEditClientEntity extends ClientBaseEntity {
    private String uid;
    private String pncode;
    private String realname;
    private String indentitycode;

    public AuthEditClientEntity() {
        super();
        this.action = "1100111";
        this.uid = "";
        this.pncode = "";
        this.realname = "";
        this.indentitycode = "";
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String value) {
        // This is a reference check, so a distinct string with equal content still counts as a
        // change.
        if (this.uid != value) {
            String oldValue = this.uid;
            this.uid = value;
            this.triggerAttributeChangeListener("uid", oldValue, this.uid);
        }
    }

    public String getPncode() {
        return this.pncode;
    }

    public void setPncode(String value) {
        if (this.pncode != value) {
            String oldValue = this.pncode;
            this.pncode = value;
            this.triggerAttributeChangeListener("pncode", oldValue, this.pncode);
        }
    }

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String value) {
        if (this.realname != value) {
            String oldValue = this.realname;
            this.realname = value;
            this.triggerAttributeChangeListener("realname", oldValue, this.realname);
        }
    }

    public String getIndentitycode() {
        return this.indentitycode;
    }

    public void setIndentitycode(String value) {
        if (this.indentitycode != value) {
            String oldValue = this.indentitycode;
            this.indentitycode = value;
            this.triggerAttributeChangeListener("indentitycode", oldValue, this.indentitycode);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String jsonStr = this.getJsonString();
        // getJsonString returns "" when getJson fails, so the caller gets null instead of params.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        String encodes = null;
        try {
            // If encode throws, the stack trace is printed and bxjson is put with a null value.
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
            // A null JSON object becomes "", the empty signal that getHttpParams checks for.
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
        // Any JSONException discards the object and returns null, never a partial one.
        JSONObject json = null;
        try {
            json = new JSONObject();
            // Keys are written in lowercase, the same form parserJson matches after lowercasing.
            json.put("action", this.action);
            json.put("uid", this.getUid());
            json.put("pncode", this.getPncode());
            json.put("realname", this.getRealname());
            json.put("indentitycode", this.getIndentitycode());
        } catch (JSONException jsonex) {
            jsonex.printStackTrace();
            json = null;
        }
        return json;
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        // Empty text skips parsing and malformed text prints a stack trace. Both return false.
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
                    // JSON null values are skipped, so the current field value is kept.
                    if (!json.isNull(key)) {
                        Object obj = json.get(key);
                        if (obj != null) {
                            // Trimming and lowercasing let " RealName " match realname.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "action")) {
                                this.action = obj.toString();
                            }
                            // Each value is stored as its toString text, so a numeric uid 42
                            // becomes "42".
                            if (TextUtils.equals(key, "uid")) {
                                this.uid = obj.toString();
                            }
                            if (TextUtils.equals(key, "pncode")) {
                                this.pncode = obj.toString();
                            }
                            if (TextUtils.equals(key, "realname")) {
                                this.realname = obj.toString();
                            }
                            if (TextUtils.equals(key, "indentitycode")) {
                                this.indentitycode = obj.toString();
                            }
                        }
                    }
                }
                // Set after the loop finishes, even when no key matched.
                res = true;
            } catch (JSONException jsonex) {
            }
        }
        return res;
    }
}
