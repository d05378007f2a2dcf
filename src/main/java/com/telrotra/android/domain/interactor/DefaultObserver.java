/*
 * onNext sends a Retrofit Response with an unsuccessful status to onError as an HttpException and
 * stops there. Every other value, including non-Response items, goes to the subclass's onSuccess.
 * onComplete and onError do nothing unless overridden, so failures are silent by default.
 */
package com.telrotra.android.domain.interactor;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Default observer that reports unsuccessful {@link Response}s as {@link HttpException}s.
 */
public abstract class DefaultObserver<T> extends DisposableObserver<T> {

  /**
   * Free slot for the caller; the observer's own logic does not use it.
   */
  private Object request = null;

  @Override
  public void onComplete() {}

  @Override
  public void onError(Throwable e) {}

  @Override
  public void onNext(T t) {
    if (t instanceof Response) {
      if (!((Response) t).isSuccessful()) {
        try {
          Response response = (Response) t;
          Exception exception = new HttpException(response);
          onError(exception);
        } catch (NullPointerException ex) {
          ex.printStackTrace();
        }

        return;
      }

      onSuccess(t);
    } else {
      onSuccess(t);
    }
  }

  protected abstract void onSuccess(T t);

  public void setRequest(Object request) {
    this.request = request;
  }

  public Object getRequest() {
    return this.request;
  }
}
