/*
 * Carries one receiving address: an id, the address text and an integer sort value. Values come in
 * through change-notifying setters or through parserJson. parserJson reads a JSON object key by
 * key, matches keys case-insensitively and assigns fields without notification. A non-numeric
 * endsort is caught here and reported as a false result.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveInfo extends ServiceBaseEntity {
    private String addressid;
    private String endaddress;
    private int endsort;

    public ReceiveInfo() {
        this.addressid = "";
        this.endaddress = "";
        // endsort defaults to 1, not 0, and keeps that value when the key is absent or JSON null.
        this.endsort = 1;
    }

    public String getAddressid() {
        return this.addressid;
    }

    public void setAddressid(String addressid) {
        // Reference comparison: an equal but distinct String still notifies the listener.
        if (this.addressid != addressid) {
            String oldaddressid = this.addressid;
            this.addressid = addressid;
            triggerAttributeChangeListener("addressid", oldaddressid, this.addressid);
        }
    }

    public String getEndaddress() {
        return this.endaddress;
    }

    public void setEndaddress(String endaddress) {
        if (this.endaddress != endaddress) {
            String oldendaddress = this.endaddress;
            this.endaddress = endaddress;
            triggerAttributeChangeListener("endaddress", oldendaddress, this.endaddress);
        }
    }

    public int getEndsort() {
        return this.endsort;
    }

    public void setEndsort(int endsort) {
        // Ints compare by value, so setting the same number again is silent.
        if (this.endsort != endsort) {
            int oldendsort = this.endsort;
            this.endsort = endsort;
            triggerAttributeChangeListener("endsort", oldendsort, this.endsort);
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
                            if (TextUtils.equals(keyLower, "addressid")) {
                                this.addressid = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "endaddress")) {
                                this.endaddress = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "endsort")) {
                                // For example, 3 or "3" give 3, while 3.5 becomes "3.5" and makes
                                // parseInt throw.
                                this.endsort = Integer.parseInt(value.toString());
                            }
                        }
                    }
                }
                // A NumberFormatException skips this line, so the method returns false, but
                // addressid or endaddress read earlier in the loop keep their new values.
                parserFlag = true;
            } catch (JSONException | NumberFormatException e) {
            }
        }
        return parserFlag;
    }
}
