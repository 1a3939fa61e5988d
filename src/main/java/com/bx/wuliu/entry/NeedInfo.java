/*
 * Holds a single need name read from JSON: parserJson copies the needname key into the field, and
 * setNeedname reports changes to listeners. Although it extends ServiceBaseEntity, its parser
 * reads no status or message keys.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NeedInfo extends ServiceBaseEntity{
    private String needname;
    
    public NeedInfo() {
        super();
        // Starts as an empty string, so the getter returns "" rather than null before any parse.
        needname = "";
    }

    /**
     * needname
     * @return needname
     */
    public String getNeedname() {
        return needname;
    }


    /**
     * 设置needname
     * @param needname 要设置的 needname
     */
    public void setNeedname(String needname) {
        // Reference comparison, so an equal string held in a different object still fires the
        // listener.
        if (this.needname != needname) {
            String oldValue = this.needname;
            this.needname = needname;
            triggerAttributeChangeListener("needname", oldValue, this.needname);
        }
    }


    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        // Null or empty text returns false without parsing; malformed JSON is logged and returns
        // false.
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
                            // Keys are trimmed and lower-cased, so "NeedName" matches; a
                            // non-string value is stored through toString, so 5 becomes "5".
                            key = key.trim().toLowerCase();
                            if(TextUtils.equals(key, "needname")){
                                this.needname = val.toString();
                            }
                        }
                    }
                }
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
