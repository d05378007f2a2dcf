/*
 * Draws a horizontal row of five equal-width star images and turns a tap into a rating. Each
 * star's view id is its index and its tag holds whether it is filled. A tap refills the stars from
 * the first up to the tapped one, clears the rest, and reports the count to an optional listener.
 */
package com.telrotra.android.common.custom.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.ViewAnimatorHelper;

public class TelrotraRatingBar extends LinearLayout {
    private int numOfStars = 5;
    private OnRatingChangedListener onRatingChangedListener;

    private int currentRating = 0;

    public TelrotraRatingBar(Context context) {
        super(context);
        init();
    }

    public TelrotraRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TelrotraRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this after super(), and field initialisers have already run, so
     * numOfStars is 5 and ratingClickListener is non-null here.
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < numOfStars; i++) {
            // A zero width with weight 1 gives each star an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            View ratingItemView = getRatingItemView();
            ratingItemView.setLayoutParams(params);
            // starClicked compares these 0-based ids with child indexes, so the order of addView
            // must match the ids.
            ratingItemView.setId(i);
            ratingItemView.setTag(false);
            ratingItemView.setOnClickListener(ratingClickListener);
            addView(ratingItemView);
        }
    }

    private View getRatingItemView() {
        ImageView view = new ImageView(getContext());
        view.setImageResource(R.drawable.ic_ratting_star_unselected);
        return view;
    }

    private View.OnClickListener ratingClickListener = view -> starClicked(view);

    /**
     * The rating is rebuilt from zero on each tap: tapping the third star (id 2) fills stars 0 to
     * 2, clears 3 and 4, and gives a rating of 3.
     */
    private void starClicked(View view) {
        currentRating = 0;

        for (int i = 0; i < numOfStars; i++) {
            int viewId = view.getId();
            ImageView childAt = (ImageView) getChildAt(i);
            // A star is animated and given a new image only when its filled state changes; stars
            // already in the right state just keep their tag.
            if (i <= viewId) {
                if (!((boolean) childAt.getTag())) {
                    ViewAnimatorHelper viewAnimator=new ViewAnimatorHelper(childAt);
                    viewAnimator.fadeIn(300).start();
                    childAt.setImageResource(R.drawable.ic_ratting_star);
                }
                childAt.setTag(true);
                currentRating++;
            } else if ((boolean) childAt.getTag()) {
                ViewAnimatorHelper viewAnimator=new ViewAnimatorHelper(childAt);
                viewAnimator.fadeIn(300).start();
                childAt.setImageResource(R.drawable.ic_ratting_star_unselected);
                childAt.setTag(false);
            } else {
                childAt.setTag(false);
            }
        }

        // The listener is called on every tap, even when the rating stays the same.
        if (onRatingChangedListener != null) {
            onRatingChangedListener.ratingChanged(currentRating);
        }
    }

    /**
     * Returns 0 until the first tap, since nothing sets the rating any other way.
     */
    public int getCurrentRating() {
        return currentRating;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener onRatingChangedListener) {
        this.onRatingChangedListener = onRatingChangedListener;
    }


    public interface OnRatingChangedListener {
        void ratingChanged(int rate);
    }
}
