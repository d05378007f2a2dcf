/*
 * Stand-in for zendesk.support.guide.HelpCenterActivity of the Zendesk SDK for Android, which is
 * not served on Maven Central and needs the Zendesk Guide service. The screen (declared in the
 * app's manifest) opens as a plain page showing its title and the article labels it was asked
 * for; no articles can be fetched.
 */
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import zendesk.configurations.Configuration;

public class HelpCenterActivity extends Activity {

  static final String EXTRA_LABEL_NAMES = "zendesk.support.guide.LABEL_NAMES";
  private static final String TITLE = "Help Center";

  public static Builder builder() {
    return new Builder();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(TITLE);
    String[] labels = getIntent().getStringArrayExtra(EXTRA_LABEL_NAMES);
    TextView titleView = new TextView(this);
    titleView.setText(labels == null || labels.length == 0
        ? TITLE : TITLE + "\n" + TextUtils.join(", ", labels));
    titleView.setTextSize(20);
    titleView.setGravity(Gravity.CENTER_HORIZONTAL);
    int padding = Math.round(16 * getResources().getDisplayMetrics().density);
    titleView.setPadding(padding, padding, padding, padding);
    setContentView(titleView);
  }

  /** What the help centre opens with. */
  public static class Builder {

    private String[] labelNames = new String[0];

    /** The plain screen has no contact-us button to show. */
    public Builder withContactUsButtonVisible(boolean contactUsButtonVisible) {
      return this;
    }

    /** Only articles with these labels are listed. */
    public Builder withLabelNames(String... labelNames) {
      this.labelNames = labelNames;
      return this;
    }

    public void show(Context context, Configuration... configurations) {
      Intent intent = new Intent(context, HelpCenterActivity.class);
      intent.putExtra(EXTRA_LABEL_NAMES, labelNames);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
  }
}
