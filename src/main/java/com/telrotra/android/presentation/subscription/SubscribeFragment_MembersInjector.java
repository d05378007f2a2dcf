/*
 * Fills SubscribeFragment's injected fields. The navigator and presenter are set through the base
 * classes' injectors, and the payment dialog is set directly. Each value is fetched from its
 * provider on every injectMembers call. injectPaymentDialog can also be called on its own to set
 * just that field.
 */
package com.telrotra.android.presentation.subscription;

import com.telrotra.android.common.custom.paymentDialog.BottomPaymentDialog;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeFragment_MembersInjector implements MembersInjector<SubscribeFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SubscribePresenter> presenterProvider;

  private final Provider<BottomPaymentDialog> paymentDialogProvider;

  public SubscribeFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SubscribePresenter> presenterProvider,
      Provider<BottomPaymentDialog> paymentDialogProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.paymentDialogProvider = paymentDialogProvider;
  }

  public static MembersInjector<SubscribeFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<SubscribePresenter> presenterProvider,
      Provider<BottomPaymentDialog> paymentDialogProvider) {
    return new SubscribeFragment_MembersInjector(
        navigatorProvider, presenterProvider, paymentDialogProvider);
  }

  @Override
  public void injectMembers(SubscribeFragment instance) {
    // Base-class fields are injected before the subclass field, following the hierarchy from
    // BaseFragment down.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPaymentDialog(instance, paymentDialogProvider.get());
  }

  public static void injectPaymentDialog(
      SubscribeFragment instance, BottomPaymentDialog paymentDialog) {
    // This is a direct field write, so paymentDialog in SubscribeFragment has to stay non-private.
    instance.paymentDialog = paymentDialog;
  }
}
