/*
 * Binds MotoVerifyActivity's view fields and click handlers. The constructor looks up each view by
 * id under the source view, casts it to the field's type, and attaches debounced click listeners
 * to the take-photo and flash buttons. unbind reverses every assignment and may run only once.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.BubbleMessageView;
import com.telrotra.android.common.custom.CheckableImageView;

public class MotoVerifyActivity_ViewBinding implements Unbinder {
  private MotoVerifyActivity target;

  /**
   * Kept so unbind can remove the flash button's click listener.
   */
  private View view2131361995;

  /**
   * Kept so unbind can remove the take-photo button's click listener.
   */
  private View view2131362019;

  public MotoVerifyActivity_ViewBinding(MotoVerifyActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MotoVerifyActivity_ViewBinding(final MotoVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'OnClickBtnTakePhoto'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", ImageView.class);
    view2131362019 = view;
    // The debouncing listener drops clicks that arrive within the same frame as one already
    // handled, so a double tap calls OnClickBtnTakePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBtnTakePhoto();
      }
    });
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.bubbleMessageView = Utils.findRequiredViewAsType(source, R.id.bubble_message_view, "field 'bubbleMessageView'", BubbleMessageView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'OnClickBtnFlash'");
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", CheckableImageView.class);
    view2131361995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBtnFlash();
      }
    });
  }

  @Override
  public void unbind() {
    MotoVerifyActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.btnTakePhoto = null;
    target.previewImage = null;
    target.progressBar = null;
    target.bubbleMessageView = null;
    target.lottieAnimationView = null;
    target.btnFlash = null;

    // Removing the listeners lets the buttons drop their reference to the activity.
    view2131362019.setOnClickListener(null);
    view2131362019 = null;
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
  }
}
