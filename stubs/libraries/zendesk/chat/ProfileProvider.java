/*
 * Stand-in for zendesk.chat.ProfileProvider of the Zendesk Chat SDK for Android, which is not
 * served on Maven Central and needs the Zendesk chat service: takes the visitor info, with no
 * service to send it to.
 */
package zendesk.chat;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendesk.service.ZendeskCallback;

public final class ProfileProvider {

  ProfileProvider() {
  }

  public void setVisitorInfo(@NonNull VisitorInfo visitorInfo,
      @Nullable ZendeskCallback<Void> callback) {
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }
  }
}
