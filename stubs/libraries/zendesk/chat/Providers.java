/*
 * Stand-in for zendesk.chat.Providers of the Zendesk Chat SDK for Android, which is not served on
 * Maven Central and needs the Zendesk chat service.
 */
package zendesk.chat;

import androidx.annotation.NonNull;

public final class Providers {

  private final ProfileProvider profileProvider = new ProfileProvider();
  private final ChatProvider chatProvider = new ChatProvider();

  Providers() {
  }

  @NonNull
  public ProfileProvider profileProvider() {
    return profileProvider;
  }

  @NonNull
  public ChatProvider chatProvider() {
    return chatProvider;
  }
}
