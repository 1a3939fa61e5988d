/*
 * Holds one record row with an id, a name, a mongey text, an addtime text and an integer state.
 * Setters notify the inherited listener only on change. parserJson(String) turns text into a
 * JSONObject and delegates to parserJson(JSONObject). That method walks the keys, lowercases them
 * to pick the field and writes values directly. Numbers in the string fields are kept as text, so
 * a mongey of 12.5 is stored as "12.5".
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Record extends ServiceBaseEntity {
    private String addtime;
    private String mongey;
    private String name;
    private String recordid;
    private int state;

    /**
     * These are what a parse leaves in place for keys that are missing or JSON null.
     */
    public Record() {
        this.recordid = "";
        this.name = "";
        this.mongey = "";
        this.addtime = "";
        this.state = 0;
    }

    public String getRecordid() {
        return this.recordid;
    }

    public void setRecordid(String recordid) {
        // Reference comparison, as in each String setter here: equal text in a new String object
        // still notifies.
        if (this.recordid != recordid) {
            String oldrecordid = this.recordid;
            this.recordid = recordid;
            triggerAttributeChangeListener("recordid", oldrecordid, this.recordid);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        if (this.name != name) {
            String oldname = this.name;
            this.name = name;
            triggerAttributeChangeListener("name", oldname, this.name);
        }
    }

    public String getMongey() {
        return this.mongey;
    }

    public void setMongey(String mongey) {
        if (this.mongey != mongey) {
            String oldmongey = this.mongey;
            this.mongey = mongey;
            triggerAttributeChangeListener("mongey", oldmongey, this.mongey);
        }
    }

    public String getAddtime() {
        return this.addtime;
    }

    public void setAddtime(String addtime) {
        if (this.addtime != addtime) {
            String oldaddtime = this.addtime;
            this.addtime = addtime;
            triggerAttributeChangeListener("addtime", oldaddtime, this.addtime);
        }
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        // The listener receives the previous state and then the new one, and only when they
        // differ.
        if (this.state != state) {
            int oldstate = this.state;
            this.state = state;
            triggerAttributeChangeListener("state", oldstate, this.state);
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
                    // JSON null values are skipped and leave the current field untouched.
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            // Trimming and lowercasing let "AddTime" or " addtime " match the
                            // checks below.
                            String keyLower = key.trim().toLowerCase();
                            if (TextUtils.equals(keyLower, "recordid")) {
                                this.recordid = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "name")) {
                                this.name = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "mongey")) {
                                // mongey is kept as the toString of whatever JSON value carried
                                // it.
                                this.mongey = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "addtime")) {
                                this.addtime = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "state")) {
                                // state needs integer text: 2 or "2" work, while "2.0" makes
                                // parseInt throw.
                                this.state = Integer.parseInt(value.toString());
                            }
                        }
                    }
                }
                // A NumberFormatException or JSONException skips this line, so the result is
                // false, and fields read earlier keep their new values.
                parserFlag = true;
            } catch (JSONException | NumberFormatException e) {
            }
        }
        return parserFlag;
    }
}
