/*
 * Builds a new MyTelrotraDataRepository on each get() from the APIService its Provider returns;
 * create only wraps the constructor.
 */
package com.telrotra.android.data;

import com.telrotra.android.data.repository.remote.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTelrotraDataRepository_Factory implements Factory<MyTelrotraDataRepository> {
  private final Provider<APIService> apiServiceProvider;

  public MyTelrotraDataRepository_Factory(Provider<APIService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyTelrotraDataRepository get() {
    return new MyTelrotraDataRepository(apiServiceProvider.get());
  }

  public static Factory<MyTelrotraDataRepository> create(Provider<APIService> apiServiceProvider) {
    return new MyTelrotraDataRepository_Factory(apiServiceProvider);
  }
}
