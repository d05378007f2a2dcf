/*
 * Binds HowToUnlockActivity's views for ButterKnife: the constructor looks up each bound id in the
 * activity's view tree and assigns the typed view to its field, and unbind sets those eight fields
 * back to null. ButterKnife.bind in onCreate yields it as the activity's Unbinder, and onDestroy
 * calls unbind.
 */
package com.telrotra.android.presentation.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;

public class HowToUnlockActivity_ViewBinding implements Unbinder {
  private HowToUnlockActivity target;

  public HowToUnlockActivity_ViewBinding(HowToUnlockActivity target) {
    // Searches from the window's decor view, so the layout must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public HowToUnlockActivity_ViewBinding(HowToUnlockActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain all eight views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_unlocking, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.titleText = Utils.findRequiredViewAsType(source, com.waybots.R.id.txt_unlocking, "field 'titleText'", TextView.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", ConstraintLayout.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_lyt, "field 'adLayout'", ConstraintLayout.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'adImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad, "field 'btnAd'", CardView.class);
  }

  @Override
  public void unbind() {
    HowToUnlockActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which its late animation callbacks check
    // for.
    target.toolbar = null;
    target.lottieAnimationView = null;
    target.titleText = null;
    target.contentMain = null;
    target.adLayout = null;
    target.adImage = null;
    target.progressBar = null;
    target.btnAd = null;
  }
}
