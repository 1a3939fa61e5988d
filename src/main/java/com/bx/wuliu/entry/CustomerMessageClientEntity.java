/*
 * Builds a request that carries uid, pncode, a page number and an integer type under a fixed
 * action code, and can read the same keys back from JSON. getHttpParams asks getJsonString for
 * text, which asks getJson for the object, so the body reflects the fields at call time. Setters
 * store values and report the field name, old value and new value to
 * triggerAttributeChangeListener. parserJson(String) leads to parserJson(JSONObject), which
 * assigns fields without that call.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerMessageClientEntity extends ClientBaseEntity {

    // BX_ATTRIBUTES_START
    private String uid;
    private String pncode;
    private int page;
    private int type;
    // BX_ATTRIBUTES_END


    /**
     * 初始化。
     */
    public CustomerMessageClientEntity() {
        // The action code set after the base constructor is sent as the action key, and parsed
        // JSON may overwrite it.
        super();

        // 默认值
        this.action = "1100107";
        // Defaults are an empty uid and pncode, page 1 and type 1, so a request with nothing set
        // still serializes all four fields.
        uid = "";
        pncode = "";
        page = 1;
        type = 1;


        // BX_INITIALIZE
    }

    // uid
    public String getUid() {
                return this.uid;
            }

    public void setUid(String val) {
                // This is a reference comparison, so equal text in a different String object still
                // reaches triggerAttributeChangeListener.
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

    // page
    public int getPage() {
                return this.page;
            }

    public void setPage(int val) {
                // This is a value comparison, so setting page to its current number is a no-op.
                // The setter accepts any int, including 0 or a negative number.
                if (this.page != val) {
                    int oldVal = this.page;
                    this.page = val;
                    triggerAttributeChangeListener("page", oldVal, this.page);
                }
            }

    // type
    public int getType() {
                return this.type;
            }

    public void setType(int val) {
                if (this.type != val) {
                    int oldVal = this.type;
                    this.type = val;
                    triggerAttributeChangeListener("type", oldVal, this.type);
                }
            }


    // BX_FUNC

    @Override
    public HttpParams getHttpParams() {
                HttpParams params = null;
                String jsonString = getJsonString();
                // Null params come back only when getJsonString yields empty text.
                if (!TextUtils.isEmpty(jsonString)) {
                    String desItem = null;
                    try {
                        // When BxDes is enabled, it encodes the text. If encode throws, desItem
                        // remains null and that null is still put under bxjson.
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
                    // Exceptions are swallowed, giving an empty string.
                    ret = json == null ? "" : json.toString();
                } catch (Exception e) {
                }
                return ret;
            }

    @Override
    public JSONObject getJson() {
                JSONObject json = null;
                try {
                    // Every key is lower-case, matching what parserJson compares after
                    // lower-casing, so output read back restores all five fields.
                    json = new JSONObject();
                    json.put("action", this.action);
                    json.put("uid", this.uid);
                    json.put("pncode", this.pncode);
                    json.put("page", this.page);
                    json.put("type", this.type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed put discards the partial object, so getJsonString returns empty
                    // text.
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
                            // Trimming and lower-casing make "Page" or " PAGE " match. Unknown
                            // keys and JSON null values leave the fields untouched.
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
                                    if (TextUtils.equals(key, "page")) {
                                        // A page of 3 or "3" gives 3. Text that is not an integer
                                        // throws NumberFormatException, which is not caught here.
                                        this.page = Integer.parseInt(val.toString());
                            }
                                    if (TextUtils.equals(key, "type")) {
                                        this.type = Integer.parseInt(val.toString());
                            }
                        }
                    }
                    }
                        // Returned after the loop whether or not any key matched.
                        ret = true;
                    } catch (JSONException e) {
                    }
                }
                return ret;
            }
}
