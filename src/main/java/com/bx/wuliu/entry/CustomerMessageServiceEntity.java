/*
 * Reads the reply to the uid/pncode/page/type request into a status, a message and a list of
 * MessageModel items. parserJson(String) builds a JSONObject and calls parserJson(JSONObject).
 * That method copies status and message, and turns each element of a results array into a
 * MessageModel that it appends to the list held in results.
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

public class CustomerMessageServiceEntity extends ServiceBaseEntity {

    // BX_ATTRIBUTES_START
    private List<MessageModel> results;
    // BX_ATTRIBUTES_END


    /**
     * 初始化。
     */
    public CustomerMessageServiceEntity() {
        // The status and message assigned next stay until the reply supplies status or message
        // keys.
        super();

        // 默认值
        this.status = "4100107";
        this.message = "获取失败";
        // The list starts empty and non-null, and parsing appends to it rather than replacing it.
        results = new ArrayList<MessageModel>();


        // BX_INITIALIZE
    }

    // results
    public List<MessageModel> getResults() {
        // Returns the live list, so items added later by parserJson show up in a reference taken
        // earlier.
        return this.results;
    }

    public void setResults(List<MessageModel> val) {
                // Swapping the list changes where later parsing appends, because parserJson adds
                // to whatever list results holds at that time.
                if (this.results != val) {
                    List<MessageModel> oldVal = this.results;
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
                                // Only an array is read; a results object or string is ignored.
                                if (val instanceof JSONArray) {
                                    JSONArray jsonArray = (JSONArray)val;
                                    int nLen = jsonArray.length();
                                    JSONObject jsonItem = null;
                                    // Items are appended and the list is never cleared, so parsing
                                    // two replies of 10 items each leaves 20 entries.
                                    for (int nIndex = 0; nIndex < nLen; ++nIndex) {
                                        // getJSONObject throws JSONException for an element that
                                        // is not an object. The catch below then makes the method
                                        // return false, while items added before that element stay
                                        // in the list.
                                        jsonItem = jsonArray.getJSONObject(nIndex);
                                        MessageModel messageModel = new MessageModel();
                                        // The item parser's return value is ignored, so an item
                                        // that fails to parse is still added with whatever values
                                        // it holds.
                                        messageModel.parserJson(jsonItem);
                                        results.add(messageModel);
                                    }
                                }
                            }
                        }
                    }
                    }
                        // Reached only when the whole loop, including every array element,
                        // completed without a JSONException.
                        ret = true;
                    } catch (JSONException e) {
                    }
                }
                return ret;
            }
}
