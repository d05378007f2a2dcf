package com.telrotra.android.common.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.UiUtils;

/**
 * Progress of the profile onboarding in the notification hub: a bar from 0 to 100 percent that
 * moves the user's avatar along as tasks get done. setNumOfTasks takes the views of the tasks
 * (one share of the bar each), and every finished task calls increaseTaskPercentage once. The user
 * cannot drag it.
 */
public class FeatureProfileProgress extends AppCompatSeekBar {

  private static final int MAX_PERCENTAGE = 100;

  private int numOfTasks = 0;
  private int completedTasks = 0;
  private int thumbSize;

  public FeatureProfileProgress(@NonNull Context context) {
    super(context);
    init();
  }

  public FeatureProfileProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FeatureProfileProgress(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    thumbSize = (int) UiUtils.pxFromDp(getContext(), 32);
    setMax(MAX_PERCENTAGE);
    setProgress(0);
    setSplitTrack(false);

    Drawable avatar = ContextCompat.getDrawable(getContext(), R.drawable.ic_avatar_icon);
    if (avatar != null) {
      avatar.setBounds(0, 0, thumbSize, thumbSize);
      setThumb(avatar);
    }
  }

  /**
   * Starts over with one task per view given; none of them is done yet.
   */
  public void setNumOfTasks(View... tasks) {
    numOfTasks = tasks.length;
    completedTasks = 0;
    setProgress(0);
  }

  /**
   * Marks one more task as done and moves the bar by that task's share.
   */
  public void increaseTaskPercentage() {
    if (completedTasks < numOfTasks) {
      completedTasks++;
    }
    setProgress(numOfTasks == 0 ? MAX_PERCENTAGE : completedTasks * MAX_PERCENTAGE / numOfTasks);
  }

  public boolean isProfileOnboardFinished() {
    return completedTasks >= numOfTasks;
  }

  /**
   * Loads the avatar at avatarUrl, cropped to a circle, as the bar's thumb. The default avatar
   * icon stays if loading fails.
   */
  public void setUpProfileImage(String avatarUrl) {
    GlideApp.with(getContext())
        .asBitmap()
        .load(avatarUrl)
        .apply(RequestOptions.circleCropTransform())
        .into(new CustomTarget<Bitmap>(thumbSize, thumbSize) {
          @Override
          public void onResourceReady(@NonNull Bitmap resource,
              @Nullable Transition<? super Bitmap> transition) {
            BitmapDrawable thumb = new BitmapDrawable(getResources(), resource);
            thumb.setBounds(0, 0, thumbSize, thumbSize);
            setThumb(thumb);
          }

          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {
          }
        });
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Progress follows the tasks only.
    return false;
  }
}
