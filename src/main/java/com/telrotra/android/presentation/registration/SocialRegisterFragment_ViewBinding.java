/*
 * ButterKnife binding for SocialRegisterFragment. The constructor finds the Google and Facebook
 * rows in the inflated view, assigns googleHolder and connects both rows' clicks to the fragment's
 * handlers. unbind undoes all of this, and may be called only once.
 */
package com.telrotra.android.presentation.registration;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class SocialRegisterFragment_ViewBinding implements Unbinder {
  private SocialRegisterFragment target;

  private View googleHolderView;

  private View facebookHolderView;

  public SocialRegisterFragment_ViewBinding(
      final SocialRegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the member that needed it in that error.
    view = Utils.findRequiredView(source, R.id.holder_google, "field 'googleHolder' and method 'OnGoogleLoginClicked'");
    target.googleHolder = Utils.castView(view, R.id.holder_google, "field 'googleHolder'", LinearLayout.class);
    googleHolderView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two login
    // flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnGoogleLoginClicked();
      }
    });
    // The Facebook row has only a click handler, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.holder_facebook, "method 'OnFacebookLoginClicked'");
    facebookHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFacebookLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SocialRegisterFragment target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleHolder = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    googleHolderView.setOnClickListener(null);
    googleHolderView = null;
    facebookHolderView.setOnClickListener(null);
    facebookHolderView = null;
  }
}
