/*
 * App bar behavior that blocks both nested scrolling and touch dragging of the app bar unless
 * scrolling has been switched on with setScrollBehavior. It starts with scrolling switched off.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

  private boolean shouldScroll = false;

  public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onStartNestedScroll(
      CoordinatorLayout parent,
      AppBarLayout child,
      View directTargetChild,
      View target,
      int nestedScrollAxes,
      int type) {
    // Declining the nested scroll while the flag is false means scrolling content does not move
    // the app bar.
    return shouldScroll;
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
    // While scrolling is off, touches on the app bar are not handled at all.
    if (shouldScroll) {
      return super.onTouchEvent(parent, child, ev);
    } else {
      return false;
    }
  }

  public void setScrollBehavior(boolean scrollBehavior) {
    shouldScroll = scrollBehavior;
  }

  public boolean isShouldScroll() {
    return shouldScroll;
  }
}
