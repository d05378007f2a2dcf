/*
 * Lists the city rules stored in preferences. onCreate binds the views and sets up the toolbar,
 * then setUpViews reads the stored CityRulesList and hands its rule list to a RulesAdapter shown
 * as a vertical list under the list's title. The toolbar's home button acts like back, and
 * onDestroy releases the view bindings.
 */
package com.telrotra.android.presentation.rules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.rules.CityRulesList;
import com.telrotra.android.presentation.base.BaseActivity;

public class RulesActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.title_text) TextView titleView;

  private Unbinder unbinder;

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, RulesActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this);
    setUpToolbar(toolbar, true, false);
    setUpViews();
  }

  private void setUpViews() {
    // preferencesHelper is not declared in this class. When nothing is stored, or the stored list
    // holds no rules, none of the setup below runs: the title keeps the layout's text and the
    // recycler view gets neither a layout manager nor an adapter, so it shows no rows.
    CityRulesList cityRulesList = preferencesHelper.getRulesScreens();
    if (cityRulesList != null) {
      if (cityRulesList.getCityRules() != null && cityRulesList.getCityRules().size() != 0) {
        titleView.setText(cityRulesList.getRulesTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RulesAdapter adapter = new RulesAdapter(cityRulesList.getCityRules());
        recyclerView.setAdapter(adapter);
      }
    }
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_rules;
  }

  public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onDestroy() {
    unbinder.unbind();
    super.onDestroy();
  }
}
