/*
 * Builds the request for protocol action "1100135", which sends a user id, pncode, order id,
 * content text and an int flag. getJson puts these fields into a JSONObject, getJsonString turns
 * that object into text, and getHttpParams sends the text as the single form parameter "bxjson",
 * encrypted by the BxDes singleton when it is enabled. The setters notify the base class's
 * attribute-change listeners of each change. parserJson writes the same fields directly from JSON
 * and fires no notifications.
 */
package com.bx.wuliu.entry.lock;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单所锁定接口
 */
public class OrderlockClientEntity extends ClientBaseEntity {
    /**
     * Defaults are empty strings and flag 1, so a request built without calling any setter still
     * carries every field with a defined value.
     */
    public OrderlockClientEntity() {
        // 协议码
        this.action = "1100135";
        // 用户ID
        this.uid = "";
        // pncode
        this.pncode = "";
        // 订单ID
        this.orderid = "";
        // 解锁内容
        this.content = "";
        // 标志
        this.flag = 1;
    }

    // 用户ID
    private String uid;

    public String getUid() {
        return this.uid;
    }

    public void setUid(String param) {
        // Strings are compared by reference, so a different String instance with equal text still
        // counts as a change and fires the listener; passing the very same instance does nothing.
        if (this.uid != param) {
            String oldValue = this.uid;
            this.uid = param;
            triggerAttributeChangeListener("uid", oldValue, this.uid);
        }
    }

    // pncode
    private String pncode;

    public String getPncode() {
        return this.pncode;
    }

    public void setPncode(String param) {
        if (this.pncode != param) {
            String oldValue = this.pncode;
            this.pncode = param;
            triggerAttributeChangeListener("pncode", oldValue, this.pncode);
        }
    }

    // 订单ID
    private String orderid;

    public String getOrderid() {
        return this.orderid;
    }

    public void setOrderid(String param) {
        if (this.orderid != param) {
            String oldValue = this.orderid;
            this.orderid = param;
            triggerAttributeChangeListener("orderid", oldValue, this.orderid);
        }
    }

    // 解锁内容
    private String content;

    public String getContent() {
        return this.content;
    }

    public void setContent(String param) {
        if (this.content != param) {
            String oldValue = this.content;
            this.content = param;
            triggerAttributeChangeListener("content", oldValue, this.content);
        }
    }

    // 标志
    private int flag;

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int param) {
        // The int is compared by value, so setting the flag to its current value, e.g. 1 on a
        // fresh instance, fires no listener.
        if (this.flag != param) {
            int oldValue = this.flag;
            this.flag = param;
            triggerAttributeChangeListener("flag", oldValue, this.flag);
        }
    }

    /**
     * 获取请求参数
     */
    @Override
    public HttpParams getHttpParams() {
        // Returns null when there is nothing to send; getJsonString yields empty text whenever
        // getJson fails.
        String des = null;
        String jsonString = getJsonString();

        if (TextUtils.isEmpty(jsonString))
            return null;

        try {
            // The BxDes singleton's switch decides per call whether the JSON text goes out
            // encrypted or as plain text.
            if (BxDes.getSingleton().isEnable()) {// 判断是否启用加密
                des = BxDes.getSingleton().encode(jsonString);
            } else {
                des = jsonString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpParams params = new HttpParams();
        // The whole request travels as this one parameter, so the field names inside the JSON are
        // what the server reads.
        params.put("bxjson", des);

        return params;
    }

    /**
     * 获取json对象的字符串形式
     */
    @Override
    public String getJsonString() {
        // Any exception is swallowed here and turned into "", which getHttpParams treats as no
        // request.
        String jsonString = "";
        try {
            JSONObject jsonObject = getJson();
            if (jsonObject == null) {
                jsonString = "";
            } else {
                jsonString = jsonObject.toString();
            }
        } catch (Exception e) {

        }

        return jsonString;
    }

    /**
     * 获取json对象
     */
    @Override
    public JSONObject getJson() {
        // These key names must match the ones parserJson looks for; action is the base-class field
        // set in the constructor.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("action", this.action);
            jsonObject.put("uid", this.uid);
            jsonObject.put("pncode", this.pncode);
            jsonObject.put("orderid", this.orderid);
            jsonObject.put("content", this.content);
            jsonObject.put("flag", this.flag);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put gives null, which getJsonString maps to empty text.
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * 解析json字符串
     *
     * @param tempJson 需要解析的json字符串
     * @return 解析成功状态
     */
    @Override
    public boolean parserJson(String tempJson) {
        // Null or empty text returns false without touching any field; malformed text is logged
        // and also returns false.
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
        // Every key is trimmed and lower-cased before matching, so " UID " fills uid. JSON nulls
        // and unknown keys are skipped, and fields absent from the input keep their current
        // values. No listeners are fired.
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
                            if (TextUtils.equals(key, "action")) {
                                this.action = value.toString();
                            }

                            if (TextUtils.equals(key, "uid")) {
                                this.uid = value.toString();
                            }

                            if (TextUtils.equals(key, "pncode")) {
                                this.pncode = value.toString();
                            }

                            if (TextUtils.equals(key, "orderid")) {
                                this.orderid = value.toString();
                            }

                            if (TextUtils.equals(key, "content")) {
                                this.content = value.toString();
                            }

                            if (TextUtils.equals(key, "flag")) {
                                // The flag is parsed from its text form, so both 1 and "1" give 1.
                                // A value such as "a" throws NumberFormatException, which the
                                // JSONException handler does not catch, so it leaves the method.
                                this.flag = Integer.parseInt(value.toString());
                            }

                        }
                    }
                }

                // Reached only when the loop finishes, even if no key matched. A JSONException
                // thrown mid-loop returns false but keeps the fields already assigned.
                result = true;
            } catch (JSONException e) {
            }
        }

        return result;
    }
}
