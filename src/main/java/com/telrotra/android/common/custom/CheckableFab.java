/*
 * Floating action button with a checked flag that, whenever the flag changes, swaps its background
 * tint and image between a checked pair and a default pair supplied through the setters. A click
 * toggles the flag before the caller's listener runs, so the listener sees the new state. A
 * checked button also adds state_checked to its drawable state.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CheckableFab extends FloatingActionButton implements Checkable {

  // Class constants
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  // Instance variables
  private boolean mChecked = false;

  /**
   * A color and a drawable resource id per state, all 0 until set. refresh reads them only when
   * the checked state changes, so setting them later does not change the current look.
   */
  private int checkedBackground;
  private int defaultBackground;
  private int checkedIcon;
  private int defaultIcon;

  public CheckableFab(Context context) {
    super(context);
  }

  public CheckableFab(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Reserves one extra slot so state_checked can be merged in when checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    return drawableState;
  }

  @Override
  public void setChecked(boolean checked) {
    // Setting the value it already has does nothing, so the look from XML stays until the first
    // real change.
    if (mChecked != checked) {
      mChecked = checked;
      refresh(checked);
    }
  }

  private void refresh(boolean checked) {
    if (checked) {
      setBackgroundTintList(ColorStateList.valueOf(checkedBackground));
      setImageResource(checkedIcon);
    } else {
      setBackgroundTintList(ColorStateList.valueOf(defaultBackground));
      setImageResource(defaultIcon);
    }
  }

  @Override
  public boolean isChecked() {
    return mChecked;
  }

  @Override
  public void toggle() {
    setChecked(!mChecked);
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    // Wraps the caller's listener so toggle runs first and the listener reads the toggled state.
    super.setOnClickListener(
        view -> {
          toggle();
          listener.onClick(view);
        });
  }

  public void setCheckedBackground(int checkedBackground) {
    this.checkedBackground = checkedBackground;
  }

  public void setDefaultBackground(int defaultBackground) {
    this.defaultBackground = defaultBackground;
  }

  public void setCheckedIcon(int checkedIcon) {
    this.checkedIcon = checkedIcon;
  }

  public void setDefaultIcon(int defaultIcon) {
    this.defaultIcon = defaultIcon;
  }
}
