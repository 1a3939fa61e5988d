/*
 * An entity for one bank entry, holding a name and a numeric bankid. It is filled from JSON by
 * parserJson or changed through setters that fire the base attribute-change listener.
 * parserJson(String) parses the text and passes the object to parserJson(JSONObject), which copies
 * the matching keys into the fields.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Bank extends ServiceBaseEntity {
    private String name;  //银行名
    private int bankid;

    public Bank() {
        super();
        this.name = "";
        this.bankid = 0;
    }

    /**
     * Overrides getName from ServiceBaseEntity, so callers holding the base type get this bank
     * name.
     */
    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        if (this.name != value) {
            String oldValue = this.name;
            this.name = value;
            this.triggerAttributeChangeListener("name", oldValue, this.name);
        }
    }

    public int getBankid() {
        return this.bankid;
    }

    public void setBankid(int value) {
        // Setting the current id again fires no listener.
        if (this.bankid != value) {
            int oldValue = this.bankid;
            this.bankid = value;
            this.triggerAttributeChangeListener("bankid", oldValue, this.bankid);
        }
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        // Empty or malformed text returns false and leaves name and bankid as they were.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                res = this.parserJson(jo);
            } catch (JSONException jsonex) {
                jsonex.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean res = false;
        if (json != null) {
            try {
                Iterator<?> keys = json.keys();
                String key = "";
                while (keys.hasNext()) {
                    key = keys.next().toString();
                    if (!json.isNull(key)) {
                        Object obj = json.get(key);
                        if (obj != null) {
                            // Trimmed, lowercased keys let "BankId" match bankid. JSON nulls are
                            // skipped.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "name")) {
                                this.name = obj.toString();
                            }
                            if (TextUtils.equals(key, "bankid")) {
                                // A bankid sent as "3" or 3 parses. "3.0" or non-numeric text
                                // throws NumberFormatException, and the parse returns false.
                                this.bankid = Integer.parseInt(obj.toString());
                            }
                        }
                    }
                }
                // If a bad bankid throws, fields set from keys walked before it keep their new
                // values, while the result stays false.
                res = true;
            } catch (JSONException | NumberFormatException jsonex) {
            }
        }
        return res;
    }
}
