/*
 * Holds the response to the reason-list request: a status, a message and a list of Reason items.
 * parserJson(JSONObject) copies status and message. For a results array, it builds one Reason per
 * element through Reason.parserJson and appends each one to the list. The list is created once in
 * the constructor and parsing never clears it, so parsing a second response adds to the items
 * already there.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReasonServiceEntity extends ServiceBaseEntity {
    private List<Reason> results;

    public ReasonServiceEntity() {
        // status and message keep these defaults unless the response carries non-null status and
        // message keys.
        this.status = "4100125";
        this.message = "获取失败";
        // Starting with an empty list means getResults returns an empty list, not null, before any
        // parse or setResults call.
        this.results = new ArrayList();
    }

    public List<Reason> getResults() {
        return this.results;
    }

    public void setResults(List<Reason> results) {
        // Compared by reference: passing the same list object does nothing, while any other list,
        // even one with equal items, notifies.
        if (this.results != results) {
            List<Reason> oldresults = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldresults, this.results);
        }
    }

    public boolean parserJson(String jsonString) {
        JSONObject jsonObject;
        boolean parserFlag = false;
        // Null or empty text returns false and leaves status, message and the list untouched.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);
                parserFlag = parserJson(jsonObject);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return parserFlag;
    }

    public boolean parserJson(JSONObject jsonObject) {
        boolean parserFlag = false;
        if (jsonObject != null) {
            try {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            String keyLower = key.trim().toLowerCase();
                            if (TextUtils.equals(keyLower, "status")) {
                                this.status = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "message")) {
                                this.message = value.toString();
                            }
                            // A results value that is not a JSON array, such as an object or a
                            // string, is ignored.
                            if (TextUtils.equals(keyLower, "results") && (value instanceof JSONArray)) {
                                JSONArray jsonArray = (JSONArray) value;
                                int length = jsonArray.length();
                                for (int itemIndex = 0; itemIndex < length; itemIndex++) {
                                    // Each element must be an object; otherwise getJSONObject
                                    // throws JSONException, which ends the whole parse with false
                                    // while items added before it stay in the list.
                                    JSONObject once = jsonArray.getJSONObject(itemIndex);
                                    Reason citem = new Reason();
                                    // The boolean from Reason.parserJson is ignored, so an element
                                    // that fails to parse is still added with whatever it holds.
                                    citem.parserJson(once);
                                    this.results.add(citem);
                                }
                            }
                        }
                    }
                }
                parserFlag = true;
            } catch (JSONException e) {
            }
        }
        return parserFlag;
    }
}
