/*
 * Fills the injected fields of AddPromoCodeDialogActivity for Dagger. The constructor captures
 * five providers; injectMembers takes one value from each and assigns it. The four fields declared
 * on BaseActivity are set through BaseActivity_MembersInjector first, then the activity's own
 * presenter field. The activity reaches this through PaymentComponent.inject in onCreate, before
 * it attaches the presenter.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPromoCodeDialogActivity_MembersInjector implements MembersInjector<AddPromoCodeDialogActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AddPromoCodePresenter> addPromoCodePresenterProvider;

  public AddPromoCodeDialogActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AddPromoCodePresenter> addPromoCodePresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.addPromoCodePresenterProvider = addPromoCodePresenterProvider;
  }

  /**
   * A static equivalent of the constructor with the same provider order.
   */
  public static MembersInjector<AddPromoCodeDialogActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AddPromoCodePresenter> addPromoCodePresenterProvider) {
    return new AddPromoCodeDialogActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, addPromoCodePresenterProvider);
  }

  @Override
  public void injectMembers(AddPromoCodeDialogActivity instance) {
    // Each get call yields whatever its binding gives: a new instance, or a shared one when the
    // binding is scoped.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectAddPromoCodePresenter(instance, addPromoCodePresenterProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is why addPromoCodePresenter in the activity
   * must not be private.
   */
  public static void injectAddPromoCodePresenter(AddPromoCodeDialogActivity instance,
      AddPromoCodePresenter addPromoCodePresenter) {
    instance.addPromoCodePresenter = addPromoCodePresenter;
  }
}
