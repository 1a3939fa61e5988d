/*
 * Builds a request carrying one need id: getJson puts needid into a JSON object, getJsonString
 * turns that into text, and getHttpParams wraps the text as the bxjson form parameter, encoded by
 * BxDes when that is enabled. parserJson reads needid back from JSON into the field. The
 * one-argument constructor assigns the field directly, so it does not notify change listeners the
 * way setNeedid does.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NeedList extends ClientBaseEntity{
    private String needid;
    
    public NeedList() {
        super();
        // Defaults to an empty string so getJson always has a value to put.
        needid = "";
    }

    public NeedList(String needid) {
        super();
        // Assigned as given, so null is kept; getJson then puts a null value, which org.json
        // treats as removing the key, giving "{}", and since that text is non-empty getHttpParams
        // still builds parameters.
        this.needid = needid;
    }

    /**
     * needid
     * @return needid
     */
    public String getNeedid() {
        return needid;
    }

    
    /**
     * 设置needid
     * @param needid 要设置的 needid
     */
    public void setNeedid(String needid) {
        // Reference comparison: a new String object with the same text still fires the listener.
        if (this.needid != needid) {
            String oldValue = this.needid;
            this.needid = needid;
            triggerAttributeChangeListener("needid", oldValue, this.needid);
        }
    }


    @Override
    public HttpParams getHttpParams() {
        HttpParams params = null;
        String item = getJsonString();
        // Null is returned only when getJsonString produced an empty string because getJson
        // failed.
        if (TextUtils.isEmpty(item)) {
            params = null;
        }else {
            String desItem = null;
            try {
                // The encoding choice is read from the BxDes singleton on every call, so toggling
                // it affects the next request.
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
        // Falls back to an empty string when getJson returns null or anything throws.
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
            json = new JSONObject();
            // Example: needid "12" gives an object whose only key is needid with value "12".
            json.put("needid", needid);
        } catch (JSONException e) {
            e.printStackTrace();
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
                            // Keys are trimmed and lower-cased before matching, so "NeedID" sets
                            // the field; other keys are ignored.
                            key = key.trim().toLowerCase();
                            if(TextUtils.equals(key, "needid")){
                                this.needid = val.toString();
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
