/*
 * Hosts the country picker fragment in a full-screen activity with a close button, and returns the
 * chosen country to its caller as a result. onCreate reads whether calling codes should show,
 * passes that flag to the fragment, then configures the toolbar. The fragment calls changeCountry,
 * which puts the Country under COUNTRY with RESULT_OK and finishes. Finishing hides the keyboard
 * and plays a slide-out animation.
 */
package com.telrotra.android.presentation.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.country.Country;
import com.telrotra.android.presentation.base.NavigationActivity;

public class CountryCodeActivity extends NavigationActivity {

  /**
   * Request code a caller can pair with this activity's result; COUNTRY is the extra key that
   * holds the chosen Country.
   */
  public static final int COUNTRY_REQUEST_CODE = 12345;
  public static final String COUNTRY = "COUNTRY";

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  private boolean showCallingCode = false;

  public static Intent getCallingIntent(final Context context) {
    return new Intent(context, CountryCodeActivity.class);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra defaults to true, so intents built by getCallingIntent, which sets no extra,
    // show calling codes; only a null intent yields false.
    showCallingCode = getIntent() != null && getIntent().getBooleanExtra("showCallingCode", true);

    setUpFragmentNavigation(savedInstanceState, R.id.content_country_code, CountryCodeFragment.newInstance(showCallingCode));
    setSupportActionBar(toolbar);
    // The action bar's own title is emptied and the text goes into the toolbar_title view instead.
    getSupportActionBar().setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
    toolbarTitle.setText(R.string.country_code);
  }

  public void changeCountry(Country country) {
    Intent intent = new Intent();
    intent.putExtra(COUNTRY, country);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {

  }

  @Override
  public void finish() {
    // The keyboard is hidden before finishing because the search field may still hold focus; the
    // transition override after super.finish replaces the default exit animation.
    UiUtils.hideSoftKeyboard(this);
    super.finish();
    overridePendingTransition(R.anim.activity_stay, R.anim.slide_out);
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_country_code;
  }
}
