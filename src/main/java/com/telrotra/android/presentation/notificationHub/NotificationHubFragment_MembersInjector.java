/*
 * Sets the fragment's injected fields from Dagger providers. The navigator goes in through the
 * base fragment's injector, and the presenter goes into both the base-class presenter slot and the
 * notificationHubPresenter field. The deep-link helper is set last. The constructor and create
 * only store the three providers, and no provider is asked for a value until injectMembers runs.
 */
package com.telrotra.android.presentation.notificationHub;

import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHubFragment_MembersInjector
    implements MembersInjector<NotificationHubFragment> {
  private final Provider<Navigator> navigatorProvider;

  /**
   * This one provider serves both the base presenter slot and the notificationHubPresenter field.
   */
  private final Provider<NotificationHubPresenter> notificationHubPresenterAndPresenterProvider;

  private final Provider<DeepLinkHelper> deepLinkHelperProvider;

  public NotificationHubFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<NotificationHubPresenter> notificationHubPresenterAndPresenterProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.notificationHubPresenterAndPresenterProvider = notificationHubPresenterAndPresenterProvider;
    this.deepLinkHelperProvider = deepLinkHelperProvider;
  }

  public static MembersInjector<NotificationHubFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<NotificationHubPresenter> notificationHubPresenterAndPresenterProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider) {
    return new NotificationHubFragment_MembersInjector(
        navigatorProvider, notificationHubPresenterAndPresenterProvider, deepLinkHelperProvider);
  }

  @Override
  public void injectMembers(NotificationHubFragment instance) {
    // Base-class fields are filled before the fragment's own fields.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // get() is called once for each presenter slot, so the two slots hold the same instance only
    // if the provider returns the same object each time.
    BaseViewFragment_MembersInjector.injectPresenter(
        instance, notificationHubPresenterAndPresenterProvider.get());
    injectNotificationHubPresenter(instance, notificationHubPresenterAndPresenterProvider.get());
    injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
  }

  /**
   * These static setters write the fragment's package-visible fields directly, which is why those
   * injected fields are not private.
   */
  public static void injectNotificationHubPresenter(
      NotificationHubFragment instance, NotificationHubPresenter notificationHubPresenter) {
    instance.notificationHubPresenter = notificationHubPresenter;
  }

  public static void injectDeepLinkHelper(
      NotificationHubFragment instance, DeepLinkHelper deepLinkHelper) {
    instance.deepLinkHelper = deepLinkHelper;
  }
}
