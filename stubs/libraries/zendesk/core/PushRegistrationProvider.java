/*
 * Stand-in for zendesk.core.PushRegistrationProvider of the Zendesk SDK for Android, which is not
 * served on Maven Central and talks to the Zendesk service. With no service to register with, it
 * answers registering and unregistering as done, on the main thread.
 */
package zendesk.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendesk.service.ZendeskCallback;

public final class PushRegistrationProvider {

  PushRegistrationProvider() {
  }

  /** Registers the device; the callback gets the identifier registered. */
  public void registerWithDeviceIdentifier(@NonNull String identifier,
      @Nullable ZendeskCallback<String> callback) {
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(identifier));
    }
  }

  public void unregisterDevice(@Nullable ZendeskCallback<Void> callback) {
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }
  }
}
