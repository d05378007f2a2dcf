/*
 * Stand-in for zendesk.core.AnonymousIdentity of the Zendesk SDK for Android, which is not served
 * on Maven Central: an identity known by name and e-mail, without a Zendesk account. There is no
 * Zendesk service to tell them to, so it keeps neither.
 */
package zendesk.core;

public final class AnonymousIdentity implements Identity {

  private AnonymousIdentity() {
  }

  public static class Builder {

    public Builder withEmailIdentifier(String email) {
      return this;
    }

    public Builder withNameIdentifier(String name) {
      return this;
    }

    public Identity build() {
      return new AnonymousIdentity();
    }
  }
}
