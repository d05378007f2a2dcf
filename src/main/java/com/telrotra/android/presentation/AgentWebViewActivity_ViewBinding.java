/*
 * Finds the content layout and the toolbar in a view tree and assigns them to the activity's
 * fields, then clears them on unbind. The one-argument constructor uses the window's decor view as
 * the tree. unbind works only once; a second call throws IllegalStateException.
 */
package com.telrotra.android.presentation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class AgentWebViewActivity_ViewBinding implements Unbinder {
  private AgentWebViewActivity target;

  @UiThread
  public AgentWebViewActivity_ViewBinding(AgentWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWebViewActivity_ViewBinding(AgentWebViewActivity target, View source) {
    this.target = target;

    // Fails if the id is missing from the tree or the view has a different type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind throw.
    this.target = null;

    target.contentLayout = null;
    target.toolbar = null;
  }
}
