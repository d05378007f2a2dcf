/*
 * Shows the signed-in user's account settings as read-only rows and sends each tap to the editing
 * screen for that value. initViews fills every row from the user and config cached in preferences,
 * and it sets the gender buttons and the ID-upload state. SettingsFragment_ViewBinding fills the
 * @BindView fields and wires the @OnClick methods before onViewCreated runs, so every view used
 * here is non-null until unbind. Each handler casts the host activity to SettingsActivity and uses
 * its nav controller, navigator or presenter, so the fragment only works inside that activity.
 */
package com.telrotra.android.presentation.settings;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.PickImageDialog;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.GlideUtils;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.user.DisplayPhone;
import com.telrotra.android.data.entity.user.UserProperty;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseFragment;

/**
 * Holds no state of its own beyond the bound views; every value shown is read again from
 * preferences each time initViews or OnClickUploadID runs.
 */
public class SettingsFragment extends BaseFragment {

    /**
     * Each EditText below has a TextInputLayout wrapper declared after it, and the wrapper carries
     * the upper-cased hint and the font.
     */
    @BindView(R.id.field_first_name) EditText fieldFirstName;
    @BindView(R.id.field_last_name) EditText fieldLastName;
    @BindView(R.id.field_email) EditText fieldEmail;
    @BindView(R.id.field_phone) EditText fieldPhone;
    @BindView(R.id.field_trenitaila_number) EditText fieldTrenitaliaNumber;

    @BindView(R.id.first_name_wrapper) TextInputLayout fieldFirstNameWrapper;
    @BindView(R.id.last_name_wrapper) TextInputLayout fieldLastNameWrapper;
    @BindView(R.id.email_wrapper) TextInputLayout fieldEmailWrapper;
    @BindView(R.id.phone_wrapper) TextInputLayout fieldPhoneWrapper;
    @BindView(R.id.trenitalia_number_wrapper) TextInputLayout fieldTrenitaliaNumberWrapper;

    @BindView(R.id.profile_image) ImageView profileImageView;
    @BindView(R.id.txt_upload_id) TextView txtUploadId;
    @BindView(R.id.img_id_verified) ImageView imgVerifiedId;

    @BindView(R.id.trenitalia_holder) FrameLayout trenitaliaHolder;

    @BindView(R.id.field_zip_code) EditText fieldZipCode;
    @BindView(R.id.zip_code_wrapper) TextInputLayout fieldZipCodeWrapper;
    @BindView(R.id.field_fiscal_code) EditText fieldFiscalCode;
    @BindView(R.id.fiscal_code_wrapper) TextInputLayout fieldFiscalCodeWrapper;
    @BindView(R.id.fiscal_code_holder) FrameLayout fiscalCodeHolder;

    @BindView(R.id.txt_gender) TextView txtGender;
    @BindView(R.id.gender_radio_group) RadioGroup genderRadioGroup;

