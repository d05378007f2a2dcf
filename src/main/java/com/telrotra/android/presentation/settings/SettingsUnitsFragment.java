/*
 * Shows the user's unit preference as a list and writes each change back through the hosting
 * SettingsActivity's user preferences helper. inflateView sets the title and binds the layout.
 * onViewCreated then runs initViews, which reads the stored units, builds the adapter and
 * registers this fragment as its listener, so onUnitsChanged receives each toggle. Reading and
 * writing both cast getActivity() to SettingsActivity, so the fragment only works inside that
 * activity.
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
import com.telrotra.android.presentation.base.BaseFragment;

public class SettingsUnitsFragment extends BaseFragment implements UnitsAdapter.OnItemClickListener {

    @BindView(R.id.recycler_units)
    RecyclerView recyclerSettings;

    /**
     * Creates a new instance of {@link SettingsUnitsFragment}.
     */
    public static SettingsUnitsFragment newInstance() {
        return new SettingsUnitsFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTitle(getString(R.string.units));
        return bindLayout(inflater, R.layout.fragment_settings_units, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews touches recyclerSettings, so it runs here, after inflateView has bound the
        // layout.
        initViews();
    }

    private void initViews() {
        SettingsActivity settingsActivity = ((SettingsActivity) getActivity());
        // The adapter is seeded with the stored units value once. Later changes are written to
        // preferences, but the adapter is not rebuilt from them here.
        UnitsAdapter adapter = new UnitsAdapter(((SettingsActivity) getActivity()).getUserPreferencesHelper().getUnits(settingsActivity));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter.setOnSettingChangeListener(this);
        recyclerSettings.setLayoutManager(linearLayoutManager);
        recyclerSettings.setAdapter(adapter);
    }

    /**
     * Persists the new unit choice at once on each change. The host must still be a
     * SettingsActivity, or the cast fails.
     */
    @Override
    public void onUnitsChanged(boolean changedUnit) {
        ((SettingsActivity) getActivity()).getUserPreferencesHelper().setUnits(changedUnit);
    }
}
