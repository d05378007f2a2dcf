/*
 * Supplies GetVehicleRoute for Dagger, taking the Mapbox repository, both thread abstractions and
 * the analytics helper from four providers. get builds one new instance per call, and create wraps
 * the providers in a new factory.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.MapboxDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVehicleRoute_Factory implements Factory<GetVehicleRoute> {
  private final Provider<MapboxDataRepository> mapboxRepositoryProvider;

  /**
   * Declared before the thread executor to follow the GetVehicleRoute constructor, which takes the
   * post-execution thread second.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public GetVehicleRoute_Factory(
      Provider<MapboxDataRepository> mapboxRepositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.mapboxRepositoryProvider = mapboxRepositoryProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Argument order must match the GetVehicleRoute constructor. Swapping the two thread values
   * would not compile, because their types differ.
   */
  @Override
  public GetVehicleRoute get() {
    return new GetVehicleRoute(mapboxRepositoryProvider.get(), postExecutionThreadProvider.get(), threadExecutorProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Static entry point, so callers pass the post-execution thread provider second and the thread
   * executor provider third.
   */
  public static Factory<GetVehicleRoute> create(
      Provider<MapboxDataRepository> mapboxRepositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new GetVehicleRoute_Factory(mapboxRepositoryProvider, postExecutionThreadProvider, threadExecutorProvider, analyticsHelperProvider);
  }
}
