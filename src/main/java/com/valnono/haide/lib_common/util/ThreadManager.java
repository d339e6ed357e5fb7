/*
 * Lazily creates a single ThreadPollProxy shared by the whole app and hands background work to its
 * cached thread pool.
 */
package com.valnono.haide.lib_common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程管理：后台任务统一交给一个线程池执行
 */
public class ThreadManager {

    private static ThreadPollProxy mThreadPollProxy;

    /**
     * synchronized so two threads calling at the same time cannot create two proxies and two
     * pools.
     */
    public static synchronized ThreadPollProxy getThreadPollProxy() {
        if (mThreadPollProxy == null) {
            mThreadPollProxy = new ThreadPollProxy();
        }
        return mThreadPollProxy;
    }

    /**
     * Runs tasks on a shared pool of background threads.
     */
    public static class ThreadPollProxy {
        /**
         * A cached pool reuses idle threads and starts a new one whenever none is free, so the
         * thread count has no cap.
         */
        private final ExecutorService mExecutor = Executors.newCachedThreadPool();

        public void execute(Runnable runnable) {
            mExecutor.execute(runnable);
        }
    }
}
