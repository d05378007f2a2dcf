package com.telrotra.android.common.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

public final class TransitionUtils {

    private TransitionUtils() {
    }

    /**
     * Options for starting an activity with the view as shared element. The started activity's
     * view must carry the same transition name, UiUtils.Constants.TRANSITION_NAME_PREVIEW_IMAGE.
     */
    public static ActivityOptionsCompat viewTransitionOptions(Activity activity, View view) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                UiUtils.Constants.TRANSITION_NAME_PREVIEW_IMAGE);
    }
}
