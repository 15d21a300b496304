/*
 * Wraps a lazily created ThreadPoolExecutor so callers can submit, execute or remove tasks without
 * managing the pool. Every public method first calls ensureExecutor, which builds the pool on
 * first use and builds a fresh one if the previous pool was shut down.
 */
package com.ralrato.teacherbase.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private int corePoolSize;//核心线程数
    private int maxPoolSize;//最大线程数
    ThreadPoolExecutor executor;

    public TaskExecutor(int corePoolSize, int maxPoolSize) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
    }

    /**
     * The lock is on the class, so all TaskExecutor instances share it. The pool sizes are checked
     * only when ThreadPoolExecutor is built here, so bad values fail on first use, not in the
     * constructor. Because the queue is unbounded, tasks wait in it once corePoolSize threads are
     * busy.
     */
    private void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (TaskExecutor.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 0L, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
    }

    public Future<?> submit(Runnable run) {
        ensureExecutor();
        return executor.submit(run);
    }

    public void execute(Runnable run) {
        ensureExecutor();
        executor.execute(run);
    }

    public void remove(Runnable run) {
        ensureExecutor();
        executor.remove(run);
    }
}
