package com.telrotra.android.common.logging;

import android.content.Context;

import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.common.custom.CustomHttpLogging;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs every request and response with headers and bodies through {@link CustomHttpLogging}. The
 * stored access and refresh tokens are masked in each logged line, wherever they appear (the
 * x-access-token header, login and refresh bodies).
 */
public class OkHttpLoggingInterceptor implements Interceptor {

  private static final String MASK = "***";

  private static final Pattern TOKEN_FIELD =
      Pattern.compile("(\"[^\"]*token[^\"]*\"\\s*:\\s*\")[^\"]*(\")", Pattern.CASE_INSENSITIVE);

  @Inject
  UserPreferencesHelper preferencesHelper;

  private final Context context;

  private final CustomHttpLogging customHttpLogging = new CustomHttpLogging();

  private final HttpLoggingInterceptor httpLoggingInterceptor =
      new HttpLoggingInterceptor(message -> customHttpLogging.log(mask(message)))
          .setLevel(HttpLoggingInterceptor.Level.BODY);

  public OkHttpLoggingInterceptor(@ApplicationContext Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // Injected on each call, as ServiceInterceptor does, so the interceptor can be built before the
    // application graph is.
    ((TelrotraApplication) context.getApplicationContext()).getComponent().inject(this);
    return httpLoggingInterceptor.intercept(chain);
  }

  private String mask(String message) {
    String masked = mask(message, preferencesHelper.getAccessToken());
    masked = mask(masked, preferencesHelper.getRefreshToken());
    return TOKEN_FIELD.matcher(masked).replaceAll("$1" + MASK + "$2");
  }

  private static String mask(String message, String token) {
    if (token == null || token.isEmpty()) {
      return message;
    }
    return message.replace(token, MASK);
  }
}
