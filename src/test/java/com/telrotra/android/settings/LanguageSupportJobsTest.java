/*
 * Exercises the language and support entries of the main screen's drawer against a test backend.
 * Each test seeds a rider, launches the main screen, clicks an entry, starts the activity that the
 * click opened and taps rows by their visible text. The language tests follow a choice into the
 * backend profile, the app's stored language, the default Locale and a restart of the main screen
 * that clears the task. The support test checks the screen or intent that each support row
 * launches. Choosing a language changes the JVM's default Locale, so the value read when the test
 * object is built is put back after every test.
 */
package com.telrotra.android.settings;

import static com.telrotra.android.AppDriver.text;
import static com.telrotra.android.settings.SettingsApp.opened;
import static com.telrotra.android.settings.SettingsApp.tap;
import static com.telrotra.android.settings.SettingsApp.text;
import static com.telrotra.android.settings.SettingsApp.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.navigation.NavigationPositions;
import com.telrotra.android.presentation.settings.LanguageActivity;
import com.telrotra.android.presentation.settings.SupportActivity;
import com.telrotra.android.presentation.settings.feedback.SendFeedbackFragment;
import com.telrotra.stub.Account;

import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zendesk.messaging.MessagingActivity;
import zendesk.support.guide.HelpCenterActivity;

/**
 * The language (the drawer's flag) and support (the drawer's support item).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LanguageSupportJobsTest {

  @Rule public final TestBackend backend = new TestBackend();

  /**
   * Read when the test instance is built, before the test body runs, so that restoreLocale can
   * undo a language choice and later tests start from the same locale.
   */
  private final Locale locale = Locale.getDefault();

  @After public void restoreLocale() {
    Locale.setDefault(locale);
  }

  /** German becomes the app's locale and the profile's language, and the app restarts. */
  @Test public void chosenLanguageIsTheAppsAndTheProfiles() {
    Account rider = SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    main.findViewById(R.id.layout_language).performClick();
    LanguageActivity languages = AppDriver.start(opened(main, LanguageActivity.class.getName()));
    // Before any choice, the English (US) row carries the "current" label; row() reaches that
    // label through the row's title.
    assertEquals(main.getString(R.string.current), text(row(languages, "English (US)"), R.id.language_current));

    tap(languages, "Deutsch");

    // The backend keeps the choice as the code "de" in the profile's language field, not as the
    // displayed name.
    TestBackend.idleUntil(() -> "de".equals(rider.profile().get("language").getAsString()));
    Intent restart = opened(languages, MainActivity.class.getName());
    // Masking with both flags checks that both are set, whatever other flags the intent carries;
    // together they clear the old task so the earlier main screen is not left behind the restarted
    // one.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
        restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    assertEquals("de", LokaliseManager.getLanguage(AppDriver.app()));
    // The choice also becomes the JVM default locale, which is why restoreLocale must run after
    // each test.
    assertEquals("de", Locale.getDefault().getLanguage());
    MainActivity restarted = AppDriver.start(restart);
    // The restarted main screen shows the chosen language's name in the drawer.
    assertEquals("Deutsch", text(restarted, R.id.txt_language));
  }

  /** Latin American Spanish is kept on the profile under the server's code es_XL. */
  @Test public void latinAmericanSpanishIsSentAsEsXl() {
    Account rider = SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    main.findViewById(R.id.layout_language).performClick();
    LanguageActivity languages = AppDriver.start(opened(main, LanguageActivity.class.getName()));

    tap(languages, "Español (Latinoamérica)");

    // The same choice is held under two codes, es_XL on the backend profile and es_419 as the
    // app's own language, so checking one code says nothing about the other.
    TestBackend.idleUntil(() -> "es_XL".equals(rider.profile().get("language").getAsString()));
    assertEquals("es_419", LokaliseManager.getLanguage(AppDriver.app()));
  }

  /** Each support row opens its screen or intent. */
  @Test public void supportRowsOpenTheirChannels() {
    SettingsApp.rider(backend);
    // The map kept the support line of the rider's region on an earlier run.
    new UserPreferencesHelper(AppDriver.app()).saveCustomerServiceNumber("+390212345678");
    MainActivity main = SettingsApp.launch();
    // An e-mail app is installed.
    ResolveInfo mail = new ResolveInfo();
    mail.activityInfo = new ActivityInfo();
    mail.activityInfo.packageName = "com.example.mail";
    mail.activityInfo.name = "Compose";
    shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")), mail);

    ((ViewGroup) main.findViewById(R.id.nav_menu)).getChildAt(NavigationPositions.SUPPORT.ordinal()).performClick();
    SupportActivity support = AppDriver.start(opened(main, SupportActivity.class.getName()));

    tap(support, support.getString(R.string.faq));
    opened(support, HelpCenterActivity.class.getName());
    tap(support, support.getString(R.string.live_chat));
    opened(support, MessagingActivity.class.getName());
    tap(support, support.getString(R.string.email_support));
    // The e-mail row opens a chooser that wraps the send intent, and the subject is built from
    // request_support_for with the rider's e-mail.
    Intent email = opened(support, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(support.getString(R.string.request_support_for, SettingsApp.EMAIL), email.getStringExtra(Intent.EXTRA_SUBJECT));
    tap(support, support.getString(R.string.call_customer_support));
    // For a tel: URI the scheme-specific part is the bare number, so it must equal the number
    // saved above.
    assertEquals("+390212345678", opened(support, Intent.ACTION_DIAL).getData().getSchemeSpecificPart());
    tap(support, support.getString(R.string.twitter_support));
    assertEquals("https://twitter.com/ExampleSupport", opened(support, Intent.ACTION_VIEW).getData().toString());
    tap(support, support.getString(R.string.facebook_support));
    assertEquals("https://www.facebook.com/exampleofficial", opened(support, Intent.ACTION_VIEW).getData().toString());
    tap(support, support.getString(R.string.give_us_feedback));
    // Feedback starts no activity; it puts SendFeedbackFragment on top of the support screen.
    assertTrue(top(support) instanceof SendFeedbackFragment);
  }

  /**
   * Finds the view showing the given name anywhere in the window and returns its parent. This
   * assumes the title is a direct child of the row that also holds the language_current label.
   */
  private static View row(LanguageActivity languages, String name) {
    return (View) AppDriver.withText(languages.getWindow().getDecorView(), name).getParent();
  }
}
