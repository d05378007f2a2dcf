/*
 * Wires the user, payment and subscription screens: it builds a graph of providers once, when the
 * component is created, and later fills the fields of the main, payment and subscription
 * activities and fragments from that graph. Builder collects an ActivityModule and an
 * ApplicationComponent, which are both required, plus UserModule and PaymentModule, which default
 * to new instances, and build() passes itself to the private constructor. initialize() then
 * assigns every provider field in dependency order. Repositories, executors, context, preferences
 * and analytics helpers are fetched from the ApplicationComponent on every request. Use cases,
 * presenters, the Stripe, Lottie and Google Pay helpers and the payment dialog are wrapped in
 * DoubleCheck, so each is made once per component instance and shared by every screen injected
 * through it. Each inject method sets base-class members first and then the screen's own members.
 */
package com.telrotra.android.common.di.components;

import android.app.Activity;
import android.content.Context;

import com.telrotra.android.common.custom.paymentDialog.BottomPaymentDialog;
import com.telrotra.android.common.custom.paymentDialog.BottomPaymentDialog_Factory;
import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.ActivityModule_ActivityFactory;
import com.telrotra.android.common.di.modules.PaymentModule;
import com.telrotra.android.common.di.modules.PaymentModule_AddCreditCardFactory;
import com.telrotra.android.common.di.modules.PaymentModule_AddPaymentTypeCreditCardFactory;
import com.telrotra.android.common.di.modules.PaymentModule_BuyProductUseCaseFactory;
import com.telrotra.android.common.di.modules.PaymentModule_GetPackagesFactory;
import com.telrotra.android.common.di.modules.PaymentModule_GetSubscriptionsFactory;
import com.telrotra.android.common.di.modules.PaymentModule_PayCardDeptFactory;
import com.telrotra.android.common.di.modules.PaymentModule_PayPauseTimeSkipFactory;
import com.telrotra.android.common.di.modules.PaymentModule_RemovePaymentTypeCreditCardFactory;
import com.telrotra.android.common.di.modules.PaymentModule_SetPrimaryPaymentTypeFactory;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.di.modules.UserModule_GetConfigFactory;
import com.telrotra.android.common.di.modules.UserModule_GetLottieFilesFactory;
import com.telrotra.android.common.di.modules.UserModule_SortLanguageUseCaseFactory;
import com.telrotra.android.common.di.modules.UserModule_UpdateUserFactory;
import com.telrotra.android.common.di.modules.UserModule_UserDetailsFactory;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.helpers.LottieHelper_Factory;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.common.helpers.StripeHelper_Factory;
import com.telrotra.android.common.helpers.googlePay.GooglePayHelper;
import com.telrotra.android.common.helpers.googlePay.GooglePayHelper_Factory;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.SortLanguageUseCase;
import com.telrotra.android.domain.interactor.payment.AddCreditCard;
import com.telrotra.android.domain.interactor.payment.AddPaymentTypeCreditCard;
import com.telrotra.android.domain.interactor.payment.BuyProductUseCase;
import com.telrotra.android.domain.interactor.payment.GetPackages;
import com.telrotra.android.domain.interactor.payment.GetSubscriptions;
import com.telrotra.android.domain.interactor.payment.PayCardDept;
import com.telrotra.android.domain.interactor.payment.PayPauseTimeSkip;
import com.telrotra.android.domain.interactor.payment.RemovePaymentTypeCreditCard;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.GetLottieFiles;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.main.MainActivity_MembersInjector;
import com.telrotra.android.presentation.main.MainPresenter;
import com.telrotra.android.presentation.main.MainPresenter_Factory;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.android.presentation.payment.PaymentActivity_MembersInjector;
import com.telrotra.android.presentation.payment.PaymentPresenter;
import com.telrotra.android.presentation.payment.PaymentPresenter_Factory;
import com.telrotra.android.presentation.payment.PaymentTopUpFragment;
import com.telrotra.android.presentation.payment.WalletPresenter;
import com.telrotra.android.presentation.payment.WalletPresenter_Factory;
import com.telrotra.android.presentation.subscription.SubscribeFragment;
import com.telrotra.android.presentation.subscription.SubscribeFragment_MembersInjector;
import com.telrotra.android.presentation.subscription.SubscribePresenter;
import com.telrotra.android.presentation.subscription.SubscribePresenter_Factory;
import com.telrotra.android.presentation.subscription.SubscriptionActivity;
import com.telrotra.android.presentation.subscription.SubscriptionActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per dependency; each component instance is bound to the single Activity its
 * ActivityModule supplies, so its cached objects, the payment dialog among them, belong to that
 * one Activity for as long as the component is referenced.
 */
