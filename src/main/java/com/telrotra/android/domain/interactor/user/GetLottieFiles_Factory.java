/*
 * Dagger Factory for GetLottieFiles that holds four providers: Context, UserRepository,
 * ThreadExecutor and PostExecutionThread. get asks each provider for a value and calls the
 * GetLottieFiles constructor with them in that order. Every get therefore returns a new use case
 * whose language, names, map and flag fields start fresh rather than carrying over from another
 * instance. create is a static wrapper around the constructor taking the same four providers.
 */
package com.telrotra.android.domain.interactor.user;

import android.content.Context;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GetLottieFiles_Factory implements Factory<GetLottieFiles> {

    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * The Context provider comes first here and in get because the use-case constructor takes the
     * context first; the field declaration order differs, but each field is assigned by name, so
     * it has no effect.
     */
    public GetLottieFiles_Factory(
            Provider<Context> contextProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.contextProvider = contextProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetLottieFiles get() {
        return new GetLottieFiles(
                contextProvider.get(),
                userRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    public static Factory<GetLottieFiles> create(
            Provider<Context> contextProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetLottieFiles_Factory(
                contextProvider,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
