/*
 * Turns exceptions from network calls into text for the user, or into the error key the server
 * sent. For Retrofit HTTP errors it parses the error body into a MessageError with the shared Gson
 * from APIService.Creator. It then prefers a string resource named by that key over the server's
 * own message. Other exception types map to fixed resources. Both methods catch parsing failures
 * and fall back to a default instead of throwing.
 */
package com.telrotra.android.common.exception;

import android.content.Context;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.data.entity.error.MessageError;
import com.telrotra.android.data.repository.remote.APIService;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ErrorMessageFactory {

  private static final String ERROR_INVALID_TOKEN = "invalid_token";

  /**
   * Private so the class, which has only static methods, is never instantiated.
   */
  private ErrorMessageFactory() {
    //empty
  }

  public static String getMessage(Context context, Exception exception) {
    // Stays empty when no context is given, since resources can't be looked up without one.
    String message = "";
    if (context != null) {
      Context applicationContext = context.getApplicationContext();
      if (exception instanceof HttpException) {
        HttpException httpException = (HttpException) exception;
        try {
          // A missing or malformed error body throws here and lands in the outer catch, which
          // gives the generic unexpected-error text.
          MessageError messageError = APIService.Creator.gson
              .fromJson(httpException.response().errorBody().string(), MessageError.class);

          String key = messageError.key();
          try {
            // When this lookup throws, the server's own message from the parsed body is used
            // instead.
            message = AppUtils.getStringResourceByName(applicationContext, key);

          } catch (Exception e) {
            message = messageError.message();
          }

        } catch (Exception e) {
          message = applicationContext.getString(R.string.exception_message_unexpected_error);
        }
      } else if (exception instanceof SocketTimeoutException) {
        message = applicationContext.getString(R.string.slow_internet_connection);
      } else if (exception instanceof IOException) {
        message = applicationContext.getString(R.string.offline);
      } else if (exception instanceof IllegalStateException) {
        IllegalStateException illegalStateException = (IllegalStateException) exception;
        // Only a message of exactly "closed" maps to the incorrect-password text; any other
        // IllegalStateException gets the generic message.
        if ("closed".equals(illegalStateException.getMessage())) {
          message = applicationContext.getString(R.string.error_incorrect_password);
        } else {
          message = applicationContext.getString(R.string.exception_message_unexpected_error);
        }
      } else {
        message = applicationContext.getString(R.string.exception_message_unexpected_error);
      }
    }
    return message;
  }

  /**
   * Returns the key from an HTTP error body, or null for any other exception type or when the body
   * can't be read or parsed.
   */
  public static String getKey(Exception exception) {
    String message = null;
    if (exception instanceof HttpException) {
      HttpException httpException = (HttpException) exception;
      try {
        MessageError messageError = APIService.Creator.gson
            .fromJson(httpException.response().errorBody().string(), MessageError.class);

        message = messageError.key();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return message;
  }
}
