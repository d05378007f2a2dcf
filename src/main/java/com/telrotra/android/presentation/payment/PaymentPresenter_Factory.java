/*
 * Supplies PaymentPresenter instances for Dagger by holding one provider per constructor
 * dependency, nine in all: seven use cases, the preferences helper and the analytics helper. get()
 * resolves every provider and calls the package-private constructor, which this class can reach
 * because it shares the package. The static create and newPaymentPresenter methods offer the same
 * wiring, either as a factory object or as a one-off construction from ready instances.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.payment.AddCreditCard;
import com.telrotra.android.domain.interactor.payment.AddPaymentTypeCreditCard;
import com.telrotra.android.domain.interactor.payment.PayCardDept;
import com.telrotra.android.domain.interactor.payment.RemovePaymentTypeCreditCard;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.UserDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  /**
   * Each field keeps a provider rather than a value, so dependencies are looked up only when get()
   * runs, once per presenter built.
   */
  private final Provider<AddPaymentTypeCreditCard> addPaymentTypeCreditCardUseCaseProvider;

  private final Provider<AddCreditCard> addCreditCardUseCaseProvider;

  private final Provider<RemovePaymentTypeCreditCard> removePaymentTypeCreditCardUseCaseProvider;

  private final Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider;

  private final Provider<PayCardDept> payCardDeptUseCaseProvider;

  private final Provider<GetConfig> getConfigUseCaseProvider;

  private final Provider<UserDetails> getUserDetailsProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public PaymentPresenter_Factory(
      Provider<AddPaymentTypeCreditCard> addPaymentTypeCreditCardUseCaseProvider,
      Provider<AddCreditCard> addCreditCardUseCaseProvider,
      Provider<RemovePaymentTypeCreditCard> removePaymentTypeCreditCardUseCaseProvider,
      Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider,
      Provider<PayCardDept> payCardDeptUseCaseProvider,
      Provider<GetConfig> getConfigUseCaseProvider,
      Provider<UserDetails> getUserDetailsProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.addPaymentTypeCreditCardUseCaseProvider = addPaymentTypeCreditCardUseCaseProvider;
    this.addCreditCardUseCaseProvider = addCreditCardUseCaseProvider;
    this.removePaymentTypeCreditCardUseCaseProvider = removePaymentTypeCreditCardUseCaseProvider;
    this.setPrimaryPaymentTypeUseCaseProvider = setPrimaryPaymentTypeUseCaseProvider;
    this.payCardDeptUseCaseProvider = payCardDeptUseCaseProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.getUserDetailsProvider = getUserDetailsProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Arguments follow the constructor's parameter order exactly. All nine parameter types are
    // distinct, so an ordering mistake fails to compile rather than miswiring a dependency. Each
    // call builds a new presenter with whatever each provider returns at that moment.
    return new PaymentPresenter(
        addPaymentTypeCreditCardUseCaseProvider.get(),
        addCreditCardUseCaseProvider.get(),
        removePaymentTypeCreditCardUseCaseProvider.get(),
        setPrimaryPaymentTypeUseCaseProvider.get(),
        payCardDeptUseCaseProvider.get(),
        getConfigUseCaseProvider.get(),
        getUserDetailsProvider.get(),
        userPreferencesHelperProvider.get(),
        analyticsHelperProvider.get());
  }

  /**
   * Returns the instance typed as Factory, so callers depend only on the interface. The given
   * providers are stored without being resolved.
   */
  public static Factory<PaymentPresenter> create(
      Provider<AddPaymentTypeCreditCard> addPaymentTypeCreditCardUseCaseProvider,
      Provider<AddCreditCard> addCreditCardUseCaseProvider,
      Provider<RemovePaymentTypeCreditCard> removePaymentTypeCreditCardUseCaseProvider,
      Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider,
      Provider<PayCardDept> payCardDeptUseCaseProvider,
      Provider<GetConfig> getConfigUseCaseProvider,
      Provider<UserDetails> getUserDetailsProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new PaymentPresenter_Factory(
        addPaymentTypeCreditCardUseCaseProvider,
        addCreditCardUseCaseProvider,
        removePaymentTypeCreditCardUseCaseProvider,
        setPrimaryPaymentTypeUseCaseProvider,
        payCardDeptUseCaseProvider,
        getConfigUseCaseProvider,
        getUserDetailsProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider);
  }

  /**
   * Builds a presenter from instances the caller already holds, with no providers involved. The
   * argument order again mirrors the constructor.
   */
  public static PaymentPresenter newPaymentPresenter(
      AddPaymentTypeCreditCard addPaymentTypeCreditCardUseCase, AddCreditCard addCreditCardUseCase,
      RemovePaymentTypeCreditCard removePaymentTypeCreditCardUseCase,
      SetPrimaryPaymentType setPrimaryPaymentTypeUseCase, PayCardDept payCardDeptUseCase,
      GetConfig getConfigUseCase, UserDetails getUserDetails,
      UserPreferencesHelper userPreferencesHelper, AnalyticsHelper analyticsHelper) {
    return new PaymentPresenter(addPaymentTypeCreditCardUseCase, addCreditCardUseCase,
        removePaymentTypeCreditCardUseCase, setPrimaryPaymentTypeUseCase, payCardDeptUseCase,
        getConfigUseCase, getUserDetails, userPreferencesHelper, analyticsHelper);
  }
}
