// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/** Java side of a call the page makes by name; runs on the main thread. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
