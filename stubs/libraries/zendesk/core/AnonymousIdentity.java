/*
 * Stand-in for zendesk.core.AnonymousIdentity of the Zendesk SDK for Android, which is not served
 * on Maven Central: an identity known by name and e-mail, without a Zendesk account.
 */
package zendesk.core;

import androidx.annotation.Nullable;

public final class AnonymousIdentity implements Identity {

  @Nullable private final String email;
  @Nullable private final String name;

  private AnonymousIdentity(@Nullable String email, @Nullable String name) {
    this.email = email;
    this.name = name;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getName() {
    return name;
  }

  public static class Builder {

    private String email;
    private String name;

    public Builder withEmailIdentifier(String email) {
      this.email = email;
      return this;
    }

    public Builder withNameIdentifier(String name) {
      this.name = name;
      return this;
    }

    public Identity build() {
      return new AnonymousIdentity(email, name);
    }
  }
}
