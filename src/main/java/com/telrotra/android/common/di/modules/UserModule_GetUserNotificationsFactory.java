/*
 * Supplies GetUserNotifications use cases by feeding a UserDataRepository, a ThreadExecutor and a
 * PostExecutionThread from three providers into UserModule.getUserNotifications. State is fixed at
 * construction: the module and the providers are final and are only read afterwards. get is the
 * sole place where the dependencies are resolved and the module is invoked.
 * proxyGetUserNotifications offers the same call without providers, for code that already has the
 * three objects.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.GetUserNotifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetUserNotificationsFactory implements Factory<GetUserNotifications> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_GetUserNotificationsFactory(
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
  public GetUserNotifications get() {
    // Each call to get resolves all three providers in argument order and calls the module method
    // again, so two get calls can yield two separate objects unless the module or a provider
    // reuses one. A null from getUserNotifications is rejected with NullPointerException and the
    // message below.
    return Preconditions.checkNotNull(
        module.getUserNotifications(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This adds nothing beyond the constructor. Providers are not checked for null here, so a
   * missing one fails only when get calls it.
   */
  public static Factory<GetUserNotifications> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_GetUserNotificationsFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#getUserNotifications(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static GetUserNotifications proxyGetUserNotifications(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.getUserNotifications(userDataRepository, threadExecutor, postExecutionThread);
  }
}
