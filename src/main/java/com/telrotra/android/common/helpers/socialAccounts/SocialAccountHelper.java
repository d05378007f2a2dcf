package com.telrotra.android.common.helpers.socialAccounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.telrotra.android.R;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Signs the user in with Facebook or Google and hands the account to the listener. Both sign-ins
 * start an activity of their SDK from the given activity; its result comes back through
 * resolveFacebookResult/resolveGoogleResult, which ignore request codes that are not theirs.
 * Without Google Play services (e.g. a Huawei device) Google sign-in is not started and the
 * listener hears onHuaweiDevice instead.
 */
public class SocialAccountHelper {

    /**
     * Request code of the Google sign-in activity. Facebook uses its own, kept by the SDK.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 9001;

    /**
     * The profile fields the registration reads from the Facebook account.
     */
    private static final String FACEBOOK_FIELDS = "id,email,first_name,last_name";

    /**
     * The activity of the screen's component; it gives the resources and the Play services check.
     */
    private final Activity hostActivity;
    private final CallbackManager callbackManager;
    private SocialAccountSignInListener signInListener;

    @Inject
    SocialAccountHelper(Activity activity) {
        this.hostActivity = activity;
        this.callbackManager = CallbackManager.Factory.create();
    }

    public void setSignInListener(SocialAccountSignInListener signInListener) {
        this.signInListener = signInListener;
    }

    public void loginWithFacebook(Activity activity) {
        try {
            LoginManager loginManager = LoginManager.getInstance();
            loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    requestFacebookProfile(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {
                    // The user closed the sign-in; nothing to report.
                }

                @Override
                public void onError(FacebookException error) {
                    if (signInListener != null) signInListener.onFacebookFail(error);
                }
            });
            loginManager.logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
        } catch (FacebookException e) {
            // E.g. the SDK could not start; the sign-in ends the way a failed one does.
            if (signInListener != null) signInListener.onFacebookFail(e);
        }
    }

    /**
     * The profile goes to the listener as it comes; it is null when the request failed.
     */
    private void requestFacebookProfile(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            if (signInListener != null) signInListener.onFacebookSuccess(object, accessToken);
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", FACEBOOK_FIELDS);
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void loginWithGoogle(Activity activity) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(hostActivity)
                != ConnectionResult.SUCCESS) {
            if (signInListener != null) signInListener.onHuaweiDevice();
            return;
        }

        // The id token is what the backend checks the account with.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(hostActivity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        activity.startActivityForResult(client.getSignInIntent(), GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    public void resolveFacebookResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void resolveGoogleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != GOOGLE_SIGN_IN_REQUEST_CODE) return;

        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (signInListener != null) signInListener.onGoogleSuccess(account);
        } catch (ApiException e) {
            if (signInListener != null) signInListener.onGoogleFail(e);
        }
    }

    public interface SocialAccountSignInListener {
        void onFacebookSuccess(JSONObject object, AccessToken loginResult);

        void onFacebookFail(FacebookException e);

        void onGoogleSuccess(GoogleSignInAccount account);

        void onGoogleFail(ApiException e);

        void onHuaweiDevice();
    }
}
