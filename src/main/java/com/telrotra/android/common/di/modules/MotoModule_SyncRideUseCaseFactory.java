/*
 * Supplies SyncRide use cases by delegating to MotoModule.syncRideUseCase. The factory keeps the
 * module and three providers and reads the providers only inside get(), once each per call, so two
 * calls may receive different or identical inputs depending on how those providers behave. A
 * static proxy method offers the same construction from ready values without the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.SyncRide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_SyncRideUseCaseFactory implements Factory<SyncRide> {
    private final MotoModule module;
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    /**
     * Supplies the post-execution thread, the last of the three values passed to the module.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_SyncRideUseCaseFactory(MotoModule module,
                                             Provider<MotoDataRepository> motoDataRepositoryProvider,
                                             Provider<ThreadExecutor> threadExecutorProvider,
                                             Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.motoDataRepositoryProvider = motoDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SyncRide get() {
        // The argument order repository, executor, post-execution thread matches the module
        // method's parameters; a null result is turned into NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.syncRideUseCase(motoDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SyncRide> create(MotoModule module,
                                           Provider<MotoDataRepository> motoDataRepositoryProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Wraps the arguments without validating them; null providers fail only when get() runs.
        return new MotoModule_SyncRideUseCaseFactory(module, motoDataRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static SyncRide proxySyncRideUseCase(MotoModule instance,
                                                MotoDataRepository motoDataRepository,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        // Returns the module's result unchecked, so null can reach the caller.
        return instance.syncRideUseCase(motoDataRepository, threadExecutor, postExecutionThread);
    }
}
