/*
 * Builds the per-activity object graph for the payment screens and injects it into
 * PaymentSummaryFragment and AddPromoCodeDialogActivity. The Builder collects an ActivityModule, a
 * PaymentModule and the ApplicationComponent. build() then passes the Builder to the constructor,
 * whose initialize() wires the providers in dependency order. Repository, thread and analytics
 * objects are fetched from the application component on each request. Use cases and presenters are
 * wrapped in DoubleCheck, so one instance of each lives as long as this component and is shared by
 * every inject call.
 */
package com.telrotra.android.common.di.components;

import android.app.Activity;

import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.ActivityModule_ActivityFactory;
import com.telrotra.android.common.di.modules.PaymentModule;
import com.telrotra.android.common.di.modules.PaymentModule_AddPromoCodeFactory;
import com.telrotra.android.common.di.modules.PaymentModule_BuyPackageFactory;
import com.telrotra.android.common.di.modules.PaymentModule_BuyPackageWithAliFactory;
import com.telrotra.android.common.di.modules.PaymentModule_BuyPackageWithTinabaFactory;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.AddPromoCode;
import com.telrotra.android.domain.interactor.payment.BuyPackage;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithAli;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithTinaba;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.payment.AddPromoCodeDialogActivity;
import com.telrotra.android.presentation.payment.AddPromoCodeDialogActivity_MembersInjector;
import com.telrotra.android.presentation.payment.AddPromoCodePresenter;
import com.telrotra.android.presentation.payment.AddPromoCodePresenter_Factory;
import com.telrotra.android.presentation.payment.PaymentSummaryFragment;
import com.telrotra.android.presentation.payment.SummaryPresenter;
import com.telrotra.android.presentation.payment.SummaryPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPaymentComponent implements PaymentComponent {
  /**
   * Uncached: each get() asks the application component again, and only the DoubleCheck factories
   * built in initialize() read it.
   */
  private Provider<PaymentDataRepository> paymentDataRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Scoped: the first get() creates the BuyPackage and later calls reuse it, so SummaryPresenter
   * and any later caller share one instance.
   */
  private Provider<BuyPackage> buyPackageProvider;

  private Provider<BuyPackageWithTinaba> buyPackageWithTinabaProvider;

  private Provider<BuyPackageWithAli> buyPackageWithAliProvider;

  private Provider<SummaryPresenter> summaryPresenterProvider;

  private Provider<AddPromoCode> addPromoCodeProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<AddPromoCodePresenter> addPromoCodePresenterProvider;

  /**
   * Scoped, so activity() returns the same Activity object on every call.
   */
  private Provider<Activity> activityProvider;

  /**
   * Kept directly, beside the wrapper providers, because the inject methods read the navigator and
   * the preference helpers from it at inject time.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Only Builder.build() reaches this constructor, and it has already checked that the required
   * inputs are present.
   */
  private DaggerPaymentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each factory receives the current value of the provider fields
   * it is given, so every dependency field must be assigned before the field that uses it. Moving
   * summaryPresenterProvider above the three buy providers, for example, would hand it null
   * providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ActivityModule_ActivityFactory reads builder.activityModule, which build() has already
    // confirmed is non-null.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.applicationComponent = builder.applicationComponent;
    this.paymentDataRepositoryProvider =
        new PaymentDataRepositoryProvider(builder.applicationComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider =
        new PostExecutionThreadProvider(builder.applicationComponent);
    this.buyPackageProvider =
        DoubleCheck.provider(
            PaymentModule_BuyPackageFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.buyPackageWithTinabaProvider =
        DoubleCheck.provider(
            PaymentModule_BuyPackageWithTinabaFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.buyPackageWithAliProvider =
        DoubleCheck.provider(
            PaymentModule_BuyPackageWithAliFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The presenter and its three use cases are all cached, so a second
    // inject(PaymentSummaryFragment) on the same component receives the same presenter instance.
    this.summaryPresenterProvider =
        DoubleCheck.provider(
            SummaryPresenter_Factory.create(
                buyPackageProvider, buyPackageWithTinabaProvider, buyPackageWithAliProvider));
    this.addPromoCodeProvider =
        DoubleCheck.provider(
            PaymentModule_AddPromoCodeFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Separate from the analyticsHelper() call in injectAddPromoCodeDialogActivity: this provider
    // feeds only the presenter factory.
    this.analyticsHelperProvider = new AnalyticsHelperProvider(builder.applicationComponent);
    this.addPromoCodePresenterProvider =
        DoubleCheck.provider(
            AddPromoCodePresenter_Factory.create(addPromoCodeProvider, analyticsHelperProvider));
  }

  /**
   * The first call creates the Activity through ActivityModule, and the scoped provider returns
   * that same object afterwards.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(PaymentSummaryFragment fragment) {
    injectPaymentSummaryFragment(fragment);
  }

  @Override
  public void inject(AddPromoCodeDialogActivity activity) {
    injectAddPromoCodeDialogActivity(activity);
  }

  /**
   * Sets the BaseFragment navigator first, then the BaseViewFragment presenter. If the application
   * component returns a null navigator, a NullPointerException with the message shown is thrown
   * before the presenter is touched.
   */
  private PaymentSummaryFragment injectPaymentSummaryFragment(PaymentSummaryFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseViewFragment_MembersInjector.injectPresenter(instance, summaryPresenterProvider.get());
    return instance;
  }

  /**
   * Fills the four BaseActivity members, each null-checked against the application component, then
   * the promo-code presenter. The first null value stops injection and leaves every later member
   * unset.
   */
  private AddPromoCodeDialogActivity injectAddPromoCodeDialogActivity(
      AddPromoCodeDialogActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.preferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // Fetched straight from the application component rather than through analyticsHelperProvider,
    // so this value is not cached either.
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    AddPromoCodeDialogActivity_MembersInjector.injectAddPromoCodePresenter(
        instance, addPromoCodePresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once and can be called again, with the last value winning.
   * Completeness is not checked until build().
   */
  public static final class Builder {
    private PaymentModule paymentModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The checks run in this order, so with both required parts missing the exception names
     * ActivityModule. For example, builder().applicationComponent(app).build() throws because
     * activityModule is null. Leaving out paymentModule is allowed and simply yields a default
     * PaymentModule.
     */
    public PaymentComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaymentComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * The four nested providers share one shape. Each holds the application component, and on every
   * get() it calls the matching accessor and null-checks the result, with no caching of its own.
   */
  private static class PaymentDataRepositoryProvider implements Provider<PaymentDataRepository> {
    private final ApplicationComponent applicationComponent;

    PaymentDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentDataRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.paymentDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          applicationComponent.threadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          applicationComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsHelperProvider implements Provider<AnalyticsHelper> {
    private final ApplicationComponent applicationComponent;

    AnalyticsHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsHelper get() {
      return Preconditions.checkNotNull(
          applicationComponent.analyticsHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
