/*
 * Supplies CancelSubscription use cases for injection by calling UserModule.cancelSubscription.
 * The constructor keeps the module and three providers. Each get() reads a UserDataRepository, a
 * ThreadExecutor and a PostExecutionThread from them, passes all three to the module, and refuses
 * a null result. Since nothing is cached here, every get() makes a new module call, so any
 * @PerActivity reuse depends on how the component wraps this factory. The static proxy gives
 * direct access to the module method for callers holding resolved dependencies.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.CancelSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_CancelSubscriptionFactory implements Factory<CancelSubscription> {
  /**
   * The module whose cancelSubscription method performs the construction; the same instance serves
   * every get().
   */
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_CancelSubscriptionFactory(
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
  public CancelSubscription get() {
    // Providers are queried in parameter order: repository, thread executor, post-execution
    // thread. If the module returns null, checkNotNull throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.cancelSubscription(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but the result is typed as Factory<CancelSubscription>.
   */
  public static Factory<CancelSubscription> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_CancelSubscriptionFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#cancelSubscription(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static CancelSubscription proxyCancelSubscription(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module once with the given instances and returns its result without checking it
    // for null.
    return instance.cancelSubscription(
        userDataRepository, threadExecutor, postExecutionThread);
  }
}
