/*
 * Abstract task whose start() begins its work; DownloadTask queues itself on an executor.
 */
package com.example.downlibrary.down.task.base;

/**
 * 管理器中正在运行的任务。
 */
public abstract class TaskBase {

    public abstract void start();
}
