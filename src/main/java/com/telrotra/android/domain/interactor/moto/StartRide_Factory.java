/*
 * Builds StartRide instances for the dependency injection graph: the three providers given at
 * construction are kept, and each get call pulls one value from each provider and passes them to
 * the StartRide constructor in repository, thread executor, post-execution thread order.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartRide_Factory implements Factory<StartRide> {
    private final Provider<MotoRepository> motoRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public StartRide_Factory(Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.motoRepositoryProvider = motoRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public StartRide get() {
        // Every call returns a new StartRide, so the code stored by one instance's execute never
        // reaches another instance.
        return new StartRide(
                motoRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Static entry point that just wraps the three providers in a new factory, typed as the
     * Factory interface.
     */
    public static Factory<StartRide> create(Provider<MotoRepository> motoRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new StartRide_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
