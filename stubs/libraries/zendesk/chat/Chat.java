/*
 * Stand-in for zendesk.chat.Chat of the Zendesk Chat SDK for Android, which is not served on Maven
 * Central and needs the Zendesk chat service. After init, its providers answer their callbacks on
 * the main thread; no chat reaches an agent.
 */
package zendesk.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Chat {

  public static final Chat INSTANCE = new Chat();

  @Nullable private Providers providers;

  private Chat() {
  }

  public void init(@NonNull Context context, @NonNull String accountKey) {
    if (providers == null) {
      providers = new Providers();
    }
  }

  /** The chat providers; null until init. */
  @Nullable
  public Providers providers() {
    return providers;
  }

  /** Drops what the chat keeps between sessions: nothing here. */
  public void clearCache() {
  }

  /** Forgets who the visitor is: nobody is kept here. */
  public void resetIdentity() {
  }
}
