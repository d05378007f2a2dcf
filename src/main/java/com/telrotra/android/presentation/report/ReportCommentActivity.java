/*
 * Lets the user type a free-text comment and hands it back to the caller as an activity result.
 * onCreate binds the views, then setUpViews pre-fills the field from a "comment" string extra,
 * focuses it and opens the soft keyboard. The IME Done action, the toolbar home button and the
 * back button all end in onBackPressed, which puts the current text under
 * ReportIssueActivity.COMMENT_INTENT_CODE with RESULT_OK before the activity closes.
 */
package com.telrotra.android.presentation.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseActivity;

public class ReportCommentActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.comment_input_field) EditText commentField;

  private Unbinder unbinder;

  /**
   * No extras are added here, so the pre-fill in setUpViews runs only when a caller adds a
   * "comment" string extra itself.
   */
  public static Intent getCallingIntent(Context context) {
    Intent intent = new Intent(context, ReportCommentActivity.class);
    return intent;
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_report_comment;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The Unbinder is kept so onDestroy can null out the bound views.
    unbinder = ButterKnife.bind(this);

    setUpToolbar(toolbar, true, false);
    setUpViews();
  }

  private void setUpViews() {
    if (getIntent() != null && getIntent().getStringExtra("comment") != null) {
      String savedComment = getIntent().getStringExtra("comment");
      // An empty saved comment is skipped, leaving the field as inflated.
      if (savedComment != null && !savedComment.isEmpty()) {
        commentField.setText(savedComment);
      }
    }

    commentField.requestFocus();
    commentField.setFocusable(true);
    commentField.setImeOptions(EditorInfo.IME_ACTION_DONE);
    commentField.setRawInputType(InputType.TYPE_CLASS_TEXT);
    // Returning false leaves the editor's default handling in place after Done; any other action
    // id is ignored.
    commentField.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        onBackPressed();
      }
      return false;
    });
    UiUtils.showSoftKeyboard(commentField, this);
  }

  /**
   * The result is RESULT_OK even when the user just backs out, so the caller always gets the
   * current text, possibly empty; ReportIssueActivity.handleCommentResult treats empty as clearing
   * the comment. setResult must come before super.onBackPressed, which closes the activity.
   */
  @Override public void onBackPressed() {
    Intent returnIntent = new Intent();
    returnIntent.putExtra(ReportIssueActivity.COMMENT_INTENT_CODE,
        commentField.getText().toString());
    setResult(Activity.RESULT_OK, returnIntent);

    super.onBackPressed();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    // Unbinding nulls the bound fields before the activity is torn down.
    unbinder.unbind();
    super.onDestroy();
  }
}
