/*
 * Holds one point: a tid, a longitude and a dimension kept as text, plus an integer esort. Data
 * comes in through setters that notify the inherited listener when a value changes, or through the
 * two parserJson methods. The String form parses text into a JSONObject. The JSONObject form maps
 * keys to fields after trimming and lowercasing them. Coordinates are stored as the toString of
 * their JSON value, so 116.5 becomes "116.5".
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RrailInfo extends ServiceBaseEntity {
    private String dimension;
    private int esort;
    private String longitude;
    private String tid;

    public RrailInfo() {
        this.tid = "";
        this.longitude = "";
        this.dimension = "";
        // esort starts at 0 and stays there when the key is missing or JSON null.
        this.esort = 0;
    }

    public String getTid() {
        return this.tid;
    }

    public void setTid(String tid) {
        // Reference comparison: an equal but distinct String still notifies; the same applies to
        // longitude and dimension.
        if (this.tid != tid) {
            String oldtid = this.tid;
            this.tid = tid;
            triggerAttributeChangeListener("tid", oldtid, this.tid);
        }
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        if (this.longitude != longitude) {
            String oldlongitude = this.longitude;
            this.longitude = longitude;
            triggerAttributeChangeListener("longitude", oldlongitude, this.longitude);
        }
    }

    public String getDimension() {
        return this.dimension;
    }

    public void setDimension(String dimension) {
        if (this.dimension != dimension) {
            String olddimension = this.dimension;
            this.dimension = dimension;
            triggerAttributeChangeListener("dimension", olddimension, this.dimension);
        }
    }

    public int getEsort() {
        return this.esort;
    }

    public void setEsort(int esort) {
        // Ints compare by value, so repeating the current esort is silent.
        if (this.esort != esort) {
            int oldesort = this.esort;
            this.esort = esort;
            triggerAttributeChangeListener("esort", oldesort, this.esort);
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
                    // JSON null values are skipped, leaving the current field as it is.
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            // Keys are matched after trim and lowercase, so "Longitude" fills
                            // longitude.
                            String keyLower = key.trim().toLowerCase();
                            if (TextUtils.equals(keyLower, "tid")) {
                                this.tid = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "longitude")) {
                                this.longitude = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "dimension")) {
                                this.dimension = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "esort")) {
                                // esort needs integer text: "4" parses, while "4.0" throws
                                // NumberFormatException, which is caught below so the method
                                // returns false.
                                this.esort = Integer.parseInt(value.toString());
                            }
                        }
                    }
                }
                // Reached only after all keys are read; fields assigned before a failing key keep
                // their new values.
                parserFlag = true;
            } catch (JSONException | NumberFormatException e) {
            }
        }
        return parserFlag;
    }
}
