/*
 * Stand-in for zendesk.chat.VisitorInfo of the Zendesk Chat SDK for Android, which is not served
 * on Maven Central: who the chat visitor is.
 */
package zendesk.chat;

import androidx.annotation.Nullable;

public final class VisitorInfo {

  @Nullable private final String name;
  @Nullable private final String email;
  @Nullable private final String phoneNumber;

  private VisitorInfo(Builder builder) {
    this.name = builder.name;
    this.email = builder.email;
    this.phoneNumber = builder.phoneNumber;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Nullable
  public String getName() {
    return name;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public static final class Builder {

    private String name;
    private String email;
    private String phoneNumber;

    public Builder withName(String name) {
      this.name = name;
      return this;
    }

    public Builder withEmail(String email) {
      this.email = email;
      return this;
    }

    public Builder withPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public VisitorInfo build() {
      return new VisitorInfo(this);
    }
  }
}
