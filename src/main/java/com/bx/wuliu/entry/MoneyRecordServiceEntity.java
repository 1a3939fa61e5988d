/*
 * Holds the server's reply to a record listing: a status, a message and a list of Record objects
 * parsed from a JSON array. The constructor presets a failure status and message and an empty
 * list. parserJson overwrites status and message when the reply has them and appends one Record
 * per array element.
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

public class MoneyRecordServiceEntity extends ServiceBaseEntity {

    /**
     * Non-null after construction unless setResults is handed null.
     */
    private List<Record> results;

    public MoneyRecordServiceEntity() {
        super();
        status = "4100128";
        message = "获取失败";
        results = new ArrayList<Record>();
    }

    public List<Record> getResults() {
        return results;
    }

    
    /**
     * @param results 要设置的 results
     */
    public void setResults(List<Record> results) {
        // Reference comparison: the listener fires only when a different list object is set, not
        // when the same list's contents change.
        if (this.results != results) {
            List<Record> oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldValue, this.results);
        }
    }


    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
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
                    if (!json.isNull(key)) {
                        Object val = json.get(key);
                        if (null != val) {
                            // Keys are trimmed and lower-cased, so "Results" and "RESULTS" both
                            // match.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = val.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                this.message = val.toString();
                            }
                            if (TextUtils.equals(key, "results")) {
                                // A results value that is not an array is ignored, leaving the
                                // list unchanged.
                                if (val instanceof JSONArray) {
                                    JSONArray jas = (JSONArray) val;
                                    int count = jas.length();
                                    for (int i = 0; i < count; i++) {
                                        // Each element must be a JSON object; getJSONObject throws
                                        // otherwise, which ends parsing with false while keeping
                                        // the Records already added.
                                        JSONObject joi = jas.getJSONObject(i);
                                        Record citem = new Record();
                                        citem.parserJson(joi);
                                        // Records are appended without clearing, so parsing a
                                        // 3-element reply and then a 2-element reply into one
                                        // instance leaves 5 entries.
                                        results.add(citem);
                                    }
                                }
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
