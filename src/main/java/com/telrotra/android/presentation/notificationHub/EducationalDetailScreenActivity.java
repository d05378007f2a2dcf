/*
 * Shows one educational card full screen, read from the launching intent as a serialized
 * TypeEducation under PARAM_EDUCATIONAL_CARD. onCreate binds the views with ButterKnife and sets
 * up the toolbar. setUpViews then fills in the texts and branches on the card class. Built-in
 * cards show a looping raw video or a drawable; dynamic cards show a Lottie animation from the
 * preferences store, an image, or a grey fill. onDestroy unbinds the views, and the Lottie
 * callback checks for this so a late-loading animation does nothing.
 */
package com.telrotra.android.presentation.notificationHub;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.data.entity.cards.CardEducation;
import com.telrotra.android.data.entity.cards.DynamicCardEducation;
import com.telrotra.android.data.entity.cards.types.TypeEducation;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.presentation.base.BaseActivity;

import java.util.Map;

public class EducationalDetailScreenActivity extends BaseActivity {

    public static final String PARAM_EDUCATIONAL_CARD = "PARAM_EDUCATIONAL_CARD";
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.txt_title) TextView title;
    @BindView(R.id.txt_sub_title) TextView subTitle;
    @BindView(R.id.txt_description) TextView description;
    @BindView(R.id.img_lottie) LottieAnimationView imgLottie;
    @BindView(R.id.video_view) VideoView videoView;
    @BindView(R.id.image_view) ImageView imageView;
    private Unbinder unbinder;
    private TypeEducation typeEducation;

    /**
     * The returned intent carries no card; the caller must add one under PARAM_EDUCATIONAL_CARD,
     * or the screen shows only the layout's defaults.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, EducationalDetailScreenActivity.class);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_educational_detail_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setUpToolbar and setUpViews, which both read the bound fields.
        this.unbinder = ButterKnife.bind(this);
        setUpToolbar(this.toolbar, true, true);
        if (getIntent() != null && getIntent().hasExtra(PARAM_EDUCATIONAL_CARD)) {
            this.typeEducation = (TypeEducation) getIntent().getSerializableExtra(PARAM_EDUCATIONAL_CARD);
            if (typeEducation != null) {
                setUpViews(typeEducation);
            }
        }
    }

    private void setUpViews(TypeEducation typeEducation) {
        // The title view shows the card's subTitle() and the subTitle view shows its title(); each
        // view is hidden when its text is null or empty.
        title.setVisibility(typeEducation.subTitle() != null && !typeEducation.subTitle().isEmpty() ? View.VISIBLE : View.GONE);
        subTitle.setVisibility(typeEducation.title() != null && !typeEducation.title().isEmpty() ? View.VISIBLE : View.GONE);
        title.setText(typeEducation.subTitle());
        subTitle.setText(typeEducation.title());
        description.setText(typeEducation.description());

        // A card of any other TypeEducation class gets texts only, with no media.
        if (typeEducation instanceof CardEducation) {
            setScreenAsLocal();
        } else if (typeEducation instanceof DynamicCardEducation) {
            setScreenAsLottie((DynamicCardEducation) typeEducation);
        }
    }

    private void setScreenAsLocal() {
        // Reads the field rather than a parameter; onCreate sets the field to the same card before
        // calling setUpViews.
        final CardEducation local = (CardEducation) typeEducation;
        if (local.getVideo() == null) {
            // With no video, imageRes() must hold a decimal resource id string; anything else
            // throws NumberFormatException.
            imageView.setImageResource(Integer.parseInt(local.imageRes()));
            imageView.setVisibility(View.VISIBLE);
        } else {
            String pathToFileName = local.getVideo();
            // The video value is looked up as a name among raw resources, and the resulting id is
            // turned into an android.resource URI.
            int resId = getResources().getIdentifier(pathToFileName, "raw", getPackageName());
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + resId);
            videoView.setVideoURI(video);
            // Looping is set on the MediaPlayer, which VideoView hands over only once it is
            // prepared.
            videoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
            });
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }

    private void setScreenAsLottie(DynamicCardEducation educationalCard) {
        // Unlike the adapter, which receives its map, this screen reads the Lottie files from
        // preferencesHelper.
        Map<String, LottieFile> lottieFileMap = preferencesHelper.getLottieFiles();
        if (lottieFileMap != null && lottieFileMap.containsKey(educationalCard.getBlob())) {
            imgLottie.setImageAssetsFolder("images/");
            LottieFile lottieFile = lottieFileMap.get(educationalCard.getBlob());
            if (lottieFile != null) {
                LottieHelper.fromJson(lottieFile.getData().toString(), lottieFile.getId()).addListener(composition -> {
                    // imgLottie is null after onDestroy has unbound the views, so a composition
                    // that finishes after the screen closes is dropped.
                    if (imgLottie == null) {
                        return;
                    }
                    int lottieFileWidth = composition.getBounds().width();
                    // Same width fit as the list rows: a 1080-pixel view and a 540-pixel
                    // composition give a scale of 2.0, and an unmeasured view reports 0 and gets
                    // scale 1.
                    int parentWidth = imgLottie.getWidth();
                    imgLottie.setComposition(composition);
                    float scale;
                    if (lottieFileWidth != 0 && parentWidth != 0) {
                        scale = parentWidth / (float) lottieFileWidth;
                    } else {
                        scale = 1;
                    }
                    imgLottie.setScale(scale);
                    imgLottie.setRepeatCount(ValueAnimator.INFINITE);
                    imgLottie.playAnimation();
                });
            }
        } else if (educationalCard.imageRes() != null) {
            GlideApp.with(this)
                    .load(educationalCard.imageRes())
                    .centerCrop()
                    .into(this.imgLottie);
        } else {
            imgLottie.setImageDrawable(null);
            imgLottie.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBtnLightGrey));
        }
        // Made visible in every branch, including the grey fallback.
        imgLottie.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy nulls the view fields; the binder throws
        // IllegalStateException if it is unbound twice.
        unbinder.unbind();
        super.onDestroy();
    }
}
