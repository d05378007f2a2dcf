/*
 * Shows a confirmation screen after a purchase. The bought Subscription travels in the fragment
 * arguments, is read back in onCreate, and supplies the minutes count for the message text. Once
 * the view exists, the title is pushed below the action bar and status bar, and a confetti
 * animation is loaded by id. The animation's listener scales it to the screen width minus side
 * margins. The continue button only triggers the activity's back handling.
 */
package com.telrotra.android.presentation.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.presentation.base.BaseFragment;
import com.waybots.R;

public class CongratulationsFragment extends BaseFragment {
  private static final String PARAM_SUBSCRIPTION = "Subscription";
  @BindView(com.telrotra.android.R.id.title_text) TextView titleText;
  @BindView(com.telrotra.android.R.id.message_text) TextView messageText;
  @BindView(R.id.lottie_view) LottieAnimationView lottieAnimationView;
  private Subscription subscription;

  public static CongratulationsFragment newInstance(Subscription subscription) {
    CongratulationsFragment fragment = new CongratulationsFragment();
    Bundle args = new Bundle();
    // The subscription is stored as Serializable so it survives fragment recreation; onCreate
    // reads it back under the same key.
    args.putSerializable(PARAM_SUBSCRIPTION, subscription);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      subscription = (Subscription) getArguments().getSerializable(PARAM_SUBSCRIPTION);
    }
  }

  @Override
  protected View inflateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setFragmentTitle("");
    return bindLayout(
        inflater, com.telrotra.android.R.layout.fragment_congratulations, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    configureViews();
  }

  private void configureViews() {
    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
    if (getContext() != null) {
      // The title sits below the action bar and status bar, plus 32dp. For example, a 168px bar, a
      // 72px status bar and 32dp at density 3 (96px) give a 336px top margin.
      layoutParams.topMargin =
          UiUtils.getActionBarHeight(getContext())
              + getPreferencesHelper().getStatusBarHeight()
              + (int) UiUtils.pxFromDp(getContext(), 32);
    }

    messageText.setText(
        getString(
            com.telrotra.android.R.string.you_are_now_telrotra_member,
            String.valueOf(subscription.getMetadata().getMinutes())));

    configureLottieAnimation();
  }

  private void configureLottieAnimation() {
    if (getActivity() == null) {
      return;
    }
    // The target width is the screen width minus 25dp on each side. On a 1080px screen at density
    // 3 that is 1080 - 150 = 930px.
    float width =
        UiUtils.getScreenMetrics(getActivity()).widthPixels
            - (UiUtils.pxFromDp(getActivity(), 25) * 2);

    LottieTask<LottieComposition> task =
        LottieHelper.fromId(
            getActivity(), "subscriptionConfetti", getPreferencesHelper().getLottieFiles());
    // A null task leaves the animation view untouched and no listener is attached.
    if (task == null) {
      return;
    }

    task.addListener(new ImageAssetLottieListener(width));
    lottieAnimationView.playAnimation();
  }

  @OnClick(com.telrotra.android.R.id.btn_continue)
  public void onContinue() {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  private class ImageAssetLottieListener implements LottieListener<LottieComposition> {
    // Width the animation should be scaled to fill
    private final float viewWidth;

    ImageAssetLottieListener(float viewWidth) {
      this.viewWidth = viewWidth;
    }

    @Override
    public void onResult(@NonNull LottieComposition composition) {
      // The composition can finish loading after unbind has set this field to null, so the
      // listener returns without touching the view.
      if (lottieAnimationView == null) {
        return;
      }
      lottieAnimationView.setVisibility(View.VISIBLE);
      int width = composition.getBounds().width();
      lottieAnimationView.setComposition(composition);

      // The scale maps the composition's own width onto the target width; for example, 930 / 310
      // gives 3.0. A zero on either side falls back to 1 so nothing is divided by zero.
      float scale = width != 0 && viewWidth != 0 ? viewWidth / width : 1f;
      lottieAnimationView.setScale(scale);
    }
  }
}
