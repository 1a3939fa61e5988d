/*
 * Holds one reason entry: an integer id and a name. Values come in through setters that notify the
 * listener hook inherited from ServiceBaseEntity, or through parserJson. parserJson(String) turns
 * text into a JSONObject and passes it to parserJson(JSONObject). That method matches keys
 * case-insensitively and writes the fields directly, so parsing raises no change notifications.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Reason extends ServiceBaseEntity {
    private int reasonid;
    private String reasonname;

    /**
     * These defaults stay in place when a parsed object lacks a key or holds JSON null for it.
     */
    public Reason() {
        this.reasonid = 0;
        this.reasonname = "";
    }

    public int getReasonid() {
        return this.reasonid;
    }

    public void setReasonid(int reasonid) {
        // Only a real change notifies the listener, which gets the old id and then the new one.
        if (this.reasonid != reasonid) {
            int oldreasonid = this.reasonid;
            this.reasonid = reasonid;
            triggerAttributeChangeListener("reasonid", oldreasonid, this.reasonid);
        }
    }

    public String getReasonname() {
        return this.reasonname;
    }

    public void setReasonname(String reasonname) {
        // Strings are compared by reference here, so a distinct String with equal text still
        // counts as a change and notifies.
        if (this.reasonname != reasonname) {
            String oldreasonname = this.reasonname;
            this.reasonname = reasonname;
            triggerAttributeChangeListener("reasonname", oldreasonname, this.reasonname);
        }
    }

    public boolean parserJson(String jsonString) {
        JSONObject jsonObject;
        boolean parserFlag = false;
        // Null or empty text returns false without touching the fields; malformed JSON prints its
        // trace and also returns false.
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
                    // Keys holding JSON null are skipped and leave the current value as it is.
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            // Keys are trimmed and lowercased first, so " ReasonID " matches
                            // reasonid.
                            String keyLower = key.trim().toLowerCase();
                            if (TextUtils.equals(keyLower, "reasonid")) {
                                // The value is read through toString, so both 7 and "7" give 7.
                                this.reasonid = Integer.parseInt(value.toString());
                            }
                            if (TextUtils.equals(keyLower, "reasonname")) {
                                this.reasonname = value.toString();
                            }
                        }
                    }
                }
                // Reached only when every key was read without a JSONException; after an
                // exception, fields set earlier in the loop keep their new values.
                parserFlag = true;
            } catch (JSONException e) {
            }
        }
        return parserFlag;
    }
}
