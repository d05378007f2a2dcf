/*
 * Produces SortLanguageUseCase instances through UserModule.sortLanguageUseCase. The method is
 * given a Context, a ThreadExecutor and a PostExecutionThread, each fetched from its provider when
 * get runs. Unlike the user use cases beside it, no UserDataRepository takes part. The constructor
 * and create store references only. proxySortLanguageUseCase calls the same module method
 * directly, skipping the providers and the null check.
 */
package com.telrotra.android.common.di.modules;

import android.content.Context;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.SortLanguageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_SortLanguageUseCaseFactory implements Factory<SortLanguageUseCase> {
  private final UserModule module;

  /**
   * The Context passed to sortLanguageUseCase is taken from here in place of a repository.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_SortLanguageUseCaseFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SortLanguageUseCase get() {
    // The Context is fetched first and the post-execution thread last. An exception from any
    // provider leaves sortLanguageUseCase uncalled. Nothing is cached across get calls. A null
    // result is rejected with NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.sortLanguageUseCase(
            contextProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SortLanguageUseCase> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_SortLanguageUseCaseFactory(
        module, contextProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#sortLanguageUseCase(Context, ThreadExecutor, PostExecutionThread)}.
   */
  public static SortLanguageUseCase proxySortLanguageUseCase(
      UserModule instance,
      Context context,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // No null check is applied on this path.
    return instance.sortLanguageUseCase(context, threadExecutor, postExecutionThread);
  }
}
