/*
 * Supplies UpdateTerms use cases through MotoModule.updateTerms, built from a repository, a thread
 * executor and a post-execution thread. Instances come either from get(), which resolves all three
 * from stored providers and rejects a null result, or from the static proxy method, which takes
 * the three values directly and returns the module's result unchecked.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.UpdateTerms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_UpdateTermsFactory implements Factory<UpdateTerms> {
    /**
     * The module get() calls; the proxy method instead uses the instance it is given.
     */
    private final MotoModule module;
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_UpdateTermsFactory(MotoModule module, Provider<MotoDataRepository> motoDataRepositoryProvider,
                                         Provider<ThreadExecutor> threadExecutorProvider,
                                         Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.motoDataRepositoryProvider = motoDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UpdateTerms get() {
        // Providers are read fresh on each call, left to right; a null from updateTerms throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.updateTerms(motoDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UpdateTerms> create(MotoModule module,
                                              Provider<MotoDataRepository> motoDataRepositoryProvider,
                                              Provider<ThreadExecutor> threadExecutorProvider,
                                              Provider<PostExecutionThread> postExecutionThreadProvider) {
        // No provider is read at creation; lookups wait for get().
        return new MotoModule_UpdateTermsFactory(module, motoDataRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static UpdateTerms proxyUpdateTerms(MotoModule instance,
                                               MotoDataRepository motoDataRepository,
                                               ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        // Null from the module is returned as is; nothing checks it here.
        return instance.updateTerms(motoDataRepository, threadExecutor, postExecutionThread);
    }
}
