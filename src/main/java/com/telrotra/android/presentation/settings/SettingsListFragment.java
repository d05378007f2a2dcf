/*
 * onViewCreated builds a vertical list driven by a fresh SettingsAdapter, with this fragment as
 * its click listener, and fills the header from the user stored in preferences. onItemClick
 * switches on the row's action. Most actions push a child fragment through the host's nav
 * controller, terms and privacy go to the web view screen, and sign-out is handed to the activity.
 * updateImage lets the host redraw the photo without reloading the user. The host must be a
 * SettingsActivity, because onItemClick casts to it.
 */
package com.telrotra.android.presentation.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.GlideUtils;
import com.telrotra.android.data.entity.Setting;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.settings.services.ServicesFragment;

/**
 * Root of the settings screen: the user's photo and name above the rows of SettingsAdapter. Each
 * row opens its screen on top of this one; terms and privacy open the addresses the user accepted
 * last.
 */
public class SettingsListFragment extends BaseFragment implements SettingsAdapter.OnItemClickListener {

    /**
     * These fields are package-private because SettingsListFragment_ViewBinding assigns them
     * directly, and its unbind sets them back to null.
     */
    @BindView(R.id.profile_image) ImageView profileImageView;
    @BindView(R.id.user_name_field) TextView userNameField;
    @BindView(R.id.recycler_settings) RecyclerView recyclerSettings;

    public static SettingsListFragment newInstance() {
        return new SettingsListFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTitle(getString(R.string.settings));
        return bindLayout(inflater, R.layout.fragment_settings_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made on each view creation, so the list carries no state from an
        // earlier view.
        SettingsAdapter adapter = new SettingsAdapter();
        adapter.setOnItemClickListener(this);
        recyclerSettings.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSettings.setAdapter(adapter);
        // Runs after the list is set up, when the header views are already bound.
        initViews();
    }

    /**
     * Shows the user stored in preferences; with none stored, the header keeps its layout defaults.
     */
    void initViews() {
        // Returns early when no user is stored or the fragment is detached, since the string and
        // image loads need the activity.
        UserQuery userQuery = getUserFromPrefs();
        if (userQuery == null || getActivity() == null) return;
        // trim removes any whitespace the formatted full name has at either end.
        userNameField.setText(getString(R.string.full_name, userQuery.getFirstName(), userQuery.getLastName()).trim());
        // The avatar address is built from the access token and the user's avatar. The placeholder
        // shows until the image loads, every fetched form is cached on disk, and the image is
        // cropped to a circle.
        GlideApp.with(getActivity())
                .load(GlideUtils.getProfileUrl(getUserPreferencesHelper().getAccessToken(), userQuery.getAvatar()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_avatar_icon)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImageView);
    }

    /**
     * Shows a bitmap the caller already has, without a network fetch. It is skipped when the view
     * is gone or the fragment is detached, because the load needs both.
     */
    public void updateImage(Bitmap bitmap) {
        if (profileImageView != null && getActivity() != null) {
            GlideApp.with(getActivity())
                    .load(bitmap)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileImageView);
        }
    }

    @Override
    public void onItemClick(Setting item) {
        // Null when the fragment is detached. The cast fails if the host is any other activity.
        SettingsActivity settingsActivity = (SettingsActivity) getActivity();
        if (settingsActivity == null) return;
        // An action with no case here does nothing. Terms and privacy read their stored addresses
        // at click time.
        switch (item.getAction()) {
            case SettingsAdapter.ACTION_ACCOUNT:
                settingsActivity.getNavController().pushFragment(SettingsFragment.newInstance());
                break;
            case SettingsAdapter.ACTION_NOTIFICATIONS:
                settingsActivity.getNavController().pushFragment(SettingsNotificationsFragment.newInstance());
                break;
            case SettingsAdapter.ACTION_SERVICES:
                settingsActivity.getNavController().pushFragment(ServicesFragment.newInstance());
                break;
            case SettingsAdapter.ACTION_UNITS:
                settingsActivity.getNavController().pushFragment(SettingsUnitsFragment.newInstance());
                break;
            case SettingsAdapter.ACTION_TERMS:
                settingsActivity.navigator.navigateToWebViewScreen(settingsActivity, getPreferencesHelper().getTermsUrl());
                break;
            case SettingsAdapter.ACTION_PRIVACY:
                settingsActivity.navigator.navigateToWebViewScreen(settingsActivity, getPreferencesHelper().getPrivacyUrl());
                break;
            case SettingsAdapter.ACTION_ABOUT:
                settingsActivity.getNavController().pushFragment(SettingsAboutFragment.newInstance());
                break;
            case SettingsAdapter.ACTION_SIGN_OUT:
                settingsActivity.signOutUser();
                break;
        }
    }
}
