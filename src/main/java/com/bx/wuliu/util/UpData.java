/*
 * Downloads an APK from a given URL on the shared thread pool. Back on the main thread, it either
 * opens the system installer on the file or shows a failure toast. The file always goes to
 * wuliu.apk in the app's external downloads folder, so each download overwrites the last one.
 * Installing goes through a FileProvider whose authority is the package name plus .fileprovider.
 * That provider must be declared in the manifest for getUriForFile to succeed.
 */
package com.bx.wuliu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：在后台把新版apk下载到外部存储，下载完成后请系统安装。
 */
public class UpData {

    private static final String APK_NAME = "wuliu.apk";
    private Context context;
    private String downloadUrl;

    public UpData(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
    }

    public void checkUpdate() {
        // Bound to the main looper, so the result is handled on the main thread whichever thread
        // calls checkUpdate.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The count of 10 takes effect only if no pool exists yet; otherwise the existing shared
        // pool is reused.
        MyThreadPool.creatMyThreadPool(10).execute(new Runnable() {
            @Override
            public void run() {
                final File apk = downloadApk();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apk != null) {
                            installApk(apk);
                        } else {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * @return 下载好的apk，失败时为null
     */
    private File downloadApk() {
        HttpURLConnection conn = null;
        try {
            File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Only status 200 is accepted. Any other code returns null before the output file is
            // opened, so an earlier wuliu.apk is not touched.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            } finally {
                // The finally releases both streams even when a read or write fails partway; the
                // outer catch then turns that failure into null.
                os.close();
                is.close();
            }
            return apk;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void installApk(File apk) {
        // A content uri is used instead of a file uri, because newer Android versions refuse to
        // pass file uris to other apps.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer. The read grant lets the
        // installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
