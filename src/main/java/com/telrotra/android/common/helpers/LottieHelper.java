/*
 * Loads Lottie compositions and plays them in a LottieAnimationView. fromId resolves an id against
 * a map of LottieFile entries, picking a bundled asset or the entry's inline JSON, and returns an
 * asynchronous LottieTask. startFromId feeds it the map from PreferencesHelper and, once the
 * composition arrives, scales the view and plays it either looped or once.
 */
package com.telrotra.android.common.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.repository.local.PreferencesHelper;

import java.util.Map;

import javax.inject.Inject;

@PerActivity
public class LottieHelper {

  private Context context;
  private PreferencesHelper preferencesHelper;

  @Inject
  public LottieHelper(@ApplicationContext Context context, PreferencesHelper preferencesHelper) {
    this.preferencesHelper = preferencesHelper;
  }

  /**
   * Parses the entry's inline JSON and uses its id as the cache key, so later loads with the same
   * id can reuse the parsed composition.
   */
  public LottieTask<LottieComposition> fromJsonString(LottieFile f) {
    return fromJson(f.getData().toString(), f.getId());
  }

  public LottieTask<LottieComposition> fromIdString(Context context, String id, Map<String, LottieFile> lottieFiles) {
    return LottieHelper.fromId(context, id, lottieFiles);
  }

  public void startInfinite(LottieAnimationView view, LottieComposition composition, float viewWidth) {
    scaleView(view, composition, viewWidth);
    view.setRepeatCount(LottieDrawable.INFINITE);
    view.playAnimation();
  }

  /**
   * Plays one pass and then hides the view. The end listener removes itself once it has run.
   */
  public void startOnce(LottieAnimationView view, LottieComposition composition, float viewWidth) {
    scaleView(view, composition, viewWidth);
    view.playAnimation();
    view.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.removeAnimatorListener(this);
        view.setVisibility(View.GONE);
      }
    });
  }

  /**
   * The scale is the target width over the composition width, so bounds width 360 and viewWidth
   * 900 give 2.5. A zero on either side falls back to 1 rather than dividing by zero or shrinking
   * the animation to nothing.
   */
  public void scaleView(LottieAnimationView view, LottieComposition composition, float viewWidth) {
    view.setVisibility(View.VISIBLE);
    int width = composition.getBounds().width();
    view.setComposition(composition);
    float scale = width != 0 && viewWidth != 0 ? viewWidth/width : 1;
    view.setScale(scale);
  }

  public static LottieTask<LottieComposition> fromAsset(Context context, String assetName) {
    return LottieCompositionFactory.fromAsset(context, assetName + ".json");
  }

  public static LottieTask<LottieComposition> fromJson(String json, String cacheKey) {
    return LottieCompositionFactory.fromJsonString(json, cacheKey);
  }

  private static LottieTask<LottieComposition> fromJson(LottieFile f) {
    return fromJson(f.getData().toString(), f.getId());
  }

  /**
   * Returns null only for a null map. Keys are "lottie:" plus the id. With no entry, the version-1
   * bundled asset is used. A local entry picks the asset by its version, so version 3 and id
   * "intro" load lotties/3-intro.json. Any other entry has its inline JSON parsed.
   */
  public static LottieTask<LottieComposition> fromId(Context context, String id, Map<String, LottieFile> lottieFiles) {

    if (lottieFiles == null) {
      return null;
    }

    LottieFile lottieFile = lottieFiles.get("lottie:" + id);

    if (lottieFile == null) {
      return fromAsset(context, "lotties/1-" + id);

    } else {
      // A null isLocal counts as false and takes the JSON path.
      if (lottieFile.isLocal() != null && lottieFile.isLocal()) {
        return fromAsset(context, "lotties/" + lottieFile.getVersion() + "-" + id);
      } else {
        return fromJson(lottieFile);
      }
    }
  }

  /**
   * Returns quietly when fromId gives null. The target width is the screen width minus twice
   * pxFromDp(activity, 25f). If that call returns 75 on a 1080-pixel screen, the view is scaled to
   * a width of 930.
   */
  public void startFromId(Activity activity, LottieAnimationView lottieAnimationView, String id, boolean isInfinite) {

    LottieTask<LottieComposition> composition = fromId(activity, id, preferencesHelper.getLottieFiles());

    if (composition == null) {
      return;
    }

    if (isInfinite) {
      composition.addListener(compositionResult -> {
        if (lottieAnimationView == null) return;
        this.startInfinite(lottieAnimationView, compositionResult, UiUtils.getScreenMetrics(activity).widthPixels- UiUtils.pxFromDp(activity, 25f)*2);
      });
    } else {
      composition.addListener(compositionResult -> {
        if (lottieAnimationView == null) return;
        this.startOnce(lottieAnimationView, compositionResult, UiUtils.getScreenMetrics(activity).widthPixels- UiUtils.pxFromDp(activity, 25f)*2);
      });
    }
  }
}
