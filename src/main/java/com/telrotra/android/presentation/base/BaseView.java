package com.telrotra.android.presentation.base;

import android.content.Context;

/**
 * Base view interface class which has some default content
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError(String message);

    /**
     * Presenters use this context to look up error message text.
     */
    Context context();

}
