/*
 * Supplies GetTerms objects by handing three dependencies to MotoModule.getTerms. The module and
 * three providers are stored at construction. Each get() call asks every provider for a value,
 * passes the values to the module and refuses a null result. The static create method wraps the
 * constructor, and the proxy method calls the module directly with ready-made arguments.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.GetTerms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_GetTermsFactory implements Factory<GetTerms> {
    /**
     * Module whose getTerms method builds the result. It is held by reference and called again on
     * every get().
     */
    private final MotoModule module;

    /**
     * Consulted once per get() call, so the module receives whatever this provider returns at that
     * moment.
     */
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_GetTermsFactory(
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
    public GetTerms get() {
        // Java evaluates the three provider calls left to right before the module runs, and if one
        // of them throws, the module is never reached. A null from the module makes checkNotNull
        // throw a NullPointerException with the message below. Nothing is cached here, so two
        // get() calls build two results unless the module itself returns a shared object.
        return Preconditions.checkNotNull(
                module.getTerms(
                        motoDataRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetTerms> create(
            MotoModule module,
            Provider<MotoDataRepository> motoDataRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Plain constructor call with no checks on the arguments.
        return new MotoModule_GetTermsFactory(
                module,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /** Proxies {@link MotoModule#getTerms(MotoDataRepository, ThreadExecutor, PostExecutionThread)}. */
    public static GetTerms proxyGetTerms(
            MotoModule instance,
            MotoDataRepository motoDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Unlike get(), this path skips the null check, so a null from the module is passed
        // straight back to the caller.
        return instance.getTerms(motoDataRepository, threadExecutor, postExecutionThread);
    }
}
