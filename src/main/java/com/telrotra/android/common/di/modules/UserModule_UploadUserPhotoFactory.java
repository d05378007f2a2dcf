/*
 * Produces an UploadUserPhoto through UserModule.uploadUserPhoto, feeding it a UserDataRepository,
 * a ThreadExecutor and a PostExecutionThread drawn from three providers held in final fields. A
 * caller either builds the factory with create or the constructor and then calls get(), or uses
 * proxyUploadUserPhoto with objects it already has.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.UploadUserPhoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_UploadUserPhotoFactory implements Factory<UploadUserPhoto> {
  private final UserModule module;

  /**
   * Providers rather than instances are stored, so the repository is looked up anew on every get()
   * rather than once at construction.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_UploadUserPhotoFactory(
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
  public UploadUserPhoto get() {
    // The three provider lookups happen before the module call, left to right. A null from
    // uploadUserPhoto throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.uploadUserPhoto(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadUserPhoto> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Same result as calling the constructor directly, returned under the Factory<UploadUserPhoto>
    // type.
    return new UserModule_UploadUserPhotoFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#uploadUserPhoto(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}
   */
  public static UploadUserPhoto proxyUploadUserPhoto(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.uploadUserPhoto(userDataRepository, threadExecutor, postExecutionThread);
  }
}
