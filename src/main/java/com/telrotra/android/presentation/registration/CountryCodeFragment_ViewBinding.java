/*
 * Assigns the fragment's five bound views from the given root view and nulls them on unbind. Each
 * lookup fails if the id is absent or the view has another type, so the source view must contain
 * all five ids. Unlike the activity binding, it has no constructor that defaults to a window's
 * views. unbind clears target before the fields, so a second call throws IllegalStateException.
 */
package com.telrotra.android.presentation.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class CountryCodeFragment_ViewBinding implements Unbinder {
  private CountryCodeFragment target;

  @UiThread
  public CountryCodeFragment_ViewBinding(CountryCodeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.country_code_picker, "field 'recyclerView'", RecyclerView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.simple_search_view, "field 'searchText'", EditText.class);
    target.searchViewHolder = Utils.findRequiredViewAsType(source, R.id.search_view_holder, "field 'searchViewHolder'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.countriesText = Utils.findRequiredViewAsType(source, R.id.countries_text, "field 'countriesText'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchText = null;
    target.searchViewHolder = null;
    target.nestedScrollView = null;
    target.countriesText = null;
  }
}
