/*
 * Stand-in for com.just.agentweb.AgentWeb, a WebView wrapper that is not served on Maven Central.
 * AgentWeb.with(activity)...createAgentWeb().ready().get() puts a real android.webkit.WebView into
 * the given parent with the given LayoutParams; the app loads its URL into that WebView. The
 * default progress indicator is not drawn.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class AgentWeb {

  private final WebCreator webCreator;
  private final WebLifeCycle webLifeCycle;

  private AgentWeb(WebView webView) {
    this.webCreator = new WebCreator(webView);
    this.webLifeCycle = new WebLifeCycle(webView);
  }

  @NonNull
  public static AgentBuilder with(@NonNull Activity activity) {
    return new AgentBuilder(activity);
  }

  @NonNull
  public WebCreator getWebCreator() {
    return webCreator;
  }

  @NonNull
  public WebLifeCycle getWebLifeCycle() {
    return webLifeCycle;
  }

  /** Where the web view goes. */
  public static final class AgentBuilder {

    private final Activity activity;

    AgentBuilder(Activity activity) {
      this.activity = activity;
    }

    @NonNull
    public IndicatorBuilder setAgentWebParent(@NonNull ViewGroup parent,
        @NonNull ViewGroup.LayoutParams layoutParams) {
      return new IndicatorBuilder(activity, parent, layoutParams);
    }
  }

  /** Which loading indicator the web view has. */
  public static final class IndicatorBuilder {

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;

    IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
      this.activity = activity;
      this.parent = parent;
      this.layoutParams = layoutParams;
    }

    @NonNull
    public CommonBuilder useDefaultIndicator() {
      return new CommonBuilder(activity, parent, layoutParams);
    }
  }

  /** Creates the web view. */
  public static final class CommonBuilder {

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;

    CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
      this.activity = activity;
      this.parent = parent;
      this.layoutParams = layoutParams;
    }

    @NonNull
    public PreAgentWeb createAgentWeb() {
      WebView webView = new WebView(activity);
      parent.addView(webView, layoutParams);
      return new PreAgentWeb(new AgentWeb(webView));
    }
  }

  /** The created AgentWeb, ready to use after ready(). */
  public static final class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
      this.agentWeb = agentWeb;
    }

    @NonNull
    public PreAgentWeb ready() {
      return this;
    }

    @NonNull
    public AgentWeb get() {
      return agentWeb;
    }
  }
}
