/*
 * Turns MotoModule.getLineFeatureUseCase into a Dagger Factory whose product is GetVehicleRoute,
 * despite the class name. The module, a MapboxDataRepository Provider, both thread Providers and
 * an AnalyticsHelper Provider are stored at construction. get resolves them and passes them in the
 * module method's own parameter order, so the swap of executor and post-execution thread happens
 * inside the module, not here. A null result is rejected. The static proxy makes the same call
 * with ready values.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.domain.interactor.moto.GetVehicleRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_GetLineFeatureUseCaseFactory implements Factory<GetVehicleRoute> {
  private final MotoModule module;

  /**
   * Supplies the map data repository, not MotoDataRepository, because the module method builds the
   * route use case on MapboxDataRepository.
   */
  private final Provider<MapboxDataRepository> mapboxRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public MotoModule_GetLineFeatureUseCaseFactory(
      MotoModule module,
      Provider<MapboxDataRepository> mapboxRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.mapboxRepositoryProvider = mapboxRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * A fresh GetVehicleRoute comes from every call, so sharing one per activity depends on the
   * caller wrapping this factory.
   */
  @Override
  public GetVehicleRoute get() {
    // If getLineFeatureUseCase returns null, this throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.getLineFeatureUseCase(
            mapboxRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            analyticsHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetVehicleRoute> create(
      MotoModule module,
      Provider<MapboxDataRepository> mapboxRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new MotoModule_GetLineFeatureUseCaseFactory(
        module,
        mapboxRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider,
        analyticsHelperProvider);
  }

  /**
   * Keeps the executor-then-post-execution-thread order of the module method and skips the null
   * check applied by get.
   */
  public static GetVehicleRoute proxyGetLineFeatureUseCase(
      MotoModule instance,
      MapboxDataRepository mapboxRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      AnalyticsHelper analyticsHelper) {
    return instance.getLineFeatureUseCase(
        mapboxRepository, threadExecutor, postExecutionThread, analyticsHelper);
  }
}
