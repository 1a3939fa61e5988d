/*
 * Describes one car type: a name, two image abbreviations, a numeric type id and a list of CarList
 * entries parsed from a nested array. parserJson fills these fields from JSON without firing
 * change events. Every setter except setClickFlag reports changes through
 * triggerAttributeChangeListener. clickFlag is never read from or written to JSON; only
 * isClickFlag and setClickFlag touch it.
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

public class CartypeList extends ServiceBaseEntity {
    private String name; //车型名字
    private String imgabb ; //图标见缩写
    private String backimgabb; //背景图标见缩写
    private int typeId; //车型类别
    private List<CarList> car; //车型列表
    /**
     * The constructor does not set this field, so it starts false by Java default, and parsing
     * leaves it alone.
     */
    private boolean clickFlag;

    public CartypeList (){
        name = "";
        imgabb = "";
        backimgabb = "";
        typeId=0;
        car = new ArrayList<CarList>();

    }

    public boolean isClickFlag() {
        return clickFlag;
    }

    /**
     * Unlike the other setters, this one fires no change event.
     */
    public void setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
    }

    /**
     * Overrides the base getter to return this class's own name field.
     */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        // The comparison is by reference, so an equal String from another source still fires the
        // listener.
        if (this.name != name) {
            String oldValue = this.name;
            this.name = name;
            triggerAttributeChangeListener("name", oldValue, this.name);
        }
    }

    public String getImgabb() {
        return imgabb;
    }

    public void setImgabb(String imgabb) {
        if (this.imgabb != imgabb) {
            String oldValue = this.imgabb;
            this.imgabb = imgabb;
            triggerAttributeChangeListener("imgabb", oldValue, this.imgabb);
        }
    }

    public String getBackimgabb() {
        return backimgabb;
    }

    public void setBackimgabb(String backimgabb) {
        if (this.backimgabb != backimgabb) {
            String oldValue = this.backimgabb;
            this.backimgabb = backimgabb;
            triggerAttributeChangeListener("backimgabb", oldValue, this.backimgabb);
        }
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        // ints compare by value, so setting the current id again fires nothing.
        if (this.typeId != typeId) {
            int oldValue = this.typeId;
            this.typeId = typeId;
            triggerAttributeChangeListener("typeId", oldValue, this.typeId);
        }
    }

    public List<CarList> getCar() {
        return car;
    }

    public void setCar(List<CarList> car) {
        if (this.car != car) {
            List<CarList> oldValue = this.car;
            this.car = car;
            triggerAttributeChangeListener("car", oldValue, this.car);
        }
    }

    @Override
    public boolean parserJson(String jsonStr) {
        boolean result = false;

        // Null or empty text returns false without parsing; malformed JSON is printed and returns
        // false.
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

                    // Null values are skipped, and keys are trimmed and lower-cased below, so
                    // "TypeId" reaches the typeid branch.
                    if (!json.isNull(key)) {

                        Object obj = json.get(key);

                        if (obj != null) {
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "name")) {
                                this.name = obj.toString();
                            }

                            if (TextUtils.equals(key, "imgabb")) {
                                this.imgabb = obj.toString();
                            }

                            if (TextUtils.equals(key, "backimgabb")) {
                                this.backimgabb = obj.toString();
                            }

                            if (TextUtils.equals(key, "typeid")) {
                                // typeid must be integer text: 3 or "3" parse, but 3.5 or "abc"
                                // throw NumberFormatException, and the method returns false with
                                // earlier fields already set.
                                this.typeId = Integer.parseInt(obj.toString());
                            }

                            // A "car" value that is not an array is skipped.
                            if (TextUtils.equals(key, "car") && obj instanceof JSONArray) {
                                JSONArray jas = (JSONArray)obj;
                                int jasLen = jas.length();
                                for (int i = 0; i < jasLen; i++) {
                                    // A non-object element throws JSONException. It is caught
                                    // below, the method returns false, and the CarList items
                                    // already added stay in the list.
                                    JSONObject joi = jas.getJSONObject(i);
                                    CarList citem = new CarList();
                                    citem.parserJson(joi);
                                    // Items are appended to the existing list, so parsing the same
                                    // JSON twice doubles the list.
                                    this.car.add(citem);
                                }
                            }
                        }

                    }
                }


                // True means every key was walked, even when none matched.
                result = true;
            } catch (JSONException | NumberFormatException e) {

            }

        }
        return result;

    }
}
