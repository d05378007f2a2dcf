/*
 * ButterKnife binding for InfoActivity. The constructor finds each required view by id, throwing
 * if one is missing or has the wrong type, assigns it to the activity's field, and connects the
 * next and verify buttons to onNextClick and onVerifyClick through DebouncingOnClickListener. It
 * keeps the two clicked views so unbind can remove their listeners. unbind clears everything and
 * works only once; InfoActivity.onDestroy calls it through its unbinder field.
 */
package com.telrotra.android.presentation.info;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrotra.android.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View btnNextView;

  private View btnVerifyView;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Searches the window's decor view, so the views must exist once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.viewPagerInfo = Utils.findRequiredViewAsType(source, R.id.view_pager_info, "field 'viewPagerInfo'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", FloatingActionButton.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onVerifyClick'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so every later call hits the check above.
    this.target = null;

    target.viewPagerInfo = null;
    target.btnNext = null;
    target.btnVerify = null;
    target.toolbar = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
