/*
 * Shows a station's image, title and directions full screen, all read from the extras that
 * getCallingIntent puts on the launching intent. When the transition flag is set on a first
 * creation, the details layout stays as the layout defines it until the shared-element enter
 * transition ends or is canceled; otherwise it is shown at once. The image is loaded through
 * Glide, and the postponed enter transition is resumed only once that image is ready. Tapping the
 * collapse button or the image hides the details and goes back.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseActivity;

public class StationOverviewActivity extends BaseActivity {

    private static final String STATION_IMAGE_KEY = "STATION_IMAGE_KEY";
    private static final String STATION_TITLE_KEY = "STATION_TITLE_KEY";
    private static final String STATION_DIRECTIONS_KEY = "STATION_DIRECTIONS_KEY";
    private static final String STATION_IS_WITH_TRANSITION = "STATION_IS_WITH_TRANSITION";
    @BindView(R.id.img_garage)
    ImageView imgGarage;
    @BindView(R.id.txt_garage_title)
    TextView txtGarageTitle;
    @BindView(R.id.txt_garage_directions)
    TextView txtGarageDirections;
    @BindView(R.id.lyt_details)
    LinearLayout lytDetails;
    Transition.TransitionListener transitionListener;
    private Unbinder unbinder;

    /**
     * The four extras here are the only inputs onCreate reads; a missing title or directions
     * becomes empty text, and a missing flag means no transition.
     */
    public static Intent getCallingIntent(Context context, String imageUrl,
                                          String title, String directions,
                                          boolean isWithTransition) {
        Intent intent = new Intent(context, StationOverviewActivity.class);
        intent.putExtra(STATION_IMAGE_KEY, imageUrl);
        intent.putExtra(STATION_TITLE_KEY, title);
        intent.putExtra(STATION_DIRECTIONS_KEY, directions);
        intent.putExtra(STATION_IS_WITH_TRANSITION, isWithTransition);
        return intent;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_station_overview;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        UiUtils.makeFullScreen(getWindow());

        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and the view binding that follows it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setExitTransition(new Explode());

        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);

        imgGarage.setBackgroundColor(ContextCompat.getColor(this,
                R.color.colorBtnLightGrey));

        Intent intent = getIntent();
        if (intent != null) {
            boolean transition = getIntent().getBooleanExtra(
                    STATION_IS_WITH_TRANSITION, false);

            // On recreation, such as a rotation, savedInstanceState is non-null and no enter
            // transition will play, so the details are shown directly instead of waiting for a
            // listener that would never fire.
            if (transition && savedInstanceState == null) {
                setTransitionListener();
            } else {
                lytDetails.setVisibility(View.VISIBLE);
            }

            String title = intent.getStringExtra(STATION_TITLE_KEY);
            txtGarageTitle.setText(title == null ? "" : title);

            String directions = intent.getStringExtra(STATION_DIRECTIONS_KEY);
            txtGarageDirections.setText(directions == null ? "" : directions);

            // The image URL is read from the intent again here, not from a local variable.
            GlideApp.with(this).load(getIntent().getStringExtra(STATION_IMAGE_KEY))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            // Resumes the enter transition only after the image has arrived, so
                            // the shared element animates with its picture; if the load fails,
                            // this callback does not run.
                            startPostponedEnterTransition();
                            imgGarage.setImageDrawable(resource);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the bound view fields to null, which is why the transition listener
        // checks lytDetails before using it.
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.btn_collapse)
    public void OnCollapseClick() {
        // Hides the details before going back, so the return animation runs without them.
        lytDetails.setVisibility(View.INVISIBLE);
        onBackPressed();
    }

    @OnClick(R.id.img_garage)
    public void OnImageClick() {
        lytDetails.setVisibility(View.INVISIBLE);
        onBackPressed();
    }

    //region Private Methods
    private void setTransitionListener() {
        // Kept in a field so that onTransitionEnd can remove this same listener from the
        // transition.
        transitionListener = new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (lytDetails != null) {
                    lytDetails.setVisibility(View.VISIBLE);
                }

                // Removing the listener after the first end stops later runs of the shared-element
                // transition from showing the details again; a cancel does not remove it.
                getWindow().getSharedElementEnterTransition()
                        .removeListener(transitionListener);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if (lytDetails != null) {
                    lytDetails.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        };

        getWindow().getSharedElementEnterTransition()
                .addListener(transitionListener);
    }
    //endregion
}
