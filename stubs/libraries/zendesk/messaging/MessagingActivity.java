/*
 * Stand-in for zendesk.messaging.MessagingActivity of the Zendesk SDK for Android, which is not
 * served on Maven Central and needs the Zendesk chat service. The screen (declared in the app's
 * manifest) opens as a plain page showing its toolbar title; no conversation can take place.
 */
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import zendesk.configurations.Configuration;

public class MessagingActivity extends Activity {

  static final String EXTRA_TOOLBAR_TITLE = "zendesk.messaging.TOOLBAR_TITLE";

  public static Builder builder() {
    return new Builder();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String title = getIntent().getStringExtra(EXTRA_TOOLBAR_TITLE);
    setTitle(title);
    TextView titleView = new TextView(this);
    titleView.setText(title);
    titleView.setTextSize(20);
    titleView.setGravity(Gravity.CENTER_HORIZONTAL);
    int padding = Math.round(16 * getResources().getDisplayMetrics().density);
    titleView.setPadding(padding, padding, padding, padding);
    setContentView(titleView);
  }

  /** What the messaging screen opens with. */
  public static class Builder {

    private String toolbarTitle;

    /** The plain screen has no conversation for the engines to carry. */
    public Builder withEngines(Engine... engines) {
      return this;
    }

    public Builder withToolbarTitle(String toolbarTitle) {
      this.toolbarTitle = toolbarTitle;
      return this;
    }

    public void show(Context context, Configuration... configurations) {
      Intent intent = new Intent(context, MessagingActivity.class);
      intent.putExtra(EXTRA_TOOLBAR_TITLE, toolbarTitle);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
  }
}
