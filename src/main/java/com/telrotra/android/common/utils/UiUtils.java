/*
 * Static Android UI helpers with no instance state: conversion between dp and pixels, a selector
 * drawable built from two resources, highlighted spannable text, fade, expand and collapse
 * animations, soft keyboard control, status bar and system UI flags, and intents that open the
 * dialer or an email chooser. The two shared StyleSpan constants are reused by the text-styling
 * methods, and collapseView takes its length from DEFAULT_ANIMATION_DURATION. Each method acts at
 * once on the view, window or context it is given. The expand and collapse helpers therefore rely
 * on the view already having layout params, and expandView also relies on a laid-out parent.
 */
package com.telrotra.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.telrotra.android.R;

import java.util.Locale;

public class UiUtils {

    /**
     * Holds shared string constants; both sides of an image transition must use this same name for
     * the framework to match them.
     */
    public static class Constants {
        /**
         * The transition name to be used for making image transitions
         **/
        public static String TRANSITION_NAME_PREVIEW_IMAGE = "PreviewImage";
    }

    /**
     * Span instances shared by every call: stylePrimaryText applies one of them over the matched
     * query, and styleText applies STYLE_BOLD over the whole text.
     */
    private static final CharacterStyle STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);

    public static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.6f;
    public static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;

    /**
     * Milliseconds; collapseView uses it as its fixed animation length.
     */
    public static final int DEFAULT_ANIMATION_DURATION = 500;

    public static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * Divides by the display density, e.g. 300 px at density 2.0 gives 150 dp; pxFromDp below does
     * the inverse multiplication.
     */
    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Builds a StateListDrawable whose selected state shows the selectedID drawable and whose
     * enabled state shows the defaultID image redrawn at alpha 126 of 255, roughly half opacity.
     * The defaultID resource must be a BitmapDrawable or the cast throws ClassCastException. Its
     * intrinsic width and height must also be positive for createBitmap to succeed.
     */
    public static Drawable setDrawableSelector(Context c, int defaultID, int selectedID) {

        Drawable defaultDrawble = ContextCompat.getDrawable(c, defaultID);
        Drawable selectedDrawable = ContextCompat.getDrawable(c, selectedID);

        Bitmap defaultBitmap = ((BitmapDrawable) defaultDrawble).getBitmap();
        // A fresh ARGB_8888 bitmap the size of the default image, so the translucent copy keeps an
        // alpha channel.
        Bitmap disabledBitmap = Bitmap.createBitmap(defaultDrawble.getIntrinsicWidth(),
                defaultDrawble.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(disabledBitmap);
        Paint paint = new Paint();
        paint.setAlpha(126);
        canvas.drawBitmap(defaultBitmap, 0, 0, paint);

        BitmapDrawable disabledDrawble = new BitmapDrawable(c.getResources(), disabledBitmap);

        // States are matched in the order they were added, so a view that is both selected and
        // enabled shows the selected drawable; the enabled entry is reached only when selected
        // does not match.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, disabledDrawble);

        return drawable;
    }

    /**
     * Returns text with staticPartStyle over all of it, and with dynamicPartStyle plus bold or
     * normal weight over the first case-insensitive occurrence of query. Both strings are
     * lowercased with Locale.US so matching does not depend on the device locale. Example: text
     * "Main Street" and query "st" match at 5 to 7, so "St" is highlighted. An empty or
     * all-whitespace query, or no match, returns the text unstyled; text and query must be
     * non-null.
     */
    public static SpannableStringBuilder stylePrimaryText(Object staticPartStyle, Object dynamicPartStyle, String text, String query, boolean isStartWord) {
        SpannableStringBuilder str = new SpannableStringBuilder();

        if (query.length() <= 0 || query.trim().equals(""))
            return str.append(text);

        String maybeLowercaseText = text.toLowerCase(Locale.US);
        String maybeLowercaseQuery = query.toLowerCase(Locale.US);

        int startIndex = maybeLowercaseText.indexOf(maybeLowercaseQuery);
        int endIndex = startIndex + maybeLowercaseQuery.length();
        if (startIndex < 0 || endIndex < 0)
            return str.append(text);

        str.append(text);
        // The static style covers the whole text first, and the dynamic span added next over the
        // match is layered on top of it there.
        str.setSpan(staticPartStyle, 0, text.length(), 0);
        str.setSpan(dynamicPartStyle, startIndex, endIndex, 0);

        // isStartWord decides only the weight of the matched range; the rest keeps whatever
        // staticPartStyle sets.
        if (isStartWord)
            str.setSpan(STYLE_BOLD, startIndex, endIndex, 0);
        else
            str.setSpan(STYLE_NORMAL, startIndex, endIndex, 0);

        return str;
    }

    /**
     * color is a color resource id, resolved through the context, not an ARGB value; both the
     * color and bold spans cover the full text.
     */
    public static SpannableStringBuilder styleText(Context context, String text, int color) {
        SpannableStringBuilder str = new SpannableStringBuilder();

        str.append(text);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, text.length(), 0);
        str.setSpan(STYLE_BOLD, 0, text.length(), 0);

        return str;
    }

    /**
     * Fades to alpha 1 when visibility is View.VISIBLE and to alpha 0 for any other value; the
     * view's own visibility property is never changed. setFillAfter keeps the end alpha after the
     * animation finishes, so a faded-out view stays invisible while still taking its layout space.
     */
    public static void startAlphaAnimation(final View view, final long duration, final int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Nothing happens when requestFocus returns false, so the keyboard is shown only for a view
     * that accepts focus.
     */
    public static void showSoftKeyboard(final View view, final Context context) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Uses the window token of the given view, so the view should be attached to the window that
     * holds the keyboard.
     */
    public static void hideSoftKeyboard(View view,
                                        Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The decor view's token works whatever view currently has focus in the activity.
     */
    public static void hideSoftInput(final Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Falls back to a new unattached View when nothing in the activity has focus, so showSoftInput
     * is never passed null.
     */
    public static void showSoftKeyboard(final Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (null == view) {
            view = new View(activity);
        }
        inputMethodManager.showSoftInput(view, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Uses the same focus fallback as above; clearFocus afterwards also drops focus from the view
     * that had it.
     */
    public static void hideSoftKeyboard(final Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (null == view) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    /**
     * Measures the view at its parent's exact width with unbounded height to find its natural
     * height. It then animates the height from 1 px up to that value and finally switches to
     * WRAP_CONTENT, so later content changes still resize the view. The parent must be a View that
     * has already been laid out, since its width drives the measurement.
     */
    public static void expandView(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // targetHeight also sets the duration below at 4 ms per dp; for example, 300 px at density
        // 2.0 is 150 dp, which gives 600 ms.
        final int targetHeight = view.getMeasuredHeight();

        // Starting at 1 px and only then making the view VISIBLE means it appears collapsed, not
        // at full height, before the first animation frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame WRAP_CONTENT replaces the fixed pixel height.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                view.requestLayout();
            }
            // Reports that this animation resizes the view rather than only redrawing it.
            public boolean willChangeBounds() {
                return true;
            }
        };

        // multiply dps per 4 of the calc
        a.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density) * 4);
        view.startAnimation(a);
    }

    /**
     * Shrinks the view linearly from its last measured height to 0 over
     * DEFAULT_ANIMATION_DURATION, then sets it GONE on the final frame. Its layout params height
     * stays at the last shrunk value, so showing it again needs a new height, as expandView sets.
     */
    public static void collapseView(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation a = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(DEFAULT_ANIMATION_DURATION);
        view.startAnimation(a);
    }

    /**
     * Margins are in pixels; a view whose layout params are not MarginLayoutParams is left
     * unchanged without error.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * statusBarColor is a color resource id. API 23+ resolves it against the activity theme, and
     * API 21–22 uses the theme-less lookup. On older versions the call does nothing, since status
     * bar coloring starts at API 21.
     */
    public static void changeStatusBar(Activity activity, int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(
                activity.getResources().getColor(statusBarColor, activity.getTheme())
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));
        }
    }

    /**
     * Replaces the decor view's system UI flags rather than adding to them, so content lays out
     * behind the status bar with stable insets. From API 23 it also asks for dark status bar
     * icons; below API 21 the window is left unchanged.
     */
    public static void makeFullScreen(Window window) {
        int visibility;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            return;
        }
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Toggles only the light-status-bar bit and keeps every other existing flag. For example,
     * clearing it leaves the LAYOUT_FULLSCREEN flag set by makeFullScreen in place. Below API 23
     * nothing changes.
     */
    public static void setLightStatusBar(Activity activity, boolean isLightStatusBar){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int visibility = decor.getSystemUiVisibility();
            visibility = isLightStatusBar
                    ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the status bar color;
     * color is a resource id resolved through ContextCompat.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    /**
     * Fills a new DisplayMetrics from the default display of the activity's window manager.
     */
    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in without placing the call;
     * Uri.fromParts escapes the number into a tel: URI.
     */
    public static void makeCall(Activity activity, String phoneNumber) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    /**
     * Builds a mailto: SENDTO intent, so only email apps match, with a subject formatted from a
     * string resource and platform and one fixed recipient. The chooser is launched only when some
     * activity resolves the underlying intent. With no email app installed the call therefore does
     * nothing instead of throwing ActivityNotFoundException.
     */
    public static void sendEmail(Context context, String platform) {
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.request_support_for, platform));
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});

        Intent emailChooserIntent = Intent.createChooser(email, "Mail to ..");

        if (email.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(emailChooserIntent);
        }
    }

    /**
     * Resolves the theme's actionBarSize and converts its complex dimension to whole pixels for
     * the current display. If resolveAttribute fails, it reads the same attribute through a
     * TypedArray with 0 as the default, so a theme without it yields 0.
     */
    public static int getActionBarHeight(Context context) {
        final TypedValue tv = new TypedValue();

        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else {
            TypedArray actionBarSize = context.getTheme().obtainStyledAttributes(new int[] { R.attr.actionBarSize });
            int height = (int) actionBarSize.getDimension(0, 0);
            // recycle returns the TypedArray to the framework, so it must not be read after this
            // line.
            actionBarSize.recycle();

            return height;
        }
    }

    /**
     * Does nothing for a null context or a device without a vibrator. From API 26 it plays a fixed
     * 200 ms one-shot at default amplitude and milis is not used; below that it vibrates for milis
     * milliseconds.
     */
    public static void vibratePhone(Context context, long milis) {
        if (context == null) return;

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        boolean isDeviceVibrate = vibrator != null && vibrator.hasVibrator();

        if (isDeviceVibrate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milis);
            }
        }
    }
}
