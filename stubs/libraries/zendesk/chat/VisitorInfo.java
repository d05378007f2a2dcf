/*
 * Stand-in for zendesk.chat.VisitorInfo of the Zendesk Chat SDK for Android, which is not served
 * on Maven Central: who the chat visitor is. The stand-in ProfileProvider sends it nowhere, so it
 * keeps nothing.
 */
package zendesk.chat;

public final class VisitorInfo {

  private VisitorInfo() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    public Builder withName(String name) {
      return this;
    }

    public Builder withEmail(String email) {
      return this;
    }

    public Builder withPhoneNumber(String phoneNumber) {
      return this;
    }

    public VisitorInfo build() {
      return new VisitorInfo();
    }
  }
}
