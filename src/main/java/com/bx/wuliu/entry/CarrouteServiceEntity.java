/*
 * Parses the route response, which has status and message strings plus a "results" array. Each
 * array entry becomes a CarRount that is parsed and added to the results list. The constructor
 * preloads status "4100119" and a failure message, and they stay when the response lacks those
 * keys. Parsing writes the fields directly, so only setResults fires a change event.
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

public class CarrouteServiceEntity  extends ServiceBaseEntity {

    private List<CarRount> results;


    public  CarrouteServiceEntity(){
        super();
        status = "4100119";
        message = "获取失败";
        // The list exists before parsing because the parse loop appends to it rather than creating
        // one.
        results = new ArrayList<CarRount>();
    }


    public List<CarRount> getResults() {
        return results;
    }

    public void setResults(List<CarRount> results) {
        if (this.results != results) {
            List<CarRount> oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldValue, this.results);
        }
    }

    @Override
    public boolean parserJson(String jsonStr) {
        boolean result = false;

        // Null or empty text returns false; malformed JSON is printed and returns false.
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
                            // A "results" value that is not an array is ignored and the list stays
                            // as it was.
                            if (TextUtils.equals(key, "results") && obj instanceof JSONArray) {
                                JSONArray jas = (JSONArray)obj;
                                int jasLen = jas.length();
                                for (int i = 0; i < jasLen; i++) {
                                    // A non-object element makes getJSONObject throw. The method
                                    // then returns false, and the routes already added stay in the
                                    // list.
                                    JSONObject joi = jas.getJSONObject(i);
                                    CarRount citem = new CarRount();
                                    citem.parserJson(joi);
                                    // Items are appended to the existing list, so parsing twice
                                    // without setResults adds every route twice. Each item is
                                    // added whatever its own parserJson returns.
                                    this.results.add(citem);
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
