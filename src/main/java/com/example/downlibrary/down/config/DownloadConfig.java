/*
 * Holds download settings with defaults that DownloadManagerImpl reads: a 10 s timeout, a 100000
 * buffer size, 9 threads in total, 3 threads per task, one database name and retry counts. With
 * the defaults, the manager runs 9 / 3 = 3 tasks at once.
 */
package com.example.downlibrary.down.config;

public class DownloadConfig {

    /**
     * This field is final and has no setter, so every config reports GET.
     */
    private final String requestMethod = "GET"; // 请求方式

    private int timeout = 10 * 1000; // 链接超时时间
    private int bufferSize = 100000; // 下载缓冲区大小
    private int maxThreads = 9; // 最大线程数
    /**
     * Must not be 0, because DownloadManagerImpl divides maxThreads by this value.
     */
    private int threadsPerTask = 3; // 每个任务分配的线程数

    private String dbName = "download_info.db";

    /** 任务出错后的重试次数 */
    private int retryCount = 1;

    /**
     * This field is kept apart from retryCount, and nothing in this class links the two values.
     */
    private int maxRetries = 3;

    /**
     * @param timeout
     *            连接超时时间
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public DownloadConfig() {
    }

    /**
     * @return 连接超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * @param bufferSize
     *            下载缓冲区大小
     */
    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * @return 最大线程数
     */
    public int getMaxThreads() {
        return maxThreads;
    }

    /**
     * DownloadManagerImpl sizes its pool and its slot limit from this value once, in its
     * constructor. A change therefore only takes effect if it is made before the manager is first
     * built.
     */
    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    /**
     * @return 每个任务分配的线程数
     */
    public int getThreadsPerTask() {
        return threadsPerTask;
    }

    /**
     * @param threadsPerTask
     *            每个任务分配的线程数
     */
    public void setThreadsPerTask(int threadsPerTask) {
        this.threadsPerTask = threadsPerTask;
    }

    /**
     * @return 获取请求方式
     */
    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getDbName() {
        return dbName;
    }

    /**
     * DatabaseStorage receives this config when it is created, so the name has to be set before
     * the manager is first built.
     */
    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getMaxRetries() {
        return maxRetries;
    }
}
