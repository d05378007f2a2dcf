/*
 * Supplies AvailableMotoList objects via MotoModule.provideAvailableScootersUseCase. The module
 * plus providers for the repository, worker executor and post-execution thread are kept from
 * construction. On each get(), one value is drawn from each provider in that order, the module
 * builds the result, and a null answer raises an exception. The static create and proxy methods
 * offer constructor-free and provider-free routes to the same module method.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.AvailableMotoList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_ProvideAvailableScootersUseCaseFactory
        implements Factory<AvailableMotoList> {
    /**
     * Module invoked anew on every get(); no result is retained here.
     */
    private final MotoModule module;

    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Last of the three providers, matching the third parameter of the module method.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_ProvideAvailableScootersUseCaseFactory(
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
    public AvailableMotoList get() {
        // Evaluation order follows the argument list, so a throwing provider prevents the later
        // providers and the module from running. checkNotNull throws a NullPointerException with
        // the message below if the module returns null. Because nothing is stored, two get() calls
        // reach the module twice.
        return Preconditions.checkNotNull(
                module.provideAvailableScootersUseCase(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AvailableMotoList> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Passes the arguments straight to the constructor without checking them.
        return new MotoModule_ProvideAvailableScootersUseCaseFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Proxies {@link MotoModule#provideAvailableScootersUseCase(MotoDataRepository, ThreadExecutor,
     * PostExecutionThread)}.
     */
    public static AvailableMotoList proxyProvideAvailableScootersUseCase(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Accepts resolved objects, not providers, and skips the null check, so a null from the
        // module reaches the caller.
        return instance.provideAvailableScootersUseCase(
                motoDataRepository, threadExecutor, postExecutionThread);
    }
}
