// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/**
 * The way a handler would answer the page. No handler of the app answers, so this bridge hands
 * them none (null) and the type has no members.
 */
public interface CallBackFunction {
}
