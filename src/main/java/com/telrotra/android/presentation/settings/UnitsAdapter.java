/*
 * Shows a two-row picker for distance units, kilometers and miles, in which exactly one row
 * carries a check mark. The constructor builds the rows once as setting/selected pairs in
 * settingsList. onBindViewHolder renders a pair through SettingHolder and wires a click that
 * reports the choice to the listener, moves the selected flag to the tapped row and redraws the
 * whole list. The listener is optional and can be set at any time, because it is only read when a
 * click happens.
 */
package com.telrotra.android.presentation.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.Setting;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry pairs a row's Setting with whether that row is selected. The entries are mutable
     * SimpleEntry objects, so a click can flip the flags in place. The order is fixed: kilometers
     * first, miles second.
     */
    private List<Map.Entry<Setting, Boolean>> settingsList;

    /**
     * Action codes stored in each Setting. A click compares the tapped row against
     * ACTION_KILOMETERS, so the listener gets true for kilometers and false for miles.
     */
    private static final int ACTION_KILOMETERS = 0;
    private static final int ACTION_MILES = 1;

    private OnItemClickListener onItemClickListener;

    /**
     * isMetricSystem true preselects the kilometers row; false preselects the miles row.
     */
    UnitsAdapter(boolean isMetricSystem){
        settingsList = new ArrayList<>();
        populateSettings(isMetricSystem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_units, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Map.Entry<Setting, Boolean> itemAtPosition = settingsList.get(position);
        ((SettingHolder) holder).render(itemAtPosition);

        // The lambda captures this position's entry, which stays correct because the list never
        // reorders. The listener is told before the flags change, and it is told again even when
        // the user taps the row that is already selected. For example, tapping miles sends false.
        holder.itemView.setOnClickListener(v -> {
            if(onItemClickListener != null){
                onItemClickListener.onUnitsChanged(itemAtPosition.getKey().getAction() == ACTION_KILOMETERS);
            }

            //Reset the selected property
            for(Map.Entry<Setting, Boolean> settings : settingsList){
                settings.setValue(false);
            }
            // Clearing every flag and then setting the tapped one keeps exactly one row checked.
            // notifyDataSetChanged rebinds both rows so the old check mark disappears.
            itemAtPosition.setValue(true);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return settingsList.size();
    }

    //Our ViewHolder
    class SettingHolder extends RecyclerView.ViewHolder{
        private final TextView settingName;
        private final View topDivider;
        private final View bottomDivider;
        private final ImageView imgCheck;
        private final LinearLayout holder;

        SettingHolder(View view) {
            super(view);
            holder = view.findViewById(R.id.holder_setting);
            settingName = view.findViewById(R.id.txt_setting);
            topDivider = view.findViewById(R.id.top_divider);
            bottomDivider = view.findViewById(R.id.bottom_divider);
            imgCheck = view.findViewById(R.id.img_check);
        }

        /**
         * Rows are recycled, so every view property is set on both branches (VISIBLE or GONE,
         * border or none). Otherwise a row would keep state from a row bound to it earlier. The
         * check icon uses INVISIBLE rather than GONE so that it keeps its space whether or not the
         * row is checked.
         */
        public void render(Map.Entry<Setting, Boolean> settingPair){
            Setting setting = settingPair.getKey();
            String text = settingName.getContext().getString(setting.getName()).trim();
            settingName.setText(text);

            boolean topDiv = setting.isTopDivider();
            boolean bottomDiv = setting.isBottomDivider();
            boolean divider = setting.isDividerVisible();
            if(topDiv){
                topDivider.setVisibility(View.VISIBLE);
            }else{
                topDivider.setVisibility(View.GONE);
            }

            if(bottomDiv){
                bottomDivider.setVisibility(View.VISIBLE);
            }else{
                bottomDivider.setVisibility(View.GONE);
            }

            showDivider(divider);

            imgCheck.setVisibility(settingPair.getValue() ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Switches the row background between the bottom_border drawable and no background.
         */
        private void showDivider(boolean divider){
            if(divider){
                holder.setBackgroundResource(R.drawable.bottom_border);
            }else{
                holder.setBackground(null);
            }
        }
    }

    private void populateSettings(boolean isPreferenceKm){
        Setting settingKm = new Setting(R.string.kilometers, ACTION_KILOMETERS);
        Setting settingMi = new Setting(R.string.miles, ACTION_MILES);
        // Only the miles row has its divider explicitly switched off, so this last row gets no
        // bottom border.
        settingMi.setDividerVisible(false);

        if(isPreferenceKm){
            settingsList.add(new AbstractMap.SimpleEntry<>(settingKm, true));
            settingsList.add(new AbstractMap.SimpleEntry<>(settingMi, false));
        }else{
            settingsList.add(new AbstractMap.SimpleEntry<>(settingKm, false));
            settingsList.add(new AbstractMap.SimpleEntry<>(settingMi, true));
        }
    }

    public interface OnItemClickListener{
        /**
         * units is true when kilometers were chosen and false when miles were chosen.
         */
        void onUnitsChanged(boolean units);
    }

    void setOnSettingChangeListener(OnItemClickListener onSettingChangeListener) {
        this.onItemClickListener = onSettingChangeListener;
    }
}
