package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.moto.myTelrotra.PairMyTelrotra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger Factory for PairMyTelrotra via MyTelrotraModule.providePairMyTelrotra. No instance is held
 * here. Per-activity reuse depends on whatever holds this factory.
 */
public final class MyTelrotraModule_ProvidePairMyTelrotraFactory implements Factory<PairMyTelrotra> {
    private final MyTelrotraModule module;
    private final Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the module and providers. Dependencies are not resolved until get().
     */
    public MyTelrotraModule_ProvidePairMyTelrotraFactory(MyTelrotraModule module,
                                                     Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
                                                     Provider<ThreadExecutor> threadExecutorProvider,
                                                     Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.myTelrotraDataRepositoryProvider = myTelrotraDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PairMyTelrotra get() {
        // Each call pulls the repository, executor and post-execution thread anew, in that order.
        // It then creates a new PairMyTelrotra. If the module returns null, NullPointerException
        // with this message is thrown.
        return Preconditions.checkNotNull(
                module.providePairMyTelrotra(myTelrotraDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory every call without checking arguments. A null provider only fails once
     * get() runs.
     */
    public static Factory<PairMyTelrotra> create(MyTelrotraModule module,
                                               Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
                                               Provider<ThreadExecutor> threadExecutorProvider,
                                               Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new MyTelrotraModule_ProvidePairMyTelrotraFactory(module, myTelrotraDataRepositoryProvider,
                threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Calls providePairMyTelrotra directly with ready values. It skips the providers and the null
     * check, so null passes straight through.
     */
    public static PairMyTelrotra proxyProvidePairMyTelrotra(MyTelrotraModule instance,
                                                        MyTelrotraDataRepository myTelrotraDataRepository,
                                                        ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        return instance.providePairMyTelrotra(myTelrotraDataRepository, threadExecutor, postExecutionThread);
    }
}
