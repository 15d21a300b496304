/*
 * Lazily creates one TaskExecutor shared by all callers, using double-checked locking on a
 * volatile field.
 */
package com.ralrato.teacherbase.threadpool;

import com.ralrato.teacherbase.executor.TaskExecutor;

public class ExecutorHolder {

    public static volatile TaskExecutor executor;

    public static TaskExecutor getExecutor(){
        if(executor==null){
            synchronized (ExecutorHolder.class){
                if(executor==null){
                    executor=new TaskExecutor(3,3);
                }
            }
        }
        return executor;
    }

}
