/*
 * Shows the unlocking screen for a scanned QR code: it asks the presenter to start a ride and
 * plays a looping unlocking animation whose title gains dots as it runs, while a stored ad image
 * with a five-second progress bar may show at the same time. The presenter reports back through
 * the view callbacks, which add extras to one shared result intent, set a result code and raise
 * isRideStarted or isRideFailed. The closing step waits for both the outcome and the ad: outcome
 * callbacks check isAdFinished, and the ad's end calls checkAnimationProcessConditions, so
 * whichever comes second runs the success animation or the exit. A failure known after the ad has
 * played over a second ends it early.
 */
package com.telrotra.android.presentation.lock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.telrotra.android.R;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.DaggerMotoComponent;
import com.telrotra.android.common.di.components.MotoComponent;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.presentation.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

public class HowToUnlockActivity extends BaseActivity
        implements HasComponent<MotoComponent>, HowToLockContract.UnlockView {
  @Inject HowToUnlockPresenter howToUnlockPresenter;
  @Inject LottieHelper lottieHelper;

  /**
   * Length of the ad progress bar animation in milliseconds.
   */
  private static final int PROGRESS_TIME = 5000;

  /**
   * Despite the name, rideStarted stores the whole CurrentRide object under this key.
   */
  public static final String TRIP_ID_RESULT = "TRIP_ID_RESULT";
  /**
   * Result codes passed to setResult before the screen finishes, so the caller can tell how the
   * unlock ended.
   */
  public static final int UNLOCK_SUCCESS_NORMAL = 2049;
  public static final int NEED_TO_CHECK_TERMS_RESULT = 2050;
  public static final int NEED_TO_UPLOAD_LICENSE_RESULT = 2051;
  public static final int SCOOTER_ERROR_RESULT = 2052;
  public static final int SCOOTER_NETWORK_ERROR_RESULT = 2053;
  public static final int SCOOTER_MALFUNCTION_RESULT = 2054;
  /**
   * Extra keys for failure details; REASON sits directly on the result intent and also inside the
   * DATA bundle, while KEY and ADDITIONAL_INFO appear only inside that bundle.
   */
  public static final String REASON = "REASON";
  public static final String LANGUAGE = "LANGUAGE";
  public static final String ADDITIONAL_INFO = "ADDITIONAL_INFO";
  public static final String KEY = "KEY";
  public static final String REQUEST = "REQUEST";
  public static final String DATA = "DATA";

  @BindView(R.id.lottie_unlocking) LottieAnimationView lottieAnimationView;
  @BindView(com.waybots.R.id.txt_unlocking) TextView titleText;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.content_main) ConstraintLayout contentMain;
  @BindView(R.id.ad_lyt) ConstraintLayout adLayout;
  @BindView(R.id.ad_img) ImageView adImage;
  @BindView(R.id.btn_ad) CardView btnAd;
  @BindView(R.id.progress_bar) ProgressBar progressBar;

  private MotoComponent motoComponent;
  private Unbinder unbinder;
  /**
   * One result intent shared by the outcome callbacks; each adds extras and passes it to
   * setResult, and the caller receives it when finish runs.
   */
  private Intent rideStateIntent;

  /**
   * The closing step runs once an outcome flag and isAdFinished are both true, triggered by
   * whichever is set last.
   */
  private boolean isRideStarted = false;
  private boolean isRideFailed = false;
  private boolean isAdFinished = false;

  /**
   * The qrCode extra set here is what onCreate hands to the presenter to start the ride.
   */
  public static Intent getCallingIntent(Context context, String qrCode) {
    Intent intent = new Intent(context, HowToUnlockActivity.class);
    intent.putExtra("qrCode", qrCode);
    return intent;
  }

  @Override protected int layoutId() {
    return R.layout.activity_unlocking_screen;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getComponent().inject(this);
    UiUtils.makeFullScreen(getWindow());

    howToUnlockPresenter.attachView(this);

    unbinder = ButterKnife.bind(this);

    setUpToolbar(toolbar);

    // Created before the ride is requested because the outcome callbacks add their extras to it.
    rideStateIntent = new Intent();

    // When no ad is stored, setUpAdImage marks the ad finished at once, so an outcome callback can
    // close the screen as soon as it arrives.
    setUpAdImage();
    startProgressAnimation();

    // Without a qrCode extra no ride is requested and the screen stays on the unlocking animation.
    if (getIntent() != null && getIntent().getStringExtra("qrCode") != null) {
      howToUnlockPresenter.startRide(getIntent().getStringExtra("qrCode"));
    }
  }

  /**
   * Sets the unlocking title, adds a listener that redraws it with one to three dots from the
   * animation's progress, and starts the unlocking Lottie animation; showLoading calls it again.
   */
  private void startProgressAnimation() {
    titleText.setText(R.string.unlockingThreeDots);
    lottieAnimationView.addAnimatorUpdateListener(animation -> {
      Object animatedValue = animation.getAnimatedValue();
      if (null == animatedValue) {
        return;
      }
      // The animated value is a 0 to 1 fraction scaled to a percentage: 0.2 gives 20 and one dot,
      // 0.5 gives 50 and two, 0.8 gives 80 and three.
      float progress = ((float) animatedValue) * 100;
      String dots = "";

      if(progress < 33) {
        dots = ".";
      } else if(progress >= 33 && progress < 66) {
        dots = "..";
      } else if(progress >= 66) {
        dots = "...";
      }

      // The title field is null after unbind in onDestroy, and animation frames can still arrive
      // then.
      if(titleText != null) {
        titleText.setText(String.format("%s%s", getString(R.string.unlocking), dots));
      }
    });

    lottieHelper.startFromId(this, lottieAnimationView, "unlocking", true);
  }

  /**
   * Swaps the looping animation for the one-shot unlocked animation and finishes when it ends;
   * rideStarted has already set the success result.
   */
  private void startSuccessAnimation() {
    // Removes the dot listener so it no longer overwrites the unlocked title.
    lottieAnimationView.removeAllUpdateListeners();
    titleText.setText(R.string.unlocked);
    LottieTask<LottieComposition> fromIdString = lottieHelper.fromIdString(this, "unlocked", preferencesHelper.getLottieFiles());
    // If the unlocked composition cannot be obtained, the screen closes at once without animating.
    if(fromIdString == null) {
      finish();
      overridePendingTransition(0,0);
      return;
    }
    fromIdString.addListener(composition -> {
      // The composition arrives through a listener, so the views may already be unbound; in that
      // case the screen just closes.
      if(lottieAnimationView == null) {
        finish();
        overridePendingTransition(0,0);
        return;
      }
      // Target width is the screen width minus twice pxFromDp of 25; if that returns 75, a 1080 px
      // wide screen gives 930 px.
      lottieHelper.scaleView(lottieAnimationView, composition, UiUtils.getScreenMetrics(this).widthPixels - UiUtils.pxFromDp(this, 25) * 2);
      // Playing once lets onAnimationEnd fire and finish the screen.
      lottieAnimationView.setRepeatCount(0);

      lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          finish();
          overridePendingTransition(0,0);
        }
      });

      lottieAnimationView.playAnimation();
    });
  }

  private void startFailProcess() {
    // Closes with no transition animation; the failure callback has already set the result code
    // and extras, except after showError, which sets none.
    finish();
    overridePendingTransition(0,0);
  }

  /**
   * Shows the first stored ad screen, if any; the ad counts as finished at once when nothing is
   * stored, the list is empty or the image fails to load, and otherwise only when the progress bar
   * started in onResourceReady completes.
   */
  private void setUpAdImage() {
    if(preferencesHelper.getAdScreens() != null) {
      Type infoScreens = new TypeToken<ArrayList<InfoScreen>>() {}.getType();
      // Stored ads are a JSON array of InfoScreen parsed with the shared Gson instance; only the
      // first element is used.
      ArrayList<InfoScreen> screens = APIService.Creator.gson.fromJson(preferencesHelper.getAdScreens(), infoScreens);
      if(screens == null || screens.size() == 0) {
        isAdFinished = true;
        checkAnimationProcessConditions();
      } else {
        final InfoScreen infoScreen = screens.get(0);
        GlideApp.with(this)
                .load(infoScreen.getPhoto())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(new RequestListener<Drawable>() {
                  @Override
                  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    adLayout.setVisibility(View.GONE);
                    isAdFinished = true;
                    checkAnimationProcessConditions();
                    // Returning false from both callbacks lets Glide continue its normal handling
                    // of the target.
                    return false;
                  }

                  @Override
                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    adLayout.setVisibility(View.VISIBLE);
                    // The countdown starts only once the image is ready, so ad time is counted
                    // from when it becomes visible.
                    HowToUnlockActivity.this.setUpAdProgress();
                    return false;
                  }
                })
                .centerCrop()
                .into(adImage);
        // The button appears only when the ad has a link; the link opens through an ACTION_VIEW
        // intent, and a toast is shown when no app can handle it.
        if (infoScreen.getOnClick() != null) {
          btnAd.setVisibility(View.VISIBLE);
          btnAd.setOnClickListener(v -> {
            try {
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(infoScreen.getOnClick())));
            } catch(ActivityNotFoundException e) {
              Toast.makeText(this, getString(R.string.please_install_browser_to_see_the_ad), Toast.LENGTH_SHORT).show();
            }
          });
        }
      }
    } else {
      isAdFinished = true;
      checkAnimationProcessConditions();
    }
  }

  private void setUpAdProgress() {
    // Animates the bar's progress property from 0 to 50000 at a linear rate over PROGRESS_TIME,
    // 5000 ms.
    ObjectAnimator animator = ObjectAnimator.ofInt (progressBar, "progress", 0, 50000);
    animator.setInterpolator(new LinearInterpolator());
    animator.setDuration(PROGRESS_TIME);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Skips the end step if onDestroy unbound the views before the animator finished.
        if(progressBar != null && adLayout != null) {
          isAdFinished = true;
          progressBar.setVisibility(View.GONE);
          adLayout.setVisibility(View.GONE);
          checkAnimationProcessConditions();
        }
      }
    });
    animator.addUpdateListener(valueAnimator -> {
      // A failure that arrives during the ad ends the screen once more than 1000 ms of the ad has
      // played instead of the full 5000 ms; a success still waits for the end.
      if(isRideFailed) {
        if(valueAnimator.getCurrentPlayTime() > 1000) {
          startFailProcess();
        }
      }
    });
    animator.start();
  }

  /**
   * Called when the ad is done; it runs the ending if the outcome is already known, and otherwise
   * does nothing and leaves the outcome callback to run it.
   */
  private void checkAnimationProcessConditions() {
    if(isRideStarted) {
      startSuccessAnimation();
    }
    if(isRideFailed) {
      startFailProcess();
    }
  }

  /**
   * Ignoring back presses means the screen is left only through the success or failure ending.
   */
  @Override public void onBackPressed() {
    // Disable go back button
  }

  private void setUpToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle("");
    }
  }

  /**
   * Groups the scooterError details into one bundle, which is stored under DATA.
   */
  private Bundle createData(String reason, String key, String additionalInfo) {
    Bundle bundle = new Bundle();
    bundle.putString(REASON, reason);
    bundle.putString(KEY, key);
    bundle.putString(ADDITIONAL_INFO, additionalInfo);
    return bundle;
  }

  @Override protected void onDestroy() {
    // The presenter is detached before views are unbound; later animation callbacks find null view
    // fields and check for them.
    howToUnlockPresenter.detachView();
    unbinder.unbind();
    super.onDestroy();
  }

  /**
   * Builds the component on first use and reuses it afterwards, so the injection in onCreate and
   * later callers share one instance.
   */
  @Override public MotoComponent getComponent() {
    if (motoComponent == null) {
      motoComponent = DaggerMotoComponent.builder()
          .applicationComponent(getApplicationComponent())
          .activityModule(getActivityModule())
          .motoModule(new MotoModule())
          .build();
    }
    return motoComponent;
  }

  @Override public void rideStarted(CurrentRide currentRide) {
    // Saves the current date-time string and the ride ID to preferences before publishing the
    // result.
    String rideDate = DateUtils.getDateTime(System.currentTimeMillis());
    getPreferencesHelper().saveScooterRideData(rideDate, currentRide.getId());
    rideStateIntent.putExtra(TRIP_ID_RESULT, currentRide);
    isRideStarted = true;
    // Sets the success result now; if the ad is still running, the success animation waits for
    // checkAnimationProcessConditions when the ad ends.
    setResult(UNLOCK_SUCCESS_NORMAL, rideStateIntent);
    if(isAdFinished) {
      startSuccessAnimation();
    }
  }

  /**
   * Fades the content background between two colour resources over 150 ms by passing each
   * ArgbEvaluator value to setBackgroundColor.
   */
  private void changeBackground() {
    int startColor = getResources().getColor(R.color.transparent_black_80);
    int endColor = getResources().getColor(R.color.md_black_1000);
    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
    colorAnimation.setDuration(150); // milliseconds

    colorAnimation.addUpdateListener(valueAnimator -> contentMain.setBackgroundColor((int) valueAnimator.getAnimatedValue()));

    colorAnimation.start();
  }

  /**
   * Failure callbacks share one pattern: mark the ride failed, add the details to the result
   * intent, set the matching code, and close now only if the ad is already finished.
   */
  @Override public void scooterError(String reason, String key, String additionalInfo) {
    isRideFailed = true;
    rideStateIntent.putExtra(DATA, createData(reason, key, additionalInfo));
    setResult(SCOOTER_ERROR_RESULT, rideStateIntent);
    if(isAdFinished) {
      startFailProcess();
    }
  }

  @Override public void scooterNetworkError(String reason) {
    isRideFailed = true;
    rideStateIntent.putExtra(REASON, reason);
    setResult(SCOOTER_NETWORK_ERROR_RESULT, rideStateIntent);
    if(isAdFinished) {
      startFailProcess();
    }
  }

  @Override public void scooterMalfunction(String reason) {
    isRideFailed = true;
    rideStateIntent.putExtra(REASON, reason);
    setResult(SCOOTER_MALFUNCTION_RESULT, rideStateIntent);
    if(isAdFinished) {
      startFailProcess();
    }
  }

  @Override public void needToCheckTerms(String reason, String language, String request) {
    isRideFailed = true;
    rideStateIntent.putExtra(REASON, reason);
    rideStateIntent.putExtra(LANGUAGE, language);
    rideStateIntent.putExtra(REQUEST, request);
    setResult(NEED_TO_CHECK_TERMS_RESULT, rideStateIntent);
    if(isAdFinished) {
      startFailProcess();
    }
  }

  @Override public void needToUploadLicense(String request) {
    isRideFailed = true;
    rideStateIntent.putExtra(REQUEST, request);
    setResult(NEED_TO_UPLOAD_LICENSE_RESULT, rideStateIntent);
    if(isAdFinished) {
      startFailProcess();
    }
  }

  /**
   * Restarts the unlocking animation and adds another title listener.
   */
  @Override public void showLoading() {
    startProgressAnimation();
  }

  @Override public void hideLoading() {
  }

  @Override public void showRetry() {

  }

  @Override public void hideRetry() {

  }

  /**
   * Marks the ride failed without calling setResult, so the caller gets whatever result was last
   * set, or RESULT_CANCELED if none was.
   */
  @Override public void showError(String message) {
    isRideFailed = true;
    if(isAdFinished) {
      startFailProcess();
    }
  }

  @Override public Context context() {
    return this;
  }
}
