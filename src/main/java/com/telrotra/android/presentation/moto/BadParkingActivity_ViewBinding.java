/*
 * Connects BadParkingActivity's annotated fields to the views in its layout, wires the two
 * clickable views to its click methods, and undoes all of it on unbind. The one-argument
 * constructor searches the window's decor view; the two-argument one takes any root view. Every
 * lookup is required, so a missing or wrongly typed view fails at bind time with a message naming
 * the field. Click listeners are debounced, so a quick repeat tap does not fire the handler twice.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class BadParkingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private BadParkingActivity target;

  /**
   * Views that hold click listeners, kept so unbind can remove those listeners.
   */
  private View photoExamplesView;
  private View btnActionView;

  public BadParkingActivity_ViewBinding(BadParkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BadParkingActivity_ViewBinding(final BadParkingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'descText'", TextView.class);
    // One lookup serves both the field and the click handler; the view is found first and then
    // cast, so a type mismatch reports the field name.
    view = Utils.findRequiredView(source, R.id.photo_examples_text, "field 'photoExamplesText' and method 'OnClickPhotoExapmlesText'");
    target.photoExamplesText = Utils.castView(view, R.id.photo_examples_text, "field 'photoExamplesText'", TextView.class);
    photoExamplesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPhotoExapmlesText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'OnClickBtnAction'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBtnAction();
      }
    });
    target.txtWarning = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'txtWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    BadParkingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.coverImage = null;
    target.titleText = null;
    target.descText = null;
    target.photoExamplesText = null;
    target.btnAction = null;
    target.txtWarning = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    photoExamplesView.setOnClickListener(null);
    photoExamplesView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
