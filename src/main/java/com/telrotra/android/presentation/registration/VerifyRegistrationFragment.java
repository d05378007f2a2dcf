/*
 * Runs one page of the registration pager, showing either the phone-number form or the code form
 * according to the type string given to newInstance. The phone page feeds CreatePresenter, which
 * creates the user or resends the number. The code pages feed VerifyPresenter, which checks or
 * resends the code. Results come back through the VerifyContract.View callbacks, which save the
 * temporary id and phone in RegisterActivity's preferences and move the activity to the next page,
 * the main screen or the welcome screen. inflateView reads the type, and later methods rely on
 * fragmentType having been set there.
 */
package com.telrotra.android.presentation.registration;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.PinEntryEditText;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccount;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.common.utils.CountryCodeUtils;
import com.telrotra.android.data.entity.country.Country;
import com.telrotra.android.data.entity.country.CountryModel;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.presentation.base.ViewPagerFragment;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VerifyRegistrationFragment extends ViewPagerFragment implements VerifyContract.View {

    /**
     * Bundle key under which newInstance stores the layout type that inflateView reads back.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String PHONE_NUMBER_START_CHAR = "+";
    /**
     * Request code for the phone-number hint picker. onActivityResult matches on it to fill the
     * phone field.
     */
    private static final int RESOLVE_HINT = 69;

    /**
     * Both presenters are injected for every page type, but inflateView attaches only the one
     * matching the layout. userValid later attaches CreatePresenter to code pages too.
     */
    @Inject
    VerifyPresenter verifyPresenter;
    @Inject
    CreatePresenter createPresenter;
    @Nullable
    @BindView(R.id.field_phone)
    EditText fieldPhone;
    @Nullable
    @BindView(R.id.temp_code_field)
    PinEntryEditText tempCodeField;
    @Nullable
    @BindView(R.id.txt_country_code)
    TextView fieldCountryCode;
    @Nullable
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.title_text)
    TextView txtTitle;
    /**
     * Set through setUnverified. When true, createUser skips creating an account and resends the
     * number with whatever temporary id is stored.
     */
    private boolean unverified = false;

    /**
     * The type should be one of the three layout strings that inflateView handles; any other value
     * inflates no view.
     */
    public static VerifyRegistrationFragment newInstance(final String type) {
        VerifyRegistrationFragment vcFragment = new VerifyRegistrationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        vcFragment.setArguments(args);
        return vcFragment;
    }

    /**
     * Injection needs the host to be RegisterActivity, whose user component supplies both
     * presenters before inflateView attaches them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RegisterActivity) getActivity()).getUserComponent().inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;

        if (getArguments() != null) {
            // This sets the field that getFragmentType and fragmentType() return, so
            // VerifyPresenter.attachView can read it when it is called just below.
            fragmentType = getArguments().getString(ARG_TYPE);
            if (fragmentType != null) {
                // The presenters are attached after bindLayout, so the bound fields exist when
                // VerifyPresenter subscribes to the code field's changes.
                switch (fragmentType) {
                    case "VERIFY_PHONE_LAYOUT":
                        view = bindLayout(inflater, R.layout.fragment_verify_phone, container, false);
                        createPresenter.attachView(this);
                        break;
                    case "VERIFY_CODE_LAYOUT":
                    case "RE_VERIFY_CODE_LAYOUT":
                        view = bindLayout(inflater, R.layout.fragment_verify_code, container, false);
                        verifyPresenter.attachView(this);
                        break;
                }
            }
        }

        // A missing or unknown type leaves view null. That case is only logged, and null is
        // returned.
        if (view == null)
            errorLog("View is null, something is wrong with " + fragmentType + " " + VerifyRegistrationFragment.class.getSimpleName());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpViews();

        // The code layouts cap the code field at four characters. Pasting "123456" is cut to
        // "1234", which re-enters afterTextChanged with length 4 and stops there.
        if ("VERIFY_CODE_LAYOUT".equals(getFragmentType())
                || "RE_VERIFY_CODE_LAYOUT".equals(getFragmentType())) {
            tempCodeField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (tempCodeField != null && s.length() > 4) {
                        tempCodeField.setText(s.subSequence(0, 4));
                    }
                }
            });
        }

        // The phone page prefills the dial code by prefixing the country value with "+". The code
        // and flag are applied only if the hint string yields a CountryModel; otherwise both are
        // cleared. An empty country value leaves the fields as they are.
        if ("VERIFY_PHONE_LAYOUT".equals(getFragmentType())
                && fieldPhone != null && fieldCountryCode != null && imgCountryFlag != null) {
            String country = AppUtils.getCountryZipCode(getActivity());
            String countryCode = PHONE_NUMBER_START_CHAR + country;
            if (!country.isEmpty()) {
                CountryModel countryModel = CountryModel.fromString(AppUtils.requestHint(getActivity()));
                if (countryModel != null) {
                    fieldCountryCode.setText(countryCode);
                    imgCountryFlag.setImageResource(countryModel.getCountryFlag());
                } else {
                    fieldCountryCode.setText("");
                    imgCountryFlag.setImageDrawable(null);
                }
            }
        }
    }

    private void setUpViews() {

        // Pressing done on either field asks RegisterActivity to verify. Returning false also lets
        // the editor's default handling run.
        final TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (getActivity() != null) ((RegisterActivity) getActivity()).verifyPhoneNumber();
            }
            return false;
        };


        if (fieldPhone != null)
            fieldPhone.setOnEditorActionListener(onEditorActionListener);

        if (tempCodeField != null)
            tempCodeField.setOnEditorActionListener(onEditorActionListener);
    }

    @Optional
    @OnClick(R.id.layout_country)
    public void onClickCountryCode() {
        // The picked country comes back through onActivityResult, which replaces the dial code and
        // flag.
        navigator.navigateToCountryPickerScreen(getActivity(), true);
    }

    /**
     * Re-applies the next button state from the presenter that owns this page.
     * RE_VERIFY_CODE_LAYOUT has no case, so its button is left as it is.
     */
    public void refreshFragment() {
        switch (fragmentType) {
            case "VERIFY_PHONE_LAYOUT":
                enableNextButton(createPresenter.isPhoneNumberValid());
                break;
            case "VERIFY_CODE_LAYOUT":
                enableNextButton(verifyPresenter.isTempCodeValid());
                break;
        }
    }

    @Optional
    @OnClick(R.id.btn_resend_code)
    public void onClickResendCode() {
        verifyPresenter.resendPhoneCode();
    }

    @Override
    public String getFragmentType() {
        return fragmentType;
    }

    @Override
    public Observable<CharSequence> phoneNumberChanges() {
        // Returns null when the current layout has no phone field.
        if (fieldPhone != null) return RxTextView.textChanges(fieldPhone);
        else return null;
    }

    @Override
    public Observable<CharSequence> tempCodeChanges() {
        if (tempCodeField != null) return RxTextView.textChanges(tempCodeField);
        else return null;
    }

    @Override
    public String fragmentType() {
        return getFragmentType();
    }

    @Override
    public void enableNextButton(boolean enable) {
        // The next button is the action view of the activity's menu item. Black text plus
        // activated marks it enabled; the hint colour marks it disabled.
        if (getActivity() != null && ((RegisterActivity) getActivity()).getBtnNext() != null) {
            TextView btnNext = ((TextView) ((RegisterActivity) getActivity()).getBtnNext().getActionView());
            if (enable) {
                btnNext.setTextColor(ContextCompat.getColor(context(), R.color.md_black_1000));
            } else {
                btnNext.setTextColor(ContextCompat.getColor(context(), R.color.colorHint));
            }
            btnNext.setActivated(enable);
        }
    }

    @Override
    public void userCreated(final String phoneNumber, final String tempId) {

        // Stores the temporary id that VerifyPresenter later sends with the code, and stores the
        // phone as typed in the field rather than the phoneNumber argument, then moves to the next
        // page.
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).getUserPreferencesHelper().saveRegisterTempId(tempId);
            ((RegisterActivity) getActivity()).getUserPreferencesHelper().saveRegisterPhone(fieldPhone.getText().toString());
            ((RegisterActivity) getActivity()).navigateToNextFragment();
        }
    }

    @Override
    public void userValid() {
        // Attaching CreatePresenter here lets a code page, which only had VerifyPresenter
        // attached, start the login and receive its callbacks.
        createPresenter.attachView(this);
        createPresenter.loginUser();
    }

    @Override
    public void userLoggedIn() {
        if (getActivity() != null)
            ((RegisterActivity) getActivity()).navigateToMainScreen();
    }

    @Override
    public void phoneNumberResent() {
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).getUserPreferencesHelper().saveRegisterPhone(fieldPhone.getText().toString());
            ((RegisterActivity) getActivity()).navigateToNextFragment();
        }
    }

    @Override
    public void signUpError() {
        // Shows the unexpected-error message for 2000 ms and returns to the welcome screen.
        showSnackMessage(R.string.exception_message_unexpected_error, 0, 2000);
        if (getActivity() != null) ((RegisterActivity) getActivity()).navigateToWelcome();
    }

    /**
     * Builds the full number, then creates the user or resends the number. With field "+1" and
     * phone "5551234" the number sent is "+15551234". With no stored temporary id and unverified
     * false, the stored flow picks the user type: null gives a plain user, and a Facebook or
     * Google flow gives that kind of user. Every other case resends the number for the stored
     * temporary id.
     */
    public void createUser() {
        if (fieldPhone != null && fieldCountryCode != null) {
            String prefix = PHONE_NUMBER_START_CHAR;
            String countryCode = fieldCountryCode.getText().toString();
            String phone = fieldPhone.getText().toString();
            boolean includeCode = CountryCodeUtils.isCountryCodeInNumber(phone);
            if (includeCode) {
                CountryModel countryModel = CountryModel.fromCode(CountryCodeUtils.getCountryCodeFromNumber(phone));
                // A code in the typed number that matches no known country stops here without
                // sending anything.
                if (countryModel == null) return;
                countryCode = prefix + countryModel.getCountryCode();
                fieldCountryCode.setText(countryCode);
                fieldPhone.setText(phone.replace(countryCode, ""));
                imgCountryFlag.setImageResource(countryModel.getCountryFlag());
            }

            // When the code was typed into the phone field, the original text is sent as it is,
            // including its code; otherwise the field's code is put in front.
            String number = includeCode ? phone : countryCode + phone;

            // A null temporary id means no user has been created yet for this registration.
            if (((RegisterActivity) getActivity()).getUserPreferencesHelper().getPrefRegisterTempId() == null) {
                final String email = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getRegisterEmail();
                final String pass = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getRegisterPassword();
                final String firstName = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getRegisterFirstName();
                final String lastName = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getRegisterLastName();
                final String facebookId = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getRegisterFacebookId();
                final String googleToken = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getRegisterGoogleToken();
                final String socialAccount = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getRegisterFlow();

                if (!unverified) {
                    if (socialAccount == null) {
                        createPresenter.createUser(new User(email, pass, number));
                        return;
                    } else if (socialAccount.equals(SocialAccount.FACEBOOK.name())) {
                        createPresenter.createUser(User.facebook(facebookId, email, "", firstName, lastName, number));
                        return;
                    } else if (socialAccount.equals(SocialAccount.GOOGLE.name())) {
                        createPresenter.createUser(User.google(googleToken, email, "", firstName, lastName, number));
                        return;
                    }
                }

                // Reached when unverified is set or when the stored flow matches neither social
                // account.
                String prefRegisterTempId = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getPrefRegisterTempId();
                createPresenter.resendPhoneNumber(new UserPhone(prefRegisterTempId, number));
            } else {
                String prefRegisterTempId = ((RegisterActivity) getActivity()).getUserPreferencesHelper().getPrefRegisterTempId();
                createPresenter.resendPhoneNumber(new UserPhone(prefRegisterTempId, number));
            }
        }
    }

    /**
     * Sends the typed code; VerifyPresenter adds the temporary id from preferences.
     */
    public void registerUser() {
        if (tempCodeField != null)
            verifyPresenter.verifyPhoneNumber(tempCodeField.getText().toString());
    }

    /**
     * Unlike registerUser, this passes the temporary id from this fragment's own preferences
     * helper.
     */
    public void reverifyUser() {
        if (tempCodeField != null)
            verifyPresenter.reverifyUser(tempCodeField.getText().toString(), getUserPreferencesHelper().getPrefRegisterTempId());
    }

    public void setUnverified(boolean unverified) {
        this.unverified = unverified;
    }

    @Override
    public void onActivityResult(int pickerCode, int resultCode, Intent data) {
        super.onActivityResult(pickerCode, resultCode, data);

        // Results with this request code carry the picked Country under "COUNTRY". Its dial code
        // and flag replace the current ones.
        if (pickerCode == 12345) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Country country = data.getParcelableExtra("COUNTRY");
                if (country == null) return;
                String dialCode = PHONE_NUMBER_START_CHAR + country.countryCode();

                if (fieldCountryCode != null)
                    fieldCountryCode.setText(dialCode);

                if (imgCountryFlag != null)
                    imgCountryFlag.setImageResource(country.countryFlag());
            }
        } else if (pickerCode == RESOLVE_HINT) {
            // A hint result puts the chosen number into the phone field with the shown dial code
            // removed, so "+15551234" with "+1" shown leaves "5551234". createUser then starts
            // straight away.
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                if (fieldPhone != null && credential != null) {
                    fieldPhone.setText(credential.getId().replace(fieldCountryCode.getText(), ""));
                    createUser();
                }
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress(true, true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void showError(String message) {
        showSnackMessage(message, 0);
    }

    @Override
    public Context context() {
        // The activity is the context for colours and strings; getActivity returns null once the
        // fragment is detached.
        return getActivity();
    }

    /**
     * Opens the phone-number hint picker only while the phone field is empty. The activity starts
     * it with RESOLVE_HINT, and onActivityResult handles that code. A failure to launch is logged
     * and leaves the field unchanged.
     */
    void getPhoneNumber() {
        if (fieldPhone != null && fieldPhone.getText().toString().isEmpty()) {
            HintRequest hintRequest =
                    new HintRequest.Builder()
                            .setHintPickerConfig(new CredentialPickerConfig.Builder()
                                    .setShowCancelButton(true)
                                    .build())
                            .setPhoneNumberIdentifierSupported(true)
                            .build();

            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                    new GoogleApiClient.Builder(getActivity())
                            .addApi(Auth.CREDENTIALS_API)
                            .build(), hintRequest);
            try {
                getActivity().startIntentSenderForResult(intent.getIntentSender(),
                        RESOLVE_HINT, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                Log.e(VerifyRegistrationFragment.class.getSimpleName(), "Could not start hint picker Intent", e);
            } catch (ActivityNotFoundException anf) {
                Log.e(VerifyRegistrationFragment.class.getSimpleName(), "Could not find an activity for picker intent", anf);
            }
        }

    }

    /**
     * Resets the page when it is shown again. The phone page clears the number and works out the
     * country code again as onViewCreated does; the code pages clear the code. The re-verify page
     * also puts the stored phone in its title and asks for a new code at once.
     */
    @Override
    public void update() {
        if (fieldPhone != null && fieldCountryCode != null && imgCountryFlag != null) {
            fieldPhone.setText("");
            String country = AppUtils.getCountryZipCode(getActivity());
            String countryCode = PHONE_NUMBER_START_CHAR + country;
            if (!country.isEmpty()) {
                CountryModel countryModel = CountryModel.fromString(AppUtils.requestHint(getActivity()));
                if (countryModel != null) {
                    fieldCountryCode.setText(countryCode);
                    imgCountryFlag.setImageResource(countryModel.getCountryFlag());
                } else {
                    fieldCountryCode.setText("");
                    imgCountryFlag.setImageDrawable(null);
                }
            }
        } else if (tempCodeField != null) {
            tempCodeField.setText("");
        }

        if ("RE_VERIFY_CODE_LAYOUT".equals(getFragmentType())) {
            txtTitle.setText(getString(R.string.verification_code_sent, getUserPreferencesHelper().getPrefRegisterPhone()));
            verifyPresenter.resendPhoneCode();
        }
    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showRetry() {

    }
}
