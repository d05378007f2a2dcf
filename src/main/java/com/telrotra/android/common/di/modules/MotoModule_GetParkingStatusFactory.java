/*
 * Presents MotoModule.getParkingStatus as a Dagger Factory<GetParkingStatus>. The module and the
 * Providers for the repository and both threads are captured at construction. get resolves them on
 * each call, has the module construct the use case and guards against a null result.
 * proxyGetParkingStatus does the same construction for callers that already have the dependencies.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.GetParkingStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_GetParkingStatusFactory implements Factory<GetParkingStatus> {
  private final MotoModule module;

  private final Provider<MotoDataRepository> motoDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MotoModule_GetParkingStatusFactory(
      MotoModule module,
      Provider<MotoDataRepository> motoDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.motoDataRepositoryProvider = motoDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Every call yields a new GetParkingStatus. The per-activity scope declared on the module method
   * is honoured only if the caller wraps this factory in a caching provider.
   */
  @Override
  public GetParkingStatus get() {
    // Converts a null from getParkingStatus into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getParkingStatus(
            motoDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory through its interface type, with the same result as calling the
   * constructor.
   */
  public static Factory<GetParkingStatus> create(
      MotoModule module,
      Provider<MotoDataRepository> motoDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MotoModule_GetParkingStatusFactory(
        module, motoDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Calls the module method directly and passes its result through, without the null check.
   */
  public static GetParkingStatus proxyGetParkingStatus(
      MotoModule instance,
      MotoDataRepository motoDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.getParkingStatus(motoDataRepository, threadExecutor, postExecutionThread);
  }
}