    /**
     * The arguments Bundle is empty; nothing reads arguments, so it only makes sure getArguments()
     * is non-null.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title is set before the layout is bound, so the host shows the account title as soon as
     * this view exists.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTitle(getString(R.string.account));
        return bindLayout(inflater, R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that anything the base class sets up on the view is
        // ready before the fields are filled.
        initViews();
    }

    void initViews() {
        // TYPE_NULL keeps the soft keyboard from opening, so these EditTexts work as tappable
        // rows. Editing happens in UpdateSettingsFragment (the phone in VerifySettingsFragment),
        // and email has no click handler.
        fieldFirstName.setInputType(InputType.TYPE_NULL);
        fieldLastName.setInputType(InputType.TYPE_NULL);
        fieldEmail.setInputType(InputType.TYPE_NULL);
        fieldPhone.setInputType(InputType.TYPE_NULL);
        fieldTrenitaliaNumber.setInputType(InputType.TYPE_NULL);
        fieldZipCode.setInputType(InputType.TYPE_NULL);
        fieldFiscalCode.setInputType(InputType.TYPE_NULL);

        // The font is applied only while attached, since ResourcesCompat.getFont needs a Context;
        // when detached, the wrappers keep the layout's typeface.
        if(getActivity() != null) {
            Typeface face = ResourcesCompat.getFont(getActivity(), R.font.lato);
            fieldFirstNameWrapper.setTypeface(face);
            fieldLastNameWrapper.setTypeface(face);
            fieldEmailWrapper.setTypeface(face);
            fieldPhoneWrapper.setTypeface(face);
            fieldTrenitaliaNumberWrapper.setTypeface(face);
            fieldZipCodeWrapper.setTypeface(face);
            fieldFiscalCodeWrapper.setTypeface(face);
        }

        // Hints are upper-cased with the device's default locale, so the label case follows the
        // user's language rules.
        fieldFirstNameWrapper.setHint(getString(R.string.firstName).toUpperCase());
        fieldLastNameWrapper.setHint(getString(R.string.lastName).toUpperCase());
        fieldEmailWrapper.setHint(getString(R.string.email).toUpperCase());
        fieldPhoneWrapper.setHint(getString(R.string.phone).toUpperCase());
        fieldTrenitaliaNumberWrapper.setHint(getString(R.string.trenitalia_number).toUpperCase());
        fieldZipCodeWrapper.setHint(getString(R.string.zip_code).toUpperCase());
        fieldFiscalCodeWrapper.setHint(getString(R.string.fiscal_code).toUpperCase());
        txtGender.setText(getString(R.string.gender).toUpperCase());

        // With no cached user, every row keeps its layout text and no gender listener is attached,
        // so gender taps send nothing.
        UserQuery userQuery =  getUserFromPrefs();
        if(userQuery != null) {
            String firstName = userQuery.getFirstName();
            String lastName = userQuery.getLastName();
            String email = userQuery.getEmail();
            userQuery.getAvatar();
            String zipCode = userQuery.getZipCode();
            // These stay null when the user has no connected accounts, which sends both rows to
            // their label fallbacks below.
            String trenitaliaNumber = null;
            String fiscalCode = null;
            if(userQuery.getConnectedAccounts() != null) {
                trenitaliaNumber = userQuery.getConnectedAccounts().trenitaliaId();
                fiscalCode = userQuery.getConnectedAccounts().fiscalCode();
            }

            DisplayPhone displayPhone = userQuery.getDisplayPhone();
            // Both parts fall back to empty text when no display phone exists; for example,
            // country "39" and mobile "3331234567" give "+39 3331234567", and a missing phone
            // gives "+ ".
            String phoneNumber = "+" + (displayPhone != null ? displayPhone.getCountry() : "") + " " + (displayPhone != null ? displayPhone.getMobile() : "");
            // The avatar URL is built together with the current access token, so the image request
            // carries the user's session.
            String image = GlideUtils.getProfileUrl(getUserPreferencesHelper().getAccessToken(), userQuery.getAvatar());

            // An empty name shows the field's own label instead, so the row still reads as a
            // tappable entry rather than blank.
            fieldFirstName.setText(firstName.isEmpty() ? getString(R.string.firstName) : firstName);
            fieldLastName.setText(lastName.isEmpty() ? getString(R.string.lastName) : lastName);
            fieldPhone.setText(phoneNumber);
            fieldEmail.setText(email);
            fieldTrenitaliaNumber.setText(trenitaliaNumber == null || trenitaliaNumber.isEmpty() ? getString(R.string.trenitalia_number) : trenitaliaNumber);

            // A null or empty zip or fiscal code shows the label text in the same way as the
            // names.
            fieldZipCode.setText(zipCode == null || zipCode.isEmpty() ? getString(R.string.zip_code) : zipCode);
            fieldFiscalCode.setText(fiscalCode == null || fiscalCode.isEmpty() ? getString(R.string.fiscal_code) : fiscalCode);

            // The placeholder shows while loading or when the URL fails, and circleCrop makes the
            // avatar round; the DiskCacheStrategy.ALL setting lets Glide serve the image from disk
            // on later visits.
            GlideApp.with(getActivity())
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_avatar_icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileImageView);

            // A user with no license record counts as unverified; the link then offers a first
            // upload in blue, and verified users see a re-upload prompt in secondary text colour.
            boolean isUnVerified = userQuery.getLicense() == null;
            txtUploadId.setText(isUnVerified  ? getString(R.string.upload) : getString(R.string.reupload));
            txtUploadId.setTextColor(isUnVerified ? getResources().getColor(R.color.colorBlueVerifyLoading) : getResources().getColor(R.color.colorSearchSecondaryText));

            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between the two states.
            imgVerifiedId.setVisibility(isUnVerified ? View.INVISIBLE : View.VISIBLE);

            genderRadioGroup.setOnCheckedChangeListener(null);
            // A gender other than these three leaves the group's current check unchanged.
            switch (userQuery.getGender()) {
                case "Male":
                    genderRadioGroup.check(R.id.btn_male);
                    break;
                case "Female":
                    genderRadioGroup.check(R.id.btn_female);
                    break;
                case "Other":
                    genderRadioGroup.check(R.id.btn_other);
                    break;
            }

            // The previous run's listener is detached and this one attached only after the stored
            // gender is checked above. Restoring the saved choice therefore does not send an update.
            genderRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        // The callback may fire after detach, and the cast below needs a live
                        // SettingsActivity.
                        if(getActivity() != null) {
                            String gender =  null;
                            switch(checkedId) {
                                case R.id.btn_female:
                                    gender = "Female";
                                    break;
                                case R.id.btn_male:
                                    gender = "Male";
                                    break;
                                case R.id.btn_other:
                                    gender = "Other";
                                    break;
                                default:
                                    // Reached when the group is cleared (checkedId -1), which
                                    // sends an empty gender.
                                    gender = "";
                                    break;
                            }
                            ((SettingsActivity) getActivity()).updateProfile(userQuery.getGender(), gender, UserProperty.GENDER, false);
                        }
                    });
        }

        // Without a cached config, both holders keep their layout visibility.
        Config config = getConfigFromPrefs();
        if(config != null) {
            trenitaliaHolder.setVisibility(getConfigFromPrefs().isTrenitalia() ? View.VISIBLE : View.GONE);
            // The fiscal code row appears only when the config country is exactly "IT"; a null
            // country hides it.
            fiscalCodeHolder.setVisibility(config.getCountry() != null && config.getCountry().equals("IT") ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.profile_image)
    public void OnClickProfileImage() {
        // The dialog is shown through the activity's nav controller; when detached the instance is
        // built and dropped.
        PickImageDialog pickImageDialog = PickImageDialog.newInstance(R.layout.fragment_upload_profile_picture, null);
        if(getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().showDialogFragment(pickImageDialog);
        }
    }

    /**
     * Name, Trenitalia number, fiscal code and zip code rows all open UpdateSettingsFragment keyed
     * by the UserProperty to edit.
     */
    @OnClick(R.id.field_first_name)
    public void OnClickFieldFirstName() {
        if(getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().pushFragment(UpdateSettingsFragment.newInstance(UserProperty.FIRST_NAME));
        }
    }

