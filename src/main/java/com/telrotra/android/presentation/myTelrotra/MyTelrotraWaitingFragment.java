/*
 * Shows a pulsing image while a scooter is paired, using a code taken from the fragment's
 * arguments. onViewCreated starts the animation and then hands the code to the host activity's
 * presenter, and onDestroyView cancels the animation. newInstance puts the code into the
 * arguments.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTelrotraWaitingFragment extends BaseFragment {

    private static final String ARG_CODE = "ARG_CODE";

    @BindView(R.id.img_animation) ImageView imgAnimation;

    /**
     * Replaced with a new set in onDestroyView, so that a recreated view does not reuse animators
     * bound to the old ImageView.
     */
    AnimatorSet animatorSet = new AnimatorSet();

    public static MyTelrotraWaitingFragment newInstance(String code) {
        MyTelrotraWaitingFragment btm = new MyTelrotraWaitingFragment();

        Bundle b = new Bundle();
        b.putString(ARG_CODE, code);
        btm.setArguments(b);

        return btm;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_my_telrotra_waiting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createImageAnimation();
        connectToScooter();
    }

    @Override
    public void onDestroyView() {
        animatorSet.cancel();
        // A fresh set lets createImageAnimation run again on the next view without the cancelled
        // animators.
        animatorSet = new AnimatorSet();
        super.onDestroyView();
    }

    private void connectToScooter() {
        // The presenter comes from the host activity, so this fragment must be hosted by
        // MyTelrotraActivity or the cast fails.
        MyTelrotraActivity activity = (MyTelrotraActivity) getActivity();

        // Without a host activity there is no presenter and no nav controller, so the fragment
        // does nothing.
        if(activity == null) {
            return;
        }

        // A missing bundle or a missing code leaves nothing to pair, so the navigation stack is
        // cleared instead.
        if (getArguments() == null) {
            activity.getNavController().clearStack();
            return;
        }

        String code = getArguments().getString(ARG_CODE);

        if (code == null) {
            activity.getNavController().clearStack();
            return;
        }

        activity.presenter.pairMyTelrotra(code);
    }

    private void createImageAnimation() {
        // With a single value, each scale runs from the view's current scale to 3, for example
        // from 1 to 3. At the same time alpha fades from 1 to 0 over the same 1500 ms, so the
        // image grows and vanishes, then starts over without end.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 3);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 3);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.imgAnimation, holderX, holderY);
        animator.setDuration(1500);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this.imgAnimation, "alpha", 1F, 0F);
        alpha.setDuration(1500);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);

        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(animator);
        animatorList.add(alpha);

        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }
}
