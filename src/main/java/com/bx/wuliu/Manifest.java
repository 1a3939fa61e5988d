/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.bx.wuliu;

/**
 * Manifest
 * 定义权限类
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bx.wuliu.permission.JPUSH_MESSAGE";
    }
}
