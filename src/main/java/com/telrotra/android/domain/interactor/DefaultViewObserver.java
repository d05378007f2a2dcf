/*
 * Observer tied to a view. Unsuccessful Retrofit Responses become HttpException errors and other
 * items go to onSuccess. Errors hide the view's loading indicator and show a message built by
 * ErrorMessageFactory. Subclasses supply the view through getView, which may return null, and can
 * override onError to handle specific error bodies.
 */
package com.telrotra.android.domain.interactor;

import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.presentation.base.BaseView;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class DefaultViewObserver<T> extends DisposableObserver<T> {

    /**
     * Free slot for the caller; nothing in this class reads it.
     */
    private Object request = null;

    @Override
    public void onComplete() {

    }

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
            } else {
                onSuccess(t);
            }
        } else {
            onSuccess(t);
        }
    }

    protected abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        // With no view, the error is ignored entirely.
        if (getView() != null) {
            getView().hideLoading();

            getView().showError(ErrorMessageFactory.getMessage(getView().context(), new DefaultErrorBundle(((Exception) e)).getException()));
        }
    }

    public abstract BaseView getView();

    public void setRequest(Object request) {
        this.request = request;
    }

    public Object getRequest() {
        return this.request;
    }
}
