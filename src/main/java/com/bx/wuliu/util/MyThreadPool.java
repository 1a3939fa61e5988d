/*
 * Shares one fixed-size executor across the app. The thread count given on the first call, or on
 * the first call after a shutdown, sets the size; counts passed to later calls are ignored.
 */
package com.bx.wuliu.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * APP级的线程池，第一次调用时按给定线程数创建，之后返回同一个。
 */
public class MyThreadPool {

    private static ExecutorService threadPool;

    public static synchronized ExecutorService creatMyThreadPool(int nThreads) {
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = Executors.newFixedThreadPool(nThreads);
        }
        return threadPool;
    }
}
