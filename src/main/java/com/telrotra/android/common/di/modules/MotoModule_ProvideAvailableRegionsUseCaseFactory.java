/*
 * Supplies AvailableRegions objects via MotoModule.provideAvailableRegionsUseCase. Construction
 * stores the module and providers for the repository, worker executor and post-execution thread.
 * Each get() asks each provider once, in that order, feeds the results to the module and throws if
 * the module yields null. The static create helper wraps the constructor, and the proxy calls the
 * module with objects the caller already holds.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.AvailableRegions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_ProvideAvailableRegionsUseCaseFactory
        implements Factory<AvailableRegions> {
    /**
     * Called on every get(); whether the result is shared across calls depends on the module's
     * method, not on this class.
     */
    private final MotoModule module;

    /**
     * Read only inside get(), so each call receives the provider's current answer rather than a
     * value fixed at construction.
     */
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_ProvideAvailableRegionsUseCaseFactory(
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
    public AvailableRegions get() {
        // Provider results are computed left to right before the module method starts. If one
        // throws, the module is skipped. A null return is converted by checkNotNull into a
        // NullPointerException with the message below, so injection sites never receive null from
        // this path.
        return Preconditions.checkNotNull(
                module.provideAvailableRegionsUseCase(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AvailableRegions> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Simple forwarding to the constructor, with no argument checks.
        return new MotoModule_ProvideAvailableRegionsUseCaseFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Proxies {@link MotoModule#provideAvailableRegionsUseCase(MotoDataRepository, ThreadExecutor,
     * PostExecutionThread)}.
     */
    public static AvailableRegions proxyProvideAvailableRegionsUseCase(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // This route bypasses both the providers and the null check, returning whatever the module
        // produces.
        return instance.provideAvailableRegionsUseCase(
                motoDataRepository, threadExecutor, postExecutionThread);
    }
}
