/*
 * Supplies RateTrip objects through MotoModule.rateTrip. The module and providers for the
 * repository, worker executor and post-execution thread are stored at construction. Each get()
 * draws one value from every provider in that order, hands them to the module and throws if the
 * module returns null. The static create method wraps the constructor, and the proxy method calls
 * the module directly.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.RateTrip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_RateTripFactory implements Factory<RateTrip> {
    /**
     * Module invoked on every get(); nothing from earlier calls is reused here.
     */
    private final MotoModule module;

    /**
     * Kept as a provider so the repository is looked up each time get() runs.
     */
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_RateTripFactory(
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
    public RateTrip get() {
        // Provider calls run left to right before rateTrip is invoked, and an exception from one
        // stops the call there. A null from the module triggers checkNotNull's
        // NullPointerException with the message below. Two get() calls mean two module calls.
        return Preconditions.checkNotNull(
                module.rateTrip(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RateTrip> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Forwards the arguments unchanged to the constructor.
        return new MotoModule_RateTripFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Proxies {@link MotoModule#rateTrip(MotoDataRepository, ThreadExecutor, PostExecutionThread)}.
     */
    public static RateTrip proxyRateTrip(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Calls the module with ready objects and skips the null check, so a null result is
        // returned to the caller.
        return instance.rateTrip(motoDataRepository, threadExecutor, postExecutionThread);
    }
}
