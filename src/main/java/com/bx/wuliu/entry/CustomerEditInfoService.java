/*
 * Reads the reply to the uid/pncode/type/content request, keeping only the status and message
 * fields it inherits from ServiceBaseEntity. Text goes through parserJson(String), which builds a
 * JSONObject and hands it to parserJson(JSONObject). Every other reply key is ignored.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerEditInfoService extends ServiceBaseEntity {

    /**
     * 初始化。
     */
    public CustomerEditInfoService() {
        // The status and message assigned next remain when the reply has no status or message key,
        // or when parsing fails before reaching them.
        super();

        // 默认值
        this.status = "4100105";
        this.message = "修改失败";


        // BX_INITIALIZE
    }


    // BX_FUNC

    @Override
    public boolean parserJson(String jsonString) {
                boolean ret = false;
                // Null or empty text returns false without touching status or message. Malformed
                // JSON prints a trace and also returns false.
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
                            // Keys are trimmed and lower-cased, so "Status" or " MESSAGE " still
                            // match. Values of any JSON type are stored as their toString text.
                            key = key.trim().toLowerCase();
                                    if (TextUtils.equals(key, "status")) {
                                        this.status = val.toString();
                            }
                                    if (TextUtils.equals(key, "message")) {
                                        this.message = val.toString();
                            }
                        }
                    }
                    }
                        ret = true;
                    } catch (JSONException e) {
                    }
                }
                return ret;
            }
}
