package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.LoginUserFacebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates LoginUserFacebook use cases by handing a repository, a worker executor and a
 * post-execution thread, each taken from its provider at request time, to
 * UserModule.loginUserFacebook. The constructor and create merely record the module and the
 * providers. get performs the lookup and the call on every request and rejects a null result.
 * proxyLoginUserFacebook calls the same module method directly with caller-supplied arguments.
 */
public final class UserModule_LoginUserFacebookFactory implements Factory<LoginUserFacebook> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_LoginUserFacebookFactory(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The references are stored without validation. A null module or provider surfaces as a
    // NullPointerException on the first get call, not here.
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginUserFacebook get() {
    // Providers are resolved left to right before loginUserFacebook runs, so an exception from any
    // of them leaves the module method uncalled. checkNotNull turns a null return into
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.loginUserFacebook(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginUserFacebook> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_LoginUserFacebookFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#loginUserFacebook(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static LoginUserFacebook proxyLoginUserFacebook(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get, this path returns a null result as is, and it does not consult any provider.
    return instance.loginUserFacebook(userDataRepository, threadExecutor, postExecutionThread);
  }
}
