/*
 * Adapts MotoModule.addPointsWithSync to Dagger's Factory interface. The three Providers are
 * resolved afresh on every get, then handed to the module method in the repository, executor,
 * post-execution thread order. A null result is refused before it can reach the caller. The static
 * proxy skips the Providers and calls the module method directly with concrete values.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.AddPointsWithSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_AddPointsWithSyncFactory implements Factory<AddPointsWithSync> {
  private final MotoModule module;

  private final Provider<MotoDataRepository> motoDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MotoModule_AddPointsWithSyncFactory(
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
   * Builds a new AddPointsWithSync on every call, because this factory holds no instance. Keeping
   * one per activity is left to whatever wraps the factory.
   */
  @Override
  public AddPointsWithSync get() {
    // Throws NullPointerException with this message if addPointsWithSync ever returns null.
    return Preconditions.checkNotNull(
        module.addPointsWithSync(
            motoDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, but typed as Factory so wiring code depends only on the
   * interface.
   */
  public static Factory<AddPointsWithSync> create(
      MotoModule module,
      Provider<MotoDataRepository> motoDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MotoModule_AddPointsWithSyncFactory(
        module, motoDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Unlike get, applies no null check to the module method's result.
   */
  public static AddPointsWithSync proxyAddPointsWithSync(
      MotoModule instance,
      MotoDataRepository motoDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.addPointsWithSync(motoDataRepository, threadExecutor, postExecutionThread);
  }
}
