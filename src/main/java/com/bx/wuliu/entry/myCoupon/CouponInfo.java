/*
 * One coupon in the "my coupons" list, created by GetMyCouponServiceEntity for each element of its
 * results array. All five fields are kept as text, including the amount. Each setter notifies the
 * base-class change listeners. parserJson copies matching keys through toString and fires no
 * notifications.
 */
package com.bx.wuliu.entry.myCoupon;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回我的优惠券
 *
 */
public class CouponInfo extends ServiceBaseEntity {
    /**
     * Text fields start empty and money starts as "0", so a coupon whose JSON lacks a key still
     * returns non-null values from its getters.
     */
    public CouponInfo() {
        // 优惠券ID
        this.systemid = "";
        // 活动标题
        this.title = "";
        // 优惠券类型
        this.type = "";
        // 添加时间
        this.addtime = "";
        // 优惠券金额
        this.money = "0";
    }

    // 优惠券ID
    private String systemid;

    public String getSystemid() {
        return this.systemid;
    }

    public void setSystemid(String param) {
        // Reference comparison: an equal but distinct String still fires the change listener.
        if (this.systemid != param) {
            String oldValue = this.systemid;
            this.systemid = param;
            triggerAttributeChangeListener("systemid", oldValue, this.systemid);
        }
    }

    // 活动标题
    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String param) {
        if (this.title != param) {
            String oldValue = this.title;
            this.title = param;
            triggerAttributeChangeListener("title", oldValue, this.title);
        }
    }

    // 优惠券类型
    private String type;

    public String getType() {
        return this.type;
    }

    public void setType(String param) {
        if (this.type != param) {
            String oldValue = this.type;
            this.type = param;
            triggerAttributeChangeListener("type", oldValue, this.type);
        }
    }

    // 添加时间
    private String addtime;

    public String getAddtime() {
        return this.addtime;
    }

    public void setAddtime(String param) {
        if (this.addtime != param) {
            String oldValue = this.addtime;
            this.addtime = param;
            triggerAttributeChangeListener("addtime", oldValue, this.addtime);
        }
    }

    // 优惠券金额
    private String money;

    public String getMoney() {
        return this.money;
    }

    public void setMoney(String param) {
        // The amount stays text; a JSON number such as 12.5 arrives here as "12.5" through
        // parserJson, and no numeric check is made.
        if (this.money != param) {
            String oldValue = this.money;
            this.money = param;
            triggerAttributeChangeListener("money", oldValue, this.money);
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
        // Empty text returns false and leaves the defaults; malformed JSON is logged and returns
        // false.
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
        // Every field is taken with toString, so no value can raise a number-format error here.
        // Keys are trimmed and lower-cased, and unknown keys are ignored.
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
                            if (TextUtils.equals(key, "systemid")) {
                                this.systemid = value.toString();
                            }

                            if (TextUtils.equals(key, "title")) {
                                this.title = value.toString();
                            }

                            if (TextUtils.equals(key, "type")) {
                                this.type = value.toString();
                            }

                            if (TextUtils.equals(key, "addtime")) {
                                this.addtime = value.toString();
                            }

                            if (TextUtils.equals(key, "money")) {
                                this.money = value.toString();
                            }

                        }
                    }
                }

                // True means the keys were walked without a JSONException; it does not mean any
                // coupon field was found.
                result = true;
            } catch (JSONException e) {
            }
        }

        return result;
    }
}
