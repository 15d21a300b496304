// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page can call the handlers registered here by name, from JavaScript:
 * {@code window.WebViewJavascriptBridge.callHandler("goBookDetail", "{\"bookId\":12}")}.
 * The page needs JavaScript enabled in the settings.
 */
public class BridgeWebView extends WebView {

    public static final String JS_OBJECT = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(new JsObject(), JS_OBJECT);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JsObject(), JS_OBJECT);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** What the page sees as window.WebViewJavascriptBridge. */
    public class JsObject {

        /** Called from the page's script thread; the handler runs on the main thread. Unknown names are ignored. */
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler != null) {
                        handler.handler(data, null);
                    }
                }
            });
        }
    }
}
