/*
 * Sets the deepLinkHelper field of TelrotraFCMService from a provider. injectMembers asks the
 * provider for a value on each call and writes it through the static injectDeepLinkHelper, which
 * can assign the field directly because the field is package-private and in the same package.
 */
package com.telrotra.android;

import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TelrotraFCMService_MembersInjector implements MembersInjector<TelrotraFCMService> {
  private final Provider<DeepLinkHelper> deepLinkHelperProvider;

  public TelrotraFCMService_MembersInjector(Provider<DeepLinkHelper> deepLinkHelperProvider) {
    this.deepLinkHelperProvider = deepLinkHelperProvider;
  }

  public static MembersInjector<TelrotraFCMService> create(
      Provider<DeepLinkHelper> deepLinkHelperProvider) {
    return new TelrotraFCMService_MembersInjector(deepLinkHelperProvider);
  }

  @Override
  public void injectMembers(TelrotraFCMService instance) {
    // The provider is queried on every injection, and onMessageReceived injects once per message.
    injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
  }

  public static void injectDeepLinkHelper(TelrotraFCMService instance, DeepLinkHelper deepLinkHelper) {
    instance.deepLinkHelper = deepLinkHelper;
  }
}
