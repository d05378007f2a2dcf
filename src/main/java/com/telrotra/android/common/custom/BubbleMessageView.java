/*
 * A constraint layout holding a message and a close button, which appears and disappears with a
 * combined scale and fade. Its initial text comes from the first attribute of the
 * BubbleMessageView styleable. The views are bound on creation, unbound on detach, and bound again
 * on attach or when a message is set, so setMessage also works while the view is detached.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.transitionseverywhere.extra.Scale;

public class BubbleMessageView extends ConstraintLayout {

  private Unbinder unbinder;
  @BindView(R.id.message_text) TextView messageText;

  private TransitionSet transitionSet;

  public BubbleMessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    inflate(getContext(), R.layout.view_bubble_message, this);
    unbinder = ButterKnife.bind(this);

    TypedArray typedAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleMessageView);
    // Index 0 is the first attribute declared in the styleable; if that attribute is not set, the
    // text is null.
    messageText.setText(typedAttributes.getText(0));
    typedAttributes.recycle();

    // The transition scales from 70% and fades over 333 ms. The interpolator is chosen once, from
    // the visibility at construction, and is then used for both show and hide.
    transitionSet = new TransitionSet()
        .addTransition(new Scale(0.7f))
        .addTransition(new Fade())
        .setDuration(333)
        .setInterpolator(getVisibility() == VISIBLE ?
            new FastOutLinearInInterpolator() :
            new LinearOutSlowInInterpolator());
  }

  public void setMessage(String message) {
    // Binding first means a view that was detached and never reattached still has a non-null
    // messageText.
    ensureBound();
    messageText.setText(message);
  }

  public void setMessage(int id) {
    ensureBound();
    messageText.setText(id);
  }

  private void ensureBound() {
    if (unbinder == null) {
      unbinder = ButterKnife.bind(this);
    }
  }

  public void show() {
    // The transition is started on the parent before the visibility change so that the parent
    // captures the start state and animates to the new one; the view must therefore have a
    // ViewGroup parent.
    TransitionManager.beginDelayedTransition((ViewGroup) this.getParent(), transitionSet);
    this.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.btn_close)
  public void hide() {
    TransitionManager.beginDelayedTransition((ViewGroup) this.getParent(), transitionSet);
    this.setVisibility(View.GONE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Restores the text field and the close-button listener after a detach cleared them.
    ensureBound();
  }

  @Override
  protected void onDetachedFromWindow() {
    // After this, messageText is null and the close button has no listener until the view is
    // bound again on reattach or when a message is set.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    super.onDetachedFromWindow();
  }
}
