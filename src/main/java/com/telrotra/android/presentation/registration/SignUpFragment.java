/*
 * One fragment class serves four registration pages (email entry, password entry, login and
 * password reset), choosing its layout and its presenter from the type string in its arguments.
 * inflateView binds the chosen layout, attaches only the matching presenter and tags the root view
 * with the pager position. The attached presenter observes the field text streams and calls back
 * through the view methods to toggle errors, colour the activity's next button and route
 * navigation. nextBtnClicked and refreshFragment branch on the same type string, so fragmentType
 * must be set by inflateView before they run. Calls to the activity cast getActivity() to
 * RegisterActivity.
 */
package com.telrotra.android.presentation.registration;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.textfield.TextInputLayout;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.ViewPagerFragment;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SignUpFragment extends ViewPagerFragment implements SignUpContract.View {

    /**
     * Nullable because the four layouts differ in which of these ids they contain, so a view
     * missing from the inflated layout stays null.
     */
    @Nullable
    @BindView(R.id.email_field)
    EditText emailField;

    @Nullable
    @BindView(R.id.email_text)
    TextView emailText;

    @Nullable
    @BindView(R.id.field_password)
    EditText passwordField;

    @Nullable
    @BindView(R.id.field_confirm)
    EditText confirmField;

    @Nullable
    @BindView(R.id.email_wrapper)
    TextInputLayout emailWrapper;

    @Nullable
    @BindView(R.id.password_wrapper)
    TextInputLayout passwordWrapper;

    @Nullable
    @BindView(R.id.confirm_wrapper)
    TextInputLayout confirmWrapper;

    /**
     * All four presenters are injected in onCreate, but inflateView attaches only the one matching
     * the page type.
     */
    @Inject PasswordPresenter passwordPresenter;
    @Inject ResetPresenter resetPresenter;
    @Inject EmailPresenter emailPresenter;
    @Inject LoginPresenter loginPresenter;

    /**
     * Argument keys written by newInstance and read back by inflateView.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_POSITION = "ARG_POSITION";

    private boolean emailFocused;
    /**
     * Stays -1 until inflateView reads the position argument.
     */
    private int fragmentPosition = -1;

    /**
     * Keeps the page type and pager position in the arguments bundle, so they are still there when
     * the fragment is recreated. The type must be one of the four strings inflateView switches on,
     * or no view is built.
     */
    public static SignUpFragment newInstance(String fragmentType, int position) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, fragmentType);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before inflateView attaches a presenter. With no activity attached,
        // the presenter fields stay null.
        if(getActivity() != null) {
            ((RegisterActivity) getActivity()).getUserComponent().inject(this);
        }
    }

    @Nullable
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A missing bundle, a null type or an unknown type leaves view null; that case is logged
        // and null is returned.
        if(getArguments() != null){
            fragmentType = getArguments().getString(ARG_TYPE);
            fragmentPosition = getArguments().getInt(ARG_POSITION);

            if(fragmentType != null) {
                switch (fragmentType) {
                    case "REGISTER_EMAIL_LAYOUT":
                        view = bindLayout(inflater, R.layout.fragment_register_email, container, false);
                        emailPresenter.attachView(this);
                        // Each branch tags the root view with the pager position, boxed as an
                        // Integer, e.g. position 2 gives tag 2.
                        view.setTag(fragmentPosition);
                        break;

                    case "REGISTER_PASSWORD_LAYOUT":
                        view = bindLayout(inflater, R.layout.fragment_register_password, container, false);
                        passwordPresenter.attachView(this);
                        view.setTag(fragmentPosition);
                        break;

                    case "LOGIN_LAYOUT":
                        view = bindLayout(inflater, R.layout.fragment_register_login, container, false);
                        loginPresenter.attachView(this);
                        view.setTag(fragmentPosition);
                        break;

                    case "REGISTER_RESET_PASSWORD_LAYOUT":
                        view = bindLayout(inflater, R.layout.fragment_register_forgot_password, container, false);
                        resetPresenter.attachView(this);
                        view.setTag(fragmentPosition);
                        break;
                }
            }
        }

        if(view == null) {
            errorLog("View is null, something is wrong with " + fragmentType + " " + SignUpFragment.class.getSimpleName());
        }

        return  view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflateView has bound the views, so the listeners below find whichever fields
        // this layout has.
        setUpEmailViews();
    }

    /**
     * Validates the current page, then advances or submits. Does nothing while no activity is
     * attached.
     */
    public void nextBtnClicked() {
        if(getActivity() != null) {
            switch (fragmentType) {
                case "REGISTER_EMAIL_LAYOUT":
                    // The trimmed address is sent to the existence check and saved to preferences
                    // in the same step. The presenter later answers through userExists or
                    // userDoesNotExist, which choose between the login page and the next page.
                    if(emailPresenter.checkEmail()){
                        emailPresenter.checkIfUserExists(emailField.getText().toString().trim());
                        ((RegisterActivity) getActivity()).getUserPreferencesHelper().saveRegisterEmail(emailField.getText().toString().trim());
                    }
                    break;

                case "REGISTER_PASSWORD_LAYOUT":
                    // A non-empty password that fails validation moves focus to the confirm field
                    // and stops here without saving.
                    if(passwordField != null && !passwordField.getText().toString().isEmpty() && !passwordPresenter.checkPassword()) {
                        if (confirmField != null) {
                            confirmField.setFocusable(true);
                            confirmField.requestFocus();
                        }

                        return;
                    }

                    // A valid password is saved trimmed and the pager advances. An empty password
                    // stops here with the error checkPassword shows.
                    if(passwordPresenter.checkPassword()) {
                        ((RegisterActivity) getActivity()).getUserPreferencesHelper().saveRegisterPassword(passwordField.getText().toString().trim());
                        ((RegisterActivity)getActivity()).navigateToNextFragment();
                        return;
                    }

                    break;

                // An empty password on the login page first moves focus to the password field.
                // Only a press while it already has focus runs checkFields, and that result is
                // ignored. With text present, checkFields must pass before loginUser runs.
                case "LOGIN_LAYOUT":
                    if(passwordField != null && passwordField.getText().toString().isEmpty()) {
                        if(passwordField.isFocused()){
                            loginPresenter.checkFields();
                        } else {
                            passwordField.setFocusable(true);
                            passwordField.requestFocus();
                        }
                    } else if(loginPresenter.checkFields()){
                        loginPresenter.loginUser();
                    }
                    break;

                case "REGISTER_RESET_PASSWORD_LAYOUT":
                    // The reset request is sent only when the email check passes; success comes
                    // back through passwordReset.
                    if(resetPresenter.checkEmail()) {
                        resetPresenter.resetPassword();
                    }
                    break;
            }
        }
    }

    //region presenter calls for views
    @Nullable
    @Override
    public Observable<CharSequence> emailChanges() {
        // Returns null when the layout lacks the field, so a presenter may only ask for streams
        // its own page has. RxTextView.textChanges emits the current text on subscribe and then
        // each change.
        if(emailField != null)
        return RxTextView.textChanges(emailField);
        else return null;
    }

    @Nullable
    @Override
    public Observable<CharSequence> passwordChanges() {
        if(passwordField != null)
        return RxTextView.textChanges(passwordField);
        else return null;
    }

    @Nullable
    @Override
    public Observable<CharSequence> confirmChanges() {
        if(confirmField != null)
        return RxTextView.textChanges(confirmField);
        else return null;
    }

    @Override
    public void enableEmailError(boolean bool) {
        if(emailWrapper != null)
        emailWrapper.setErrorEnabled(bool);
    }

    /**
     * Password and confirm share one error switch, so the two wrappers are always enabled or
     * disabled together.
     */
    @Override
    public void enablePasswordError(boolean bool) {
        if(passwordWrapper != null) {
            passwordWrapper.setErrorEnabled(bool);
        }

        if(confirmWrapper != null) {
            confirmWrapper.setErrorEnabled(bool);
        }
    }

    /**
     * Enabled means black text and activated; disabled means hint colour and not activated. The
     * menu item's action view is cast to TextView.
     */
    @Override
    public void enableNextButton(boolean bool) {
        if(getActivity() != null) {
            MenuItem menuItem = ((RegisterActivity) getActivity()).getBtnNext();
            if(menuItem != null) {
                TextView nextBtn = (TextView) menuItem.getActionView();
                if(bool) {
                    nextBtn.setTextColor(ContextCompat.getColor(context(), R.color.md_black_1000));
                } else {
                    nextBtn.setTextColor(ContextCompat.getColor(context(), R.color.colorHint));
                }
                nextBtn.setActivated(bool);
            }
        }
    }
    //endregion

    //region presenter calls for error handling
    @Override
    public void handleEmailError(boolean bool) {
        // Messages appear only after enableEmailError(true). While errors are disabled, as
        // update() leaves them, calls are ignored.
        if(emailWrapper == null) return;
        if(!emailWrapper.isErrorEnabled()) return;

        if(bool) {
            emailWrapper.setError(getString(R.string.email_error));
        } else {
            emailWrapper.setError(null);
        }
    }

    @Override
    public void handlePasswordError(boolean bool) {
        if(passwordWrapper != null && passwordWrapper.isErrorEnabled()) {
            if (bool) {
                passwordWrapper.setError(getString(R.string.password_error));
            } else {
                passwordWrapper.setError(null);
            }
        }
    }

    @Override
    public void handleConfirmError(boolean bool) {
        // A mismatch shows the error and clears the drawables. A match clears the error and puts
        // the checkmark on the right edge, since the arguments are left, top, right, bottom.
        if(confirmWrapper != null && confirmWrapper.isErrorEnabled()) {
            if (bool) {
                confirmWrapper.setError(getString(R.string.confirm_error));

                if (confirmField != null)
                    confirmField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                confirmWrapper.setError(null);
                if (confirmField != null)
                    confirmField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkmark, 0);
            }
        }
    }
    //endregion

    //region Login/Forgot Password/Register Validations
    @Override
    public void userLoggedIn() {
        if(getActivity() != null) {
            ((RegisterActivity)getActivity()).navigateToMainScreen();
        }
    }

    @Override
    public void passwordReset() {
        showSnackMessage(getString(R.string.passExplain1), 1, 2000);
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).resetViewPager();
        }
    }

    /**
     * These four callbacks answer the presenter's user check, each routing the pager or screen
     * through the activity; with no activity attached they do nothing.
     */
    @Override
    public void userExists() {
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).navigateToLogin();
        }
    }

    @Override
    public void userDoesNotExist() {
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).navigateToNextFragment();
        }
    }

    @Override
    public void userUnverified() {
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).navigateToAuthPhoneScreen();
        }
    }

    @Override
    public void userNeedsReverification() {
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).navigateToReverificationFragment();
        }
    }
    //endregion

    //region Utils
    @Override
    public void update() {
        // The fields are cleared first and errors disabled afterwards, so the page returns empty
        // with no error state.
        refreshViews();
        enableEmailError(false);
        enablePasswordError(false);
    }

    private void refreshViews() {
        if(emailField != null)
        emailField.setText("");

        if(passwordField != null)
        passwordField.setText("");

        if(confirmField != null)
        confirmField.setText("");
    }

    /**
     * Maps the page type to a local index (email 0, reset 1, password 2, login 3) that is separate
     * from fragmentPosition, then recomputes the next button from the presenter's current
     * validity. An unknown type keeps -1 and changes nothing.
     */
    public void refreshFragment() {
        int position = -1;
        switch (fragmentType) {
            case "REGISTER_EMAIL_LAYOUT":
                position = 0;
                break;

            case "REGISTER_RESET_PASSWORD_LAYOUT":
                position = 1;
                break;

            case "REGISTER_PASSWORD_LAYOUT":
                position = 2;
                break;

            case "LOGIN_LAYOUT":
                position = 3;
                break;
        }

        switch (position) {
            case 0:
                enableNextButton(emailPresenter.isEmailValid());
                break;

            case 1:
                enableNextButton(resetPresenter.isEmailValid());
                break;

            case 2:
                // blockingFirst waits on the calling thread for the Observable's first value. For
                // example, if isValidPassword() first emits false, the button turns hint-coloured
                // and inactive.
                enableNextButton(passwordPresenter.isValidPassword().blockingFirst());
                break;

            case 3:
                enableNextButton(loginPresenter.checkValidityLogin().blockingFirst());
                break;

        }
    }

    /**
     * Despite its name, it wires every page's fields and skips any view the layout lacks.
     */
    private void setUpEmailViews() {
        if(emailWrapper != null)
        emailWrapper.setHelperText(getString(R.string.emailIsID));
        // The keyboard Done action on any of the three fields acts like the next button. Returning
        // false leaves the event unconsumed, so default IME handling still runs.
        TextView.OnEditorActionListener searchListener = (v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                nextBtnClicked();
            }

            return false;
        };

        if(emailField != null) {
            // The email_text label is shown again only when the field loses focus while empty;
            // OnEmailTextClick hides it.
            emailField.setOnFocusChangeListener((v, hasFocus) -> {
                emailFocused = hasFocus;

                if(emailText != null)
                if(!hasFocus && emailField.getText().toString().isEmpty()) {
                    emailText.setVisibility(View.VISIBLE);
                }
            });
            emailField.setOnEditorActionListener(searchListener);
        }

        if(passwordField != null) {
            // The typeface is set after the transformation, so the masked text uses the default
            // font.
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            passwordField.setTypeface(Typeface.DEFAULT);
            passwordField.setOnEditorActionListener(searchListener);
        }

        if(confirmField != null) {
            confirmField.setOnEditorActionListener(searchListener);
        }
    }

    /**
     * Optional lets binding skip this handler when the layout has no email_text. It hides the
     * label, focuses the field and opens the soft keyboard.
     */
    @Optional
    @OnClick(R.id.email_text)
    public void OnEmailTextClick() {
        emailText.setVisibility(View.INVISIBLE);
        emailField.requestFocus();
        UiUtils.showSoftKeyboard(emailField, context());
    }

    @Optional
    @OnClick(R.id.btn_forgot_password)
    public void OnBtnForgotPassword() {
        if (getActivity() != null) {
            ((RegisterActivity)getActivity()).navigateToResetPassword();
        }
    }
    //endregion

    @Override public void showLoading() {
        showProgress(true, true);
    }

    @Override public void hideLoading() {
        showProgress(false);
    }

    @Override public void showRetry() {}

    @Override public void hideRetry() {}

    @Override public void showError(String message) {
        showSnackMessage(message, 0, 4000);
    }

    /**
     * Returns the host activity, which is null while detached; enableNextButton reads colours
     * through it.
     */
    @Override public Context context() {
        return getActivity();
    }
}
