/*
 * Stand-in for zendesk.support.RequestUpdates of the Zendesk SDK for Android, which is not served
 * on Maven Central: how many replies to the user's support requests are unseen.
 */
package zendesk.support;

public final class RequestUpdates {

  private final int totalUpdates;

  RequestUpdates(int totalUpdates) {
    this.totalUpdates = totalUpdates;
  }

  public int totalUpdates() {
    return totalUpdates;
  }
}