public final class DaggerUserAndPaymentComponent implements UserAndPaymentComponent {
  /**
   * Cached after the first get(), so activity() and the payment dialog factory receive the same
   * Activity object for this component.
   */
  private Provider<Activity> activityProvider;

  private Provider<Context> contextProvider;

  /**
   * Kept for the member injectors below, which call it directly for the navigator, preference,
   * analytics and deep link helpers instead of going through the provider fields.
   */
  private ApplicationComponent applicationComponent;

  /**
   * This field and the other plain providers built from applicationComponent keep no cache: each
   * get() calls the matching ApplicationComponent method again, so object identity is whatever
   * that component returns.
   */
  private Provider<UserDataRepository> userDataRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * From here the use-case providers are DoubleCheck-wrapped: the first get() builds the use case,
   * and every later call, from any presenter, returns that same object.
   */
  private Provider<UserDetails> userDetailsProvider;

  private Provider<UpdateUser> updateUserProvider;

  private Provider<GetLottieFiles> getLottieFilesProvider;

  private Provider<GetConfig> getConfigProvider;

  private Provider<PaymentDataRepository> paymentDataRepositoryProvider;

  private Provider<BuyProductUseCase> buyProductUseCaseProvider;

  /**
   * Taken by MainPresenter, PaymentPresenter and SubscribePresenter, so all three share one
   * SetPrimaryPaymentType within a component.
   */
  private Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeProvider;

  private Provider<PayPauseTimeSkip> payPauseTimeSkipProvider;

  private Provider<SortLanguageUseCase> sortLanguageUseCaseProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Only one MainPresenter exists per component: injecting a second MainActivity through the same
   * component would hand it the presenter already given to the first.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<StripeHelper> stripeHelperProvider;

  private Provider<LottieHelper> lottieHelperProvider;

  /**
   * Also injected into SubscribeFragment, so within one component MainActivity and
   * SubscribeFragment receive the same dialog instance.
   */
  private Provider<BottomPaymentDialog> bottomPaymentDialogProvider;

  private Provider<AddPaymentTypeCreditCard> addPaymentTypeCreditCardProvider;

  private Provider<AddCreditCard> addCreditCardProvider;

  private Provider<RemovePaymentTypeCreditCard> removePaymentTypeCreditCardProvider;

  private Provider<PayCardDept> payCardDeptProvider;

  private Provider<PaymentPresenter> paymentPresenterProvider;

  private Provider<GooglePayHelper> googlePayHelperProvider;

  private Provider<GetPackages> getPackagesProvider;

  private Provider<WalletPresenter> walletPresenterProvider;

  private Provider<GetSubscriptions> getSubscriptionsProvider;

  private Provider<SubscribePresenter> subscribePresenterProvider;

