/*
 * Supplies AddPointsWithSync instances to Dagger by pulling the repository, thread executor and
 * post-execution thread from their providers.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPointsWithSync_Factory implements Factory<AddPointsWithSync> {
    /**
     * Stored unresolved; each dependency is looked up only when get runs.
     */
    private final Provider<MotoRepository> motoRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public AddPointsWithSync_Factory(
            Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.motoRepositoryProvider = motoRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AddPointsWithSync get() {
        // Every call creates a new use case, so callers never share the trip id and points stored
        // on an earlier instance.
        return new AddPointsWithSync(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static Factory<AddPointsWithSync> create(Provider<MotoRepository> motoRepositoryProvider,
                                                            Provider<ThreadExecutor> threadExecutorProvider,
                                                            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Static convenience that wraps the three providers in a new factory without calling any
        // of them.
        return new AddPointsWithSync_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
