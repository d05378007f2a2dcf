/*
 * Stand-in for zendesk.chat.ChatProvider of the Zendesk Chat SDK for Android, which is not served
 * on Maven Central and needs the Zendesk chat service. No chat is ever under way, so ending one
 * succeeds at once (answered on the main thread).
 */
package zendesk.chat;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.zendesk.service.ZendeskCallback;

public final class ChatProvider {

  ChatProvider() {
  }

  public void endChat(@Nullable ZendeskCallback<Void> callback) {
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }
  }
}
