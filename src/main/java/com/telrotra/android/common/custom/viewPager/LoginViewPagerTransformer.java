/*
 * Fades ViewPager pages by how far they sit from centre and, on the page tagged 2, fades and
 * slides child views, all driven by one position value. Pages are told apart by an Integer tag,
 * and untagged pages count as type -1. Each child-view effect runs only when its field is
 * non-null.
 */
package com.telrotra.android.common.custom.viewPager;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

public class LoginViewPagerTransformer implements ViewPager.PageTransformer {
    private View startRidingHolder = null;
    private View scooter = null;
    private View world = null;
    private View header = null;
    private View btnLogin = null;
    private Button btnEmail = null;
    private Button fakeEmail = null;
    private View emailDesc = null;

    @Override
    public void transformPage(View page, float position) {
        // Shift the position by a fixed offset
        position = position - 0.06603774f;

        int pageWidth = page.getWidth();

        int lastItem = 2;
        // The cast needs an Integer tag; a tag of any other type throws ClassCastException.
        int pageType = page.getTag() != null ? (int) page.getTag() : -1;

        // Both values follow the shifted position: at position 0.1 on a 1000 px page, translation
        // is 100 px and alpha is 0.1.
        float translation = position * pageWidth;
        float alpha = Math.abs(position);

        // Pages a full width or more from centre are settled: page type 2 stays fully visible and
        // every other page is hidden.
        if (position <= -1 || position >= 1) {
            // Off-screen: keep the last item visible, hide the others
            if (pageType == lastItem) {
                page.setAlpha(1);
            } else {
                page.setAlpha(0);
            }
            return;
        }

        // An exactly centred page is forced opaque and skips the child effects.
        if (position == 0) {
            page.setAlpha(1);
            return;
        }

        if (pageType == lastItem) {
            page.setLayerType(View.LAYER_TYPE_NONE, null);

            // Fade out and slide the scooter
            if (scooter != null) {
                scooter.setAlpha(1 - alpha);
                scooter.setTranslationX(-translation * 1f);
            }

            // Disappear the world.
            if (world != null) {
                // These multipliers set how fast each view fades: at alpha 0.1 the world and login
                // button reach 0.5 while the header and start-riding area reach 0.8.
                world.setAlpha(1 - alpha * 5f);
            }

            // Disappear the Login Button
            if (btnLogin != null) {
                btnLogin.setAlpha(1 - alpha * 5f);
            }

            // Disappear the area that says start riding
            if (startRidingHolder != null) {
                startRidingHolder.setAlpha(1 - alpha * 2f);
            }

            // Disappear the header
            if (header != null) {
                header.setAlpha(1 - alpha * 2f);
            }

            // Move the email button into the correct view location
            if (btnEmail != null && fakeEmail != null) {
                btnEmail.setTranslationY(translation/2);
                fakeEmail.setTranslationY(translation/2);

                // The button's half-width uses integer division: with a 1080 px page and a 301 px
                // button, 301/2 is 150, so the sliding distance is 930 px.
                float var = pageWidth - (btnEmail.getWidth() / 2);
                float var2 = position * var;

                btnEmail.setTranslationX(-var2 * 1f);
                fakeEmail.setTranslationX(-var2 * 1f);
                btnEmail.setAlpha(1 - alpha * 1f);
                fakeEmail.setAlpha(1 - alpha * 2.5f);
            }
        }

        // Page type 2 fades only on the positive side; page type 3 fades 15 times faster, so at
        // alpha 0.04 it is already at 0.4.
        if (position < 0) {
            if (pageType != lastItem) {
                page.setAlpha(1 - alpha);
            }
        } else {
            if (pageType != 3) {
                page.setAlpha(1 - alpha);
            } else {
                page.setAlpha(1 - (alpha * 15));
            }
        }
    }
}
