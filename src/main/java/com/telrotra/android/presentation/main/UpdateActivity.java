/*
 * Shows a screen the user cannot leave with Back, playing a Lottie animation and offering a button
 * that opens the app's own store listing. onCreate injects the LottieHelper and binds the views
 * through ButterKnife before it sets up the toolbar and starts the animation, because both need
 * the bound views; onDestroy releases the bindings.
 */
package com.telrotra.android.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.BaseComponent;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.presentation.base.BaseActivity;

import javax.inject.Inject;

public class UpdateActivity extends BaseActivity implements HasComponent<BaseComponent> {

    @Inject LottieHelper lottieHelper;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.cover_image) LottieAnimationView lottieAnimationView;

    private Unbinder unbinder;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, UpdateActivity.class);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_update;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        unbinder = ButterKnife.bind(this);
        setUpToolbar(toolbar,false,false);

        lottieHelper.startFromId(this, lottieAnimationView, "update-app-light", true);
    }

    @OnClick(R.id.btn_action)
    public void OnClickBtnAction() {
        String appPackageName = getPackageName();
        try {
            // getPackageInfo throws when the store app package is absent, so the catch picks a web
            // address instead of the market scheme.
            getPackageManager().getPackageInfo("com.android.vending", 0);
            appPackageName = "market://details?id=" + appPackageName;
        } catch(Exception e) {
            appPackageName = "https://play.google.com/store/apps/details?id=" + appPackageName;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName));
        // NEW_TASK and NEW_DOCUMENT open the listing in its own task instead of on top of this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Left empty, so the Back key does nothing and the user stays on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy, clearing the view fields and the click listener.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public BaseComponent getComponent() {
        return getBaseComponent();
    }
}
