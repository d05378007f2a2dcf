/*
 * Lottie animation view with a checked flag: becoming checked plays the animation, while
 * unchecking changes nothing on screen. setup loads a composition asynchronously and scales it so
 * its width matches the requested size.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;

public class CheckableLottieView extends LottieAnimationView implements Checkable {

  private boolean isChecked = false;

  public CheckableLottieView(Context context) {
    super(context);
  }

  public CheckableLottieView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * When the composition arrives the view is shown and scaled by size divided by the composition's
   * width, with size used directly and no unit conversion: size 48 on a 96-wide composition gives
   * scale 0.5. A zero width or size keeps scale 1, and a null task does nothing. setFrame(0) runs
   * when setup is called, not from the listener.
   */
  public void setup(float size, LottieTask<LottieComposition> compositionTask) {
    if (compositionTask == null) {
      return;
    }

    compositionTask.addListener(
        composition -> {
          setVisibility(VISIBLE);
          Rect bounds = composition.getBounds();
          int width = bounds.width();

          setComposition(composition);
          float scale = 1.0f;

          if (width != 0 && size != 0f) {
            final float sizePx = size;
            scale = sizePx / width;
          }

          setScale(scale);
        });

    setFrame(0);
  }

  @Override
  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public void setChecked(boolean checked) {
    if (isChecked != checked) {
      isChecked = checked;
      refresh(checked);
    }
  }

  private void refresh(boolean checked) {
    if (checked) {
      playAnimation();
    }
  }

  @Override
  public void toggle() {
    setChecked(!isChecked);
  }
}
