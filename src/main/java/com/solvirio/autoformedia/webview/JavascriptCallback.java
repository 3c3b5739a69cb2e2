package com.solvirio.autoformedia.webview;

/**
 * JsCallback
 *
 */

public interface JavascriptCallback {
}
