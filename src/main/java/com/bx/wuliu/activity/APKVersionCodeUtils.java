package com.bx.wuliu.activity;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取当前APP的版本信息。
 */
public class APKVersionCodeUtils {

    /**
     * 当前版本号（与服务器下发的版本比较），读不到时为""
     */
    public static String getVersion(Context context) {
        return getVerName(context);
    }

    /**
     * 当前版本名称，读不到时为""
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
