/*
 * Decides at launch where the user goes: a stored access token leads straight to the main screen,
 * no signed-in Firebase user leads to the register screen, and otherwise the presenter exchanges
 * the Firebase user for app tokens and reports back through the View callbacks. The activity
 * builds its own user-scoped component, injects itself, then attaches to the presenter before any
 * branch runs, since the presenter calls back into the attached view. Every navigation ends with
 * finishAffinity, so the splash screen cannot be returned to.
 */
package com.telrotra.android.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.telrotra.android.R;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.DaggerUserComponent;
import com.telrotra.android.common.di.components.UserComponent;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.navigation.Navigator;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashContract.View, HasComponent<UserComponent> {


    private final static String TAG = SplashActivity.class.getSimpleName();

    @Inject Navigator navigator;
    @Inject UserPreferencesHelper preferencesHelper;

    @Inject SplashPresenter presenter;

    private UserComponent userComponent;

    @Override
    public UserComponent getComponent() {
        // Built lazily on first use and then reused for the life of this activity instance, so
        // every caller shares the same graph.
        if (userComponent == null) {
            userComponent = DaggerUserComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .userModule(new UserModule())
                    .build();
        }
        return userComponent;
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView and the token check, which use the injected
        // presenter and preferences helper.
        getComponent().inject(this);

        presenter.attachView(this);
        //Verify if user was already logged in
        if (preferencesHelper.getAccessToken() != null)
            navigateToMainScreen();
        else {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser == null)
                navigateToLoginScreen();
            else {
                // The result arrives later through userLoggedIn, userUnverified or showError.
                presenter.tryLoginWithFirebaseAuth(firebaseUser);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void userLoggedIn() {
        navigateToMainScreen();
    }

    @Override
    public void userUnverified() {
        navigateToPhoneScreen();
    }

    //Navigation
    private void navigateToMainScreen() {
        navigator.navigateToMainScreen(this);
        // finishAffinity closes this activity and any below it in the same task, so Back leaves
        // the app instead of returning here.
        finishAffinity();
    }

    private void navigateToLoginScreen() {
        navigator.navigateToRegisterScreen(this);
        finishAffinity();
    }

    private void navigateToPhoneScreen() {
        navigator.navigateToRegisterScreenFromSkip(this);
        finishAffinity();
    }

    @Override
    public void showError(String message) {
        // The toast uses the application context, so it keeps showing after navigateToLoginScreen
        // finishes this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        navigateToLoginScreen();
    }

    @Override
    public Context context() {
        return this;
    }
}
