/*
 * Holds the reply to the coupon-list request: base-class status and message, preset to "4100137"
 * and "获取失败" (fetch failed), plus a list of CouponInfo. parserJson(String) turns text into a
 * JSONObject and hands it to parserJson(JSONObject). That method copies status and message and
 * builds one CouponInfo for each element of the results array. Each new CouponInfo is appended to
 * the current list.
 */
package com.bx.wuliu.entry.myCoupon;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回我的优惠券
 *
 */
public class GetMyCouponServiceEntity extends ServiceBaseEntity {
    /**
     * The list starts empty rather than null, so getResults can be iterated even when the reply
     * had no results key.
     */
    public GetMyCouponServiceEntity() {
        this.status = "4100137";
        this.message = "获取失败";
        // 列表
        this.results = new ArrayList<CouponInfo>();
    }

    // 列表
    private List<CouponInfo> results;

    public List<CouponInfo> getResults() {
        return this.results;
    }

    /**
     * Replacing the list also decides where parsed coupons go, because parserJson appends to
     * whatever list is held at that moment.
     */
    public void setResults(List<CouponInfo> param) {
        if (this.results != param) {
            List<CouponInfo> oldValue = this.results;
            this.results = param;
            triggerAttributeChangeListener("results", oldValue, this.results);
        }
    }

    /**
     * 解析json字符串
     *
     * @param tempJson 需要解析的json字符串
     * @return 解析成功状态
     */
    @Override
    public boolean parserJson(String tempJson) {
        boolean result = false;
        if (!TextUtils.isEmpty(tempJson)) {
            try {
                JSONObject jsonObject = new JSONObject(tempJson);
                result = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 解析json对象
     *
     * @param json 需要解析的json对象
     * @return 解析成功状态
     */
    @Override
    public boolean parserJson(JSONObject json) {
        // Keys are trimmed and lower-cased; JSON nulls and keys other than status, message and
        // results are ignored.
        boolean result = false;
        if (json != null) {
            try {
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    if (!json.isNull(key)) {
                        Object value = json.get(key);
                        if (value != null) {
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = value.toString();
                            }

                            if (TextUtils.equals(key, "message")) {
                                this.message = value.toString();
                            }

                            if (TextUtils.equals(key, "results")) {
                                // A results value that is not an array is skipped silently,
                                // leaving the list as it was.
                                if (value instanceof JSONArray) {
                                    JSONArray jsonArray =  (JSONArray) value;
                                    int nLen =  jsonArray.length();
                                    for (int i = 0; i < nLen; i++) {
                                        // If an element is not an object, getJSONObject throws a
                                        // JSONException. The method then returns false, and
                                        // coupons added before that element stay in the list.
                                        JSONObject jsonObjectItem = jsonArray.getJSONObject(i);

                                        CouponInfo tempResults = new CouponInfo();
                                        // The element's own parse result is not checked, so a
                                        // coupon is appended even if its fields kept their
                                        // defaults.
                                        tempResults.parserJson(jsonObjectItem);
                                        // Items are appended and the list is never cleared:
                                        // parsing two replies of 3 coupons into one instance
                                        // leaves 6 entries.
                                        this.results.add(tempResults);

                                    }

                                }
                            }

                        }
                    }
                }

                // True once the keys were walked, whether or not a results array was present.
                result = true;
            } catch (JSONException e) {
            }
        }

        return result;
    }
}
