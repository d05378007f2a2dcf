/*
 * Supplies ChangeAccelerationModeUseCase objects by calling
 * MotoModule.provideChangeAccelerationModeUseCase. The module and providers for the repository,
 * worker executor and post-execution thread are stored once. Each get() collects one value from
 * each provider in declaration order, hands them to the module, and converts a null return into a
 * NullPointerException. The static create method wraps the constructor, and the proxy calls the
 * module directly with ready arguments.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.ChangeAccelerationModeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_ProvideChangeAccelerationModeUseCaseFactory
        implements Factory<ChangeAccelerationModeUseCase> {
    /**
     * Source of every instance this class returns. It is called each time get() runs.
     */
    private final MotoModule module;

    /**
     * Providers are kept rather than their values, so the dependency is resolved at call time, not
     * at construction.
     */
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_ProvideChangeAccelerationModeUseCaseFactory(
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
    public ChangeAccelerationModeUseCase get() {
        // All three provider calls finish before the module method starts, in left-to-right order.
        // An exception from one of them aborts the call. If the module returns null, checkNotNull
        // throws with the message below instead of letting null flow into the object being
        // injected.
        return Preconditions.checkNotNull(
                module.provideChangeAccelerationModeUseCase(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChangeAccelerationModeUseCase> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Constructor call only; null arguments are accepted here and fail later in get().
        return new MotoModule_ProvideChangeAccelerationModeUseCaseFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Proxies {@link MotoModule#provideChangeAccelerationModeUseCase(MotoDataRepository,
     * ThreadExecutor, PostExecutionThread)}.
     */
    public static ChangeAccelerationModeUseCase proxyProvideChangeAccelerationModeUseCase(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Skips both the providers and the null check that get() applies, returning the module's
        // result unchanged.
        return instance.provideChangeAccelerationModeUseCase(
                motoDataRepository, threadExecutor, postExecutionThread);
    }
}
