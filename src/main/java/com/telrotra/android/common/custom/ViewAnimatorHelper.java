/*
 * Wraps one view and its ViewPropertyAnimator to offer slide, return and fade animations plus
 * visibility changes. Every method configures the same shared animator, so a start delay or end
 * listener set by one call would carry into the next. Undelayed methods go through startNow to
 * clear both; delayed ones clear only the listener. A cached visibility value mirrors what the
 * helper last applied, and fadeTo uses it to decide whether to start from transparent.
 */
package com.telrotra.android.common.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewAnimatorHelper {

  private View toAnimate;
  /**
   * Obtained once from the view; View.animate returns the view's own animator, so other code
   * animating this view shares its settings.
   */
  private ViewPropertyAnimator animator;

  // 0 visible
  // 4 INVISIBLE
  // 8 GONE
  private int visibility;

  public ViewAnimatorHelper(View toAnimate) {
    this.toAnimate = toAnimate;
    this.animator = toAnimate.animate();
    this.visibility = toAnimate.getVisibility();
  }

  /**
   * Uses the view's current height, so before layout, when the height is 0, the view does not
   * move; a 120 px view slides to -120.
   */
  public ViewPropertyAnimator slideUp(long delay, long duration) {
    return animator.setListener(null)
        .translationY(-toAnimate.getHeight())
        .setStartDelay(delay)
        .setDuration(duration);
  }

  public ViewPropertyAnimator slideUp(long duration) {
    return startNow()
        .translationY(-toAnimate.getHeight())
        .setDuration(duration);
  }

  public ViewPropertyAnimator slideDown(long delay, long duration) {
    return animator.setListener(null)
        .translationY(toAnimate.getHeight())
        .setStartDelay(delay)
        .setDuration(duration);
  }

  public ViewPropertyAnimator slideDown(long duration) {
    return startNow()
        .translationY(toAnimate.getHeight())
        .setDuration(duration);
  }

  public ViewPropertyAnimator slideLeft(float offsetX, long duration) {
    return slideXTo(-offsetX, duration);
  }

  public ViewPropertyAnimator slideRight(float offsetX, long duration) {
    return slideXTo(offsetX, duration);
  }

  public ViewPropertyAnimator slideYTo(float offsetY, long duration) {
    return startNow().translationY(offsetY).setDuration(duration);
  }

  /**
   * Goes back to the laid-out position, because translation is absolute and not relative to where
   * a slide left the view.
   */
  public ViewPropertyAnimator returnFromY(long delay, long duration) {
    return animator.setListener(null)
        .translationY(0)
        .setStartDelay(delay)
        .setDuration(duration);
  }

  public ViewPropertyAnimator returnFromY(long duration) {
    return startNow().translationY(0).setDuration(duration);
  }

  public ViewPropertyAnimator slideXTo(float offsetX, long duration) {
    return startNow().translationX(offsetX).setDuration(duration);
  }

  public ViewPropertyAnimator returnFromX(long delay, long duration) {
    return animator.setListener(null)
        .translationX(0)
        .setStartDelay(delay)
        .setDuration(duration);
  }

  public ViewPropertyAnimator returnFromX(long duration) {
    return startNow().translationX(0).setDuration(duration);
  }

  /**
   * Alpha is zeroed before the view is made visible, so it cannot appear at full opacity before
   * the first frame.
   */
  public ViewPropertyAnimator fadeIn(long duration) {
    toAnimate.setAlpha(0);
    showView();

    return startNow().alpha(1f).setDuration(duration);
  }

  /**
   * The listener stays on the shared animator until a later call clears it. When the fade ends,
   * the view becomes GONE and the cached state follows.
   */
  public ViewPropertyAnimator fadeOutGone(long duration) {
    return startNow()
        .alpha(0f)
        .setDuration(duration)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            ViewAnimatorHelper.this.destroyView();
          }
        });
  }

  public ViewPropertyAnimator fadeOutHidden(long duration) {
    return startNow()
        .alpha(0f)
        .setDuration(duration)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            ViewAnimatorHelper.this.hideView();
          }
        });
  }

  /**
   * Checks the cached visibility, not the view's own. A view that is not visible is first made
   * transparent and visible, so it fades in to the target, such as 0.5.
   */
  public ViewPropertyAnimator fadeTo(float alpha, long duration) {
    if (isViewVisible()) {
      return startNow().alpha(alpha).setDuration(duration);
    } else {
      toAnimate.setAlpha(0f);
      showView();
      return startNow().alpha(alpha).setDuration(duration);
    }
  }

  /**
   * Clears what the delayed variants and fade-outs leave on the shared animator.
   */
  private ViewPropertyAnimator startNow() {
    return animator.setStartDelay(0).setListener(null);
  }

  /**
   * All three setters update the cache before applying it, so the cache matches the view as long
   * as visibility changes go through this helper.
   */
  public void hideView() {
    visibility = View.INVISIBLE;
    resetVisibility();
  }

  public void showView() {
    visibility = View.VISIBLE;
    resetVisibility();
  }

  public void destroyView() {
    visibility = View.GONE;
    resetVisibility();
  }

  /**
   * Reads the cache, which starts from the view's visibility at construction and misses changes
   * made to the view directly.
   */
  public boolean isViewVisible() {
    return visibility == View.VISIBLE;
  }

  public boolean isViewInvisible() {
    return visibility == View.INVISIBLE;
  }

  public boolean isViewGone() {
    return visibility == View.GONE;
  }

  private void resetVisibility() {
    toAnimate.setVisibility(visibility);
  }

  /**
   * Listeners or delays set on the returned animator also affect later calls here.
   */
  public ViewPropertyAnimator getAnimator() {
    return animator;
  }
}
