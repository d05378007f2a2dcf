/*
 * Stand-in for zendesk.support.ProviderStore of the Zendesk SDK for Android, which is not served
 * on Maven Central and talks to the Zendesk Support service.
 */
package zendesk.support;

import androidx.annotation.NonNull;

public final class ProviderStore {

  private final RequestProvider requestProvider = new RequestProvider();

  ProviderStore() {
  }

  @NonNull
  public RequestProvider requestProvider() {
    return requestProvider;
  }
}
