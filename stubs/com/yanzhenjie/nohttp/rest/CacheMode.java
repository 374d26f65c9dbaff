/*
 * Stand-in for CacheMode of the NoHttp library (com.yanzhenjie.nohttp.rest), written from the
 * app's calls: how a request may use the response cache. The request code of the base library
 * acts on it.
 */
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    /**
     * Always ask the network; never read or write the cache.
     */
    ONLY_REQUEST_NETWORK,
    /**
     * Ask the network; when that fails, answer from the last cached response.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
