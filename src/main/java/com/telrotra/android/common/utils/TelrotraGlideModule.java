package com.telrotra.android.common.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor makes GlideApp, GlideRequests and
 * GlideRequest from it (and com.bumptech.glide.GeneratedAppGlideModuleImpl, through which Glide
 * finds it); no processor runs in this build, so those classes are written out by hand in the
 * processor's form.
 */
@GlideModule
public final class TelrotraGlideModule extends AppGlideModule {

    /**
     * No Glide v3 modules are declared in the manifest, so it need not be read.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
