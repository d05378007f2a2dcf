package com.telrotra.android.common.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping is locked: pages change only through setCurrentItem, so a flow such as
 * registration decides which page comes next. Touches still reach the views inside the pages.
 */
public class LockableViewPager extends ViewPager {

  public LockableViewPager(@NonNull Context context) {
    super(context);
  }

  public LockableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Never takes the gesture from the page's own views.
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // A drag on the pager itself does not move it.
    return false;
  }
}