  /**
   * The private constructor is called only from Builder.build(), which has already rejected a
   * missing ActivityModule or ApplicationComponent and filled in default modules, so initialize()
   * reads builder fields without null checks.
   */
  private DaggerUserAndPaymentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set at least activityModule and applicationComponent on the returned Builder
   * before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned so that each provider exists before any factory that takes it; a factory
   * created earlier would capture the field's null default. For example, moving the
   * contextProvider assignment below getLottieFilesProvider would hand null to
   * UserModule_GetLottieFilesFactory. No object is built here, since DoubleCheck and the factories
   * defer construction until the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The Activity comes from the module handed to the builder, and the DoubleCheck wrapper means
    // every call to activity() returns the same object.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Stored because the inject methods read it long after initialize() returns.
    this.applicationComponent = builder.applicationComponent;
    this.userDataRepositoryProvider =
        new UserDataRepositoryProvider(builder.applicationComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider =
        new PostExecutionThreadProvider(builder.applicationComponent);
    // Each user use case receives the user repository plus the ThreadExecutor and
    // PostExecutionThread from the application component; the module is the one given to the
    // builder or the default created in build().
    this.userDetailsProvider =
        DoubleCheck.provider(
            UserModule_UserDetailsFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.updateUserProvider =
        DoubleCheck.provider(
            UserModule_UpdateUserFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Assigned here, just before its first consumer GetLottieFiles; SortLanguageUseCase,
    // StripeHelper, LottieHelper and GooglePayHelper below take it as well.
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.getLottieFilesProvider =
        DoubleCheck.provider(
            UserModule_GetLottieFilesFactory.create(
                builder.userModule,
                contextProvider,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.getConfigProvider =
        DoubleCheck.provider(
            UserModule_GetConfigFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The payment use cases below follow the same shape as the user ones, taking
    // PaymentDataRepository in place of UserDataRepository.
    this.paymentDataRepositoryProvider =
        new PaymentDataRepositoryProvider(builder.applicationComponent);
    this.buyProductUseCaseProvider =
        DoubleCheck.provider(
            PaymentModule_BuyProductUseCaseFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.setPrimaryPaymentTypeProvider =
        DoubleCheck.provider(
            PaymentModule_SetPrimaryPaymentTypeFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.payPauseTimeSkipProvider =
        DoubleCheck.provider(
            PaymentModule_PayPauseTimeSkipFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Unlike the other user use cases, this one takes the Context instead of the user repository.
    this.sortLanguageUseCaseProvider =
        DoubleCheck.provider(
            UserModule_SortLanguageUseCaseFactory.create(
                builder.userModule,
                contextProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // These three are uncached pass-throughs to the application component; MainPresenter,
    // PaymentPresenter, LottieHelper and the payment dialog consume them in various combinations.
    this.preferencesHelperProvider = new PreferencesHelperProvider(builder.applicationComponent);
    this.userPreferencesHelperProvider =
        new UserPreferencesHelperProvider(builder.applicationComponent);
    this.analyticsHelperProvider = new AnalyticsHelperProvider(builder.applicationComponent);
    // MainPresenter takes eleven providers: four user use cases, three payment use cases, the
    // language sorter and three helpers. Because the use-case providers are cached, whichever
    // screen first triggers construction creates objects such as UserDetails, and PaymentPresenter
    // and SubscribePresenter later receive those same instances.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenter_Factory.create(
                userDetailsProvider,
                updateUserProvider,
                getLottieFilesProvider,
                getConfigProvider,
                buyProductUseCaseProvider,
                setPrimaryPaymentTypeProvider,
                payPauseTimeSkipProvider,
                sortLanguageUseCaseProvider,
                preferencesHelperProvider,
                userPreferencesHelperProvider,
                analyticsHelperProvider));
    // Cached like the use cases, so MainActivity, PaymentActivity and SubscriptionActivity
    // injected through one component share a single StripeHelper.
    this.stripeHelperProvider = DoubleCheck.provider(StripeHelper_Factory.create(contextProvider));
    this.lottieHelperProvider =
        DoubleCheck.provider(
            LottieHelper_Factory.create(contextProvider, preferencesHelperProvider));
    // The activityProvider is used only here and by activity(); this is the one object in the
    // graph built on the Activity rather than the application Context.
    this.bottomPaymentDialogProvider =
        DoubleCheck.provider(
            BottomPaymentDialog_Factory.create(
                activityProvider, preferencesHelperProvider, userPreferencesHelperProvider));
    // The card-management use cases from here through payCardDeptProvider are consumed only by
    // PaymentPresenter.
    this.addPaymentTypeCreditCardProvider =
        DoubleCheck.provider(
            PaymentModule_AddPaymentTypeCreditCardFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.addCreditCardProvider =
        DoubleCheck.provider(
            PaymentModule_AddCreditCardFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.removePaymentTypeCreditCardProvider =
        DoubleCheck.provider(
            PaymentModule_RemovePaymentTypeCreditCardFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.payCardDeptProvider =
        DoubleCheck.provider(
            PaymentModule_PayCardDeptFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // PaymentPresenter takes nine providers. It reuses setPrimaryPaymentType, getConfig and
    // userDetails, which MainPresenter also takes, so both presenters share those use-case objects
    // within one component.
    this.paymentPresenterProvider =
        DoubleCheck.provider(
            PaymentPresenter_Factory.create(
                addPaymentTypeCreditCardProvider,
                addCreditCardProvider,
                removePaymentTypeCreditCardProvider,
                setPrimaryPaymentTypeProvider,
                payCardDeptProvider,
                getConfigProvider,
                userDetailsProvider,
                userPreferencesHelperProvider,
                analyticsHelperProvider));
    // Injected only into PaymentActivity.
    this.googlePayHelperProvider =
        DoubleCheck.provider(GooglePayHelper_Factory.create(contextProvider));
    // Consumed only by WalletPresenter.
    this.getPackagesProvider =
        DoubleCheck.provider(
            PaymentModule_GetPackagesFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // WalletPresenter pairs package loading with UpdateUser; through the cache this is the same
    // UpdateUser instance that MainPresenter holds.
    this.walletPresenterProvider =
        DoubleCheck.provider(WalletPresenter_Factory.create(getPackagesProvider, updateUserProvider));
    this.getSubscriptionsProvider =
        DoubleCheck.provider(
            PaymentModule_GetSubscriptionsFactory.create(
                builder.paymentModule,
                paymentDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // SubscribePresenter reuses buyProductUseCase, setPrimaryPaymentType and userDetails from the
    // graph and adds only GetSubscriptions.
    this.subscribePresenterProvider =
        DoubleCheck.provider(
            SubscribePresenter_Factory.create(
                getSubscriptionsProvider,
                buyProductUseCaseProvider,
                setPrimaryPaymentTypeProvider,
                userDetailsProvider));
  }

  /**
   * The first call creates the Activity through ActivityModule, and later calls return the cached
   * object.
   */
  @Override
  public Activity activity() {
    return this.activityProvider.get();
  }

  /**
   * Each public inject overload delegates to a private injector and ignores its return value;
   * injection works by mutating the object passed in.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    injectPaymentActivity(paymentActivity);
  }

  @Override
  public void inject(PaymentTopUpFragment paymentTopUpFragment) {
    injectPaymentTopUpFragment(paymentTopUpFragment);
  }

  @Override
  public void inject(SubscriptionActivity subscriptionActivity) {
    injectSubscriptionActivity(subscriptionActivity);
  }

  @Override
  public void inject(SubscribeFragment fragment) {
    injectSubscribeFragment(fragment);
  }

  /**
   * Base-class members are set first, then MainActivity's own. Each value fetched straight from
   * applicationComponent is checked for null, so a null from that component stops injection with
   * NullPointerException and leaves the fields set before it in place.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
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
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // These four come from cached providers, so repeated injection through the same component
    // reuses the presenter, the Stripe and Lottie helpers and the payment dialog.
    MainActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider.get());
    MainActivity_MembersInjector.injectStripeHelper(instance, stripeHelperProvider.get());
    MainActivity_MembersInjector.injectLottieHelper(instance, lottieHelperProvider.get());
    MainActivity_MembersInjector.injectPaymentDialog(instance, bottomPaymentDialogProvider.get());
    // The deep link helper has no provider field; it is requested from the application component
    // on each injection, and only MainActivity receives it.
    MainActivity_MembersInjector.injectDeepLinkHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.deepLinkHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same four base-class members as MainActivity, followed by the payment presenter and the cached
   * Stripe and Google Pay helpers.
   */
  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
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
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    PaymentActivity_MembersInjector.injectPaymentPresenter(
        instance, paymentPresenterProvider.get());
    PaymentActivity_MembersInjector.injectStripeHelper(instance, stripeHelperProvider.get());
    PaymentActivity_MembersInjector.injectGooglePayHelper(instance, googlePayHelperProvider.get());
    return instance;
  }

  /**
   * Fragments receive only the navigator from their base class; the presenter is set through
   * BaseViewFragment, here the cached WalletPresenter.
   */
  private PaymentTopUpFragment injectPaymentTopUpFragment(PaymentTopUpFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseViewFragment_MembersInjector.injectPresenter(
        instance, walletPresenterProvider.get());
    return instance;
  }

  /**
   * SubscriptionActivity receives only the base-class members and the shared StripeHelper, with no
   * presenter of its own.
   */
  private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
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
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    SubscriptionActivity_MembersInjector.injectStripeHelper(instance, stripeHelperProvider.get());
    return instance;
  }

  /**
   * Draws the payment dialog from the same cached provider as MainActivity, so within one
   * component both hold the same BottomPaymentDialog.
   */
  private SubscribeFragment injectSubscribeFragment(SubscribeFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseViewFragment_MembersInjector.injectPresenter(instance, subscribePresenterProvider.get());
    SubscribeFragment_MembersInjector.injectPaymentDialog(
        instance, bottomPaymentDialogProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order and more than once, with the last value kept; build()
   * validates the collected values only at the end.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private PaymentModule paymentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * activityModule is checked first, so when both required parts are missing the message names
     * ActivityModule. Default modules are stored back into the builder, so a second build() reuses
     * those module objects but returns a separate component with its own providers and caches.
     */
    public UserAndPaymentComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserAndPaymentComponent(this);
    }

    /**
     * Each setter rejects null immediately with NullPointerException instead of leaving the error
     * for build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts one ApplicationComponent method to Provider so that factories can depend on it.
   */
  private static class UserDataRepositoryProvider implements Provider<UserDataRepository> {
    private final ApplicationComponent applicationComponent;

    UserDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataRepository get() {
      // A null from the application component surfaces as NullPointerException with this message
      // at the moment a dependent object is built, not when the component is created.
      return Preconditions.checkNotNull(
          applicationComponent.userDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Every use-case factory in initialize() takes this provider.
   */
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

  /**
   * Every use-case factory in initialize() takes this provider alongside the thread executor.
   */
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

  /**
   * Feeds GetLottieFiles, SortLanguageUseCase and the Stripe, Lottie and Google Pay helpers.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Every PaymentModule factory in initialize() takes this provider.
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

  /**
   * The activity injectors call applicationComponent.preferencesHelper() directly, so both routes
   * end at the same component method.
   */
  private static class PreferencesHelperProvider implements Provider<PreferencesHelper> {
    private final ApplicationComponent applicationComponent;

    PreferencesHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(
          applicationComponent.preferencesHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the preferences provider, this provider and the activity injectors both call the same
   * component method, userPreferencesHelper().
   */
  private static class UserPreferencesHelperProvider implements Provider<UserPreferencesHelper> {
    private final ApplicationComponent applicationComponent;

    UserPreferencesHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesHelper get() {
      return Preconditions.checkNotNull(
          applicationComponent.userPreferencesHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed by MainPresenter and PaymentPresenter; the activities get their analytics helper
   * through a direct component call instead.
   */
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
