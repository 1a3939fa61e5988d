/*
 * Checks each permission in a fixed list. If all are held, it reports success at once; otherwise
 * it asks the system for the missing ones only, all under one request code. When the system dialog
 * is shown, the answer goes to the activity's onRequestPermissionsResult, not to PermissionGrant.
 * The caller must handle that path itself and match it by CODE_MULTI_PERMISSION.
 */
package com.bx.wuliu.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次申请APP用到的全部危险权限，已全部授予时直接回调PermissionGrant。
 */
public class PermissionUtils {

    /**
     * Used both for the direct callback and for the system request, so one code identifies this
     * batch on either path.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    private static final String[] requestPermissions = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> noGranted = new ArrayList<>();
        for (String permission : requestPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                noGranted.add(permission);
            }
        }
        // When everything is already granted, no dialog appears and the callback runs
        // synchronously on the caller's thread.
        if (noGranted.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(activity, noGranted.toArray(new String[noGranted.size()]),
                    CODE_MULTI_PERMISSION);
        }
    }
}
