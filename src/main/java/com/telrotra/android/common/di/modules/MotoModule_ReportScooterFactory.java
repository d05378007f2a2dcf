/*
 * Supplies ReportScooter objects by delegating to MotoModule.reportScooter. The constructor, or
 * create, stores the module and three providers; each get() then pulls a repository, a thread
 * executor and a post-execution thread from them and passes all three to the module. The static
 * proxy method reaches the same module method with values already in hand, bypassing the providers
 * and the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.ReportScooter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_ReportScooterFactory implements Factory<ReportScooter> {
    private final MotoModule module;
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_ReportScooterFactory(MotoModule module, Provider<MotoDataRepository> motoDataRepositoryProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.motoDataRepositoryProvider = motoDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ReportScooter get() {
        // Java evaluates the arguments left to right, so the providers are asked in the order
        // repository, executor, post-execution thread. A null from the module becomes a
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.reportScooter(motoDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ReportScooter> create(MotoModule module,
                                                Provider<MotoDataRepository> motoDataRepositoryProvider,
                                                Provider<ThreadExecutor> threadExecutorProvider,
                                                Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only wraps the arguments; no provider is queried until get() runs.
        return new MotoModule_ReportScooterFactory(module, motoDataRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static ReportScooter proxyReportScooter(MotoModule instance,
                                                   MotoDataRepository motoDataRepository,
                                                   ThreadExecutor threadExecutor,
                                                   PostExecutionThread postExecutionThread) {
        // Returns whatever the module returns, null included, since no check is made here.
        return instance.reportScooter(motoDataRepository, threadExecutor, postExecutionThread);
    }
}
