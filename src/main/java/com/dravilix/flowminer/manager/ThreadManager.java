/*
 * Keeps one lazily built pool of five worker threads behind a singleton, and callers get it
 * through createLongPool.
 */
package com.dravilix.flowminer.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理: 耗时任务 (如列表加载更多) 使用的线程池
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private ExecutorService mLongPool;

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * 耗时任务线程池, 只创建一次
     */
    public synchronized ExecutorService createLongPool() {
        if (mLongPool == null) {
            // Core and maximum are both 5 and the queue is unbounded, so a sixth task waits
            // instead of being rejected, and the 5-second keep-alive never shrinks the pool
            // because core threads are kept.
            mLongPool = new ThreadPoolExecutor(5, 5, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return mLongPool;
    }
}
