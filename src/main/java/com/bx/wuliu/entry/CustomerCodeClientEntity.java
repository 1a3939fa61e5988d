/*
 * Builds a request that carries a phone number and an integer flag under a fixed action code, and
 * can also read those same keys back from JSON. Each setter stores its value and passes the field
 * name, old value and new value to triggerAttributeChangeListener. getHttpParams calls
 * getJsonString, which calls getJson, so every request body is built from the field values at call
 * time. parserJson(String) turns text into a JSONObject and hands it to parserJson(JSONObject),
 * which writes matching keys straight into the fields without going through the setters.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerCodeClientEntity extends ClientBaseEntity {

    // BX_ATTRIBUTES_START
    private String phone;
    private int flag;
    // BX_ATTRIBUTES_END


    /**
     * 初始化。
     */
    public CustomerCodeClientEntity() {
        // The action code fixed just after the base constructor is written into every body by
        // getJson, and a parsed action key can overwrite it.
        super();

        // 默认值
        this.action = "1100102";
        // Defaults give getJson a value for every key: phone is empty and flag is 1 unless a
        // setter or parserJson replaces them.
        phone = "";
        flag = 1;


        // BX_INITIALIZE
    }

    // phone
    public String getPhone() {
                return this.phone;
            }

    public void setPhone(String val) {
                // This compares references, not String contents, so an equal but separate String
                // still counts as a change and reaches triggerAttributeChangeListener, while
                // passing the same object does nothing.
                if (this.phone != val) {
                    String oldVal = this.phone;
                    this.phone = val;
                    triggerAttributeChangeListener("phone", oldVal, this.phone);
                }
            }

    // flag
    public int getFlag() {
                return this.flag;
            }

    public void setFlag(int val) {
                if (this.flag != val) {
                    int oldVal = this.flag;
                    this.flag = val;
                    triggerAttributeChangeListener("flag", oldVal, this.flag);
                }
            }


    // BX_FUNC

    @Override
    public HttpParams getHttpParams() {
                HttpParams params = null;
                String jsonString = getJsonString();
                // Empty JSON text yields null params, and getJson returns null here only when a
                // put fails.
                if (!TextUtils.isEmpty(jsonString)) {
                    String desItem = null;
                    try {
                        // When BxDes reports enabled, the JSON text is replaced by its encoded
                        // form. If encode throws, the trace is printed, desItem stays null, and
                        // that null is still put under bxjson.
                        if (BxDes.getSingleton().isEnable()) {
                        desItem = BxDes.getSingleton().encode(jsonString);
                    } else {
                        desItem = jsonString;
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
                String ret = "";
                try {
                    JSONObject json = getJson();
                    // A null from getJson becomes an empty string, which in turn makes
                    // getHttpParams return null.
                    ret = json == null ? "" : json.toString();
                } catch (Exception e) {
                }
                return ret;
            }

    @Override
    public JSONObject getJson() {
                JSONObject json = null;
                try {
                    json = new JSONObject();
                    json.put("action", this.action);
                    json.put("phone", this.phone);
                    json.put("flag", this.flag);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Dropping the partly filled object means callers get either a complete body
                    // or null.
                    json = null;
                }
                return json;
            }

    @Override
    public boolean parserJson(String jsonString) {
                boolean ret = false;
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
                            // Keys are trimmed and lower-cased before matching, so " Phone " and
                            // "PHONE" both set phone. Unknown keys are ignored, and JSON null
                            // values are skipped, which keeps the current field value.
                            key = key.trim().toLowerCase();
                                    if (TextUtils.equals(key, "action")) {
                                        this.action = val.toString();
                            }
                                    if (TextUtils.equals(key, "phone")) {
                                        this.phone = val.toString();
                            }
                                    if (TextUtils.equals(key, "flag")) {
                                        // Integer.parseInt reads the value's text, so 2 or "2"
                                        // both become 2. "2.5" raises NumberFormatException, and
                                        // the JSONException catch below does not handle it.
                                        this.flag = Integer.parseInt(val.toString());
                            }
                        }
                    }
                    }
                        // True only means the loop finished without a JSONException; it is also
                        // true when no key matched.
                        ret = true;
                    } catch (JSONException e) {
                    }
                }
                return ret;
            }
}
