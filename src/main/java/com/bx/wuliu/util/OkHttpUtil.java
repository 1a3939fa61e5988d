/*
 * Wraps one shared OkHttpClient to fetch a URL asynchronously and return the body text on the main
 * thread. downJSON enqueues the call. OkHttp's background callback either reads the whole body or
 * turns a network error or a non-2xx status into a failure message. Each outcome is posted to the
 * listener through a Handler on the main looper. The listener gets back the url it passed in, so
 * one listener can tell several requests apart.
 */
package com.bx.wuliu.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp的单例封装：异步GET一个JSON，结果回到主线程。
 */
public class OkHttpUtil {

    /**
     * Lazily created single instance; initOkHttp is synchronized so only one client and handler
     * ever exist.
     */
    private static OkHttpUtil okHttpUtil;
    private OkHttpClient client;
    private Handler handler;

    private OkHttpUtil() {
        client = new OkHttpClient();
        // Bound to the main looper, so listener code may touch views.
        handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtil initOkHttp() {
        if (okHttpUtil == null) {
            okHttpUtil = new OkHttpUtil();
        }
        return okHttpUtil;
    }

    /**
     * 异步下载url的内容，成功回调onResponse(url, 内容)，失败回调onFailure(url, 原因)，都在主线程。
     */
    public void downJSON(final String url, final OnDownDataListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null; String.valueOf turns that into the text "null", so the
                // listener always receives a string.
                postFailure(url, String.valueOf(e.getMessage()), listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The finally closes the response on every path, including the early return for a
                // failed status.
                try {
                    if (!response.isSuccessful()) {
                        // For example, a 404 reaches the listener as onFailure(url, "HTTP 404").
                        // Any code outside 200–299 goes this way.
                        postFailure(url, "HTTP " + response.code(), listener);
                        return;
                    }
                    // The body is read on the OkHttp thread before posting, because it can be read
                    // only once and must be read before the close in the finally.
                    final String result = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(url, result);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postFailure(final String url, final String ex, final OnDownDataListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(url, ex);
            }
        });
    }

    public interface OnDownDataListener {
        void onResponse(String url, String result);

        /**
         * flag receives the request url, the same value onResponse gets.
         */
        void onFailure(String flag, String ex);
    }
}
