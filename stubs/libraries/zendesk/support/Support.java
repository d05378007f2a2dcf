/*
 * Stand-in for zendesk.support.Support of the Zendesk SDK for Android, which is not served on
 * Maven Central and talks to the Zendesk Support service. Its providers exist once init has been
 * called (provider() is null before, as in the SDK).
 */
package zendesk.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import zendesk.core.Zendesk;

public final class Support {

  public static final Support INSTANCE = new Support();

  @Nullable private ProviderStore providerStore;

  private Support() {
  }

  public void init(@NonNull Zendesk zendesk) {
    if (providerStore == null) {
      providerStore = new ProviderStore();
    }
  }

  /** The support providers; null until init. */
  @Nullable
  public ProviderStore provider() {
    return providerStore;
  }

  /**
   * The language the help centre's articles are asked for in, instead of the device's: no
   * articles are asked for here.
   */
  public void setHelpCenterLocaleOverride(@Nullable Locale locale) {
  }
}
