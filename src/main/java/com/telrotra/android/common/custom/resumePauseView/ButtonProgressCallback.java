/*
 * Callback that a view implements to swap its content for a progress indicator.
 */
package com.telrotra.android.common.custom.resumePauseView;

public interface ButtonProgressCallback {

    void showProgress(boolean showProgress);
}
