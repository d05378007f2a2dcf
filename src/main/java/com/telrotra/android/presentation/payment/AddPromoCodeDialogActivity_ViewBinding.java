/*
 * Connects AddPromoCodeDialogActivity's ButterKnife @BindView fields and @OnClick methods to its
 * views, and undoes this in unbind. The constructor looks up each id in the source view, throwing
 * if a view is missing or has the wrong type. It keeps the three clickable views in fields so
 * unbind can clear their listeners, and routes their clicks to onClickAddCode, onClickCancel and
 * OnClickOutside.
 */
package com.telrotra.android.presentation.payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.AlwaysVisibleEditText;

public class AddPromoCodeDialogActivity_ViewBinding implements Unbinder {
  private AddPromoCodeDialogActivity target;

  private View view7f0a00ba;

  private View view7f0a00be;

  private View view7f0a0391;

  public AddPromoCodeDialogActivity_ViewBinding(AddPromoCodeDialogActivity target) {
    // Lookups search the window's decor view, so the content view must already be set when
    // ButterKnife.bind runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddPromoCodeDialogActivity_ViewBinding(final AddPromoCodeDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtEnterCode = Utils.findRequiredViewAsType(source, R.id.txt_enter_code, "field 'txtEnterCode'", AlwaysVisibleEditText.class);
    // One view serves both as the btnEndCode field and as the source of onClickAddCode clicks.
    view = Utils.findRequiredView(source, R.id.btn_add_code, "field 'btnEndCode' and method 'onClickAddCode'");
    target.btnEndCode = Utils.castView(view, R.id.btn_add_code, "field 'btnEndCode'", Button.class);
    view7f0a00ba = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is processed,
    // which keeps a fast double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCode();
      }
    });
    target.errorHolder = Utils.findRequiredViewAsType(source, R.id.error_holder, "field 'errorHolder'", LinearLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.promo_code_container, "method 'OnClickOutside'");
    view7f0a0391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOutside();
      }
    });
  }

  @Override
  public void unbind() {
    AddPromoCodeDialogActivity target = this.target;
    // A second unbind throws; the activity calls it once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEnterCode = null;
    target.btnEndCode = null;
    target.errorHolder = null;
    target.txtError = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // activity.
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a0391.setOnClickListener(null);
    view7f0a0391 = null;
  }
}
