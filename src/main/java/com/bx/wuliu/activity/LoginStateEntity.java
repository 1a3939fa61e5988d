/*
 * Stores login-related user values in the app-private preferences file "saveinfo", one key per
 * property. Each getter reads its key from the file, copies it into the matching field and returns
 * it, giving "" or 0 when the key is absent. Each setter writes through one shared editor and
 * commits at once. The fields therefore hold only the last value read, and instances built on any
 * context of the same app see the same stored values.
 */
package com.bx.wuliu.activity;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginStateEntity {
    private String authCode = "";//实名验证提交时的随机码
    private int isRenzheng = 0;//判断是否已经实名认证
    Context mContext;
    SharedPreferences mSharedPreferences;
    /**
     * One editor is created in the constructor and reused by every setter. Each setter commits
     * immediately, so each commit applies only the change just put.
     */
    SharedPreferences.Editor mEditor;
    private String headimg;//登录用户头像
    private String word;
    private int sysflag;//系统消息标记
    private int serviceflag;
    private String shareurl;
    private String couponUrl;//优惠券界面链接
    private String ticketuserUrl;//使用说明界面链接
    private String address;//地址
    private String otherAddress;//备用发货地址
    private String otherphone;//备用发货人手机号
    private String otherName;//备用发货人姓名

    public LoginStateEntity(Context context) {
        this.mContext = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        mSharedPreferences = mContext.getSharedPreferences("saveinfo", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public int getIsRenzheng() {
        // Returns 0 when the flag has never been saved.
        isRenzheng = mSharedPreferences.getInt("isRenzheng", 0);
        return isRenzheng;
    }

    public void setIsRenzheng(int isRenzheng) {
        mEditor.putInt("isRenzheng", isRenzheng);
        // commit writes to disk before returning, so it blocks the calling thread. The getter sees
        // the new value right after.
        mEditor.commit();
    }

    public String getHeadimg() {
        // Reads from the file on every call rather than trusting the field, so a value saved
        // through another instance is seen.
        headimg = mSharedPreferences.getString("headimg", "");
        return headimg;
    }

    public void setHeadimg(String headimg) {
        mEditor.putString("headimg", headimg);
        mEditor.commit();
    }

    public String getWord() {
        word = mSharedPreferences.getString("word", "");
        return word;
    }

    public void setWord(String word) {
        // A null argument makes putString remove the key, after which getWord returns "".
        mEditor.putString("word", word);
        mEditor.commit();
    }

    public int getSysflag() {
        sysflag = mSharedPreferences.getInt("sysflag", 0);
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        // Stored as an int. getSysflag gives 0 for an unset key, so a saved 0 cannot be told apart
        // from never saved.
        mEditor.putInt("sysflag", sysflag);
        mEditor.commit();
    }

    public int getServiceflag() {
        serviceflag = mSharedPreferences.getInt("serviceflag", 0);
        return serviceflag;
    }

    public void setServiceflag(int serviceflag) {
        mEditor.putInt("serviceflag", serviceflag);
        mEditor.commit();
    }

    public String getShareurl() {
        shareurl = mSharedPreferences.getString("shareurl", "");
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        mEditor.putString("shareurl", shareurl);
        mEditor.commit();
    }

    public String getCouponUrl() {
        couponUrl = mSharedPreferences.getString("couponUrl", "");
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        mEditor.putString("couponUrl", couponUrl);
        mEditor.commit();
    }

    public String getTicketuserUrl() {
        ticketuserUrl = mSharedPreferences.getString("ticketuserUrl", "");
        return ticketuserUrl;
    }

    public void setTicketuserUrl(String ticketuserUrl) {
        mEditor.putString("ticketuserUrl", ticketuserUrl);
        mEditor.commit();
    }

    public String getAddress() {
        address = mSharedPreferences.getString("address", "");
        return address;
    }

    public void setAddress(String address) {
        mEditor.putString("address", address);
        mEditor.commit();
    }

    public String getOtherAddress() {
        otherAddress = mSharedPreferences.getString("otherAddress", "");
        return otherAddress;
    }

    public void setOtherAddress(String otherAddress) {
        mEditor.putString("otherAddress", otherAddress);
        mEditor.commit();
    }

    public String getOtherphone() {
        otherphone = mSharedPreferences.getString("otherphone", "");
        return otherphone;
    }

    public void setOtherphone(String otherphone) {
        mEditor.putString("otherphone", otherphone);
        mEditor.commit();
    }

    public String getOtherName() {
        otherName = mSharedPreferences.getString("otherName", "");
        return otherName;
    }

    public void setOtherName(String otherName) {
        mEditor.putString("otherName", otherName);
        mEditor.commit();
    }
}
