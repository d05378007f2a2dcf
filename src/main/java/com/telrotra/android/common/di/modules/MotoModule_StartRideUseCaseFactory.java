/*
 * Supplies StartRide use cases through MotoModule.startRideUseCase. It holds the module plus
 * providers for the repository, worker executor and post-execution thread, and defers every lookup
 * to get(), so constructing or creating the factory touches none of those objects. The static
 * proxy method is a second path into the module that takes finished values and omits the null
 * check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.StartRide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_StartRideUseCaseFactory implements Factory<StartRide> {
    /**
     * Not checked for null here; a null module surfaces as NullPointerException on the first get()
     * call.
     */
    private final MotoModule module;
    private final Provider<MotoDataRepository> motoDataRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MotoModule_StartRideUseCaseFactory(MotoModule module,
                                              Provider<MotoDataRepository> motoDataRepositoryProvider,
                                              Provider<ThreadExecutor> threadExecutorProvider,
                                              Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.motoDataRepositoryProvider = motoDataRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public StartRide get() {
        // Each call reads all three providers again, in argument order, then asks the module for a
        // StartRide; any null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.startRideUseCase(motoDataRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StartRide> create(MotoModule module,
                                            Provider<MotoDataRepository> motoDataRepositoryProvider,
                                            Provider<ThreadExecutor> threadExecutorProvider,
                                            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Same as the constructor, but the result is typed as Factory<StartRide>.
        return new MotoModule_StartRideUseCaseFactory(module, motoDataRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static StartRide proxyStartRideUseCase(MotoModule instance,
                                                  MotoDataRepository motoDataRepository,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        // Unlike get(), this lets a null from the module pass straight through.
        return instance.startRideUseCase(motoDataRepository, threadExecutor, postExecutionThread);
    }
}
