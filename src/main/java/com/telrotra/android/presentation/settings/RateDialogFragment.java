/*
 * The three buttons are bound with ButterKnife in onCreateView and released in onDestroyView.
 * Rating opens the store listing for this app's package. It prefers the installed store app's
 * market link and falls back to the web page when that app is absent.
 */
package com.telrotra.android.presentation.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseActivity;

/**
 * Asks the user to rate the app in the store. Rating now or declining is remembered, so the
 * question isn't asked again; asking later leaves it open.
 */
public class RateDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView. onDestroyView relies on it being set, so the view must have been
     * created first.
     */
    private Unbinder unbinder;

    public static RateDialogFragment newInstance() {
        return new RateDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_rate_app, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.txt_rate_now)
    void OnClickRateNow() {
        setAppRated();
        String appPackageName = requireContext().getPackageName();
        try {
            requireContext().getPackageManager().getPackageInfo("com.android.vending", 0);
            appPackageName = "market://details?id=" + appPackageName;
        } catch (Exception e) {
            appPackageName = "https://play.google.com/store/apps/details?id=" + appPackageName;
        }
        // The new-task and new-document flags open the store outside this app's task.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK));
        dismiss();
    }

    @OnClick(R.id.txt_ask_me_later)
    void OnClickAskLater() {
        dismiss();
    }

    @OnClick(R.id.txt_no_thanks)
    void OnClickNoThanks() {
        setAppRated();
        dismiss();
    }

    /**
     * Only a BaseActivity host offers the preferences helper. With any other host nothing is
     * stored.
     */
    private void setAppRated() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getPreferencesHelper().setAppRated(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the bound click listeners before the view is destroyed. A second unbind would
        // throw.
        unbinder.unbind();
        super.onDestroyView();
    }
}
