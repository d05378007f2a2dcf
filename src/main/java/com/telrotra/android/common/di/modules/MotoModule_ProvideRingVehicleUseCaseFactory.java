/*
 * Supplies RingVehicle objects via MotoModule.provideRingVehicleUseCase. Construction stores the
 * module and providers for the repository, worker executor and post-execution thread. Each get()
 * pulls one value from each provider in that order, calls the module with them, and raises a
 * NullPointerException if the module returns null. The static create and proxy helpers mirror the
 * constructor and the direct module call.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.RingVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_ProvideRingVehicleUseCaseFactory implements Factory<RingVehicle> {
    /**
     * Called once per get() and never cached here.
     */
    private final MotoModule module;

    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Its value is the third argument to the module method, so the order of fields and parameters
     * must match that signature.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_ProvideRingVehicleUseCaseFactory(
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
    public RingVehicle get() {
        // Providers are queried in argument order before the module method runs, and a failure in
        // one skips the rest. If the module answers null, checkNotNull throws with the message
        // below instead of returning it.
        return Preconditions.checkNotNull(
                module.provideRingVehicleUseCase(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RingVehicle> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Direct pass-through to the constructor; nothing is checked.
        return new MotoModule_ProvideRingVehicleUseCaseFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Proxies {@link MotoModule#provideRingVehicleUseCase(MotoDataRepository, ThreadExecutor,
     * PostExecutionThread)}.
     */
    public static RingVehicle proxyProvideRingVehicleUseCase(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Works with resolved objects and performs no null check, unlike get().
        return instance.provideRingVehicleUseCase(
                motoDataRepository, threadExecutor, postExecutionThread);
    }
}
