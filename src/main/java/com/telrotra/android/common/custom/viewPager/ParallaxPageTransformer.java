package com.telrotra.android.common.custom.viewPager;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves chosen views of each page slower than the page itself. A view's factor divides the page
 * offset: 2 moves the view at half the page's speed, 1 keeps it still on screen while the page
 * slides. Pages without a view of that id are left alone.
 */
public class ParallaxPageTransformer implements ViewPager2.PageTransformer {

    private final List<ParallaxTransformInformation> viewsToParallax = new ArrayList<>();

    public ParallaxPageTransformer addViewToParallax(ParallaxTransformInformation viewInfo) {
        viewsToParallax.add(viewInfo);
        return this;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();

        for (ParallaxTransformInformation parallaxInfo : viewsToParallax) {
            View view = page.findViewById(parallaxInfo.resource);
            if (view == null) continue;

            if (position > -1 && position < 0) {
                // Leaving to the left.
                view.setTranslationX(-position * (pageWidth / parallaxInfo.parallaxExitFactor));
            } else if (position > 0 && position < 1) {
                // Coming in from the right.
                view.setTranslationX(-position * (pageWidth / parallaxInfo.parallaxEnterFactor));
            } else {
                view.setTranslationX(0);
            }
        }
    }

    /**
     * One view to move: its id in the page, and the factors used while the page enters and exits.
     */
    public static class ParallaxTransformInformation {
        int resource;
        float parallaxEnterFactor;
        float parallaxExitFactor;

        public ParallaxTransformInformation(@IdRes int resource, float parallaxEnterFactor,
                                            float parallaxExitFactor) {
            this.resource = resource;
            this.parallaxEnterFactor = parallaxEnterFactor;
            this.parallaxExitFactor = parallaxExitFactor;
        }
    }
}
