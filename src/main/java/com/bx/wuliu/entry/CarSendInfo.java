/*
 * Holds a car id and its longitude and latitude as strings, and fills them from JSON. The setters
 * report each change through triggerAttributeChangeListener. parserJson writes the fields
 * directly, so parsing fires no change events. Callers pass either raw text, which
 * parserJson(String) turns into a JSONObject, or a JSONObject itself.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSendInfo extends ServiceBaseEntity {
    private String carlongitude; // : "", //车辆经度
    private String cardimension ; // : "", //车辆纬度
    private String carid ; // : "", //车辆id

    /**
     * All three fields start as empty strings, so the getters return "" until a setter or the
     * parser stores something else.
     */
    public CarSendInfo(){
        carlongitude="";
        cardimension="";
        carid="";
    }

    public String getCarlongitude() {
        return carlongitude;
    }

    public void setCarlongitude(String carlongitude) {
        // The comparison is by reference, so a new String with the same text still counts as a
        // change and fires the listener with the old and new value.
        if (this.carlongitude != carlongitude) {
            String oldValue = this.carlongitude;
            this.carlongitude = carlongitude;
            triggerAttributeChangeListener("carlongitude", oldValue, this.carlongitude);
        }
    }

    public String getCardimension() {
        return cardimension;
    }

    public void setCardimension(String cardimension) {
        if (this.cardimension != cardimension) {
            String oldValue = this.cardimension;
            this.cardimension = cardimension;
            triggerAttributeChangeListener("cardimension", oldValue, this.cardimension);
        }
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        if (this.carid != carid) {
            String oldValue = this.carid;
            this.carid = carid;
            triggerAttributeChangeListener("carid", oldValue, this.carid);
        }
    }

    @Override
    public boolean parserJson(String jsonStr) {

        boolean result = false;

        // Null or empty text returns false and leaves the fields untouched; malformed JSON is
        // printed and also returns false.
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

                    // JSON null values are skipped, so "carid": null keeps whatever carid held
                    // before.
                    if (!json.isNull(key)) {

                        Object obj = json.get(key);

                        if (obj != null) {
                            // Keys are trimmed and lower-cased, so " CarId" matches carid; keys
                            // that match no field are ignored.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "carlongitude")) {
                                // Non-string values are stored through toString, so the number
                                // 116.4 becomes "116.4".
                                this.carlongitude = obj.toString();
                            }

                            if (TextUtils.equals(key, "cardimension")) {
                                this.cardimension = obj.toString();
                            }

                            if (TextUtils.equals(key, "carid")) {
                                this.carid = obj.toString();
                            }
                        }

                    }
                }


                // Returns true once the walk finishes, even when no key matched; {} returns true.
                result = true;
            } catch (JSONException e) {

            }

        }
        return result;


    }
}
