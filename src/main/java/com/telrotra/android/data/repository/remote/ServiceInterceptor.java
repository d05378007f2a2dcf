/*
 * Adds common headers to every outgoing OkHttp request, plus the stored bearer token except on
 * URLs containing "auth" or "refresh". intercept injects the preferences helper on each call and
 * builds a User-Agent from the installed version name and the device name. It then sets the fixed
 * headers and forwards the rebuilt request down the chain.
 */
package com.telrotra.android.data.repository.remote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServiceInterceptor implements Interceptor {

  @Inject
  UserPreferencesHelper preferencesHelper;

  private Context context;

  public ServiceInterceptor(@ApplicationContext Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    ((TelrotraApplication) context.getApplicationContext()).getComponent().inject(this);
    String version = "";
    String userAgent = "Skip";

    // If the package lookup fails, the User-Agent falls back to a form without version or device
    // name, and app_version keeps its initial value.
    try {
      version = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      userAgent =
          "Skip"+"/"
              +version
              +"(com.waybots; "
              + getDeviceName()
              +")";
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();

      userAgent = "Skip" + "("
          +"com.waybots"+")";
    }

    Request request = chain.request();


    Request.Builder builder = request.newBuilder();
    // header() replaces any value already set for the same name instead of adding a second one.
    builder.header("X-Requested-With", "XMLHttpRequest");
    builder.header("version", "2.8-balance");
    builder.header("User-Agent", userAgent);
    builder.header("app_name", "Skip".toLowerCase());
    builder.header("app_version", version);

    // This is a substring test on the whole URL, so any path or query containing "image" also
    // skips the JSON content type.
    if (!request.url().toString().contains("image")) {
      builder.header("Content-Type", "application/json");
    }

    if (request.url().toString().contains("auth")
        || request.url().toString().contains("refresh")) {
      return chain.proceed(builder.build());
    }

    String accessToken = preferencesHelper.getAccessToken();
    if (accessToken != null) builder.header("Authorization", "Bearer " + accessToken);

    return chain.proceed(builder.build());
  }

  public String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // Avoids repeating the maker. For example, maker "acme" with model "Acme X1" gives "Acme X1",
    // and model "X1" also gives "Acme X1".
    if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }


  /**
   * Uppercases only the first character; null or empty input gives an empty string.
   */
  private String capitalize(String s) {
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }
}
