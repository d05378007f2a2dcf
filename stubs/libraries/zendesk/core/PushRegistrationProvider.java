/*
 * Stand-in for zendesk.core.PushRegistrationProvider of the Zendesk SDK for Android, which is not
 * served on Maven Central and talks to the Zendesk service. It keeps the device identifier it is
 * registered with, forgets it on unregister, and answers on the main thread.
 */
package zendesk.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendesk.service.ZendeskCallback;

public final class PushRegistrationProvider {

  @Nullable private String deviceIdentifier;

  PushRegistrationProvider() {
  }

  /** Registers the device; the callback gets the identifier registered. */
  public void registerWithDeviceIdentifier(@NonNull String identifier,
      @Nullable ZendeskCallback<String> callback) {
    deviceIdentifier = identifier;
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(identifier));
    }
  }

  public void unregisterDevice(@Nullable ZendeskCallback<Void> callback) {
    deviceIdentifier = null;
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }
  }

  public boolean isRegisteredForPush() {
    return deviceIdentifier != null;
  }
}
