/*
 * Builds a RequestQueue backed by a DiskCache in a cache directory, starts it, and passes each
 * later call straight to that queue.
 */
package com.dangdang.zframework.network.request;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import com.dangdang.zframework.utils.Device;

public class RequestManager {
	private RequestQueue queue;

	public RequestManager(Context context) {
		String root=Environment.getExternalStorageDirectory().getAbsolutePath();
		StringBuilder cacheDir=new StringBuilder();
		// Yields the external storage root followed by /Android/data/, the package name and
		// /requestCache; the queue is given 4 threads.
		cacheDir.append(root).append("/Android/data/").append(context.getPackageName()).append("/requestCache");
		initCache(cacheDir.toString(),4,Device.getMemoryClass()*4);
	}
	public RequestManager(String cacheDir,int maxDiskThreads,int maxMemoryThreads) {
		initCache(cacheDir,maxDiskThreads, maxMemoryThreads);
	}
	private void initCache(String cacheDir,int maxDiskThreads, int maxMemoryThreads){
		File cacheDirFile = new File(cacheDir);
		// mkdirs runs when the path is absent or is not a directory.
		if(!cacheDirFile.exists()||!cacheDirFile.isDirectory())
			cacheDirFile.mkdirs();
		queue = new RequestQueue(new DiskCache(cacheDirFile),maxDiskThreads);
		queue.start();
	}
	public void add(Request2<?> request,Runnable context){
		request.setRequestQueue(queue);
		// RequestQueue.addRequest waits until the request finishes, so this call blocks its
		// thread.
		queue.addRequest(request, context);
	}
	public void cancel(Object tag){
		queue.cancel(tag);
	}
	public void start() {
		queue.resume();
	}
	public void enqueue(Request2<?> request) {
		queue.add(request);
	}
	public void stop() {
		queue.stop();
	}
}
