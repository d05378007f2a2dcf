/*
 * Supplies StopRide instances to the dependency injection graph by holding a provider for each of
 * the three constructor dependencies and drawing from them only when an instance is requested, not
 * when the factory itself is built.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopRide_Factory implements Factory<StopRide> {
    private final Provider<MotoRepository> motoRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public StopRide_Factory(Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.motoRepositoryProvider = motoRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public StopRide get() {
        // A fresh StopRide per call keeps the trip fields set by one execute from being shared
        // with another caller's instance.
        return new StopRide(
                motoRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Static creator that wraps the three providers unchanged in a new StopRide_Factory.
     */
    public static Factory<StopRide> create(Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new StopRide_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
