/*
 * Wires the user screens of one activity to their presenters, use cases and helpers. Builder
 * collects ActivityModule, UserModule and the parent ApplicationComponent, and build() checks
 * them. The constructor then runs initialize once, which turns them into a fixed set of provider
 * fields. Each inject method reads the navigator, preferences, analytics and deep link helper from
 * the parent on every call, and takes its presenters from the memoized providers. Those
 * presenters, and the use cases inside them, are the state the screens share: two screens injected
 * through one instance get the same objects, while a second instance builds its own.
 */
package com.telrotra.android.common.di.components;

import android.app.Activity;
import android.content.Context;

import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.ActivityModule_ActivityFactory;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.di.modules.UserModule_CancelSubscriptionFactory;
import com.telrotra.android.common.di.modules.UserModule_CheckUserFactory;
import com.telrotra.android.common.di.modules.UserModule_CreateUserFactory;
import com.telrotra.android.common.di.modules.UserModule_DeleteUserFactory;
import com.telrotra.android.common.di.modules.UserModule_GetConfigFactory;
import com.telrotra.android.common.di.modules.UserModule_GetUserNotificationsFactory;
import com.telrotra.android.common.di.modules.UserModule_LoginUserFactory;
import com.telrotra.android.common.di.modules.UserModule_LoginUserWithFirebaseAuthFactory;
import com.telrotra.android.common.di.modules.UserModule_PromoCodeFactory;
import com.telrotra.android.common.di.modules.UserModule_ResendPhoneCodeFactory;
import com.telrotra.android.common.di.modules.UserModule_ResendPhoneNumberFactory;
import com.telrotra.android.common.di.modules.UserModule_ResetPasswordFactory;
import com.telrotra.android.common.di.modules.UserModule_UpdateUserFactory;
import com.telrotra.android.common.di.modules.UserModule_UploadUserPhotoFactory;
import com.telrotra.android.common.di.modules.UserModule_UserDetailsFactory;
import com.telrotra.android.common.di.modules.UserModule_VerifyPhoneFactory;
import com.telrotra.android.common.di.modules.UserModule_VerifyPhoneNumberFactory;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.blinkID.BlinkHelper;
import com.telrotra.android.common.helpers.blinkID.BlinkHelper_Factory;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccountHelper;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccountHelper_Factory;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.CancelSubscription;
import com.telrotra.android.domain.interactor.user.CheckUser;
import com.telrotra.android.domain.interactor.user.CreateUser;
import com.telrotra.android.domain.interactor.user.DeleteUser;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.GetUserNotifications;
import com.telrotra.android.domain.interactor.user.LoginUser;
import com.telrotra.android.domain.interactor.user.LoginUserWithFirebaseAuth;
import com.telrotra.android.domain.interactor.user.ResendPhoneCode;
import com.telrotra.android.domain.interactor.user.ResendPhoneNumber;
import com.telrotra.android.domain.interactor.user.ResetPassword;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.domain.interactor.user.UploadUserPhoto;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.domain.interactor.user.UserReferralCode;
import com.telrotra.android.domain.interactor.user.VerifyPhone;
import com.telrotra.android.domain.interactor.user.VerifyPhoneNumber;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.main.SplashActivity;
import com.telrotra.android.presentation.main.SplashActivity_MembersInjector;
import com.telrotra.android.presentation.main.SplashPresenter;
import com.telrotra.android.presentation.main.SplashPresenter_Factory;
import com.telrotra.android.presentation.moto.FreeRideFragment;
import com.telrotra.android.presentation.moto.FreeRidePresenter;
import com.telrotra.android.presentation.moto.FreeRidePresenter_Factory;
import com.telrotra.android.presentation.notificationHub.NotificationHubFragment;
import com.telrotra.android.presentation.notificationHub.NotificationHubFragment_MembersInjector;
import com.telrotra.android.presentation.notificationHub.NotificationHubPresenter;
import com.telrotra.android.presentation.notificationHub.NotificationHubPresenter_Factory;
import com.telrotra.android.presentation.payment.PaymentMethodsFragment;
import com.telrotra.android.presentation.payment.PaymentMethodsFragment_MembersInjector;
import com.telrotra.android.presentation.payment.PaymentMethodsPresenter;
import com.telrotra.android.presentation.payment.PaymentMethodsPresenter_Factory;
import com.telrotra.android.presentation.registration.CreatePresenter;
import com.telrotra.android.presentation.registration.CreatePresenter_Factory;
import com.telrotra.android.presentation.registration.EmailPresenter;
import com.telrotra.android.presentation.registration.EmailPresenter_Factory;
import com.telrotra.android.presentation.registration.LoginPresenter;
import com.telrotra.android.presentation.registration.LoginPresenter_Factory;
import com.telrotra.android.presentation.registration.PasswordPresenter;
import com.telrotra.android.presentation.registration.PasswordPresenter_Factory;
import com.telrotra.android.presentation.registration.ResetPresenter;
import com.telrotra.android.presentation.registration.ResetPresenter_Factory;
import com.telrotra.android.presentation.registration.SignUpFragment;
import com.telrotra.android.presentation.registration.SignUpFragment_MembersInjector;
import com.telrotra.android.presentation.registration.SocialRegisterFragment;
import com.telrotra.android.presentation.registration.SocialRegisterFragment_MembersInjector;
import com.telrotra.android.presentation.registration.SocialSignUpPresenter;
import com.telrotra.android.presentation.registration.SocialSignUpPresenter_Factory;
import com.telrotra.android.presentation.registration.VerifyPresenter;
import com.telrotra.android.presentation.registration.VerifyPresenter_Factory;
import com.telrotra.android.presentation.registration.VerifyRegistrationFragment;
import com.telrotra.android.presentation.registration.VerifyRegistrationFragment_MembersInjector;
import com.telrotra.android.presentation.settings.LanguageFragment;
import com.telrotra.android.presentation.settings.LanguageFragment_MembersInjector;
import com.telrotra.android.presentation.settings.LanguagePresenter;
import com.telrotra.android.presentation.settings.LanguagePresenter_Factory;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SettingsActivity_MembersInjector;
import com.telrotra.android.presentation.settings.SettingsPresenter;
import com.telrotra.android.presentation.settings.SettingsPresenter_Factory;
import com.telrotra.android.presentation.settings.VerifyPhonePresenter;
import com.telrotra.android.presentation.settings.VerifyPhonePresenter_Factory;
import com.telrotra.android.presentation.settings.VerifySettingsFragment;
import com.telrotra.android.presentation.settings.VerifySettingsFragment_MembersInjector;
import com.telrotra.android.presentation.settings.services.UnsubscribeFragment;
import com.telrotra.android.presentation.settings.services.UnsubscribePresenter;
import com.telrotra.android.presentation.settings.services.UnsubscribePresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that builds the user graph for one activity and injects its screens. Every binding
 * wrapped in DoubleCheck is created once per instance of this class, so all screens injected
 * through the same instance share those objects. Bindings taken from ApplicationComponent are
 * looked up again on every request.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Memoized Activity from ActivityModule; read by activity() and by the SocialAccountHelper
   * binding.
   */
  private Provider<Activity> activityProvider;

  /**
   * Parent component that the inject methods query directly for navigator, preferences, analytics
   * and deep link helper.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Non-caching wrapper that each use-case factory in initialize receives, together with the two
   * executor providers.
   */
  private Provider<UserDataRepository> userDataRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserDetails> userDetailsProvider;

  private Provider<GetConfig> getConfigProvider;

  /**
   * Non-caching wrapper captured by LoginUserWithFirebaseAuth and by the Splash, Verify, Create,
   * Email, Login, SocialSignUp and PaymentMethods presenters; the activities get their user
   * preferences straight from the parent instead.
   */
  private Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  /**
   * Non-caching wrapper for the presenters only; the activities' analytics fields are filled from
   * applicationComponent.analyticsHelper() directly.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PaymentMethodsPresenter> paymentMethodsPresenterProvider;

  private Provider<UploadUserPhoto> uploadUserPhotoProvider;

  private Provider<UpdateUser> updateUserProvider;

  private Provider<DeleteUser> deleteUserProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<BlinkHelper> blinkHelperProvider;

  private Provider<LanguagePresenter> languagePresenterProvider;

  private Provider<CancelSubscription> cancelSubscriptionProvider;

  private Provider<UnsubscribePresenter> unsubscribePresenterProvider;

  /**
   * Holds the UserReferralCode use case built by UserModule's PromoCode factory; FreeRidePresenter
   * is its only consumer.
   */
  private Provider<UserReferralCode> promoCodeProvider;

  private Provider<FreeRidePresenter> freeRidePresenterProvider;

  private Provider<LoginUserWithFirebaseAuth> loginUserWithFirebaseAuthProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private Provider<GetUserNotifications> getUserNotificationsProvider;

  private Provider<NotificationHubPresenter> notificationHubPresenterProvider;

  private Provider<VerifyPhone> verifyPhoneProvider;

  private Provider<ResendPhoneCode> resendPhoneCodeProvider;

  /**
   * VerifyPresenter, injected into VerifyRegistrationFragment; not the same binding as
   * verifyPhonePresenterProvider, which serves VerifySettingsFragment.
   */
  private Provider<VerifyPresenter> verifyPresenterProvider;

  private Provider<CreateUser> createUserProvider;

  private Provider<LoginUser> loginUserProvider;

  private Provider<VerifyPhoneNumber> verifyPhoneNumberProvider;

  private Provider<ResendPhoneNumber> resendPhoneNumberProvider;

  private Provider<CreatePresenter> createPresenterProvider;

  private Provider<PasswordPresenter> passwordPresenterProvider;

  private Provider<ResetPassword> resetPasswordProvider;

  private Provider<ResetPresenter> resetPresenterProvider;

  private Provider<CheckUser> checkUserProvider;

  private Provider<EmailPresenter> emailPresenterProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<SocialSignUpPresenter> socialSignUpPresenterProvider;

  /**
   * The only binding built from activityProvider, and one of the few not wrapped in DoubleCheck,
   * so nothing here memoizes the helper.
   */
  private Provider<SocialAccountHelper> socialAccountHelperProvider;

  /**
   * VerifyPhonePresenter, injected into VerifySettingsFragment under its verifyPresenter field.
   */
  private Provider<VerifyPhonePresenter> verifyPhonePresenterProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked the
   * required dependencies.
   */
  private DaggerUserComponent(Builder builder) {
    // After this call every provider field is non-null, so the inject methods need no null checks
    // of their own.
    initialize(builder);
  }

  /**
   * A fresh builder has nothing set, so build() on it throws IllegalStateException until
   * activityModule and applicationComponent are given.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments below matters. Each create(...) call receives the provider field's
   * value at that moment, so every provider a binding depends on is assigned before it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Memoized, so activity() always returns the Activity this ActivityModule was built with.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Kept so the inject methods can read navigator, preferences, analytics and the deep link
    // helper straight from the application component.
    this.applicationComponent = builder.applicationComponent;
    // These wrappers do not cache. Each get() calls the application component again, so any
    // sharing of the repository and executors depends on how that component scopes them.
    this.userDataRepositoryProvider =
        new UserDataRepositoryProvider(builder.applicationComponent);
    // Each get() asks the parent again; since the use cases that capture this are memoized, it is
    // read once per use case, when that use case is first created.
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    // Paired with threadExecutorProvider in every use-case factory call below; neither is cached
    // here.
    this.postExecutionThreadProvider =
        new PostExecutionThreadProvider(builder.applicationComponent);
    // Each use case below is wrapped in DoubleCheck, so one instance is shared by every presenter
    // that asks for it. For example, userDetailsProvider feeds PaymentMethodsPresenter,
    // SettingsPresenter and UnsubscribePresenter.
    this.userDetailsProvider =
        DoubleCheck.provider(
            UserModule_UserDetailsFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // GetConfig is shared by PaymentMethodsPresenter and FreeRidePresenter, so both talk to one
    // instance.
    this.getConfigProvider =
        DoubleCheck.provider(
            UserModule_GetConfigFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Needed before the presenters and LoginUserWithFirebaseAuth, which capture these providers.
    this.userPreferencesHelperProvider =
        new UserPreferencesHelperProvider(builder.applicationComponent);
    // Five presenters capture this wrapper: PaymentMethods, Settings, Splash, Create and
    // SocialSignUp.
    this.analyticsHelperProvider = new AnalyticsHelperProvider(builder.applicationComponent);
    // Because the presenter is memoized, its four dependencies are resolved once, on its first
    // get(), and not again for later fragments.
    this.paymentMethodsPresenterProvider =
        DoubleCheck.provider(
            PaymentMethodsPresenter_Factory.create(
                userDetailsProvider,
                getConfigProvider,
                userPreferencesHelperProvider,
                analyticsHelperProvider));
    // UploadUserPhoto has SettingsPresenter as its only consumer.
    this.uploadUserPhotoProvider =
        DoubleCheck.provider(
            UserModule_UploadUserPhotoFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // UpdateUser is the one use case shared between the settings screen and the language screen.
    this.updateUserProvider =
        DoubleCheck.provider(
            UserModule_UpdateUserFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // DeleteUser has SettingsPresenter as its only consumer.
    this.deleteUserProvider =
        DoubleCheck.provider(
            UserModule_DeleteUserFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // SettingsPresenter holds four use cases; UserDetails is the one it shares with the payment
    // and unsubscribe presenters.
    this.settingsPresenterProvider =
        DoubleCheck.provider(
            SettingsPresenter_Factory.create(
                uploadUserPhotoProvider,
                userDetailsProvider,
                updateUserProvider,
                deleteUserProvider,
                analyticsHelperProvider));
    // Non-caching Context wrapper whose only consumer is BlinkHelper.
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    // Memoized, so repeated injections of SettingsActivity through this component receive the same
    // BlinkHelper and the Context it was built with.
    this.blinkHelperProvider = DoubleCheck.provider(BlinkHelper_Factory.create(contextProvider));
    // LanguagePresenter shares the UpdateUser instance that SettingsPresenter also receives.
    this.languagePresenterProvider =
        DoubleCheck.provider(LanguagePresenter_Factory.create(updateUserProvider));
    // CancelSubscription has UnsubscribePresenter as its only consumer.
    this.cancelSubscriptionProvider =
        DoubleCheck.provider(
            UserModule_CancelSubscriptionFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Combines the cancel use case with the shared UserDetails, so the unsubscribe screen sees the
    // same user-details instance as settings and payments.
    this.unsubscribePresenterProvider =
        DoubleCheck.provider(
            UnsubscribePresenter_Factory.create(cancelSubscriptionProvider, userDetailsProvider));
    // The field type is UserReferralCode while the factory is named for promo codes; both refer to
    // this one binding.
    this.promoCodeProvider =
        DoubleCheck.provider(
            UserModule_PromoCodeFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // FreeRidePresenter pairs the referral-code use case with the GetConfig instance that
    // PaymentMethodsPresenter also holds.
    this.freeRidePresenterProvider =
        DoubleCheck.provider(FreeRidePresenter_Factory.create(promoCodeProvider, getConfigProvider));
    // The only use-case factory here that also takes userPreferencesHelperProvider besides the
    // repository and the two executors, which is why that wrapper must be assigned first.
    this.loginUserWithFirebaseAuthProvider =
        DoubleCheck.provider(
            UserModule_LoginUserWithFirebaseAuthFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                userPreferencesHelperProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // SplashPresenter receives the same LoginUserWithFirebaseAuth that CreatePresenter gets later
    // in this method.
    this.splashPresenterProvider =
        DoubleCheck.provider(
            SplashPresenter_Factory.create(
                loginUserWithFirebaseAuthProvider,
                userPreferencesHelperProvider,
                analyticsHelperProvider));
    // GetUserNotifications has NotificationHubPresenter as its only consumer.
    this.getUserNotificationsProvider =
        DoubleCheck.provider(
            UserModule_GetUserNotificationsFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Memoized, which is what lets injectNotificationHubFragment put one presenter into two
    // fields.
    this.notificationHubPresenterProvider =
        DoubleCheck.provider(NotificationHubPresenter_Factory.create(getUserNotificationsProvider));
    // VerifyPhone is shared by VerifyPresenter and VerifyPhonePresenter.
    this.verifyPhoneProvider =
        DoubleCheck.provider(
            UserModule_VerifyPhoneFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // ResendPhoneCode is shared by VerifyPresenter and VerifyPhonePresenter.
    this.resendPhoneCodeProvider =
        DoubleCheck.provider(
            UserModule_ResendPhoneCodeFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // VerifyRegistrationFragment receives this presenter together with CreatePresenter.
    this.verifyPresenterProvider =
        DoubleCheck.provider(
            VerifyPresenter_Factory.create(
                verifyPhoneProvider, resendPhoneCodeProvider, userPreferencesHelperProvider));
    // CreateUser has CreatePresenter as its only consumer.
    this.createUserProvider =
        DoubleCheck.provider(
            UserModule_CreateUserFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // LoginUser must be assigned before the Create, Login and SocialSignUp presenters, which all
    // capture it.
    this.loginUserProvider =
        DoubleCheck.provider(
            UserModule_LoginUserFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // VerifyPhoneNumber has CreatePresenter as its only consumer.
    this.verifyPhoneNumberProvider =
        DoubleCheck.provider(
            UserModule_VerifyPhoneNumberFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // ResendPhoneNumber is captured by CreatePresenter and later by VerifyPhonePresenter.
    this.resendPhoneNumberProvider =
        DoubleCheck.provider(
            UserModule_ResendPhoneNumberFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // CreatePresenter shares LoginUserWithFirebaseAuth with SplashPresenter and LoginUser with
    // LoginPresenter and SocialSignUpPresenter.
    this.createPresenterProvider =
        DoubleCheck.provider(
            CreatePresenter_Factory.create(
                createUserProvider,
                loginUserProvider,
                verifyPhoneNumberProvider,
                resendPhoneNumberProvider,
                loginUserWithFirebaseAuthProvider,
                userPreferencesHelperProvider,
                analyticsHelperProvider));
    // The factory takes no providers, so the presenter depends on nothing in this graph;
    // DoubleCheck still limits it to one instance per component.
    this.passwordPresenterProvider = DoubleCheck.provider(PasswordPresenter_Factory.create());
    // ResetPassword has ResetPresenter as its only consumer.
    this.resetPasswordProvider =
        DoubleCheck.provider(
            UserModule_ResetPasswordFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // ResetPresenter, with PasswordPresenter, EmailPresenter and LoginPresenter, is one of the
    // four presenters SignUpFragment receives.
    this.resetPresenterProvider =
        DoubleCheck.provider(ResetPresenter_Factory.create(resetPasswordProvider));
    // CheckUser is shared by EmailPresenter and SocialSignUpPresenter.
    this.checkUserProvider =
        DoubleCheck.provider(
            UserModule_CheckUserFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // EmailPresenter pairs CheckUser with the user preferences wrapper.
    this.emailPresenterProvider =
        DoubleCheck.provider(
            EmailPresenter_Factory.create(checkUserProvider, userPreferencesHelperProvider));
    // LoginPresenter shares LoginUser with CreatePresenter and SocialSignUpPresenter.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(loginUserProvider, userPreferencesHelperProvider));
    // SocialSignUpPresenter goes to SocialRegisterFragment together with the SocialAccountHelper
    // assigned next.
    this.socialSignUpPresenterProvider =
        DoubleCheck.provider(
            SocialSignUpPresenter_Factory.create(
                checkUserProvider,
                loginUserProvider,
                userPreferencesHelperProvider,
                analyticsHelperProvider));
    // Built from the memoized activityProvider, so every helper this yields sees the same Activity
    // even though the helper itself is not memoized here.
    this.socialAccountHelperProvider = SocialAccountHelper_Factory.create(activityProvider);
    // VerifyPhonePresenter shares VerifyPhone, ResendPhoneCode and ResendPhoneNumber with the
    // registration presenters.
    this.verifyPhonePresenterProvider =
        DoubleCheck.provider(
            VerifyPhonePresenter_Factory.create(
                verifyPhoneProvider, resendPhoneCodeProvider, resendPhoneNumberProvider));
  }

  /**
   * Returns the memoized Activity, the same object on every call.
   */
  @Override
  public Activity activity() {
    // The first call creates the Activity through ActivityModule; later calls return the stored
    // object.
    return this.activityProvider.get();
  }

  /**
   * The public inject methods only delegate. The matching private inject* method sets the fields.
   */
  @Override
  public void inject(PaymentMethodsFragment paymentMethodsFragment) {
    // The injected instance returned by the private method is discarded; callers only rely on the
    // fields being set.
    injectPaymentMethodsFragment(paymentMethodsFragment);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(LanguageFragment languageFragment) {
    injectLanguageFragment(languageFragment);
  }

  @Override
  public void inject(UnsubscribeFragment unsubscribeFragment) {
    injectUnsubscribeFragment(unsubscribeFragment);
  }

  @Override
  public void inject(FreeRideFragment freeRideFragment) {
    injectFreeRideFragment(freeRideFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(NotificationHubFragment notificationHubFragment) {
    injectNotificationHubFragment(notificationHubFragment);
  }

  @Override
  public void inject(VerifyRegistrationFragment verifyRegistrationFragment) {
    injectVerifyRegistrationFragment(verifyRegistrationFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  @Override
  public void inject(SocialRegisterFragment socialRegisterFragment) {
    injectSocialRegisterFragment(socialRegisterFragment);
  }

  @Override
  public void inject(VerifySettingsFragment verifySettingsFragment) {
    injectVerifySettingsFragment(verifySettingsFragment);
  }

  /**
   * The fragment base receives only the navigator; the fragment's own preferences come straight
   * from the application component.
   */
  private PaymentMethodsFragment injectPaymentMethodsFragment(PaymentMethodsFragment instance) {
    // The navigator is fetched from the parent on every inject call; whether two fragments get the
    // same navigator depends on the parent's scoping.
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // This field gets applicationComponent.preferencesHelper(), not the user preferences helper
    // that PaymentMethodsPresenter captures.
    PaymentMethodsFragment_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.preferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // Set last, so a null from the parent above throws before the presenter is ever created.
    PaymentMethodsFragment_MembersInjector.injectPaymentMethodsPresenter(
        instance, paymentMethodsPresenterProvider.get());
    return instance;
  }

  /**
   * Sets the BaseActivity fields first, then the SettingsActivity ones. If the application
   * component returns null for any non-nullable binding, checkNotNull throws NullPointerException
   * with the given message, and the activity is left partly injected.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // The four BaseActivity fields are filled in the same order as in injectSplashActivity.
    BaseActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // The general preferences helper, distinct from the user preferences helper set on the next
    // call.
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
    // Getting the presenter here may create it and its use cases on first use; later
    // SettingsActivity injections reuse them.
    SettingsActivity_MembersInjector.injectSettingsPresenter(
        instance, settingsPresenterProvider.get());
    // BlinkHelper is set last, after the presenter.
    SettingsActivity_MembersInjector.injectBlinkHelper(instance, blinkHelperProvider.get());
    return instance;
  }

  /**
   * LanguageFragment receives only the navigator and its presenter, with no preferences or
   * analytics.
   */
  private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // This presenter holds the UpdateUser instance that SettingsPresenter also uses.
    LanguageFragment_MembersInjector.injectLanguagePresenter(
        instance, languagePresenterProvider.get());
    return instance;
  }

  /**
   * The generic presenter field on the base view fragment receives an UnsubscribePresenter.
   */
  private UnsubscribeFragment injectUnsubscribeFragment(UnsubscribeFragment instance) {
    // Same navigator step as the other fragments; a null navigator throws before the presenter is
    // created.
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseViewFragment_MembersInjector.injectPresenter(instance, unsubscribePresenterProvider.get());
    return instance;
  }

  /**
   * Like UnsubscribeFragment, this fragment has no presenter field of its own and uses the base
   * view fragment's generic one.
   */
  private FreeRideFragment injectFreeRideFragment(FreeRideFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // FreeRidePresenter goes into the base view fragment's presenter field.
    BaseViewFragment_MembersInjector.injectPresenter(instance, freeRidePresenterProvider.get());
    return instance;
  }

  /**
   * SplashActivity declares its own navigator and preferences fields besides the BaseActivity
   * ones; both sets receive the application component's instances.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // SplashActivity queries the parent for the navigator twice and for the user preferences
    // helper twice; whether each pair is the same object depends on how the parent scopes them.
    BaseActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // BaseActivity's preferences field takes preferencesHelper(), the general helper.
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
    // SplashActivity's own preferences field takes userPreferencesHelper(), not
    // preferencesHelper() as the BaseActivity field above does.
    SplashActivity_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // Second navigator lookup, this time for SplashActivity's own field.
    SplashActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter comes last, so its LoginUserWithFirebaseAuth use case is only built once the
    // parent bindings have passed their null checks.
    SplashActivity_MembersInjector.injectPresenter(instance, splashPresenterProvider.get());
    return instance;
  }

  /**
   * Both presenter fields receive the one memoized NotificationHubPresenter.
   */
  private NotificationHubFragment injectNotificationHubFragment(NotificationHubFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseViewFragment_MembersInjector.injectPresenter(
        instance, notificationHubPresenterProvider.get());
    NotificationHubFragment_MembersInjector.injectNotificationHubPresenter(
        instance, notificationHubPresenterProvider.get());
    // Checked last, so a null deep link helper throws after both presenter fields are already set.
    NotificationHubFragment_MembersInjector.injectDeepLinkHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.deepLinkHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VerifyRegistrationFragment injectVerifyRegistrationFragment(
      VerifyRegistrationFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // VerifyPresenter goes into this fragment; the settings verification screen uses
    // VerifyPhonePresenter instead.
    VerifyRegistrationFragment_MembersInjector.injectVerifyPresenter(
        instance, verifyPresenterProvider.get());
    // CreatePresenter is shared with any other fragment that is injected with it through this
    // component.
    VerifyRegistrationFragment_MembersInjector.injectCreatePresenter(
        instance, createPresenterProvider.get());
    return instance;
  }

  /**
   * SignUpFragment is the only screen here that receives four presenters.
   */
  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // PasswordPresenter has no dependencies in this graph.
    SignUpFragment_MembersInjector.injectPasswordPresenter(
        instance, passwordPresenterProvider.get());
    // ResetPresenter carries the ResetPassword use case.
    SignUpFragment_MembersInjector.injectResetPresenter(instance, resetPresenterProvider.get());
    // EmailPresenter carries the CheckUser instance also held by SocialSignUpPresenter.
    SignUpFragment_MembersInjector.injectEmailPresenter(instance, emailPresenterProvider.get());
    // LoginPresenter carries the LoginUser instance also held by CreatePresenter and
    // SocialSignUpPresenter.
    SignUpFragment_MembersInjector.injectLoginPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private SocialRegisterFragment injectSocialRegisterFragment(SocialRegisterFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // SocialSignUpPresenter is memoized, so re-injecting this fragment through the same component
    // keeps the same presenter.
    SocialRegisterFragment_MembersInjector.injectPresenter(
        instance, socialSignUpPresenterProvider.get());
    // Not memoized here, so each injection receives whatever the helper factory's get() returns,
    // all built on the same Activity.
    SocialRegisterFragment_MembersInjector.injectSocialAccountHelper(
        instance, socialAccountHelperProvider.get());
    return instance;
  }

  /**
   * The settings verification screen, fed from verifyPhonePresenterProvider rather than the
   * registration VerifyPresenter.
   */
  private VerifySettingsFragment injectVerifySettingsFragment(VerifySettingsFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // The fragment's field is named verifyPresenter but receives a VerifyPhonePresenter.
    VerifySettingsFragment_MembersInjector.injectVerifyPresenter(
        instance, verifyPhonePresenterProvider.get());
    return instance;
  }

  /**
   * Collects the modules and the parent component. activityModule and applicationComponent are
   * required, while userModule is optional.
   */
  public static final class Builder {
    /**
     * Required; build() throws IllegalStateException while this is null.
     */
    private ActivityModule activityModule;

    /**
     * Optional; build() fills it with a new UserModule when unset.
     */
    private UserModule userModule;

    /**
     * Required; build() throws IllegalStateException while this is null.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builders come only from DaggerUserComponent.builder().
     */
    private Builder() {}

    /**
     * build() can be called more than once. Each call returns a new component with its own
     * memoized instances, but the modules held by this builder are reused.
     */
    public UserComponent build() {
      // There is no default for ActivityModule, because the Activity binding comes from it.
      if (activityModule == null) {
        // The message reads as the canonical class name followed by " must be set".
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      // A missing UserModule is replaced with an instance from its no-argument constructor.
      if (userModule == null) {
        // The default is written back into the builder, so a later build() reuses this same
        // UserModule.
        this.userModule = new UserModule();
      }
      // Every repository, executor and helper binding reads from this component, so it cannot be
      // defaulted.
      if (applicationComponent == null) {
        // Checked after the UserModule default is stored, so a builder missing only the parent
        // component still ends up holding a default UserModule.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // initialize copies the module and parent references into its factories and providers, so
      // setter calls on this builder afterwards do not change the returned component.
      return new DaggerUserComponent(this);
    }

    /**
     * Setters reject null right away with NullPointerException.
     */
    public Builder activityModule(ActivityModule activityModule) {
      // Calling a setter again replaces the earlier value; the last one set before build() wins.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      // Setting a module here stops build() from creating a default one.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // The parent passed here is captured by every wrapper provider and by the
      // applicationComponent field.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * This wrapper and the ones below forward get() to the application component each time without
   * caching. A null result is turned into NullPointerException at the point of use.
   */
  private static class UserDataRepositoryProvider implements Provider<UserDataRepository> {
    /**
     * The parent reference is kept for the wrapper's lifetime; the wrapper holds no other state.
     */
    private final ApplicationComponent applicationComponent;

    UserDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataRepository get() {
      // A new lookup on each call; the memoized use cases above call this only when they are first
      // created.
      return Preconditions.checkNotNull(
          applicationComponent.userDataRepository(),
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
      // Called again on every get(), so any sharing of the executor depends on the parent's
      // scoping.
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
      // Same non-caching lookup as the thread executor, for the thread that results are delivered
      // on.
      return Preconditions.checkNotNull(
          applicationComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserPreferencesHelperProvider implements Provider<UserPreferencesHelper> {
    private final ApplicationComponent applicationComponent;

    UserPreferencesHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesHelper get() {
      // Captured both by LoginUserWithFirebaseAuth and by several presenters; each call hits the
      // parent.
      return Preconditions.checkNotNull(
          applicationComponent.userPreferencesHelper(),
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
      // Used only by the presenters; the activities' analytics fields read the parent directly.
      return Preconditions.checkNotNull(
          applicationComponent.analyticsHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      // The Context comes from the parent component; BlinkHelper is its only consumer in this
      // graph.
      return Preconditions.checkNotNull(
          applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
