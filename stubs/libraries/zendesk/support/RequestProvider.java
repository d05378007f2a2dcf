/*
 * Stand-in for zendesk.support.RequestProvider of the Zendesk SDK for Android, which is not served
 * on Maven Central and talks to the Zendesk Support service. No support request can be filed
 * through this stand-in, so there are never replies to see: the updates (answered on the main
 * thread) count none.
 */
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.zendesk.service.ZendeskCallback;

public final class RequestProvider {

  RequestProvider() {
  }

  /** The user's support requests that have replies not yet seen on this device. */
  public void getUpdatesForDevice(@Nullable ZendeskCallback<RequestUpdates> callback) {
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new RequestUpdates(0)));
    }
  }
}
