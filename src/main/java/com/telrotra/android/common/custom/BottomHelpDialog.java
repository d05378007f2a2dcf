/*
 * Shows a bottom sheet with four help options. Each tap is forwarded to the listener by view id,
 * and then the sheet closes. The city-rules option shows the rules title and is hidden when no
 * rules object is passed in.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrotra.android.R;
import com.telrotra.android.data.entity.rules.CityRulesList;

public class BottomHelpDialog extends BottomSheetDialog implements View.OnClickListener{

  private OnOptionClickListener onOptionClickListener;

  public BottomHelpDialog(Context context, CityRulesList cityRules, OnOptionClickListener onOptionClickListener) {
    super(context);
    this.onOptionClickListener = onOptionClickListener;
    init(cityRules);
  }

  private void init(CityRulesList cityRules) {
    final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_help, null);

    TextView rulesText = view.findViewById(R.id.rules_text);
    // With null rules the text is empty and the view is GONE, so onCityRulesClick cannot be
    // triggered.
    rulesText.setText(cityRules != null ? cityRules.getRulesTitle() : "");
    rulesText.setVisibility(cityRules != null ? View.VISIBLE : View.GONE);
    rulesText.setOnClickListener(this);

    view.findViewById(R.id.tutorial_text).setOnClickListener(this);
    view.findViewById(R.id.report_problem_text).setOnClickListener(this);
    view.findViewById(R.id.contact_support_text).setOnClickListener(this);

    setContentView(view);
  }


  /**
   * The listener is called without a null check, so it must be non-null. dismiss runs after every
   * click, including a click on an id that no case matches.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rules_text:
        onOptionClickListener.onCityRulesClick();
        break;
      case R.id.tutorial_text:
        onOptionClickListener.onTutorialClick();
        break;
      case R.id.report_problem_text:
        onOptionClickListener.onReportProblemClick();
        break;
      case R.id.contact_support_text:
        onOptionClickListener.onContactSupportClick();
        break;
    }
    dismiss();
  }

  public interface OnOptionClickListener {
    void onCityRulesClick();
    void onTutorialClick();
    void onReportProblemClick();
    void onContactSupportClick();
  }
}
