/*
 * Reads and writes strings in the private preferences file named wuliu. Every instance opens the
 * same file, so a value written through one is seen through another. apply updates memory at once
 * and writes to disk in the background.
 */
package com.bx.wuliu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * APP级的SharedPreferences工具类，所有值以字符串保存，未保存的键读出""。
 */
public class SharedPrefereceUtil {

    private static final String SP_NAME = "wuliu";
    private SharedPreferences sp;

    public SharedPrefereceUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getStringToSp(String key) {
        return sp.getString(key, "");
    }

    public void setStringToSp(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
