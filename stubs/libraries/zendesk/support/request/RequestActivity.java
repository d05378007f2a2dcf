/*
 * Stand-in for zendesk.support.request.RequestActivity of the Zendesk SDK for Android, which is
 * not served on Maven Central and needs the Zendesk Support service. The app only builds its
 * configuration (the tags of a support request) to hand to the messaging screen, where no request
 * is filed, so the tags are not kept.
 */
package zendesk.support.request;

import zendesk.configurations.Configuration;

public class RequestActivity {

  private RequestActivity() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The settings of a support request. */
  public static final class RequestConfiguration implements Configuration {

    private RequestConfiguration() {
    }
  }

  public static class Builder {

    public Builder withTags(String... tags) {
      return this;
    }

    public Configuration config() {
      return new RequestConfiguration();
    }
  }
}
