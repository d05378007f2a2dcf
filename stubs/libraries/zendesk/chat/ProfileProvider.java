/*
 * Stand-in for zendesk.chat.ProfileProvider of the Zendesk Chat SDK for Android, which is not
 * served on Maven Central and needs the Zendesk chat service: keeps the visitor info it is given.
 */
package zendesk.chat;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendesk.service.ZendeskCallback;

public final class ProfileProvider {

  @Nullable private VisitorInfo visitorInfo;

  ProfileProvider() {
  }

  public void setVisitorInfo(@NonNull VisitorInfo visitorInfo,
      @Nullable ZendeskCallback<Void> callback) {
    this.visitorInfo = visitorInfo;
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }
  }

  /** The visitor info last set, or null. */
  @Nullable
  public VisitorInfo getVisitorInfo() {
    return visitorInfo;
  }

  void clearVisitorInfo() {
    visitorInfo = null;
  }
}
