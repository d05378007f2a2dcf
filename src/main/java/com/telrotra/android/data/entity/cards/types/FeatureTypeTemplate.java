/*
 * Pairs each feature template constant with one layout resource id, which getLayout returns
 * unchanged.
 */
package com.telrotra.android.data.entity.cards.types;

import com.telrotra.android.R;

public enum FeatureTypeTemplate {

    HEADER(R.layout.hub_feature_custom),
    PROFILE(R.layout.hub_feture_profile);

    private int layout;
    FeatureTypeTemplate(int layout) {
        this.layout = layout;
    }

    public int getLayout() {
        return layout;
    }
}
