/*
 * Stand-in for zendesk.chat.ChatConfiguration of the Zendesk Chat SDK for Android, which is not
 * served on Maven Central: the settings of the chat in the messaging screen.
 */
package zendesk.chat;

import zendesk.configurations.Configuration;

public final class ChatConfiguration implements Configuration {

  private final boolean preChatFormEnabled;

  private ChatConfiguration(boolean preChatFormEnabled) {
    this.preChatFormEnabled = preChatFormEnabled;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private boolean preChatFormEnabled = true;

    /** Whether the visitor fills in a form before the chat starts. */
    public Builder withPreChatFormEnabled(boolean preChatFormEnabled) {
      this.preChatFormEnabled = preChatFormEnabled;
      return this;
    }

    public ChatConfiguration build() {
      return new ChatConfiguration(preChatFormEnabled);
    }
  }
}
