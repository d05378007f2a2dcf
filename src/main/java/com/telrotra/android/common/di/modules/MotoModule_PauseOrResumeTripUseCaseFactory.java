/*
 * Supplies PauseOrResumeTrip objects through MotoModule.pauseOrResumeTripUseCase, which, unlike
 * most of its neighbours, also takes an AnalyticsHelper. The module and four providers are stored
 * at construction. Each get() call draws repository, worker executor, post-execution thread and
 * analytics helper in that order, passes them to the module and turns a null result into an
 * exception. The static create and proxy methods mirror the constructor and the module call.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.PauseOrResumeTrip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_PauseOrResumeTripUseCaseFactory implements Factory<PauseOrResumeTrip> {
    /**
     * Module that performs the actual construction on every get().
     */
    private final MotoModule module;

    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Fifth dependency, passed last to the module. Its position in the constructor, create and the
     * module call must stay aligned with the module method's signature.
     */
    private final Provider<AnalyticsHelper> analyticsHelperProvider;

    public MotoModule_PauseOrResumeTripUseCaseFactory(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider) {
        this.module = module;
        this.motoDataRepositoryProvider = motoDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public PauseOrResumeTrip get() {
        // The four provider calls run left to right before the module method. An exception from
        // any of them stops the chain before the module is reached. When the module returns null,
        // checkNotNull throws a NullPointerException carrying the message below. Each call repeats
        // the whole sequence, since nothing is kept between calls.
        return Preconditions.checkNotNull(
                module.pauseOrResumeTripUseCase(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        analyticsHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PauseOrResumeTrip> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider) {
        // Passes every argument through to the constructor untouched. A null provider is not
        // detected until get() dereferences it.
        return new MotoModule_PauseOrResumeTripUseCaseFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider,
                analyticsHelperProvider);
    }

    /**
     * Proxies {@link MotoModule#pauseOrResumeTripUseCase(MotoDataRepository, ThreadExecutor,
     * PostExecutionThread, AnalyticsHelper)}.
     */
    public static PauseOrResumeTrip proxyPauseOrResumeTripUseCase(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            AnalyticsHelper analyticsHelper) {
        // Calls the module with already-resolved objects, so there is no null check on the result,
        // unlike get().
        return instance.pauseOrResumeTripUseCase(
                motoDataRepository, threadExecutor, postExecutionThread, analyticsHelper);
    }
}
