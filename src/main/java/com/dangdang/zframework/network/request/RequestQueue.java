/*
 * Runs each request while its caller waits: addRequest registers it by cache key, hands it to the
 * network or cache queue, then waits on the request's lock until onRequestFinished notifies it.
 */
package com.dangdang.zframework.network.request;

import com.dangdang.zframework.log.Logger;

public class RequestQueue extends RequestQueueBase{

	public RequestQueue(Cache cache) {
		super(cache);
	}
	public RequestQueue(Cache cache, int maxNetworkRequestThread) {
		super(cache, maxNetworkRequestThread);
	}
	public <T> Request2<T> addRequest(Request2<T> request,Object context) {
		// Any context that is not a Runnable is rejected with null and nothing is queued.
		if(!(context instanceof Runnable)){
			Logger.d("should add request with a valid runnable");
			return null;
		}
			
		String cacheKey = request.getCacheKey();
		// A cacheable request whose key is already registered returns at once without waiting.
		if (request.shouldCache() && requests.containsKey(cacheKey)){
			return request;
		}
		request.setTag(context);
		request.setCache(getCache());
		requests.put(cacheKey, request);
		// Blocks the caller until onRequestFinished notifies the request lock.
		try {
			synchronized (request.getLock()) {
				// Queuing inside the synchronized block means a worker cannot notify before this
				// thread is waiting, since notify needs the same lock.
				if (!request.isCacheOnly())
					networkQueue.add(request);
				else
					cacheQueue.add(request);
				request.getLock().wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			request.cancelPending();
		}
		return request;
	}
	void onRequestFinished(Request2<?> request) {
		super.onRequestFinished(request);
		synchronized (request.getLock()) {
			request.getLock().notify();
		}
	}
}
