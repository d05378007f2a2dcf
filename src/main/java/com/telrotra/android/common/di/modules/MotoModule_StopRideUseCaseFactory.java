/*
 * Supplies StopRide use cases by forwarding to MotoModule.stopRideUseCase. The module and three
 * providers are fixed at construction; get() resolves a repository, a thread executor and a
 * post-execution thread in that order and passes them on, failing fast if the module yields null.
 * proxyStopRideUseCase calls the same module method with caller-supplied values and no null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.StopRide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_StopRideUseCaseFactory implements Factory<StopRide> {
    private final MotoModule module;
    /**
     * Provider of the repository handed to the use case; its get() runs once per call to this
     * factory's get().
     */
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_StopRideUseCaseFactory(MotoModule module,
                                             Provider<MotoDataRepository> motoDataRepositoryProvider,
                                             Provider<ThreadExecutor> threadExecutorProvider,
                                             Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.motoDataRepositoryProvider = motoDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public StopRide get() {
        // If the module returns null, Preconditions throws NullPointerException with this text, so
        // a caller of get() never receives null.
        return Preconditions.checkNotNull(
                module.stopRideUseCase(motoDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StopRide> create(MotoModule module,
                                           Provider<MotoDataRepository> motoDataRepositoryProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Creating the factory queries no provider; that waits for get().
        return new MotoModule_StopRideUseCaseFactory(module, motoDataRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static StopRide proxyStopRideUseCase(MotoModule instance,
                                                MotoDataRepository motoDataRepository,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        // The caller supplies the module instance as well, so the stored module field is not used
        // here.
        return instance.stopRideUseCase(motoDataRepository, threadExecutor, postExecutionThread);
    }
}
