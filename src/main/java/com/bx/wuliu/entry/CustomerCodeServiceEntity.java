/*
 * Holds the reply to the phone/flag request: a status, a message, and an AuthCodeEntity result
 * filled from the response JSON. parserJson(String) turns text into a JSONObject and delegates to
 * parserJson(JSONObject). That method copies status and message and passes a nested results object
 * on to the AuthCodeEntity already held in results, so that object is filled in place.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerCodeServiceEntity extends ServiceBaseEntity {

    // BX_ATTRIBUTES_START
    private AuthCodeEntity results;
    // BX_ATTRIBUTES_END


    /**
     * 初始化。
     */
    public CustomerCodeServiceEntity() {
        // The status and message set next stay in place unless the parsed reply carries status or
        // message keys, or parsing stops before reaching them.
        super();

        // 默认值
        this.status = "4100102";
        this.message = "获取失败";
        // Created up front so getResults is non-null after construction and parsing can fill this
        // instance in place.
        results = new AuthCodeEntity();


        // BX_INITIALIZE
    }

    // results
    public AuthCodeEntity getResults() {
                return this.results;
            }

    public void setResults(AuthCodeEntity val) {
                // A replacement object becomes the target of later parsing, because parserJson
                // writes into whatever results holds at that time.
                if (this.results != val) {
                    AuthCodeEntity oldVal = this.results;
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
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = val.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                this.message = val.toString();
                            }
                            if (TextUtils.equals(key, "results")) {
                                // Only a JSON object is handed down, so a results array or string
                                // leaves results untouched. The nested parser's return value is
                                // ignored, so a failed inner parse still lets this method return
                                // true.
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
