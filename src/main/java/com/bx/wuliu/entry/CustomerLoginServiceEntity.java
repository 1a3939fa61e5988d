/*
 * Reads the reply to the phone/authCode request into a status, a message, and a CustomerInfo held
 * in results. parserJson(String) builds a JSONObject and calls parserJson(JSONObject). That method
 * copies status and message and passes a nested results object to CustomerInfo.parserJson, so uid
 * and pncode land in the existing CustomerInfo instance.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerLoginServiceEntity extends ServiceBaseEntity {

    // BX_ATTRIBUTES_START
    private CustomerInfo results;
    // BX_ATTRIBUTES_END


    /**
     * 初始化。
     */
    public CustomerLoginServiceEntity() {
        // The status and message assigned next survive unless the reply supplies status or message
        // keys.
        super();

        // 默认值
        this.status = "4100101";
        this.message = "登陆失败";
        // Created up front so getResults is non-null and parsing fills this same instance.
        results = new CustomerInfo();


        // BX_INITIALIZE
    }

    // results
    public CustomerInfo getResults() {
                return this.results;
            }

    public void setResults(CustomerInfo val) {
                // A replacement object becomes the target of later parsing, since parserJson
                // writes into whatever results holds at that time.
                if (this.results != val) {
                    CustomerInfo oldVal = this.results;
                    this.results = val;
                    triggerAttributeChangeListener("results", oldVal, this.results);
                }
            }


    // BX_FUNC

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
                            // Keys match regardless of case and surrounding spaces, and a JSON
                            // null value for any key is skipped.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = val.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                this.message = val.toString();
                            }
                            if (TextUtils.equals(key, "results")) {
                                // Results that are not objects, such as an array or a string, are
                                // ignored. The nested call's return value is dropped, so this
                                // method still returns true.
                                if (val instanceof JSONObject) {
                                    results.parserJson((JSONObject) val);
                                }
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
