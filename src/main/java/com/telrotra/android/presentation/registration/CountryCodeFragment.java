/*
 * Country picker screen: fills a CountryAdapter with every CountryModel entry sorted by name, and
 * filters it as the user types in the search field. setUpViews builds the adapter from the
 * "showCallingCode" argument, starts the background load and routes row taps to the host activity.
 * The text watcher is added after setUpViews because it calls the adapter, which must already
 * exist. The country list is built off the main thread and delivered back to it before the adapter
 * is touched.
 */
package com.telrotra.android.presentation.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.country.Country;
import com.telrotra.android.data.entity.country.CountryModel;
import com.telrotra.android.domain.interactor.DefaultSingleObserver;
import com.telrotra.android.presentation.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that shows a country picker.
 */

public class CountryCodeFragment extends BaseFragment {

  @BindView(R.id.country_code_picker)
  RecyclerView recyclerView;
  @BindView(R.id.simple_search_view)
  EditText searchText;
  @BindView(R.id.search_view_holder)
  LinearLayout searchViewHolder;
  @BindView(R.id.nested_scroll_view)
  NestedScrollView nestedScrollView;
  @BindView(R.id.countries_text)
  TextView countriesText;

  private CountryAdapter countryAdapter;
  /**
   * Only the adapter's initial, empty list; the loaded result reaches the adapter through
   * showCountries and replaces it.
   */
  private List<Country> loadedCountries = new ArrayList<>();

  public CountryCodeFragment() {}

  /**
   * The flag travels in the arguments bundle, which the framework keeps when it re-creates the
   * fragment.
   */
  public static CountryCodeFragment newInstance(boolean showCallingCode) {
    final Bundle args = new Bundle();
    final CountryCodeFragment fragment = new CountryCodeFragment();
    args.putBoolean("showCallingCode", showCallingCode);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View inflateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return bindLayout(inflater, R.layout.fragment_country_code, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setUpViews();
    searchText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Every edit re-filters against whatever full list the adapter holds at that moment;
        // before the load finishes that list is empty.
        countryAdapter.updateCountries(editable.toString());
      }
    });
  }

  /**
   * Base-class hook that swaps the search hint and list header for texts that mention regions.
   */
  @Override
  public void onHuaweiDevice() {
    searchText.setHint(R.string.search_countries_regions);
    countriesText.setText(R.string.countries_regions);
  }

  private void setUpViews() {
    // Missing arguments give false here, while the activity's missing extra gives true.
    countryAdapter = new CountryAdapter(loadedCountries, getArguments() != null && getArguments().getBoolean("showCallingCode"));
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(countryAdapter);
    getAllCountries();
    countryAdapter.setOnItemClickListener((position, country) -> {
      // The host must be a CountryCodeActivity, or the cast throws ClassCastException.
      if (getActivity() != null) {
        ((CountryCodeActivity) getActivity()).changeCountry(country);
      }
    });
  }

  private void getAllCountries() {
    // Each enum value is mapped on a new thread to a Country with its numeric code turned into a
    // string, then collected into a single list sorted by String.compareTo on the name, which
    // orders by character values and is case-sensitive. The one sorted list is delivered on the
    // main thread.
    Observable.fromArray(CountryModel.values())
            .subscribeOn(Schedulers.newThread())
            .map(countryModel -> Country.create(countryModel.getCountryFlag(), countryModel.getCountryName(),
                    String.valueOf(countryModel.getCountryCode())))
            .toSortedList((country, other) -> country.countryName().compareTo(other.countryName()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultSingleObserver<List<Country>>() {
              @Override
              protected void onSingleSuccess(List<Country> countries) {
                countryAdapter.showCountries(countries);
              }
            });
  }
}
