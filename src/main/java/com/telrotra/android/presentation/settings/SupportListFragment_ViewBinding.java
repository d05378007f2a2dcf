/*
 * Fills SupportListFragment's recyclerSupport from the recycler_support view under the given root
 * and sets it back to null on unbind. Binding throws if that view is absent or of the wrong type.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class SupportListFragment_ViewBinding implements Unbinder {
  private SupportListFragment target;

  public SupportListFragment_ViewBinding(SupportListFragment target, View source) {
    this.target = target;

    target.recyclerSupport = Utils.findRequiredViewAsType(source, R.id.recycler_support, "field 'recyclerSupport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SupportListFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSupport = null;
  }
}
