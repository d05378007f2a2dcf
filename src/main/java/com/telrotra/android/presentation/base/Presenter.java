/*
 * Contract for presenters: attachView binds a view of type V, and detachView releases it.
 */
package com.telrotra.android.presentation.base;

public interface Presenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
