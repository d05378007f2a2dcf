/*
 * Shows a confirmation screen after a report or feedback is submitted, with a toolbar, a title, a
 * subtitle and a done button. Callers build the launching intent with getCallingIntent, which
 * stores a Type under the TYPE extra; onCreate binds the views, sets up the toolbar and then reads
 * that extra to pick the two strings. The done button and the toolbar's home button both leave the
 * screen, and onDestroy releases the view bindings.
 */
package com.telrotra.android.presentation.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseActivity;

public class ReportSubmittedActivity extends BaseActivity {
  private static final String TYPE = "TYPE";


  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.txt_title) TextView txtTitle;
  @BindView(R.id.txt_subtitle) TextView txtSubtitle;



  private Unbinder unbinder;

  public static Intent getCallingIntent(Context context, Type type) {
    Intent launchIntent = new Intent(context, ReportSubmittedActivity.class);
    launchIntent.putExtra(TYPE, type);
    return launchIntent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this);

    setUpToolbar(toolbar, true, false);

    setupViews();
  }

  private void setupViews() {

    // The enum travels as a Serializable extra under the same key getCallingIntent used; without
    // it the cast yields null and both text views keep whatever text the layout gives them.
    Type type = (Type) getIntent().getSerializableExtra(TYPE);

    if (type != null) {
      txtTitle.setText(type.title);
      txtSubtitle.setText(type.subtitle);
    }

  }

  @OnClick(R.id.btn_done)
  public void onButtonDoneClicked() {
    finish();
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_report_submited;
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

  public enum Type {

    REPORT(R.string.report_sent_successfully, R.string.thank_you_for_being_responsible_member),
    FEEDBACK(R.string.submitted_succesfully, R.string.your_opinion_means_a_lot_to_us);

    /**
     * Both are string resource ids, so setText(int) resolves them to text in the current locale.
     */
    int title, subtitle;



    Type(int title, int subtitle) {
      this.title = title;
      this.subtitle = subtitle;
    }
  }
}
