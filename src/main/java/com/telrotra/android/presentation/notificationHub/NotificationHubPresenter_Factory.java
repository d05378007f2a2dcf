/*
 * Builds NotificationHubPresenter instances for Dagger from a GetUserNotifications provider. Each
 * call to get takes a use case from the provider and returns a new presenter. create wraps a given
 * provider in a new factory. newNotificationHubPresenter builds a presenter straight from a use
 * case the caller already has.
 */
package com.telrotra.android.presentation.notificationHub;

import com.telrotra.android.domain.interactor.user.GetUserNotifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHubPresenter_Factory implements Factory<NotificationHubPresenter> {
  private final Provider<GetUserNotifications> getUserNotificationsProvider;

  public NotificationHubPresenter_Factory(
      Provider<GetUserNotifications> getUserNotificationsProvider) {
    this.getUserNotificationsProvider = getUserNotificationsProvider;
  }

  @Override
  public NotificationHubPresenter get() {
    // Each call builds a new presenter, so any sharing of instances has to happen outside this
    // factory.
    return new NotificationHubPresenter(getUserNotificationsProvider.get());
  }

  public static Factory<NotificationHubPresenter> create(
      Provider<GetUserNotifications> getUserNotificationsProvider) {
    return new NotificationHubPresenter_Factory(getUserNotificationsProvider);
  }

  /** Proxies {@link NotificationHubPresenter#NotificationHubPresenter(GetUserNotifications)}. */
  public static NotificationHubPresenter newNotificationHubPresenter(
      GetUserNotifications getUserNotifications) {
    return new NotificationHubPresenter(getUserNotifications);
  }
}
