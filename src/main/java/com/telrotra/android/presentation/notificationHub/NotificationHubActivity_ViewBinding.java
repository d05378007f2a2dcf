/*
 * Looks up the activity's toolbar in the decor view and assigns it, failing if the id is missing
 * or not a Toolbar. unbind clears it again and throws if called a second time.
 */
package com.telrotra.android.presentation.notificationHub;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class NotificationHubActivity_ViewBinding implements Unbinder {
  private NotificationHubActivity target;

  public NotificationHubActivity_ViewBinding(NotificationHubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationHubActivity_ViewBinding(NotificationHubActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NotificationHubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
