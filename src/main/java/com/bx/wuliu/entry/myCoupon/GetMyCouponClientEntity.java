/*
 * Builds the request for protocol action "1100137", which asks for the user's coupons by uid,
 * pncode, page, flag, coupon type and amount. getJson puts these fields into a JSONObject,
 * getJsonString turns that object into text, and getHttpParams sends it as the form parameter
 * "bxjson", encrypted by BxDes when that is enabled. The setters notify base-class listeners of
 * changes. parserJson fills the same fields directly and converts the numeric ones from their text
 * form.
 */
package com.bx.wuliu.entry.myCoupon;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回我的优惠券接口
 *
 */
public class GetMyCouponClientEntity extends ClientBaseEntity {
    /**
     * Page, flag and type start at 1 and money at 0, so a request built without setters asks for
     * page 1.
     */
    public GetMyCouponClientEntity() {
        // 协议码
        this.action = "1100137";
        // 用户ID
        this.uid = "";
        // pncode
        this.pncode = "";
        // 页码
        this.page = 1;
        // 标志
        this.flag = 1;
        // 优惠券类型
        this.type = 1;
        // 金额
        this.money = 0;
    }

    // 用户ID
    private String uid;

    public String getUid() {
        return this.uid;
    }

    public void setUid(String param) {
        // Reference comparison: a distinct String with equal text still fires the listener.
        if (this.uid != param) {
            String oldValue = this.uid;
            this.uid = param;
            triggerAttributeChangeListener("uid", oldValue, this.uid);
        }
    }

    // pncode
    private String pncode;

    public String getPncode() {
        return this.pncode;
    }

    public void setPncode(String param) {
        if (this.pncode != param) {
            String oldValue = this.pncode;
            this.pncode = param;
            triggerAttributeChangeListener("pncode", oldValue, this.pncode);
        }
    }

    // 页码
    private int page;

    public int getPage() {
        return this.page;
    }

    public void setPage(int param) {
        // Compared by value, so calling setPage(1) on a fresh instance fires nothing; moving to
        // page 2 fires once with old value 1.
        if (this.page != param) {
            int oldValue = this.page;
            this.page = param;
            triggerAttributeChangeListener("page", oldValue, this.page);
        }
    }

    // 标志
    private int flag;

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int param) {
        if (this.flag != param) {
            int oldValue = this.flag;
            this.flag = param;
            triggerAttributeChangeListener("flag", oldValue, this.flag);
        }
    }

    // 优惠券类型
    private int type;

    public int getType() {
        return this.type;
    }

    public void setType(int param) {
        if (this.type != param) {
            int oldValue = this.type;
            this.type = param;
            triggerAttributeChangeListener("type", oldValue, this.type);
        }
    }

    // 金额
    private double money;

    public double getMoney() {
        return this.money;
    }

    public void setMoney(double param) {
        // Doubles are compared with !=, so setting NaN fires the listener every time, since NaN
        // never equals itself.
        if (this.money != param) {
            double oldValue = this.money;
            this.money = param;
            triggerAttributeChangeListener("money", oldValue, this.money);
        }
    }

    /**
     * 获取请求参数
     */
    @Override
    public HttpParams getHttpParams() {
        // A null return means getJsonString produced empty text, for example after getJson failed.
        String des = null;
        String jsonString = getJsonString();

        if (TextUtils.isEmpty(jsonString))
            return null;

        try {
            // The BxDes singleton's switch decides whether the text is encrypted; the same entity
            // works with encryption on or off.
            if (BxDes.getSingleton().isEnable()) {// 判断是否启用加密
                des = BxDes.getSingleton().encode(jsonString);
            } else {
                des = jsonString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpParams params = new HttpParams();
        params.put("bxjson", des);

        return params;
    }

    /**
     * 获取json对象的字符串形式
     */
    @Override
    public String getJsonString() {
        // Exceptions are swallowed and turned into "", which getHttpParams answers with null.
        String jsonString = "";
        try {
            JSONObject jsonObject = getJson();
            if (jsonObject == null) {
                jsonString = "";
            } else {
                jsonString = jsonObject.toString();
            }
        } catch (Exception e) {

        }

        return jsonString;
    }

    /**
     * 获取json对象
     */
    @Override
    public JSONObject getJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("action", this.action);
            jsonObject.put("uid", this.uid);
            jsonObject.put("pncode", this.pncode);
            jsonObject.put("page", this.page);
            jsonObject.put("flag", this.flag);
            jsonObject.put("type", this.type);
            // JSONObject.put rejects a NaN or infinite double with a JSONException. In that case
            // getJson returns null, getJsonString returns "", and getHttpParams returns null.
            jsonObject.put("money", this.money);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * 解析json字符串
     *
     * @param tempJson 需要解析的json字符串
     * @return 解析成功状态
     */
    @Override
    public boolean parserJson(String tempJson) {
        // Empty text returns false with fields untouched; malformed JSON is logged and returns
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
        // Keys are trimmed and lower-cased before matching; JSON nulls and unknown keys are
        // skipped, and absent keys keep their current values.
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
                            if (TextUtils.equals(key, "action")) {
                                this.action = value.toString();
                            }

                            if (TextUtils.equals(key, "uid")) {
                                this.uid = value.toString();
                            }

                            if (TextUtils.equals(key, "pncode")) {
                                this.pncode = value.toString();
                            }

                            if (TextUtils.equals(key, "page")) {
                                // The int fields are parsed from their text form: 2 or "2" gives
                                // 2, but 2.5 gives "2.5" and throws NumberFormatException. Only
                                // JSONException is caught, so that exception leaves the method.
                                this.page = Integer.parseInt(value.toString());
                            }

                            if (TextUtils.equals(key, "flag")) {
                                this.flag = Integer.parseInt(value.toString());
                            }

                            if (TextUtils.equals(key, "type")) {
                                this.type = Integer.parseInt(value.toString());
                            }

                            if (TextUtils.equals(key, "money")) {
                                // Double.parseDouble accepts both 5 and "5.5"; non-numeric text
                                // throws NumberFormatException out of the method.
                                this.money = Double.parseDouble(value.toString());
                            }

                        }
                    }
                }

                // Reached only if the whole loop ran; a JSONException returns false and keeps the
                // assignments made before it.
                result = true;
            } catch (JSONException e) {
            }
        }

        return result;
    }
}
