/*
 * Builds UploadScooterPhoto instances for the dependency injection graph; unlike the ride
 * factories it holds a provider of UserDataRepository rather than MotoRepository, matching that
 * class's constructor, alongside the thread executor and post-execution thread providers.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadScooterPhoto_Factory implements Factory<UploadScooterPhoto> {
    private final Provider<UserDataRepository> userDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UploadScooterPhoto_Factory(Provider<UserDataRepository> userDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UploadScooterPhoto get() {
        // Each call yields a new instance, so the image, trip and coordinates stored by one
        // instance's execute are not seen by another.
        return new UploadScooterPhoto(
                userDataRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Static creator that passes the three providers unchanged to the constructor.
     */
    public static Factory<UploadScooterPhoto> create(
            Provider<UserDataRepository> userDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UploadScooterPhoto_Factory(userDataRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
