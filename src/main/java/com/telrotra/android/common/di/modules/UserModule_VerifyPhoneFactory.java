/*
 * Creates VerifyPhone instances by passing a UserDataRepository, a ThreadExecutor and a
 * PostExecutionThread, each fetched from its provider, to UserModule.verifyPhone. get() does the
 * fetch and the call at request time and refuses a null result, while proxyVerifyPhone does the
 * module call alone.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.VerifyPhone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_VerifyPhoneFactory implements Factory<VerifyPhone> {
  /**
   * Must be non-null before get() runs, since get() calls verifyPhone on it without checking.
   */
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_VerifyPhoneFactory(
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
  public VerifyPhone get() {
    // Nothing is stored between calls: each get() queries the repository, executor and thread
    // providers in that order, then calls verifyPhone. A null from verifyPhone becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.verifyPhone(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerifyPhone> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static wrapper around the constructor, typed as Factory<VerifyPhone>.
    return new UserModule_VerifyPhoneFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#verifyPhone(UserDataRepository, ThreadExecutor, PostExecutionThread)}
   */
  public static VerifyPhone proxyVerifyPhone(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns verifyPhone's result unchanged, null included, with no provider lookups.
    return instance.verifyPhone(userDataRepository, threadExecutor, postExecutionThread);
  }
}
