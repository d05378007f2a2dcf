/*
 * Nested scroll view whose scrolling can be switched off, and which reports two transitions to a
 * listener: collapse once the user scrolls down past 10% of the scroll range, and extend when
 * scrolling up reaches the top. isCollapsed keeps each callback from firing again until the other
 * one has fired.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.telrotra.android.common.utils.LogUtils;

public class CustomScrollView extends NestedScrollView {
  private static final String TAG = CustomScrollView.class.getSimpleName();
  private boolean mScrollable = true;
  private OnScrollListener onScrollListener;
  private boolean isCollapsed = false;

  public CustomScrollView(Context context) {
    super(context);
  }

  public CustomScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setScrollingEnabled(boolean enabled) {
    mScrollable = enabled;
  }

  public boolean isScrollable() {
    return mScrollable;
  }

  public void setOnScrollListener(OnScrollListener onScrollListener) {
    this.onScrollListener = onScrollListener;
  }

  /**
   * With scrolling off, the down event is refused, so the view gets no further events of that
   * gesture; other actions still reach the superclass.
   */
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // if we can scroll pass the event to the superclass
        if (mScrollable) return super.onTouchEvent(ev);
        // only continue to handle the touch event if scrolling enabled
        return mScrollable; // mScrollable is always false at this point
      default:
        return super.onTouchEvent(ev);
    }
  }

  /**
   * With scrolling off, touches are never intercepted, so child views still receive them.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {

    // Don't do anything with intercepted touch events if
    // we are not scrollable
    if (!mScrollable) return false;
    else return super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldX, int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    // Percent of the scroll range, where the range is the first child's bottom minus this view's
    // height: a child bottom of 3000 and a height of 1000 give a range of 2000, so y 200 is 10%. A
    // child at index 0 is needed.
    int mPercent = (int) ((y / (double) (getChildAt(0).getBottom() - getHeight())) * 100);
    // Collapse fires only while moving down (oldY below y), and only once until an extend resets
    // the flag.
    if (mPercent >= 10 && !isCollapsed && oldY < y) {
      isCollapsed = true;
      if (onScrollListener != null) onScrollListener.onCollapseScroll();
      LogUtils.debugLog(TAG, "Collapsing");
    }

    // Extend fires only on reaching exactly the top while moving up after a collapse.
    if (y == 0 && isCollapsed && oldY > y) {
      isCollapsed = false;
      if (onScrollListener != null) onScrollListener.onExtendScroll();
      LogUtils.debugLog(TAG, "Extending");
    }
  }

  public interface OnScrollListener {

    void onCollapseScroll();

    void onExtendScroll();
  }
}
