/*
 * Holds the server's reply to the order-lock request: the base-class status and message, preset to
 * "4100135" and "操作失败" (operation failed). parserJson(String) turns text into a JSONObject and
 * hands it to parserJson(JSONObject). That method overwrites only the status and message keys it
 * finds.
 */
package com.bx.wuliu.entry.lock;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单所锁定接口
 */
public class OrderlockServiceEntity extends ServiceBaseEntity {
    public OrderlockServiceEntity() {
        // These defaults remain whenever the reply lacks a status or message key or cannot be
        // parsed.
        this.status = "4100135";
        this.message = "操作失败";
    }

    /**
     * 解析json字符串
     *
     * @param tempJson 需要解析的json字符串
     * @return 解析成功状态
     */
    @Override
    public boolean parserJson(String tempJson) {
        boolean result = false;
        if (!TextUtils.isEmpty(tempJson)) {
            try {
                JSONObject jsonObject = new JSONObject(tempJson);
                result = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 解析json对象
     *
     * @param json 需要解析的json对象
     * @return 解析成功状态
     */
    @Override
    public boolean parserJson(JSONObject json) {
        // Keys are trimmed and lower-cased, so "Status" matches. Null values and other keys are
        // ignored, and the method returns true even when neither key is present.
        boolean result = false;
        if (json != null) {
            try {
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    if (!json.isNull(key)) {
                        Object value = json.get(key);
                        if (value != null) {
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = value.toString();
                            }

                            if (TextUtils.equals(key, "message")) {
                                this.message = value.toString();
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
