/*
 * Displays a fixed list of eight settings rows in a RecyclerView. The constructor builds the list
 * once, and each Setting pairs a string resource with an ACTION_ code. onBindViewHolder hands the
 * Setting at a position to SettingHolder.render. That method sets the trimmed label, shows or
 * hides the dividers and border, and forwards button clicks to the registered listener.
 */
package com.telrotra.android.presentation.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.telrotra.android.R;
import com.telrotra.android.data.entity.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle creating views and binding them.
 * The settings of the application displayed within a RecyclerView.
 */

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each code is stored in its Setting, so a listener can tell rows apart without relying on
     * position. The values also equal the list index, from 0 for account to 7 for sign out.
     */
    public static final int ACTION_ACCOUNT = 0;
    public static final int ACTION_NOTIFICATIONS = 1;
    public static final int ACTION_SERVICES = 2;
    public static final int ACTION_UNITS = 3;
    public static final int ACTION_TERMS = 4;
    public static final int ACTION_PRIVACY = 5;
    public static final int ACTION_ABOUT = 6;
    public static final int ACTION_SIGN_OUT = 7;
    /**
     * The list is filled only in the constructor, so getItemCount always returns 8.
     */
    private List<Setting> settingsList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Setting item);
    }

    public SettingsAdapter() {
        super();
        populateSettings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so viewType is ignored.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SettingHolder instances.
        Setting current = settingsList.get(position);
        ((SettingHolder) holder).render(current);
    }


    @Override
    public int getItemCount() {
        return settingsList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void populateSettings() {
        Setting account = new Setting(R.string.account, ACTION_ACCOUNT);
        Setting notifications = new Setting(R.string.notifications, ACTION_NOTIFICATIONS);
        Setting services = new Setting(R.string.services, ACTION_SERVICES);
        Setting units = new Setting(R.string.units, ACTION_UNITS);
        Setting terms = new Setting(R.string.terms_of_service, ACTION_TERMS);
        Setting privacy = new Setting(R.string.privacyPolicy, ACTION_PRIVACY);
        Setting about = new Setting(R.string.about_app, ACTION_ABOUT);
        Setting signOut = new Setting(R.string.signout, ACTION_SIGN_OUT);

        // Only account shows a top divider, and only units and about show bottom dividers. Sign
        // out is the only row without the bottom_border background.
        account.setTopDivider(true);
        units.setBottomDivider(true);
        about.setBottomDivider(true);
        signOut.setDividerVisible(false);

        settingsList.add(account);
        settingsList.add(notifications);
        settingsList.add(services);
        settingsList.add(units);
        settingsList.add(terms);
        settingsList.add(privacy);
        settingsList.add(about);
        settingsList.add(signOut);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {
        private final FrameLayout holder;
        private final MaterialButton settingNameButton;
        private final View topDivider, bottomDivider;

        SettingHolder(View view) {
            super(view);
            holder = view.findViewById(R.id.holder_setting);
            settingNameButton = view.findViewById(R.id.btn_setting);
            topDivider = view.findViewById(R.id.top_divider);
            bottomDivider = view.findViewById(R.id.bottom_divider);
        }

        public void render(Setting setting) {
            // The label is trimmed, so surrounding whitespace in the string resource does not
            // show.
            final String settingName = settingNameButton.getContext().getString(setting.getName()).trim();
            settingNameButton.setText(settingName);
            boolean top = setting.isTopDivider();
            boolean bottom = setting.isBottomDivider();
            boolean dividerVisibility = setting.isDividerVisible();
            // Both branches set visibility because holders are reused. Without the GONE branch, a
            // recycled row would keep the previous row's divider.
            if (top) topDivider.setVisibility(View.VISIBLE);
            else topDivider.setVisibility(View.GONE);
            if (bottom) bottomDivider.setVisibility(View.VISIBLE);
            else bottomDivider.setVisibility(View.GONE);
            showDivider(dividerVisibility);
            // The listener field is read at click time, so it may be set after binding. A click
            // before setOnItemClickListener throws NullPointerException.
            settingNameButton.setOnClickListener(view -> SettingsAdapter.this.onItemClickListener.onItemClick(setting));
        }

        /**
         * The background is cleared in the false case for the same reuse reason.
         */
        private void showDivider(boolean visible) {
            if (visible)
                holder.setBackgroundResource(R.drawable.bottom_border);
            else
                holder.setBackground(null);
        }
    }
}
