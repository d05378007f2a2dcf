/*
 * Registration page where the user signs up or signs in with a Facebook or Google account. A tap
 * goes to SocialAccountHelper, which starts that provider's flow. The activity result is handed
 * back to the helper, which calls onFacebookSuccess/onGoogleSuccess or the fail callbacks on this
 * fragment. Successes go to SocialSignUpPresenter, which checks the account with the backend and
 * answers through the View callbacks, and these move RegisterActivity to the phone, auth-phone or
 * main screen. The presenter is attached in onCreateView and detached in onDestroyView.
 */
package com.telrotra.android.presentation.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.telrotra.android.R;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccount;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccountHelper;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.ViewPagerFragment;

import javax.inject.Inject;

import org.json.JSONObject;

public class SocialRegisterFragment extends ViewPagerFragment implements SocialSignUpContract.View,
        SocialAccountHelper.SocialAccountSignInListener {
    /**
     * Bundle key written by newInstance and read back in inflateView.
     */
    private static final String ARG_POSITION = "ARG_POSITION";

    @Inject
    SocialSignUpPresenter presenter;
    @Inject
    SocialAccountHelper socialAccountHelper;

    @BindView(R.id.holder_google)
    LinearLayout googleHolder;

    /**
     * A static factory is used instead of a constructor so the position travels in the arguments
     * bundle, which Android keeps when it re-creates the fragment.
     */
    public static SocialRegisterFragment newInstance(int position) {
        SocialRegisterFragment fragment = new SocialRegisterFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection needs the activity's user component, so this fragment must be hosted by
        // RegisterActivity or the cast throws.
        super.onCreate(savedInstanceState);
        ((RegisterActivity) getActivity()).getUserComponent().inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View view = bindLayout(inflater, R.layout.fragment_register_social, root, false);
        if (getArguments() != null) {
            // Tags the root view with its position; with no arguments the tag is left unset.
            view.setTag(getArguments().getInt(ARG_POSITION));
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaching the presenter and registering as the sign-in listener before inflation lets
        // provider and presenter callbacks reach this fragment; both run again each time the view
        // is re-created.
        presenter.attachView(this);
        socialAccountHelper.setSignInListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHuaweiDevice() {
        // Hides the Google row; googleHolder is only bound once the view is created, so this must
        // not run earlier.
        googleHolder.setVisibility(View.GONE);
    }

    @Override
    public void update() {
        // Closes the soft keyboard, skipped when the fragment has no activity.
        if (getActivity() != null) {
            UiUtils.hideSoftKeyboard(getActivity());
        }
    }

    @OnClick(R.id.holder_facebook)
    void OnFacebookLoginClicked() {
        socialAccountHelper.loginWithFacebook(getActivity());
    }

    @OnClick(R.id.holder_google)
    void OnGoogleLoginClicked() {
        socialAccountHelper.loginWithGoogle(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to both providers' resolvers before the default handling;
        // outcomes come back through the listener callbacks below.
        socialAccountHelper.resolveFacebookResult(requestCode, resultCode, data);
        socialAccountHelper.resolveGoogleResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void userExists(SocialAccount account, boolean signIn) {
        ((RegisterActivity) getActivity()).getUserPreferencesHelper().setRegisterFlow(account.name());
        // True means the backend knows the account, so log in with the saved token; false
        // continues registration at the phone screen.
        if (signIn) {
            presenter.loginUser(account);
        } else if (getActivity() != null) {
            ((RegisterActivity) getActivity()).navigateToPhoneScreen();
        }
    }

    @Override
    public void userNotFound() {
        showSnackMessage(getString(R.string.not_found), 2, 2000);
    }


    @Override
    public void userUnverified() {
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).navigateToAuthPhoneScreen();
        }
    }

    @Override
    public void userLoggedIn() {
        if (getActivity() != null) {
            ((RegisterActivity) getActivity()).navigateToMainScreen();
        }
    }

    @Override
    public void onFacebookSuccess(JSONObject object, AccessToken loginResult) {
        // Hands the profile JSON and token to the presenter; a null profile ends as userNotFound.
        presenter.checkIfFacebookAccountExists(object, loginResult);
    }

    @Override
    public void onGoogleSuccess(GoogleSignInAccount account) {
        presenter.checkIfGoogleAccountExists(account);
    }

    @Override
    public void onFacebookFail(FacebookException e) {
        showError(e.getMessage());
    }

    @Override
    public void onGoogleFail(ApiException e) {
        showError(e.getMessage());
    }

    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        showSnackMessage(message, 2, 2000);
    }

    @Override
    public Context context() {
        // The presenter uses this to resolve string resources for its messages.
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's detachView also clears its check-user use case.
        presenter.detachView();
    }
}
