package com.telrotra.android.presentation.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.Setting;
import com.telrotra.android.presentation.base.BaseFragment;

/**
 * The e-mail, push and text switches of NotificationsAdapter. The choices are kept on the device and
 * sent to analytics as the user's notification properties.
 */
public class SettingsNotificationsFragment extends BaseFragment implements NotificationsAdapter.OnItemClickListener {

    private static final String PREFS_NAME = "notification_settings";
    private static final String[] KEYS = {"emailNotification", "pushNotification", "textNotification"};

    @BindView(R.id.recycler_notifications)
    RecyclerView recyclerNotifications;

    private final boolean[] enabled = {true, true, true};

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
        SharedPreferences prefs = getPrefs();
        for (int i = 0; i < KEYS.length; i++) {
            enabled[i] = prefs.getBoolean(KEYS[i], true);
        }
        NotificationsAdapter adapter = new NotificationsAdapter(enabled[0], enabled[1], enabled[2]);
        adapter.setOnSettingChangeListener(this);
        recyclerNotifications.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerNotifications.setAdapter(adapter);
    }

    /**
     * The row's action code is its index in KEYS.
     */
    @Override
    public void onSettingsChanged(Setting setting, boolean value) {
        enabled[setting.getAction()] = value;
        getPrefs().edit().putBoolean(KEYS[setting.getAction()], value).apply();
        if (getAnalytics() != null) {
            getAnalytics().updateLocalUserProperties(enabled[0], enabled[1], enabled[2]);
        }
    }

    private SharedPreferences getPrefs() {
        return requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
