// Stand-in for OkGo 3 (com.lzy.net:okgo), written from the app's calls.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Every reply comes from the server. */
    NO_CACHE,
    /** Replies are kept; when the server cannot be reached, the kept reply goes to onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE
}
