/*
 * Produces SyncRide instances for the dependency injection graph: the constructor keeps three
 * providers, and get draws one repository, one thread executor and one post-execution thread from
 * them per call.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncRide_Factory implements Factory<SyncRide> {
    private final Provider<MotoRepository> motoRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SyncRide_Factory(Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.motoRepositoryProvider = motoRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SyncRide get() {
        // Each call constructs a new SyncRide; whether the dependencies it receives are shared
        // depends on how the providers themselves are scoped.
        return new SyncRide(
                motoRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Static creator used in place of the constructor; it returns the factory typed only as
     * Factory<SyncRide>.
     */
    public static Factory<SyncRide> create(Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new SyncRide_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
