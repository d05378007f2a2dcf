/*
 * Shows three notification settings, email, push and text, each as a row with a name, dividers and
 * a switch preset from the constructor's flags. The rows are built once in a fixed order matching
 * ACTION_EMAIL, ACTION_NOTIFICATIONS and ACTION_TEXT, and only the last one has its after-item
 * border turned off. When a switch changes, the row's Setting and new state go to the listener set
 * through setOnSettingChangeListener; the stored flags are not updated.
 */
package com.telrotra.android.presentation.settings;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.Setting;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The ids also equal each row's position, since populateSettings adds the rows in this order.
   */
  public static final int ACTION_EMAIL = 0;
  public static final int ACTION_NOTIFICATIONS = 1;
  public static final int ACTION_TEXT = 2;

  /**
   * Pairs of a setting and its initial on state; the Boolean is read only when a row binds.
   */
  private List<Pair<Setting, Boolean>> settingsList = new ArrayList<>();
  private OnItemClickListener onItemClickListener;

  public NotificationsAdapter(boolean emailEnabled, boolean pushEnabled, boolean textEnabled) {
    populateSettings(emailEnabled, pushEnabled, textEnabled);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifications, parent, false);
    return new SettingHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final Pair<Setting, Boolean> pair = settingsList.get(position);
    SettingHolder settingHolder = (SettingHolder) holder;
    settingHolder.render(pair);
    // Reports the row's Setting with the switch's new state; the listener field is read on each
    // change, so it can be set or replaced at any time.
    settingHolder.toogle.setOnCheckedChangeListener((toggle, checked) -> {
      if (onItemClickListener != null) onItemClickListener.onSettingsChanged(pair.first, checked);
    });
  }

  @Override
  public int getItemCount() {
    return settingsList.size();
  }

  void setOnSettingChangeListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Example: (true, false, true) gives the rows email on, push off, text on.
   */
  private void populateSettings(boolean emailEnabled, boolean pushEnabled, boolean textEnabled) {
    Setting setting = new Setting(R.string.email, ACTION_EMAIL);
    Setting setting2 = new Setting(R.string.push_notifications, ACTION_NOTIFICATIONS);
    Setting setting3 = new Setting(R.string.text_messages, ACTION_TEXT);
    // Only the last row drops its after-item border; showDivider then removes that row's
    // background.
    setting3.setDividerVisible(false);
    settingsList.add(new Pair<>(setting, emailEnabled));
    settingsList.add(new Pair<>(setting2, pushEnabled));
    settingsList.add(new Pair<>(setting3, textEnabled));
  }

  class SettingHolder extends RecyclerView.ViewHolder {

    private final TextView settingName;
    private final SwitchCompat toogle;
    private final View topDivider;
    private final View bottomDivider;
    private final LinearLayout holder;

    SettingHolder(@NonNull View itemView) {
      super(itemView);
      holder = itemView.findViewById(R.id.holder_setting);
      settingName = itemView.findViewById(R.id.txt_setting);
      topDivider = itemView.findViewById(R.id.top_divider);
      bottomDivider = itemView.findViewById(R.id.bottom_divider);
      toogle = itemView.findViewById(R.id.toogle);
    }

    public void render(Pair<Setting, Boolean> setting) {
      final Setting settingKey = setting.first;
      // The name comes from a string resource id and is trimmed of surrounding whitespace.
      final String name = settingName.getContext().getString(settingKey.getName()).trim();
      settingName.setText(name);

      final boolean showTopDivider = settingKey.isTopDivider();
      final boolean showBottomDivider = settingKey.isBottomDivider();
      final boolean showDividerAfterItem = settingKey.isDividerVisible();

      // Both branches set visibility because holders are reused across rows with different divider
      // flags.
      if (showTopDivider) {
        topDivider.setVisibility(View.VISIBLE);
      }
      else {
        topDivider.setVisibility(View.GONE);
      }
      if (showBottomDivider) {
        bottomDivider.setVisibility(View.VISIBLE);
      }
      else {
        bottomDivider.setVisibility(View.GONE);
      }
      showDivider(showDividerAfterItem);
      toogle.setChecked(setting.second);
    }

    private void showDivider(boolean showDivider) {
      // The border is drawn as the row background, so with no divider the background is removed
      // entirely.
      if (showDivider) {
        holder.setBackgroundResource(R.drawable.bottom_border);
      }
      else {
        holder.setBackground(null);
      }
    }
  }

  public interface OnItemClickListener {
    void onSettingsChanged(Setting setting, boolean value);
  }}
