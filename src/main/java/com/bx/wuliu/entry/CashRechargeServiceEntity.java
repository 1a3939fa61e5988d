/*
 * Parses the reply to the recharge request: status, message and a results string. The constructor
 * preloads status "4100127" and the message "充值失败", which stay when the reply omits those keys.
 * Parsing assigns the fields directly, so only setResults fires a change event.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CashRechargeServiceEntity  extends ServiceBaseEntity {

    private String results ; // : "", //结果

    public CashRechargeServiceEntity(){
        status = "4100127";
        message = "充值失败";
        results = "";

    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        // The comparison is by reference, so a distinct String with the same text still fires the
        // listener.
        if (this.results != results) {
            String oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldValue, this.results);
        }
    }

    @Override
    public boolean parserJson(String jsonStr) {
        boolean result = false;

        // Null or empty text returns false with nothing parsed; malformed JSON is printed and
        // returns false.
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject json = null;

            try {
                json = new JSONObject(jsonStr);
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

        if (json != null) {
            try {
                Iterator<?> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();

                    // JSON nulls are skipped, and keys are trimmed and lower-cased, so " Results"
                    // matches.
                    if (!json.isNull(key)) {

                        Object obj = json.get(key);

                        if (obj != null) {
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = obj.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                this.message = obj.toString();
                            }
                            if (TextUtils.equals(key, "results")) {
                                // Any value type is stored through toString, so a nested object
                                // becomes its JSON text.
                                this.results = obj.toString();
                            }
                        }

                    }
                }


                // True means the walk completed, even if no key matched.
                result = true;
            } catch (JSONException e) {

            }

        }
        return result;
    }
}
