/*
 * Shows the settings screen for changing and verifying the user's phone number, in one of two
 * layouts chosen by a type string kept in the fragment arguments: a phone-entry layout or a
 * verification-code layout. newInstance stores the type, onCreate injects the presenter from the
 * host SettingsActivity, inflateView picks and binds the layout and attaches this view to
 * VerifyPhonePresenter, and onViewCreated fills the fields from the user stored in preferences.
 * The update and resend clicks call the presenter, while the overridden
 * SettingsContract.VerifyPhoneView methods are the entry points the attached presenter can use to
 * toggle the button, submit a typed code or move on after an update. The user id and the shown
 * phone number are cached in fields during onViewCreated, and later steps refuse to run without
 * them.
 */
package com.telrotra.android.presentation.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.PinEntryEditText;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.country.Country;
import com.telrotra.android.data.entity.country.CountryModel;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.ViewPagerFragment;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VerifySettingsFragment extends ViewPagerFragment implements SettingsContract.VerifyPhoneView {

    @BindView(R.id.txt_country_code) TextView fieldCountryCode;

    @BindView(R.id.field_phone) EditText fieldPhone;

    @BindView(R.id.img_country_flag) ImageView imgCountryFlag;

    @BindView(R.id.btn_update_phone_number) Button btnUpdatePhone;

    @BindView(R.id.holder_phone_number) LinearLayout holderPhoneNumber;

    @BindView(R.id.holder_phone_code) LinearLayout holderPhoneCode;

    @BindView(R.id.temp_code_field) PinEntryEditText tempCodeField;

    @Inject VerifyPhonePresenter verifyPresenter;

    /**
     * Background color of the update button while it is disabled; read from resources in
     * onViewCreated, so it is 0 until then.
     */
    private int disabledColor;

    /**
     * Background color of the update button while it is enabled
     */
    private int enabledColor;

    /**
     * Phone number the phone layout was prefilled with; stays null when no stored user was found
     * or the code layout is shown, and onClickUpdatePhoneNumber signs the user out while it is
     * null.
     */
    private String userPhone = null;

    /**
     * Id of the stored user, set in onViewCreated; tryVerificationCode sends nothing while it is
     * null.
     */
    private String userId = null;

    /**
     * Put before a country code for display, so code "44" shows as "+44"; the prefix stays in the
     * label text that becomes part of the new number.
     */
    private static final String PHONE_NUMBER_START_CHAR = "+";

    /**
     * Bundle key under which newInstance stores the layout type.
     */
    private static final String ARG_TYPE = "ARG_TYPE";

    /**
     * The layout type travels in the argument bundle, so it is restored with the fragment;
     * inflateView expects "VERIFY_PHONE_LAYOUT" or "VERIFY_CODE_LAYOUT".
     */
    public static VerifySettingsFragment newInstance(String fragmentType) {
        VerifySettingsFragment verifySettingsFragment = new VerifySettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, fragmentType);
        verifySettingsFragment.setArguments(bundle);
        return verifySettingsFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected only when the host is a SettingsActivity, because the user
        // component comes from that activity.
        if (getActivity() instanceof SettingsActivity) {
            ((SettingsActivity) getActivity()).getUserComponent().inject(this);
        }
    }

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Missing arguments, a null type or any other type string fall through to the error log
        // and a null view.
        if (getArguments() != null) {
            fragmentType = getArguments().getString(ARG_TYPE);
            if (fragmentType != null) {
                switch (fragmentType) {
                    case "VERIFY_PHONE_LAYOUT":
                        this.setFragmentTitle(getString(R.string.phone));
                        View viewVerifyPhone =
                            bindLayout(inflater, R.layout.fragment_verify_phone, container, false);
                        // Both layouts attach this fragment to the same presenter only after
                        // binding, so the bound view fields are already set when the presenter
                        // gets the view.
                        verifyPresenter.attachView(this);
                        return viewVerifyPhone;
                    case "VERIFY_CODE_LAYOUT":
                        this.setFragmentTitle(getString(R.string.verifyCode));
                        View viewVerifyCode =
                            bindLayout(inflater, R.layout.fragment_verify_code, container, false);
                        verifyPresenter.attachView(this);
                        return viewVerifyCode;
                }
            }
        }
        errorLog("View is null, something is wrong with " + fragmentType + " " + VerifySettingsFragment.class.getSimpleName());
        return null;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Padding is applied to whichever holder the inflated layout contains.
            addPaddingToLayout();
            enabledColor = ContextCompat.getColor(getActivity(), R.color.md_black_1000);
            disabledColor = ContextCompat.getColor(getActivity(), R.color.colorHint);
            // The stored user supplies userId for later code verification; without one the session
            // is signed out.
            final UserQuery user = ((SettingsActivity) getActivity()).getUserFromPrefs();
            if (user != null) {
                userId = user.getId();
            } else {
                signOutUser(((BaseActivity) getActivity()).getPreferencesHelper(),
                    ((BaseActivity) getActivity()).getUserPreferencesHelper());
            }
        }

        // Caps the pin field at four characters: typing a fifth so the text reads "12345" replaces
        // it with "1234"; that setText triggers afterTextChanged again, which sees length 4 and
        // stops.
        if ("VERIFY_CODE_LAYOUT".equals(fragmentType)) {
            tempCodeField.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                    // Do nothing when we edit the text
                }

                @Override public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                    // Do nothing when we edit the text
                }

                @Override public void afterTextChanged(Editable s) {
                    if (tempCodeField != null && s.length() > 4) {
                        tempCodeField.setText(s.subSequence(0, 4));
                    }
                }
            });
        } else if ("VERIFY_PHONE_LAYOUT".equals(fragmentType) && fieldPhone != null
            && fieldCountryCode != null
            && imgCountryFlag != null
            && getActivity() instanceof SettingsActivity) {
            btnUpdatePhone.setVisibility(View.VISIBLE);
            final UserQuery user = ((SettingsActivity) getActivity()).getUserFromPrefs();
            if (user != null) {
                // Country "44" becomes "+44" in the code label; the flag is set only when
                // CountryModel knows the code, and caching the mobile number in userPhone marks
                // that the prefill happened.
                String countryCodeString = user.getDisplayPhone().getCountry();
                String phoneNumberString = user.getDisplayPhone().getMobile();
                String fullCountryCodeNumber = PHONE_NUMBER_START_CHAR + countryCodeString;
                CountryModel model = CountryModel.fromCode(countryCodeString);

                fieldCountryCode.setText(fullCountryCodeNumber);
                fieldPhone.setText(phoneNumberString);
                userPhone = phoneNumberString;
                if (model != null){
                    imgCountryFlag.setImageResource(model.getCountryFlag());
                }
            }
        }
    }

    /**
     * Applies the same page padding on all four sides of each holder present; getDimension returns
     * pixels as a float and the cast drops the fraction.
     */
    private void addPaddingToLayout() {
        final int pagePadding = (int) getResources().getDimension(R.dimen.page_padding);
        if (holderPhoneNumber != null) {
            holderPhoneNumber.setPadding(pagePadding, pagePadding, pagePadding, pagePadding);
        }
        if (holderPhoneCode != null) {
            holderPhoneCode.setPadding(pagePadding, pagePadding, pagePadding, pagePadding);
        }
    }

    /**
     * Opens the country picker screen through the inherited navigator.
     */
    @Optional @OnClick(R.id.country_code_holder) public void onClickCountryCode() {
        navigator.navigateToCountryPickerScreen(getActivity(), true);
    }

    /**
     * Joins the code label and the typed number, so "+1" and "5550100" give "+15550100", and sends
     * it with the user id to the presenter. A missing stored user or a null userPhone signs the
     * user out instead; the keyboard is hidden in both cases, and without a host activity only a
     * generic error is shown.
     */
    @Optional @OnClick(R.id.btn_update_phone_number) public void onClickUpdatePhoneNumber() {
        SettingsActivity hostActivity = (SettingsActivity) getActivity();
        if (hostActivity != null) {
            final UserQuery user = hostActivity.getUserFromPrefs();
            if (user != null && userPhone != null) {
                final String newUserPhone =
                    fieldCountryCode.getText().toString() + fieldPhone.getText().toString();
                final UserPhone userPhone = new UserPhone(user.getId(), newUserPhone);
                verifyPresenter.updatePhoneNumber(userPhone);
            } else {
                //Logout user when we can't handle this error
                signOutUser(((BaseActivity) getActivity()).getPreferencesHelper(),
                    ((BaseActivity) getActivity()).getUserPreferencesHelper());
            }
            UiUtils.hideSoftKeyboard(hostActivity);
        } else {
            showError(getString(R.string.exception_message_unexpected_error));
        }
    }

    /**
     * Asks the presenter to resend the code for the stored user's id, with the same sign-out and
     * error fallbacks as the update button but without hiding the keyboard.
     */
    @Optional @OnClick(R.id.btn_resend) public void onClickResendCode() {
        SettingsActivity hostActivity = (SettingsActivity) getActivity();
        if (hostActivity != null) {
            final UserQuery user = hostActivity.getUserFromPrefs();
            if (user != null) {
                verifyPresenter.resendPhoneCode(user.getId());
            } else {
                //Logout user when we can't handle this error
                signOutUser(((BaseActivity) getActivity()).getPreferencesHelper(),
                    ((BaseActivity) getActivity()).getUserPreferencesHelper());
            }
        } else {
            showError(getString(R.string.exception_message_unexpected_error));
        }
    }

    /**
     * Both fragmentType() and getFragmentType() return the type read from the arguments in
     * inflateView, or null before that has run.
     */
    @Override public String fragmentType() {
        return getFragmentType();
    }

    /**
     * Tells the host activity the user info changed; does nothing once the fragment is detached.
     */
    @Override public void userValid() {
        if (getActivity() != null) ((SettingsActivity) getActivity()).userInfoChanged();
    }

    /**
     * After a successful number update, pushes a new instance in code layout rather than switching
     * this fragment's layout.
     */
    @Override public void phoneNumberUpdated() {
        if (getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController()
                .pushFragment(VerifySettingsFragment.newInstance("VERIFY_CODE_LAYOUT"));
        }
    }

    /**
     * The colors are read in onViewCreated, so a call before that paints the button with 0.
     */
    @Override public void enableUpdatePhoneButton(boolean isEnabled) {
        if (btnUpdatePhone != null) {
            btnUpdatePhone.setEnabled(isEnabled);
            if (isEnabled) {
                btnUpdatePhone.setBackgroundColor(enabledColor);
            } else {
                btnUpdatePhone.setBackgroundColor(disabledColor);
            }
        }
    }

    /**
     * Sends the code only when the caller reports it long enough and a user id was loaded; the
     * keyboard is hidden only after a send.
     */
    @Override public void tryVerificationCode(boolean isLongEnough, String code) {
        if (isLongEnough && userId != null) {
            verifyPresenter.verifyPhoneNumber(code, userId);
            if (getActivity() != null) UiUtils.hideSoftKeyboard(getActivity());
        }
    }

    /**
     * Only a RESULT_OK result with request code 12345 is handled: the Country parcelable under
     * "COUNTRY" updates the code label and flag, so code "1" shows as "+1"; other results and
     * missing data leave the views unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check and see if we're receiving a result that we set up the request for.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Country pickedCountry = data.getParcelableExtra("COUNTRY");

                if (pickedCountry != null) {
                    String fullCountryCodeNumber =
                        PHONE_NUMBER_START_CHAR + pickedCountry.countryCode();

                    if (fieldCountryCode != null) fieldCountryCode.setText(fullCountryCodeNumber);

                    if (imgCountryFlag != null) {
                        imgCountryFlag.setImageResource(pickedCountry.countryFlag());
                    }
                }
            }
        }
    }

    /**
     * Returns a stream of the phone field's text, or null when the layout has no phone field;
     * RxTextView also emits the current text on subscription.
     */
    @Override public Observable<CharSequence> phoneNumberChanges() {
        if (fieldPhone != null) {
            return RxTextView.textChanges(fieldPhone);
        }
        return null;
    }

    /**
     * Same as phoneNumberChanges, for the pin field of the code layout.
     */
    @Override public Observable<CharSequence> tempCodeChanges() {
        if (tempCodeField != null) {
            return RxTextView.textChanges(tempCodeField);
        }
        return null;
    }

    @Override public String getFragmentType() {
        return fragmentType;
    }

    @Override public void showLoading() {
        showProgress(true);
    }

    @Override public void hideLoading() {
        showProgress(false);
    }

    /**
     * Errors appear as a snackbar message.
     */
    @Override public void showError(String message) {
        showSnackMessage(message, 0);
    }

    @Override public void update() {
    }

    /**
     * Returns the host activity as the context, which is null once the fragment is detached.
     */
    @Override public Context context() {
        return getActivity();
    }

    /**
     * Retry is not offered on this screen; both retry hooks do nothing.
     */
    @Override public void showRetry() {
    }

    @Override public void hideRetry() {

    }
}
