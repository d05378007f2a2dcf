/*
 * Supplies UserReferralCode use cases by calling UserModule.promoCode with a UserDataRepository, a
 * ThreadExecutor and a PostExecutionThread. Each of the three is drawn from its provider at
 * request time. The factory's type parameter, and so the type it hands out, is UserReferralCode,
 * while the module method it relies on is named promoCode. The constructor and create only capture
 * references. proxyPromoCode calls promoCode directly with caller-supplied arguments.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.UserReferralCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_PromoCodeFactory implements Factory<UserReferralCode> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_PromoCodeFactory(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserReferralCode get() {
    // Argument evaluation runs left to right, so the repository provider is asked first. A
    // provider failure stops the chain before promoCode is reached. Every get call builds again. A
    // null from promoCode is turned into NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.promoCode(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserReferralCode> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_PromoCodeFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#promoCode(UserDataRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static UserReferralCode proxyPromoCode(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // No null check applies here, unlike get.
    return instance.promoCode(userDataRepository, threadExecutor, postExecutionThread);
  }
}
