/*
 * Builds a Lottie animation popup inside the activity's existing PopUpViewGroup, which must be in
 * the layout with id popUp. createLottiePopUp looks up that group and creates an animation view
 * sized to a fifth of the screen width. Once the Lottie task delivers its composition, the view is
 * placed in the group's padded circle container and played. The caller's listener fires when
 * playback ends.
 */
package com.telrotra.android.common.custom.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseActivity;

public class PopUpFactory {

	public interface OnLottieAnimationListener {
		void onLottieAnimationEnd();
	}

	public static PopUpViewGroup createLottiePopUp(BaseActivity activity, LottieTask<LottieComposition> lottieTask, OnLottieAnimationListener onLottieAnimationListener) {
		PopUpViewGroup popUpViewGroup = checkIfPopUpExists(activity);
		LottieAnimationView lottieAnimationView = new LottieAnimationView(activity);
		// Target width is 20% of the screen width, e.g. 1080 px wide gives 216 px.
		float lottieWidth = (float) (UiUtils.getScreenMetrics(activity).widthPixels * 0.2);
		lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				onLottieAnimationListener.onLottieAnimationEnd();
				// Listeners are removed after the first end, so later replays do not fire the
				// callback again.
				if (lottieAnimationView != null) { lottieAnimationView.removeAllAnimatorListeners();}
			}
		});
		// The popUp lookup above runs first, so a missing popUp still throws even when the task is
		// null.
		if (lottieTask == null) return null;
		lottieTask.addListener(composition -> {
			lottieAnimationView.setVisibility(View.VISIBLE);
			int inSize = composition.getBounds().width();
			lottieAnimationView.setComposition(composition);
			// Scales the composition to the target width, e.g. 216 / 540 = 0.4; a zero width on
			// either side falls back to 1.
			float scale = (inSize != 0 && lottieWidth != 0) ? (lottieWidth / inSize) : 1;
			lottieAnimationView.setScale(scale);
			popUpViewGroup.setElement(lottieAnimationView, (int)UiUtils.pxFromDp(activity, 20));
			lottieAnimationView.playAnimation();
		});
		return popUpViewGroup;
	}

	private static PopUpViewGroup checkIfPopUpExists(BaseActivity activity) {
		PopUpViewGroup popUpViewGroup = activity.findViewById(R.id.popUp);
		// Fails fast with a clear message instead of a later NullPointerException on
		// popUpViewGroup.
		if (popUpViewGroup == null) throw new NullPointerException("PopUpViewGroup is not set up in xml.");
		return popUpViewGroup;
	}
}
