/*
 * Single counterpart of DefaultObserver. onSuccess routes a Retrofit Response whose status is
 * unsuccessful to onError as an HttpException, and passes any other value, successful Responses
 * included, to onSingleSuccess. onError is empty unless overridden, and request is a free slot the
 * caller can set and read back.
 */
package com.telrotra.android.domain.interactor;

import io.reactivex.observers.DisposableSingleObserver;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class DefaultSingleObserver<T> extends DisposableSingleObserver<T> {

    private Object request = null;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(T t) {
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
            onSingleSuccess(t);
        } else {
            onSingleSuccess(t);
        }
    }

    protected abstract void onSingleSuccess(T t);

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object request) {
        this.request = request;
    }
}
