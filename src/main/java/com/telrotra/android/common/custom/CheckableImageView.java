/*
 * Image view with a checked flag that switches between checked and default background and image
 * drawables read from the CheckableImageView styled attributes. A change of checked state applies
 * the matching pair. Disabling the view applies the checked pair and enabling it applies the
 * default pair, without touching the flag.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrotra.android.R;

public class CheckableImageView extends AppCompatImageView implements Checkable {

  // Class constants
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  // Instance variables
  private boolean mChecked = false;

  private Drawable checkedBackground;
  private Drawable defaultBackground;
  private Drawable checkedIcon;
  private Drawable defaultIcon;

  public CheckableImageView(Context context) {
    // This constructor reads no attributes, so all four drawables stay null and refresh clears
    // both background and image.
    super(context);
  }

  public CheckableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Index mapping in the styleable array: 0 checked background, 1 checked icon, 2 default
   * background, 3 default icon. The TypedArray is recycled once all four are read.
   */
  private void init(Context context, AttributeSet attrs) {
    final TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView);
    // indices into the CheckableImageView styleable
    checkedBackground = a.getDrawable(0);
    defaultBackground = a.getDrawable(2);
    checkedIcon = a.getDrawable(1);
    defaultIcon = a.getDrawable(3);
    a.recycle();
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    return drawableState;
  }

  @Override
  public void setChecked(boolean checked) {
    // Drawables are reapplied only when the state actually changes.
    if (mChecked != checked) {
      mChecked = checked;
      refresh(checked);
    }
  }

  private void refresh(boolean checked) {
    if (checked) {
      setBackground(checkedBackground);
      setImageDrawable(checkedIcon);
    } else {
      setBackground(defaultBackground);
      setImageDrawable(defaultIcon);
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
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    refresh(!enabled);
  }
}
