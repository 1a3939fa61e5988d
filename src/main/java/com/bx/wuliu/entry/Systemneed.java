/*
 * Describes one selectable need with an integer id, a name and a public clickFlag for selection
 * state. id and name change through setters that notify the inherited listener, or through
 * parserJson, which fills them from JSON without notifying. clickFlag is never parsed, and its
 * setter notifies nobody. The constructors also assign fields directly, so building an object
 * raises no change notifications.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Systemneed extends ServiceBaseEntity {
    private int needid;
    private String needname;
    /**
     * Public and outside the listener scheme: writing it directly and calling setClickFlag have
     * the same effect.
     */
    public boolean clickFlag;

    public Systemneed() {
        this.clickFlag = false;
        this.needid = 0;
        this.needname = "";
    }

    public Systemneed(int needid, String needname) {
        this.clickFlag = false;
        this.needid = needid;
        this.needname = needname;
    }

    /**
     * clickFlag is first reset and then overwritten by the argument, so the argument decides.
     */
    public Systemneed(int needid, String needname, boolean clickFlag) {
        this.clickFlag = false;
        this.needid = needid;
        this.needname = needname;
        this.clickFlag = clickFlag;
    }

    /**
     * No change notification, unlike the id and name setters.
     */
    public void setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
    }

    public boolean getClickFlag() {
        return this.clickFlag;
    }

    public int getNeedid() {
        return this.needid;
    }

    public void setNeedid(int needid) {
        // Ints compare by value; the listener gets the old id and then the new one.
        if (this.needid != needid) {
            int oldneedid = this.needid;
            this.needid = needid;
            triggerAttributeChangeListener("needid", oldneedid, this.needid);
        }
    }

    public String getNeedname() {
        return this.needname;
    }

    public void setNeedname(String needname) {
        // Reference comparison: an equal but distinct String still notifies.
        if (this.needname != needname) {
            String oldneedname = this.needname;
            this.needname = needname;
            triggerAttributeChangeListener("needname", oldneedname, this.needname);
        }
    }

    public boolean parserJson(String jsonString) {
        JSONObject jsonObject;
        boolean parserFlag = false;
        // Null or empty text returns false; malformed JSON prints its trace and returns false.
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
                    // JSON null values are skipped and leave the current field as it is.
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            String keyLower = key.trim().toLowerCase();
                            if (TextUtils.equals(keyLower, "needid")) {
                                // For example, 5 or "5" give 5, while "5.0" throws
                                // NumberFormatException, caught below as a false result.
                                this.needid = Integer.parseInt(value.toString());
                            }
                            if (TextUtils.equals(keyLower, "needname")) {
                                this.needname = value.toString();
                            }
                        }
                    }
                }
                // Fields set before a failing key keep their new values even though the method
                // returns false.
                parserFlag = true;
            } catch (JSONException | NumberFormatException e) {
            }
        }
        return parserFlag;
    }
}
