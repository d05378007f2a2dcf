/*
 * Stand-in for zendesk.chat.ChatEngine of the Zendesk Chat SDK for Android, which is not served on
 * Maven Central: the chat engine of the messaging screen.
 */
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {

  private ChatEngine() {
  }

  public static Engine engine() {
    return new ChatEngine();
  }
}
