/*
 * Stand-in for zendesk.chat.ChatConfiguration of the Zendesk Chat SDK for Android, which is not
 * served on Maven Central: the settings of the chat in the messaging screen, which the stand-in
 * messaging screen has no chat to apply to.
 */
package zendesk.chat;

import zendesk.configurations.Configuration;

public final class ChatConfiguration implements Configuration {

  private ChatConfiguration() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    /** Whether the visitor fills in a form before the chat starts. */
    public Builder withPreChatFormEnabled(boolean preChatFormEnabled) {
      return this;
    }

    public ChatConfiguration build() {
      return new ChatConfiguration();
    }
  }
}
