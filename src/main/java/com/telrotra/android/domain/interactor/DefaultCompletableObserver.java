package com.telrotra.android.domain.interactor;

import io.reactivex.observers.DisposableCompletableObserver;

/** Default {@link io.reactivex.Completable} observer with no functionality. */
public class DefaultCompletableObserver extends DisposableCompletableObserver {

  /**
   * Completion is ignored. Override to react to it.
   */
  @Override
  public void onComplete() {}

  /**
   * Errors are swallowed unless a subclass overrides this.
   */
  @Override
  public void onError(Throwable e) {}
}
