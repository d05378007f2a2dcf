/*
 * Stand-in for zendesk.core.ProviderStore of the Zendesk SDK for Android, which is not served on
 * Maven Central and talks to the Zendesk service.
 */
package zendesk.core;

import androidx.annotation.NonNull;

public final class ProviderStore {

  private final PushRegistrationProvider pushRegistrationProvider = new PushRegistrationProvider();

  ProviderStore() {
  }

  @NonNull
  public PushRegistrationProvider pushRegistrationProvider() {
    return pushRegistrationProvider;
  }
}
