/*
 * Hands out UploadScooterPhoto objects made by UserModule.uploadScooterPhoto, which receives a
 * UserDataRepository, a ThreadExecutor and a PostExecutionThread fetched from injected providers.
 * get() resolves these inputs at call time, and proxyUploadScooterPhoto offers the same module
 * call to callers that already hold the three objects.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.moto.UploadScooterPhoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_UploadScooterPhotoFactory implements Factory<UploadScooterPhoto> {
  /**
   * Read in get() without a null check, so a null module shows up only as a NullPointerException
   * on the first get().
   */
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_UploadScooterPhotoFactory(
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
  public UploadScooterPhoto get() {
    // Providers are queried on every call, in the order repository, executor, thread. A null from
    // uploadScooterPhoto is rejected here with a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.uploadScooterPhoto(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadScooterPhoto> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_UploadScooterPhotoFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#uploadScooterPhoto(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}
   */
  public static UploadScooterPhoto proxyUploadScooterPhoto(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Bypasses the providers and the null check, so whatever uploadScooterPhoto returns, null
    // included, goes back to the caller.
    return instance.uploadScooterPhoto(userDataRepository, threadExecutor, postExecutionThread);
  }
}
