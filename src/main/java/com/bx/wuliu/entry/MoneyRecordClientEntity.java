/*
 * Builds the request for a paged record listing: the fixed action code plus uid, pncode and page
 * go into a JSON object, which getHttpParams sends as a single bxjson form parameter, encoded by
 * BxDes when that is enabled. getHttpParams calls getJsonString, which calls getJson, so any field
 * added to getJson reaches the request without further changes. parserJson works the other way,
 * reading the same four keys from JSON back into the fields. Setters report each change through
 * triggerAttributeChangeListener with the old and new value.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyRecordClientEntity extends ClientBaseEntity{
    private String uid;
    private String pncode;
    /**
     * Starts at 1 in the constructor and is sent as a JSON number, not a string.
     */
    private int page;
    
    public MoneyRecordClientEntity() {
        super();
        action = "1100128";
        uid = "";
        pncode = "";
        page = 1;
    }

    /**
     * uid
     * @return uid
     */
    public String getUid() {
        return uid;
    }

    
    /**
     * 设置uid
     * @param uid 要设置的 uid
     */
    public void setUid(String uid) {
        // This is a reference comparison: a different String object with the same text still
        // counts as a change and fires the listener.
        if (this.uid != uid) {
            String oldValue = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", oldValue, this.uid);
        }
    }


    /**
     * pncode
     * @return pncode
     */
    public String getPncode() {
        return pncode;
    }

    
    /**
     * 设置pncode
     * @param pncode 要设置的 pncode
     */
    public void setPncode(String pncode) {
        if (this.pncode != pncode) {
            String oldValue = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", oldValue, this.pncode);
        }
    }


    /**
     * page
     * @return page
     */
    public int getPage() {
        return page;
    }

    
    /**
     * 设置page
     * @param page 要设置的 page
     */
    public void setPage(int page) {
        // Ints compare by value, so setting the page it already holds fires nothing.
        if (this.page != page) {
            int oldValue = this.page;
            this.page = page;
            triggerAttributeChangeListener("page", oldValue, this.page);
        }
    }


    @Override
    public HttpParams getHttpParams() {
        HttpParams params = null;
        String item = getJsonString();
        // An empty string means getJson failed, so no parameters are built and null is returned.
        if (TextUtils.isEmpty(item)) {
            params = null;
        }else {
            String desItem = null;
            try {
                // With encoding enabled, the JSON text is replaced by BxDes's encoded form;
                // otherwise the plain JSON text is sent.
                if (BxDes.getSingleton().isEnable()) {
                    desItem = BxDes.getSingleton().encode(item);
                }else {
                    desItem = item;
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
        // Falls back to an empty string when getJson returns null or anything throws, which
        // getHttpParams treats as no request.
        String jsonString = "";
        try {
            JSONObject json = this.getJson();
            if (null != json) {
                jsonString = json.toString();
            }
        } catch (Exception e) {
        }
        return jsonString;
    }

    @Override
    public JSONObject getJson() {
        JSONObject json = null;
        try {
            // Example: with uid "7", pncode "" and page 2, this yields an object with action
            // "1100128", uid "7", pncode "" and page 2.
            json = new JSONObject();
            json.put("action", action);
            json.put("uid", uid);
            json.put("pncode", pncode);
            json.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null here tells getJsonString that building failed.
            json = null;
        }
        return json;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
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
        if (null != json) {
            try {
                Iterator iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    if(!json.isNull(key)){
                        Object val = json.get(key);
                        if(null != val){
                            // Keys are matched after trimming and lower-casing, JSON null values
                            // were already skipped by isNull, and unknown keys are ignored.
                            key = key.trim().toLowerCase();

                            if(TextUtils.equals(key, "action")){
                                this.action = val.toString();
                            }
                            if(TextUtils.equals(key, "uid")){
                                this.uid = val.toString();
                            }
                            if(TextUtils.equals(key, "pncode")){
                                this.pncode = val.toString();
                            }
                            if(TextUtils.equals(key, "page")){
                                // The value goes through toString before parseInt, so both 3 and
                                // "3" give page 3.
                                this.page = Integer.parseInt(val.toString());
                            }
                        }
                    }
                }
                // True only when no JSONException interrupted the walk.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
