/*
 * Shows a full-screen notice after a parking check fails, in one of two modes chosen by the
 * isBadZone extra: parked outside an approved zone, or a scooter photo that could not be verified.
 * getCallingIntent packs the mode and a request code into the intent. onCreate binds the views,
 * sets up the toolbar and full screen, then configureViews reads both extras to pick the image,
 * texts, button label and whether the photo-examples link shows. The action button either reopens
 * scooter verification with the same request code or clears the activity stack, and back
 * navigation is swallowed so that button is the way out.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseActivity;

public class BadParkingActivity extends BaseActivity {
    /**
     * Extra keys shared by getCallingIntent and configureViews; both sides must use the same key
     * for the mode and request code to arrive.
     */
    private static final String PARAM_IS_BAD_ZONE = "isBadZone";
    public static final String REQUEST_CODE_PARAM = "REQUEST_CODE_PARAM";
    /**
     * Request code read from the launching intent and forwarded unchanged to the verify screen
     * when the photo is retaken.
     */
    private int requestCode;
    /**
     * True in outside-zone mode; it decides both the screen content and what the action button
     * does.
     */
    private boolean badZone = false;

    public static Intent getCallingIntent(Context context, boolean isBadZone, int requestCode) {
        Intent intent = new Intent(context, BadParkingActivity.class);
        intent.putExtra(PARAM_IS_BAD_ZONE, isBadZone);
        intent.putExtra(REQUEST_CODE_PARAM, requestCode);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.cover_image)
    ImageView coverImage;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.desc_text)
    TextView descText;

    @BindView(R.id.photo_examples_text)
    TextView photoExamplesText;

    @BindView(R.id.btn_action)
    Button btnAction;

    @BindView(R.id.warning_text)
    TextView txtWarning;

    private Unbinder unbinder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before configureViews, which writes to the bound views; the Unbinder
        // is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        setUpToolbar(toolbar, true, false);
        UiUtils.makeFullScreen(getWindow());
        configureViews();
    }

    /**
     * Left empty so the system back key cannot dismiss the notice; the user leaves only through
     * the action button.
     */
    @Override public void onBackPressed() {
        // do nothing
    }

    private void configureViews() {
        // With no intent or no extra this falls back to 0. Only 221 replaces the warning text; any
        // other value leaves the layout's text as it is.
        requestCode = getIntent() != null ? getIntent().getIntExtra(REQUEST_CODE_PARAM, 0) : 0;
        if (requestCode == 221)
            txtWarning.setText(R.string.correctMistakesWithPause);
        // A missing extra reads as false, so photo-verification mode is the default.
        badZone = getIntent().getBooleanExtra(PARAM_IS_BAD_ZONE, false);
        coverImage.setImageResource(badZone ? R.drawable.ic_park_zone_image : R.drawable.ic_imoroperly_parked_image);
        titleText.setText(badZone ? R.string.parkingOnlyInZone : R.string.cantVerifyYourPhoto);
        descText.setText(badZone ? R.string.ensureParkedInsideApprovedZones : R.string.clearPhotoScooter);
        // The examples link applies only to photo mode, so in zone mode it is removed from the
        // layout entirely (GONE, not just hidden).
        photoExamplesText.setVisibility(badZone ? View.GONE : View.VISIBLE);
        btnAction.setText(badZone ? R.string.findParkingZone : R.string.retakePhoto);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow is routed to the empty onBackPressed, so the tap is consumed
            // without leaving the screen.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected int layoutId() {
        return R.layout.activity_bad_parking;
    }

    @OnClick(R.id.btn_action)
    public void OnClickBtnAction() {
        // Photo mode opens verification again with the stored request code and finishes this
        // notice so it is not left beneath; zone mode calls clearActivityStack from the base class
        // instead.
        if (!badZone) {
            navigator.navigateToVerifyScooterScreen(this, requestCode);
            finish();
        } else {
            clearActivityStack();
        }
    }

    @OnClick(R.id.photo_examples_text)
    public void OnClickPhotoExapmlesText() {
        getNavigator().navigateToWebViewScreen(this, "https://scooters.example/parking-examples");
    }

    @Override protected void onDestroy() {
        // Releases the bound view fields and click listeners set up in onCreate.
        unbinder.unbind();
        super.onDestroy();
    }
}
