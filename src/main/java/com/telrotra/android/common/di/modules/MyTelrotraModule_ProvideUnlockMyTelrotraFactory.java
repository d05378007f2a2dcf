package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.moto.myTelrotra.UnlockMyTelrotra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger Factory for UnlockMyTelrotra via MyTelrotraModule.provideUnlockMyTelrotra. It keeps no
 * instance. Reuse within an activity scope must come from whatever wraps this factory.
 */
public final class MyTelrotraModule_ProvideUnlockMyTelrotraFactory implements Factory<UnlockMyTelrotra> {
    private final MyTelrotraModule module;
    private final Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Records the module and the three providers. None is called until get().
     */
    public MyTelrotraModule_ProvideUnlockMyTelrotraFactory(MyTelrotraModule module,
                                                       Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
                                                       Provider<ThreadExecutor> threadExecutorProvider,
                                                       Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.myTelrotraDataRepositoryProvider = myTelrotraDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UnlockMyTelrotra get() {
        // Every call asks each provider again, left to right: repository, thread executor,
        // post-execution thread. It then builds a new UnlockMyTelrotra through the module. A null
        // result throws NullPointerException with this message instead of being handed out.
        return Preconditions.checkNotNull(
                module.provideUnlockMyTelrotra(myTelrotraDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a fresh factory per call with no argument checks. A null provider fails only later
     * in get().
     */
    public static Factory<UnlockMyTelrotra> create(MyTelrotraModule module,
                                                 Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
                                                 Provider<ThreadExecutor> threadExecutorProvider,
                                                 Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new MyTelrotraModule_ProvideUnlockMyTelrotraFactory(module, myTelrotraDataRepositoryProvider,
                threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Direct call to provideUnlockMyTelrotra with supplied values. No provider is consulted and no
     * null check is made, so a null is returned as is.
     */
    public static UnlockMyTelrotra proxyProvideUnlockMyTelrotra(MyTelrotraModule instance,
                                                            MyTelrotraDataRepository myTelrotraDataRepository,
                                                            ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread) {
        return instance.provideUnlockMyTelrotra(myTelrotraDataRepository, threadExecutor, postExecutionThread);
    }
}
