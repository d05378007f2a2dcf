/*
 * Stand-in for com.just.agentweb.WebLifeCycle of AgentWeb, a WebView wrapper that is not served on
 * Maven Central: follows the screen's lifecycle for the WebView.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebLifeCycle {

  private final WebView webView;

  WebLifeCycle(WebView webView) {
    this.webView = webView;
  }

  /** Stops loading, takes the WebView out of its parent and destroys it. */
  public void onDestroy() {
    webView.stopLoading();
    if (webView.getParent() instanceof ViewGroup) {
      ((ViewGroup) webView.getParent()).removeView(webView);
    }
    webView.destroy();
  }
}
