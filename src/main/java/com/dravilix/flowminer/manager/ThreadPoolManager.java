/*
 * Builds one shared pool when the class loads and hands the same executor to every caller; nothing
 * here ever shuts it down.
 */
package com.dravilix.flowminer.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理: 后台任务 (加载更多, 下载安装包) 共用一个线程池
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService mExecutor;

    private ThreadPoolManager() {
        // Sized from the CPU count: with 8 cores the pool keeps 9 threads, and the unbounded queue
        // holds any further tasks until a thread is free.
        int cpu = Runtime.getRuntime().availableProcessors();
        mExecutor = new ThreadPoolExecutor(cpu + 1, cpu + 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }
}
