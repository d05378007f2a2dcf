/*
 * Supplies OkHttp with a new bearer token when a request is rejected, refreshing it through the
 * API only when needed. authenticate injects its collaborators on each call and reads the stored
 * access token. Under a lock it then either reuses a token another thread already refreshed, or
 * calls the refresh endpoint synchronously and saves the new token pair and expiry. Returning null
 * makes OkHttp give up and deliver the failed response. A 403, on either the rejected response or
 * the refresh call, clears the stored user data.
 */
package com.telrotra.android.data.repository.remote;

import android.content.Context;

import com.google.gson.JsonObject;
import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.data.entity.user.UserToken;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import retrofit2.Call;

public class AuthenticationHelper implements Authenticator {

  @Inject
  APIService apiService;

  @Inject
  UserPreferencesHelper preferencesHelper;

  private Context context;

  /**
   * Status that triggers logoutUser whether it comes from the rejected response or from the
   * refresh call.
   */
  private static final int REFRESH_TOKEN_FAIL = 403;
  private static final String HEADER_AUTHORIZATION = "Authorization";

  AuthenticationHelper(@ApplicationContext Context context) {
    this.context = context;
  }

  @Override
  public Request authenticate(Route route, Response response) throws IOException {
    ((TelrotraApplication) context).getComponent().inject(this);

    // Read before the lock so it can be compared with the value read inside it.
    String accessToken = preferencesHelper.getAccessToken();

    if (accessToken == null) return null;

    synchronized (this) {
      if (response.code() == REFRESH_TOKEN_FAIL) {
        logoutUser();
      }

      String token = preferencesHelper.getAccessToken();
      if (token == null) return null;

      // Only requests that carried a token are retried; others fall through to return null.
      if (response.request().header(HEADER_AUTHORIZATION) != null) {
        // The token changed while this thread waited for the lock. For example, another thread
        // refreshed 't1' to 't2', so this request retries with 'Bearer t2' without a second
        // refresh.
        if (!token.equals(accessToken)) {
          return response.request()
              .newBuilder()
              .removeHeader(HEADER_AUTHORIZATION)
              .addHeader(HEADER_AUTHORIZATION, "Bearer " + token)
              .build();
        } else {
          JsonObject refreshTokenRequest = new JsonObject();
          refreshTokenRequest.addProperty("refreshToken", preferencesHelper.getRefreshToken());
          Call<UserToken> call = apiService.refreshToken(refreshTokenRequest);
          // This is a blocking call made while holding the lock, so only one refresh runs at a
          // time and other failing requests wait here.
          retrofit2.Response<UserToken> tokenResponse = call.execute();

          if (tokenResponse.isSuccessful()) {
            UserToken userToken = tokenResponse.body();
            if (userToken == null) {
              return null;
            }

            preferencesHelper.saveAccessToken(userToken.getToken());
            preferencesHelper.saveRefreshToken(userToken.getRefreshToken());
            preferencesHelper.setExpiryToken(userToken.getExpires());

            return response.request()
                .newBuilder()
                .removeHeader(HEADER_AUTHORIZATION)
                .addHeader(HEADER_AUTHORIZATION, "Bearer " + userToken.getToken())
                .build();
          } else if (tokenResponse.code() == REFRESH_TOKEN_FAIL) {
            logoutUser();
          }
        }
      }
      return null;
    }
  }

  private void logoutUser() {
    preferencesHelper.clear();
  }
}
