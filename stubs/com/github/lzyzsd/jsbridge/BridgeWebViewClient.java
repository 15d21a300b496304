// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

/**
 * The WebViewClient the app's page clients extend. The page reaches the handlers through the
 * JavaScript object of BridgeWebView, so the client itself adds nothing to WebViewClient.
 */
public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
