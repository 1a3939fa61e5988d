/*
 * Holds a uid and a pncode read from JSON. It is the nested results object of
 * CustomerLoginServiceEntity, whose parserJson(JSONObject) passes its results object here. Setters
 * store a value and report the field name, old value and new value to
 * triggerAttributeChangeListener, while parsing writes the fields directly.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerInfo extends ServiceBaseEntity {

    // BX_ATTRIBUTES_START
    private String uid;
    private String pncode;
    // BX_ATTRIBUTES_END


    /**
     * 初始化。
     */
    public CustomerInfo() {
        // Both fields start as empty strings rather than null, so a reply without these keys still
        // gives callers non-null values.
        super();

        // 默认值
        uid = "";
        pncode = "";


        // BX_INITIALIZE
    }

    // uid
    public String getUid() {
                return this.uid;
            }

    public void setUid(String val) {
                // This compares references, so an equal String held in a different object still
                // counts as a change.
                if (this.uid != val) {
                    String oldVal = this.uid;
                    this.uid = val;
                    triggerAttributeChangeListener("uid", oldVal, this.uid);
                }
            }

    // pncode
    public String getPncode() {
                return this.pncode;
            }

    public void setPncode(String val) {
                if (this.pncode != val) {
                    String oldVal = this.pncode;
                    this.pncode = val;
                    triggerAttributeChangeListener("pncode", oldVal, this.pncode);
                }
            }


    // BX_FUNC

    @Override
    public boolean parserJson(String jsonString) {
                boolean ret = false;
                // Null or empty input returns false and leaves the fields unchanged.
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
                            // JSON null values are skipped, so a null uid in the reply keeps the
                            // earlier value.
                            if (!json.isNull(key)) {
                        Object val = json.get(key);
                        if (val != null) {
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "uid")) {
                                // Because toString is used, a numeric uid such as 42 is stored as
                                // "42".
                                this.uid = val.toString();
                            }
                            if (TextUtils.equals(key, "pncode")) {
                                this.pncode = val.toString();
                            }
                        }
                    }
                    }
                        // True even when neither uid nor pncode was present.
                        ret = true;
                    } catch (JSONException e) {
                    }
                }
                return ret;
            }
}
