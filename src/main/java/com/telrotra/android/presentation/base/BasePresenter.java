/*
 * Holds one view reference that attachView sets and detachView clears. view() returns it, and the
 * error methods use it only while it is non-null. checkViewAttached lets callers fail fast with an
 * unchecked exception when no view is attached.
 */
package com.telrotra.android.presentation.base;

import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;

public class BasePresenter<V extends BaseView> implements Presenter<V> {

    private V baseView;

    @Override
    public void attachView(V view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        this.baseView = null;
    }

    private boolean isViewAttached() {
        return baseView != null;
    }

    public V view() {
        return baseView;
    }

    public void checkViewAttached() {
        // Throws an unchecked exception whose message tells the caller to call attachView first.
        if (!isViewAttached()) throw new BaseViewNotAttachedException();
    }

    public void showErrorMessage(Throwable throwable) {
        // While no view is attached the error is dropped silently rather than thrown.
        if (baseView == null) {
            return;
        }
        // The message text comes from ErrorMessageFactory using the view's context and the wrapped
        // exception.
        String errorMessage = ErrorMessageFactory.getMessage(view().context(),
                new DefaultErrorBundle((Exception) throwable).getException());
        baseView.showError(errorMessage);
    }

    public void showCustomErrorMessage(String message) {
        // Shows the given text as is, and does nothing when no view is attached.
        if (baseView != null) {
            baseView.showError(message);
        }
    }

    private static class BaseViewNotAttachedException extends RuntimeException {

        private BaseViewNotAttachedException() {
            super("Please call Presenter.attachView(BaseView) before requesting data to the Presenter");
        }
    }
}
