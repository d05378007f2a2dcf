/*
 * Binds the fragment's card holder view from the inflated layout and clears it on unbind.
 * Construction throws if card_category_holder is missing or is not a NotificationHubHolder. Only
 * one unbind is allowed; a second one throws IllegalStateException.
 */
package com.telrotra.android.presentation.notificationHub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.notificationHub.NotificationHubHolder;

public class NotificationHubFragment_ViewBinding implements Unbinder {
  private NotificationHubFragment target;

  public NotificationHubFragment_ViewBinding(NotificationHubFragment target, View source) {
    this.target = target;

    target.notificationHubHolder = Utils.findRequiredViewAsType(source, R.id.card_category_holder, "field 'notificationHubHolder'", NotificationHubHolder.class);
  }

  @Override
  public void unbind() {
    NotificationHubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field is what lets a repeated unbind be detected.
    this.target = null;

    target.notificationHubHolder = null;
  }
}
