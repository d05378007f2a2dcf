/*
 * Stand-in for zendesk.support.request.RequestActivity of the Zendesk SDK for Android, which is
 * not served on Maven Central and needs the Zendesk Support service. The app only builds its
 * configuration (the tags of a support request) to hand to the messaging screen.
 */
package zendesk.support.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zendesk.configurations.Configuration;

public class RequestActivity {

  private RequestActivity() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The settings of a support request: the tags it is filed with. */
  public static final class RequestConfiguration implements Configuration {

    private final List<String> tags;

    private RequestConfiguration(List<String> tags) {
      this.tags = Collections.unmodifiableList(tags);
    }
  }

  public static class Builder {

    private final List<String> tags = new ArrayList<>();

    public Builder withTags(String... tags) {
      this.tags.clear();
      this.tags.addAll(Arrays.asList(tags));
      return this;
    }

    public Configuration config() {
      return new RequestConfiguration(new ArrayList<>(tags));
    }
  }
}
