/*
 * Holds the server's reply to a price-raise request: a status code, a message and one OrderInfo,
 * all filled from JSON by parserJson. The constructor presets a failure status and message, which
 * stay in place unless the reply carries its own. Parsing writes into the OrderInfo already held
 * rather than creating a new one, so whatever object setResults installed receives the parsed
 * fields.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyAddServiceEntity extends ServiceBaseEntity{
    /**
     * Created in the constructor, so it is non-null unless setResults is handed null.
     */
    private OrderInfo results;
    
    public MoneyAddServiceEntity() {
        super();
        status = "4100116";
        message = "加价失败";
        results = new OrderInfo();
    }

    /**
     * @return results
     */
    public OrderInfo getResults() {
        return results;
    }

    
    /**
     * @param results 要设置的 results
     */
    public void setResults(OrderInfo results) {
        // This compares references, not contents, so the listener fires only when a different
        // object is set; setting the same instance again does nothing.
        if (this.results != results) {
            OrderInfo oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldValue, this.results);
        }
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        // Null or empty text is not parsed and yields false; malformed JSON is logged and also
        // yields false.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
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
        if (null != json) {
            try {
                Iterator iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    if(!json.isNull(key)){
                        Object val = json.get(key);
                        if(null != val){
                            // Keys are trimmed and lower-cased before matching, so " Status" and
                            // "STATUS" both set status; any other key is ignored.
                            key = key.trim().toLowerCase();
                            if(TextUtils.equals(key, "status")){
                                this.status = val.toString();
                            }
                            if(TextUtils.equals(key, "message")){
                                this.message = val.toString();
                            }
                            if(TextUtils.equals(key, "results")){
                                // A results value that is not a JSON object is skipped; an object
                                // is merged into the current OrderInfo.
                                if(val instanceof JSONObject){
                                    this.results.parserJson((JSONObject)val);
                                }
                            }
                        }
                    }
                }
                // Reached only when no JSONException was thrown, so true means every key was
                // walked.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
