/*
 * Supplies BeepMyTelrotra use cases by forwarding to MyTelrotraModule.provideBeepMyTelrotra, which
 * builds a new object from a repository, a thread executor and a post-execution thread. The
 * factory stores the module and the three providers and holds no instance itself, so keeping one
 * object per activity, as the module's @PerActivity asks, falls to whatever wraps this factory.
 * The static proxy method reaches the module with ready values and no null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.moto.myTelrotra.BeepMyTelrotra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyTelrotraModule_ProvideBeepMyTelrotraFactory implements Factory<BeepMyTelrotra> {
    /**
     * Module whose provideBeepMyTelrotra builds each result; get() always goes through this stored
     * instance.
     */
    private final MyTelrotraModule module;
    /**
     * Source of the repository passed first to the module; read once per get().
     */
    private final Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MyTelrotraModule_ProvideBeepMyTelrotraFactory(MyTelrotraModule module,
                                                     Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
                                                     Provider<ThreadExecutor> threadExecutorProvider,
                                                     Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Stored without null checks; a null provider fails only when get() dereferences it.
        this.module = module;
        this.myTelrotraDataRepositoryProvider = myTelrotraDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public BeepMyTelrotra get() {
        // Each call asks every provider again, in order: repository, thread executor,
        // post-execution thread. It then builds a new BeepMyTelrotra through the module. A null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideBeepMyTelrotra(myTelrotraDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor; it stores the arguments and consults no provider
     * until get().
     */
    public static Factory<BeepMyTelrotra> create(MyTelrotraModule module,
                                               Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
                                               Provider<ThreadExecutor> threadExecutorProvider,
                                               Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new MyTelrotraModule_ProvideBeepMyTelrotraFactory(module, myTelrotraDataRepositoryProvider,
                threadExecutorProvider, postExecutionThreadProvider);
    }

    public static BeepMyTelrotra proxyProvideBeepMyTelrotra(MyTelrotraModule instance,
                                                        MyTelrotraDataRepository myTelrotraDataRepository,
                                                        ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        // Returns the module's new BeepMyTelrotra directly, skipping the providers and the null
        // check that get() applies.
        return instance.provideBeepMyTelrotra(myTelrotraDataRepository, threadExecutor, postExecutionThread);
    }
}
