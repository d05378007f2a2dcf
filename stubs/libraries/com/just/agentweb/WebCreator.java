/*
 * Stand-in for com.just.agentweb.WebCreator of AgentWeb, a WebView wrapper that is not served on
 * Maven Central: gives the WebView that AgentWeb created.
 */
package com.just.agentweb;

import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class WebCreator {

  private final WebView webView;

  WebCreator(WebView webView) {
    this.webView = webView;
  }

  @NonNull
  public WebView getWebView() {
    return webView;
  }
}
