/*
 * Shows a list of countries in a RecyclerView, each row with a flag, a name and optionally a
 * calling code, and narrows that list as a search string changes. The adapter keeps three lists:
 * the full set given to showCountries, a reusable filtered list, and countryModels, which points
 * at whichever of the two is currently shown and drives both the item count and binding.
 * showCountries must run before updateCountries has anything to filter. Row taps go to a listener
 * set from outside.
 */
package com.telrotra.android.presentation.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.country.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The displayed list. It refers to allCountries or filteredList (or the constructor's list)
   * rather than a copy, so getItemCount and onBindViewHolder always read the same list.
   */
  private List<Country> countryModels;
  private OnItemClickListener onItemClickListener;
  /**
   * When false, every row hides its calling-code text.
   */
  private boolean showCallingCode;

  private List<Country> allCountries = new ArrayList<>();
  /**
   * Cleared and refilled on each non-empty filter, so its contents only hold until the next
   * updateCountries call.
   */
  private List<Country> filteredList = new ArrayList<>();

  public interface OnItemClickListener {
    void onItemClick(int position, Country country);
  }

  public CountryAdapter(List<Country> countryModels, boolean showCallingCode) {
    this.showCallingCode = showCallingCode;
    this.countryModels = countryModels;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_picker, parent, false);
    return new CountryHolder(item);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    final Country country = countryModels.get(i);
    ((CountryHolder) viewHolder).render(country);
    // The listener receives the position and country captured at bind time; every list change
    // calls notifyDataSetChanged, which rebinds rows against the new list.
    viewHolder.itemView.setOnClickListener(view -> {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(i, country);
      }
    });
  }

  @Override
  public int getItemCount() {
    return countryModels.size();
  }

  /**
   * The given list becomes both the shown and the full list, so any filter typed earlier is
   * dropped until updateCountries runs again.
   */
  public void showCountries(List<Country> allCountries) {
    this.countryModels = allCountries;
    this.allCountries = allCountries;
    notifyDataSetChanged();
  }

  /**
   * The filter must not be null. Matching is a case-insensitive substring test on the name: "uni"
   * matches "United Kingdom" because both sides are lowercased first. An empty string restores the
   * full list.
   */
  public void updateCountries(String filter) {
    filteredList.clear();
    if (filter.length() == 0) {
      countryModels = allCountries;
    } else {
      String lowerFilter = filter.toLowerCase();
      for (Country country : allCountries) {
        if (country.countryName().toLowerCase().contains(lowerFilter)) {
          filteredList.add(country);
        }
      }
      countryModels = filteredList;
    }
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  class CountryHolder extends RecyclerView.ViewHolder {

    private final ImageView flagImage;
    private final TextView countryName;
    private final TextView countryCode;

    public CountryHolder(final View itemView) {
      super(itemView);
      flagImage = itemView.findViewById(R.id.img_country_flag);
      countryName = itemView.findViewById(R.id.txt_country_name);
      countryCode = itemView.findViewById(R.id.txt_country_code);
    }

    private void render(Country country) {

      if (!showCallingCode) {
        countryCode.setVisibility(View.GONE);
      }

      flagImage.setImageResource(country.countryFlag());
      countryName.setText(country.countryName());
      // A code "44" is shown as "( +44 )".
      countryCode.setText("( +" + country.countryCode() + " )");
    }
  }
}
