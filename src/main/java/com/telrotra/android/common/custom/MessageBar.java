package com.telrotra.android.common.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * In-screen message bar. An activity layout holds it under the id warning_layout, which is where
 * BaseActivity.getMessageBar finds it; it starts gone and overlays the content once shown. Its
 * views are built here: the message, an action button (gone until a caller shows it) and a dismiss
 * button that hides the bar unless a caller gives it another listener.
 */
public class MessageBar extends LinearLayout {

  public static final int ERROR = 0;
  public static final int SUCCESS = 1;
  public static final int WARNING = 2;

  /**
   * Severity of the message, which picks the bar colour.
   */
  @IntDef({ERROR, SUCCESS, WARNING})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {}

  private static final long FADE_DURATION = 200;

  private TextView messageText;
  private TextView actionBtn;
  private ImageView dismissBtn;

  private int basePadding;

  /**
   * Posted by show(duration); any later show or dismiss removes it.
   */
  private final Runnable dismissRunnable = this::dismiss;

  public MessageBar(@NonNull Context context) {
    super(context);
    init();
  }

  public MessageBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MessageBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    final Context context = getContext();
    basePadding = (int) UiUtils.pxFromDp(context, 12);

    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setPadding(basePadding + basePadding / 3, basePadding, basePadding / 2, basePadding);
    if (getElevation() == 0) {
      // Above the screen's content unless the layout gives an elevation of its own.
      setElevation(UiUtils.pxFromDp(context, 6));
    }
    // Touches on the bar stay on the bar instead of reaching the views below it.
    setClickable(true);

    messageText = new TextView(context);
    messageText.setTextColor(ContextCompat.getColor(context, R.color.white));
    messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    addView(messageText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

    actionBtn = new TextView(context);
    actionBtn.setText(R.string.continueCaps);
    actionBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
    actionBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    actionBtn.setTypeface(Typeface.DEFAULT_BOLD);
    actionBtn.setGravity(Gravity.CENTER);
    actionBtn.setPadding(basePadding, basePadding / 2, basePadding, basePadding / 2);
    actionBtn.setVisibility(GONE);
    addView(actionBtn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    dismissBtn = new ImageView(context);
    dismissBtn.setImageResource(R.drawable.ic_close);
    dismissBtn.setColorFilter(ContextCompat.getColor(context, R.color.white));
    dismissBtn.setPadding(basePadding / 2, basePadding / 2, basePadding / 2, basePadding / 2);
    dismissBtn.setOnClickListener(v -> dismiss());
    int dismissSize = (int) UiUtils.pxFromDp(context, 36);
    addView(dismissBtn, new LayoutParams(dismissSize, dismissSize));

    setType(ERROR);
    setVisibility(GONE);
  }

  public void setType(@Type int type) {
    int color;
    switch (type) {
      case ERROR:
        color = R.color.errorColor;
        break;
      case SUCCESS:
        color = R.color.colorSecondary;
        break;
      default:
        color = R.color.black;
        break;
    }
    setBackgroundColor(ContextCompat.getColor(getContext(), color));
  }

  public void setText(String text) {
    messageText.setText(text);
  }

  public void setText(@StringRes int text) {
    messageText.setText(text);
  }

  /**
   * Shows the bar until dismiss is called.
   */
  public void show() {
    removeCallbacks(dismissRunnable);
    if (getVisibility() != VISIBLE) {
      setAlpha(0f);
      setVisibility(VISIBLE);
      animate().alpha(1f).setDuration(FADE_DURATION).start();
    }
  }

  /**
   * Shows the bar and dismisses it after the given number of milliseconds.
   */
  public void show(long duration) {
    show();
    postDelayed(dismissRunnable, duration);
  }

  public void show(int duration) {
    show((long) duration);
  }

  public void dismiss() {
    removeCallbacks(dismissRunnable);
    animate().cancel();
    setVisibility(GONE);
    setAlpha(1f);
  }

  /**
   * Extra space above the content, e.g. for a status bar or toolbar drawn over the bar.
   */
  public void setTopPadding(int topPadding) {
    setPadding(getPaddingLeft(), basePadding + topPadding, getPaddingRight(), getPaddingBottom());
  }

  public View getActionBtn() {
    return actionBtn;
  }

  public View getDismissBtn() {
    return dismissBtn;
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(dismissRunnable);
    super.onDetachedFromWindow();
  }
}
