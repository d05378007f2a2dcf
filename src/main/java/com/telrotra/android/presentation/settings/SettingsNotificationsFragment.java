/*
 * The adapter starts from the three stored values and reports each switch through
 * onSettingsChanged. That method writes the one changed value and then sends all three current
 * values to analytics. Because the write comes before the read-back, the analytics call always
 * sees the new value.
 */
package com.telrotra.android.presentation.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.Setting;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.base.BaseFragment;

/**
 * The e-mail, push and text switches of NotificationsAdapter. The choices are kept in the
 * PreferencesHelper, where MainActivity reads them too, and sent to analytics as the user's
 * notification properties.
 */
public class SettingsNotificationsFragment extends BaseFragment implements NotificationsAdapter.OnItemClickListener {

    @BindView(R.id.recycler_notifications)
    RecyclerView recyclerNotifications;

    public static SettingsNotificationsFragment newInstance() {
        return new SettingsNotificationsFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTitle(getString(R.string.notifications));
        return bindLayout(inflater, R.layout.fragment_settings_notifications, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PreferencesHelper preferences = getPreferencesHelper();
        // The arguments are passed in the order e-mail, push, text, and must match the adapter's
        // constructor.
        NotificationsAdapter adapter = new NotificationsAdapter(preferences.getNotificationsEmail(),
                preferences.getNotificationsPush(), preferences.getNotificationsText());
        adapter.setOnSettingChangeListener(this);
        recyclerNotifications.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerNotifications.setAdapter(adapter);
    }

    @Override
    public void onSettingsChanged(Setting setting, boolean value) {
        PreferencesHelper preferences = getPreferencesHelper();
        // An action with no case writes nothing, but the analytics update below still runs with
        // the unchanged values.
        switch (setting.getAction()) {
            case NotificationsAdapter.ACTION_EMAIL:
                preferences.setNotificationsEmail(value);
                break;
            case NotificationsAdapter.ACTION_NOTIFICATIONS:
                preferences.setNotificationsPush(value);
                break;
            case NotificationsAdapter.ACTION_TEXT:
                preferences.setNotificationsText(value);
                break;
        }
        // Skipped when no analytics helper is available; the preference is already saved either
        // way. For example, turning push off sends e-mail and text as stored, with push false.
        if (getAnalytics() != null) {
            getAnalytics().updateLocalUserProperties(preferences.getNotificationsEmail(),
                    preferences.getNotificationsPush(), preferences.getNotificationsText());
        }
    }
}
