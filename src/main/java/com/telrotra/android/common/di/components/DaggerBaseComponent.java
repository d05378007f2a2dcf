/*
 * Injects dependencies into three activities, an info screen and a registration fragment, using
 * Dagger's provider types. A caller must set both an ActivityModule and an ApplicationComponent on
 * the Builder before calling build, which runs initialize to wire the providers. The activity and
 * the LottieHelper are memoized per component instance through DoubleCheck. Navigator, preference
 * helpers and analytics are fetched from the ApplicationComponent on every injection and
 * null-checked each time.
 */
package com.telrotra.android.common.di.components;

import android.app.Activity;
import android.content.Context;

import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.ActivityModule_ActivityFactory;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.helpers.LottieHelper_Factory;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.info.InfoActivity;
import com.telrotra.android.presentation.info.InfoActivity_MembersInjector;
import com.telrotra.android.presentation.main.UpdateActivity;
import com.telrotra.android.presentation.main.UpdateActivity_MembersInjector;
import com.telrotra.android.presentation.moto.MotoQRCodeActivity;
import com.telrotra.android.presentation.moto.MotoQRCodeActivity_MembersInjector;
import com.telrotra.android.presentation.moto.MotoVerifyActivity;
import com.telrotra.android.presentation.moto.MotoVerifyActivity_MembersInjector;
import com.telrotra.android.presentation.registration.WelcomeRegisterFragment;
import com.telrotra.android.presentation.registration.WelcomeRegisterFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseComponent implements BaseComponent {
  /**
   * Wrapped in DoubleCheck, so the first get builds one LottieHelper from the context and
   * preferences providers. Every later get on this component returns that same object, so all
   * three activities injected here share it.
   */
  private Provider<LottieHelper> lottieHelperProvider;

  /**
   * Also memoized, so activity() returns the same Activity from ActivityModule on every call for
   * the life of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Not memoized: each get asks the ApplicationComponent again, and this field is only used as an
   * input to the LottieHelper factory.
   */
  private Provider<Context> contextProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Kept so the inject methods can call the parent component's accessors directly instead of going
   * through providers.
   */
  private ApplicationComponent applicationComponent;

  private DaggerBaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context and preferences providers must be assigned before the LottieHelper factory is
   * created. The factory captures them at creation, so moving that line earlier would hand it null
   * providers.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.applicationComponent = builder.applicationComponent;
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.preferencesHelperProvider = new PreferencesHelperProvider(builder.applicationComponent);
    // No LottieHelper is built at this point; construction is deferred until the first
    // lottieHelperProvider.get().
    this.lottieHelperProvider = DoubleCheck.provider(LottieHelper_Factory.create(contextProvider, preferencesHelperProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(MotoQRCodeActivity motoQRCodeActivity) {
    injectMotoQRCodeActivity(motoQRCodeActivity);
  }

  @Override
  public void inject(MotoVerifyActivity motoVerifyActivity) {
    injectMotoVerifyActivity(motoVerifyActivity);
  }

  @Override
  public void inject(UpdateActivity updateActivity) {
    injectUpdateActivity(updateActivity);
  }

  @Override
  public void inject(InfoActivity infoActivity) {
    injectInfoActivity(infoActivity);
  }

  @Override
  public void inject(WelcomeRegisterFragment welcomeRegisterFragment) {
    injectWelcomeRegisterFragment(welcomeRegisterFragment);
  }

  /**
   * Base-class fields are set first and the subclass field last. Each accessor on
   * applicationComponent is called fresh per injection. A null result makes checkNotNull throw a
   * NullPointerException carrying the given message, leaving the instance partly injected.
   */
  private MotoQRCodeActivity injectMotoQRCodeActivity(MotoQRCodeActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, Preconditions.checkNotNull(applicationComponent.analyticsHelper(), "Cannot return null from a non-@Nullable component method"));
    // Goes through the memoized provider, so this activity receives the same LottieHelper as
    // MotoVerifyActivity and UpdateActivity injected by this component.
    MotoQRCodeActivity_MembersInjector.injectLottieHelper(instance, lottieHelperProvider.get());
    return instance;
  }

  private MotoVerifyActivity injectMotoVerifyActivity(MotoVerifyActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, Preconditions.checkNotNull(applicationComponent.analyticsHelper(), "Cannot return null from a non-@Nullable component method"));
    MotoVerifyActivity_MembersInjector.injectLottieHelper(instance, lottieHelperProvider.get());
    return instance;
  }

  private UpdateActivity injectUpdateActivity(UpdateActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, Preconditions.checkNotNull(applicationComponent.analyticsHelper(), "Cannot return null from a non-@Nullable component method"));
    UpdateActivity_MembersInjector.injectLottieHelper(instance, lottieHelperProvider.get());
    return instance;
  }

  /**
   * Unlike the other activities, this one gets no LottieHelper. preferencesHelper() is called
   * twice, once for the base field and once for InfoActivity's own field; whether both receive one
   * object depends on the ApplicationComponent.
   */
  private InfoActivity injectInfoActivity(InfoActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, Preconditions.checkNotNull(applicationComponent.analyticsHelper(), "Cannot return null from a non-@Nullable component method"));
    InfoActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fragment path goes through BaseFragment's injector and sets only a navigator and a user
   * preferences helper. It receives no analytics helper, plain preferences helper or LottieHelper.
   */
  private WelcomeRegisterFragment injectWelcomeRegisterFragment(WelcomeRegisterFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    WelcomeRegisterFragment_MembersInjector.injectUserPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters must be called before build. Each setter rejects null at once, and calling one
   * again simply replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The checks run in a fixed order. For example, builder().applicationComponent(x).build()
     * throws IllegalStateException naming ActivityModule, and with both unset only the
     * ActivityModule message is reported.
     */
    public BaseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's context() accessor into a Provider, so the LottieHelper factory
   * can request the Context lazily. Each get queries the parent again and fails with
   * NullPointerException on null.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for preferencesHelper(). Nothing is cached here; caching, if any, is up
   * to the ApplicationComponent.
   */
  private static class PreferencesHelperProvider implements Provider<PreferencesHelper> {
    private final ApplicationComponent applicationComponent;

    PreferencesHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(applicationComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
