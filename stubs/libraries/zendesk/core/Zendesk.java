/*
 * Stand-in for zendesk.core.Zendesk of the Zendesk SDK for Android, which is not served on Maven
 * Central and talks to the Zendesk service. Its providers exist once init has been called
 * (provider() is null before, as in the SDK); the identity it is given goes to no service.
 */
package zendesk.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Zendesk {

  public static final Zendesk INSTANCE = new Zendesk();

  @Nullable private ProviderStore providerStore;

  private Zendesk() {
  }

  public void init(@NonNull Context context, @NonNull String zendeskUrl,
      @NonNull String applicationId, @NonNull String oauthClientId) {
    if (providerStore == null) {
      providerStore = new ProviderStore();
    }
  }

  public void setIdentity(@NonNull Identity identity) {
  }

  /** The providers; null until init. */
  @Nullable
  public ProviderStore provider() {
    return providerStore;
  }
}
