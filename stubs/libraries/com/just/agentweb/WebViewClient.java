/*
 * Stand-in for com.just.agentweb.WebViewClient of AgentWeb, a WebView wrapper that is not served
 * on Maven Central: the web client apps extend, a plain android.webkit.WebViewClient.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
