/*
 * Creates UpdateTerms instances for the dependency injection graph, deferring to three providers
 * kept from construction; nothing is resolved until get is called, and each get resolves all three
 * dependencies again.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTerms_Factory implements Factory<UpdateTerms> {
    private final Provider<MotoRepository> motoRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UpdateTerms_Factory(Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.motoRepositoryProvider = motoRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UpdateTerms get() {
        // A new UpdateTerms per call means the terms object stored by one instance's execute stays
        // with that instance.
        return new UpdateTerms(
                motoRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Static creator that wraps the given providers in a new factory without calling any of them.
     */
    public static Factory<UpdateTerms> create(Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UpdateTerms_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
