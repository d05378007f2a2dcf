/*
 * Connects SettingsFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the fragment's field and attaches click listeners that call the fragment's @OnClick
 * methods. Clickable views are also kept in fields here so unbind can detach their listeners
 * later. unbind reverses the whole constructor once: it nulls every fragment field, removes every
 * listener and throws if called again.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.telrotra.android.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which makes it the marker of whether the
   * bindings are still live.
   */
  private SettingsFragment target;

  /**
   * Each of these fields keeps one clickable view whose listener unbind must remove; there are
   * nine, one for each listener set in the constructor.
   */
  private View view7f0a01f2;

  private View view7f0a01f5;

  private View view7f0a01f8;

  private View view7f0a0385;

  private View view7f0a0562;

  private View view7f0a01f9;

  private View view7f0a01f3;

  private View view7f0a00c4;

  private View view7f0a01f7;

  /**
   * Each lookup throws at once if the id is missing from the layout or the view has the wrong
   * class, so a layout change shows up here rather than as a later null access.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for every view that has both a field and a click handler: first looked up untyped,
    // then cast for the field and kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.field_first_name, "field 'fieldFirstName' and method 'OnClickFieldFirstName'");
    target.fieldFirstName = Utils.castView(view, R.id.field_first_name, "field 'fieldFirstName'", EditText.class);
    view7f0a01f2 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not push the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFieldFirstName();
      }
    });
    view = Utils.findRequiredView(source, R.id.field_last_name, "field 'fieldLastName' and method 'OnClickFieldLastName'");
    target.fieldLastName = Utils.castView(view, R.id.field_last_name, "field 'fieldLastName'", EditText.class);
    view7f0a01f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFieldLastName();
      }
    });
    // Email is bound as a plain field with no click handler, so tapping it opens nothing.
    target.fieldEmail = Utils.findRequiredViewAsType(source, R.id.field_email, "field 'fieldEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.field_phone, "field 'fieldPhone' and method 'OnClickFieldPhone'");
    target.fieldPhone = Utils.castView(view, R.id.field_phone, "field 'fieldPhone'", EditText.class);
    view7f0a01f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFieldPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.field_trenitaila_number, "field 'fieldTrenitaliaNumber' and method 'OnClickTrenitaliaNumber'");
    target.fieldTrenitaliaNumber = Utils.castView(view, R.id.field_trenitaila_number, "field 'fieldTrenitaliaNumber'", EditText.class);
    view7f0a01f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTrenitaliaNumber();
      }
    });
    // Wrappers take only font and hint in the fragment, so they are bound without listeners.
    target.fieldFirstNameWrapper = Utils.findRequiredViewAsType(source, R.id.first_name_wrapper, "field 'fieldFirstNameWrapper'", TextInputLayout.class);
    target.fieldLastNameWrapper = Utils.findRequiredViewAsType(source, R.id.last_name_wrapper, "field 'fieldLastNameWrapper'", TextInputLayout.class);
    target.fieldEmailWrapper = Utils.findRequiredViewAsType(source, R.id.email_wrapper, "field 'fieldEmailWrapper'", TextInputLayout.class);
    target.fieldPhoneWrapper = Utils.findRequiredViewAsType(source, R.id.phone_wrapper, "field 'fieldPhoneWrapper'", TextInputLayout.class);
    target.fieldTrenitaliaNumberWrapper = Utils.findRequiredViewAsType(source, R.id.trenitalia_number_wrapper, "field 'fieldTrenitaliaNumberWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImageView' and method 'OnClickProfileImage'");
    target.profileImageView = Utils.castView(view, R.id.profile_image, "field 'profileImageView'", ImageView.class);
    view7f0a0385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProfileImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_upload_id, "field 'txtUploadId' and method 'OnClickUploadID'");
    target.txtUploadId = Utils.castView(view, R.id.txt_upload_id, "field 'txtUploadId'", TextView.class);
    view7f0a0562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickUploadID();
      }
    });
    // Badge, holders, gender label and radio group are display-only here; the gender group's
    // listener is set by the fragment itself, not by this class.
    target.imgVerifiedId = Utils.findRequiredViewAsType(source, R.id.img_id_verified, "field 'imgVerifiedId'", ImageView.class);
    target.trenitaliaHolder = Utils.findRequiredViewAsType(source, R.id.trenitalia_holder, "field 'trenitaliaHolder'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.field_zip_code, "field 'fieldZipCode' and method 'OnZipCodeClick'");
    target.fieldZipCode = Utils.castView(view, R.id.field_zip_code, "field 'fieldZipCode'", EditText.class);
    view7f0a01f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnZipCodeClick();
      }
    });
    target.fieldZipCodeWrapper = Utils.findRequiredViewAsType(source, R.id.zip_code_wrapper, "field 'fieldZipCodeWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.field_fiscal_code, "field 'fieldFiscalCode' and method 'OnPersonalIdClick'");
    target.fieldFiscalCode = Utils.castView(view, R.id.field_fiscal_code, "field 'fieldFiscalCode'", EditText.class);
    view7f0a01f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPersonalIdClick();
      }
    });
    target.fieldFiscalCodeWrapper = Utils.findRequiredViewAsType(source, R.id.fiscal_code_wrapper, "field 'fieldFiscalCodeWrapper'", TextInputLayout.class);
    target.fiscalCodeHolder = Utils.findRequiredViewAsType(source, R.id.fiscal_code_holder, "field 'fiscalCodeHolder'", FrameLayout.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.gender_radio_group, "field 'genderRadioGroup'", RadioGroup.class);
    // The delete button has no field in the fragment, so the view is kept only here, for removing
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'OnClickRemoveUser'");
    view7f0a00c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickRemoveUser();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind fails loudly instead of silently dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes the fragment's own null checks, such as updateImage's, see that
    // the views are gone after the view is destroyed.
    target.fieldFirstName = null;
    target.fieldLastName = null;
    target.fieldEmail = null;
    target.fieldPhone = null;
    target.fieldTrenitaliaNumber = null;
    target.fieldFirstNameWrapper = null;
    target.fieldLastNameWrapper = null;
    target.fieldEmailWrapper = null;
    target.fieldPhoneWrapper = null;
    target.fieldTrenitaliaNumberWrapper = null;
    target.profileImageView = null;
    target.txtUploadId = null;
    target.imgVerifiedId = null;
    target.trenitaliaHolder = null;
    target.fieldZipCode = null;
    target.fieldZipCodeWrapper = null;
    target.fieldFiscalCode = null;
    target.fieldFiscalCodeWrapper = null;
    target.fiscalCodeHolder = null;
    target.txtGender = null;
    target.genderRadioGroup = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners and from calling it after unbind.
    view7f0a01f2.setOnClickListener(null);
    view7f0a01f2 = null;
    view7f0a01f5.setOnClickListener(null);
    view7f0a01f5 = null;
    view7f0a01f8.setOnClickListener(null);
    view7f0a01f8 = null;
    view7f0a0385.setOnClickListener(null);
    view7f0a0385 = null;
    view7f0a0562.setOnClickListener(null);
    view7f0a0562 = null;
    view7f0a01f9.setOnClickListener(null);
    view7f0a01f9 = null;
    view7f0a01f3.setOnClickListener(null);
    view7f0a01f3 = null;
    view7f0a00c4.setOnClickListener(null);
    view7f0a00c4 = null;
    view7f0a01f7.setOnClickListener(null);
    view7f0a01f7 = null;
  }
}