    @OnClick(R.id.field_last_name)
    public void OnClickFieldLastName() {
        if(getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().pushFragment(UpdateSettingsFragment.newInstance(UserProperty.LAST_NAME));
        }
    }

    @OnClick(R.id.field_phone)
    public void OnClickFieldPhone() {
        // The phone row opens the verification flow instead of the plain editor, selected by the
        // "VERIFY_PHONE_LAYOUT" key.
        if(getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().pushFragment(VerifySettingsFragment.newInstance("VERIFY_PHONE_LAYOUT"));
        }
    }

    @OnClick(R.id.field_trenitaila_number)
    public void OnClickTrenitaliaNumber() {
        if(getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().pushFragment(UpdateSettingsFragment.newInstance(UserProperty.TRENITALIA_NUMBER));
        }
    }

    @OnClick(R.id.field_fiscal_code)
    public void OnPersonalIdClick() {
        if(getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().pushFragment(UpdateSettingsFragment.newInstance(UserProperty.FISCAL_CODE));
        }
    }

    @OnClick(R.id.field_zip_code)
    public void OnZipCodeClick() {
        if(getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().pushFragment(UpdateSettingsFragment.newInstance(UserProperty.ZIP_CODE));
        }
    }

    /**
     * Puts a freshly picked bitmap into the avatar with the same circle crop; the null check skips
     * the update once bindings are cleared by unbind or the fragment is detached.
     */
    public void updateImage(Bitmap bitmap) {
        if(profileImageView != null  && getActivity() != null) {
            GlideApp.with(getActivity())
                    .load(bitmap)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileImageView);
        }
    }

    @OnClick(R.id.btn_delete)
    public void OnClickRemoveUser() {
        // Deletion needs confirmation: only the OK action reaches the presenter, and cancel does
        // nothing.
        DialogFactory.createTwoOptionDialog(
                getActivity(),
                getString(R.string.delete_user_title),
                getString(R.string.delete_user),
                getString(android.R.string.ok),
                getString(android.R.string.cancel),
                () -> {
                    // The dialog can outlive the fragment's attachment, so the activity is checked
                    // again when OK is pressed.
                    if (getActivity() != null) {
                        ((SettingsActivity) getActivity()).settingsPresenter.deleteUser();
                    }
                }).show();
    }

    @OnClick(R.id.txt_upload_id)
    public void OnClickUploadID() {
        if(getActivity() == null) {
            return;
        }

        // Preferences are read again rather than reusing initViews' copy, so the choice follows
        // the latest cached license state.
        UserQuery userQuery =  getUserFromPrefs();

        if(userQuery == null) {
            return;
        }

        // An unverified user goes straight to ID verification; a verified user must first confirm
        // replacing the existing ID.
        if(userQuery.getLicense() == null) {
            ((SettingsActivity )getActivity()).navigator.navigateToVerifyId(getActivity(), "settings");
        } else {
            DialogFactory.createTwoOptionDialog(
                    getContext(),
                    getString(R.string.reupload_id),
                    getString(R.string.your_id_is_already_verified),
                    getString(R.string.reupload),
                    getString(R.string.cancel),
                    () -> {
                        ((SettingsActivity )getActivity()).navigator.navigateToVerifyId(getActivity(), "settings");
                    }).show();
        }
    }
}
