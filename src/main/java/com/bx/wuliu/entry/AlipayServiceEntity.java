/*
 * A response entity holding status, message and a results string, filled from JSON through the
 * parserJson pair. setResults fires the base attribute-change listener. The defaults, status
 * "4100124" and a preset message, stay until a parse overwrites them.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayServiceEntity extends ServiceBaseEntity {
    private String results;

    public AlipayServiceEntity() {
        super();
        this.status = "4100124";
        this.message = "获取失败";
        this.results = "";
    }

    public String getResults() {
        return this.results;
    }

    public void setResults(String value) {
        if (this.results != value) {
            String oldValue = this.results;
            this.results = value;
            this.triggerAttributeChangeListener("results", oldValue, this.results);
        }
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        // Empty or malformed text returns false and leaves the fields as they were.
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
                            // Keys match case-insensitively after trimming. results keeps the
                            // toString of whatever value arrives, so a nested object or array
                            // becomes its JSON text.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = obj.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                this.message = obj.toString();
                            }
                            if (TextUtils.equals(key, "results")) {
                                this.results = obj.toString();
                            }
                        }
                    }
                }
                // True means the keys were walked, not that status reports success.
                res = true;
            } catch (JSONException jsonex) {
            }
        }
        return res;
    }
}
