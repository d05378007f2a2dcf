/*
 * Wraps MotoModule.addPointsToRide as a Dagger Factory so the component can build AddPointsToRide
 * on demand. The constructor, or create, stores the module and one Provider per argument. get
 * resolves each Provider at call time, calls the module method and rejects a null result.
 * proxyAddPointsToRide calls the same module method with arguments that are already resolved.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.AddPointsToRide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_AddPointsToRideFactory implements Factory<AddPointsToRide> {
  /**
   * Serves only as the receiver for addPointsToRide, which reads no module state.
   */
  private final MotoModule module;

  private final Provider<MotoDataRepository> motoDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MotoModule_AddPointsToRideFactory(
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
   * Nothing is cached here. Each call asks every Provider again and constructs a new
   * AddPointsToRide, so the per-activity scope on the module method only takes effect if the
   * caller wraps this factory in a caching provider.
   */
  @Override
  public AddPointsToRide get() {
    // Preconditions.checkNotNull throws NullPointerException with the message below if the module
    // method returns null, since that method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.addPointsToRide(
            motoDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddPointsToRide> create(
      MotoModule module,
      Provider<MotoDataRepository> motoDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MotoModule_AddPointsToRideFactory(
        module, motoDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Passes the module method's result straight through, without the non-null check that get
   * applies.
   */
  public static AddPointsToRide proxyAddPointsToRide(
      MotoModule instance,
      MotoDataRepository motoDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.addPointsToRide(motoDataRepository, threadExecutor, postExecutionThread);
  }
}
