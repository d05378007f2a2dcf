/*
 * Supplies PastTripsList objects through MotoModule.pastTripsListUseCase. The module and providers
 * for the repository, worker executor and post-execution thread are fixed at construction. Each
 * get() draws one value from each provider in that order, calls the module and throws if the
 * module answers null. The static create and proxy methods give the same wiring without building
 * through get().
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.PastTripsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_PastTripsListUseCaseFactory implements Factory<PastTripsList> {
    /**
     * Target of every get() call. The module's own code decides whether it returns a new or a
     * shared object.
     */
    private final MotoModule module;

    /**
     * The three provider fields are read only inside get(), so swapping a provider's binding
     * changes what each later call receives.
     */
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_PastTripsListUseCaseFactory(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.motoDataRepositoryProvider = motoDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PastTripsList get() {
        // Arguments are gathered in the order the module method declares them. If any provider
        // throws, the module method is not invoked. A null return becomes a NullPointerException
        // with the fixed message below rather than reaching the injection site.
        return Preconditions.checkNotNull(
                module.pastTripsListUseCase(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PastTripsList> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Forwards the four arguments to the constructor unchanged, so a null provider only fails
        // later when get() runs.
        return new MotoModule_PastTripsListUseCaseFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Proxies {@link MotoModule#pastTripsListUseCase(MotoDataRepository, ThreadExecutor,
     * PostExecutionThread)}.
     */
    public static PastTripsList proxyPastTripsListUseCase(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Direct call without providers or the null check, so a null result from the module is
        // returned as is.
        return instance.pastTripsListUseCase(motoDataRepository, threadExecutor, postExecutionThread);
    }
}
