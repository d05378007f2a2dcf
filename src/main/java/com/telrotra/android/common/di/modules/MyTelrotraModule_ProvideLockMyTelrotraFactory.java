package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.moto.myTelrotra.LockMyTelrotra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger Factory for LockMyTelrotra via MyTelrotraModule.provideLockMyTelrotra. It caches nothing.
 * Holding one instance per activity scope is left to whatever wraps this factory.
 */
public final class MyTelrotraModule_ProvideLockMyTelrotraFactory implements Factory<LockMyTelrotra> {
    private final MyTelrotraModule module;
    private final Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only keeps references to the module and providers. Nothing is fetched here.
     */
    public MyTelrotraModule_ProvideLockMyTelrotraFactory(MyTelrotraModule module,
                                                     Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
                                                     Provider<ThreadExecutor> threadExecutorProvider,
                                                     Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.myTelrotraDataRepositoryProvider = myTelrotraDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LockMyTelrotra get() {
        // Every call fetches fresh values left to right: repository, executor, post-execution
        // thread. It then builds a new LockMyTelrotra. A null from the module raises
        // NullPointerException with the message below rather than being injected.
        return Preconditions.checkNotNull(
                module.provideLockMyTelrotra(myTelrotraDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A fresh factory on each call. Arguments are stored unchecked, so nulls surface only in
     * get().
     */
    public static Factory<LockMyTelrotra> create(MyTelrotraModule module,
                                               Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
                                               Provider<ThreadExecutor> threadExecutorProvider,
                                               Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new MyTelrotraModule_ProvideLockMyTelrotraFactory(module, myTelrotraDataRepositoryProvider,
                threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Direct call into provideLockMyTelrotra with supplied values. Unlike get(), there is no null
     * check.
     */
    public static LockMyTelrotra proxyProvideLockMyTelrotra(MyTelrotraModule instance,
                                                        MyTelrotraDataRepository myTelrotraDataRepository,
                                                        ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        return instance.provideLockMyTelrotra(myTelrotraDataRepository, threadExecutor, postExecutionThread);
    }
}
