/*
 * Assigns the activity's seven view fields from the layout by id, and clears them again on unbind.
 * Utils.findRequiredViewAsType fails with an exception naming the field when an id is missing or
 * holds the wrong type. unbind nulls the target reference before the fields, so a second call
 * throws IllegalStateException.
 */
package com.telrotra.android.presentation.notificationHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;

public class EducationalDetailScreenActivity_ViewBinding implements Unbinder {
  private EducationalDetailScreenActivity target;

  public EducationalDetailScreenActivity_ViewBinding(EducationalDetailScreenActivity target) {
    // Searching the window's decor view requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public EducationalDetailScreenActivity_ViewBinding(EducationalDetailScreenActivity target, View source) {
    this.target = target;

    // The activity's fields are package-private so this class, in the same package, can write
    // them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'subTitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'description'", TextView.class);
    target.imgLottie = Utils.findRequiredViewAsType(source, R.id.img_lottie, "field 'imgLottie'", LottieAnimationView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EducationalDetailScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.subTitle = null;
    target.description = null;
    target.imgLottie = null;
    target.videoView = null;
    target.imageView = null;
  }
}
