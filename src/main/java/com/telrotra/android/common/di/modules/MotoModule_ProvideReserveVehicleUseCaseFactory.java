/*
 * Supplies ReserveVehicle objects via MotoModule.provideReserveVehicleUseCase. The module and
 * providers for the repository, worker executor and post-execution thread are held from
 * construction. Every get() resolves one value from each provider in that order, passes them to
 * the module and throws if the module returns null. The static create and proxy methods provide
 * the same wiring without calling the constructor directly or without providers.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.ReserveVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_ProvideReserveVehicleUseCaseFactory
        implements Factory<ReserveVehicle> {
    /**
     * Module whose method creates the object. It is invoked again on each get().
     */
    private final MotoModule module;

    /**
     * Resolved lazily inside get(), so the repository is obtained per call rather than once at
     * construction.
     */
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_ProvideReserveVehicleUseCaseFactory(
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
    public ReserveVehicle get() {
        // The three provider calls complete left to right before the module runs. Any exception
        // among them leaves the module uncalled. checkNotNull turns a null result into a
        // NullPointerException with the message below, so callers of get() never receive null.
        return Preconditions.checkNotNull(
                module.provideReserveVehicleUseCase(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ReserveVehicle> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Hands the arguments to the constructor with no validation.
        return new MotoModule_ProvideReserveVehicleUseCaseFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Proxies {@link MotoModule#provideReserveVehicleUseCase(MotoDataRepository, ThreadExecutor,
     * PostExecutionThread)}.
     */
    public static ReserveVehicle proxyProvideReserveVehicleUseCase(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Uses caller-supplied objects and skips the null check, so the module's return value
        // comes back unchanged.
        return instance.provideReserveVehicleUseCase(
                motoDataRepository, threadExecutor, postExecutionThread);
    }
}
