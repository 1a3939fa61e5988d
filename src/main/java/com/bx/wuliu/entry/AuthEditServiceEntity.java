/*
 * A response entity with only the base status and message, which default to "4100111" and a preset
 * message until parserJson overwrites them from JSON text or a JSON object.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthEditServiceEntity extends ServiceBaseEntity {
    public AuthEditServiceEntity() {
        super();
        this.status = "4100111";
        this.message = "提交失败";
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        // Empty or malformed text returns false and keeps the defaults.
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
                            // Keys are trimmed and lowercased. Keys other than status and message
                            // are ignored, and JSON nulls keep the current value.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = obj.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                this.message = obj.toString();
                            }
                        }
                    }
                }
                // True only says the object was read, not which status it carried.
                res = true;
            } catch (JSONException jsonex) {
            }
        }
        return res;
    }

}
