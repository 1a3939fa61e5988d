/*
 * Builds a request that carries uid, pncode, an integer type and a content string under a fixed
 * action code, and can read the same keys back from JSON. getHttpParams gets its text from
 * getJsonString, which gets its object from getJson, so the body reflects the field values at call
 * time. Setters store a value and pass the field name, old value and new value to
 * triggerAttributeChangeListener. Parsing goes from parserJson(String) to parserJson(JSONObject),
 * which assigns fields directly and bypasses the listener call.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerEditInfoClient extends ClientBaseEntity {

    // BX_ATTRIBUTES_START
    private String uid;
    private String pncode;
    private int type;
    private String content;
    // BX_ATTRIBUTES_END


    /**
     * 初始化。
     */
    public CustomerEditInfoClient() {
        // The action code set right after the base constructor is sent by getJson in every body,
        // and a parsed action key replaces it.
        super();

        // 默认值
        this.action = "1100105";
        // Defaults keep every field non-null for getJson; type 0 is sent unless setType or parsing
        // changes it.
        uid = "";
        pncode = "";
        type = 0;
        content = "";


        // BX_INITIALIZE
    }

    // uid
    public String getUid() {
                return this.uid;
            }

    public void setUid(String val) {
                // This is a reference comparison, so triggerAttributeChangeListener is reached
                // whenever a different String object is assigned, even if its text is the same.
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

    // type
    public int getType() {
                return this.type;
            }

    public void setType(int val) {
                // For ints the comparison is by value, so setting the same number again does not
                // reach triggerAttributeChangeListener.
                if (this.type != val) {
                    int oldVal = this.type;
                    this.type = val;
                    triggerAttributeChangeListener("type", oldVal, this.type);
                }
            }

    // content
    public String getContent() {
                return this.content;
            }

    public void setContent(String val) {
                if (this.content != val) {
                    String oldVal = this.content;
                    this.content = val;
                    triggerAttributeChangeListener("content", oldVal, this.content);
                }
            }


    // BX_FUNC

    @Override
    public HttpParams getHttpParams() {
                // Stays null only when getJsonString returns empty text.
                HttpParams params = null;
                String jsonString = getJsonString();
                if (!TextUtils.isEmpty(jsonString)) {
                    String desItem = null;
                    try {
                        // With BxDes enabled the body is the encoded JSON text, otherwise it is
                        // the plain text. An exception from encode leaves desItem null, and that
                        // null is still stored under bxjson.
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
                    // Any exception from building or printing the JSON is swallowed, and the
                    // method returns an empty string.
                    ret = json == null ? "" : json.toString();
                } catch (Exception e) {
                }
                return ret;
            }

    @Override
    public JSONObject getJson() {
                JSONObject json = null;
                try {
                    // Keys are written in the same lower-case spelling that parserJson matches, so
                    // getJson output read back through parserJson restores all five fields.
                    json = new JSONObject();
                    json.put("action", this.action);
                    json.put("uid", this.uid);
                    json.put("pncode", this.pncode);
                    json.put("type", this.type);
                    json.put("content", this.content);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Returning null rather than a partial object makes getJsonString produce an
                    // empty string.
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
                            // Matching ignores case and surrounding spaces. Unmatched keys and
                            // JSON null values change nothing.
                            key = key.trim().toLowerCase();
                                    if (TextUtils.equals(key, "action")) {
                                        this.action = val.toString();
                            }
                                    if (TextUtils.equals(key, "uid")) {
                                        this.uid = val.toString();
                            }
                                    if (TextUtils.equals(key, "pncode")) {
                                        this.pncode = val.toString();
                            }
                                    if (TextUtils.equals(key, "type")) {
                                        // A type of "3" or 3 parses to 3. Text that is not an
                                        // integer throws NumberFormatException, which escapes
                                        // because only JSONException is caught.
                                        this.type = Integer.parseInt(val.toString());
                            }
                                    if (TextUtils.equals(key, "content")) {
                                        this.content = val.toString();
                            }
                        }
                    }
                    }
                        // Reached after every key is processed, whether or not any of them
                        // matched.
                        ret = true;
                    } catch (JSONException e) {
                    }
                }
                return ret;
            }
}
