package com.telrotra.android.common.utils;

import android.net.Uri;

public final class GlideUtils {

    /**
     * The name the API gives the access token (the x-access-token header of ServiceInterceptor);
     * image loads carry it as a query parameter, since they go out without the API's headers.
     */
    private static final String ACCESS_TOKEN_PARAMETER = "x-access-token";

    private GlideUtils() {
    }

    /**
     * The profile image URL with the user's access token added, e.g.
     * "http://host/user/avatar?x-access-token=abc". A null URL stays null (the image view then
     * shows its placeholder); without a token the URL is returned as it is.
     */
    public static String getProfileUrl(String accessToken, String imageUrl) {
        if (imageUrl == null || accessToken == null || accessToken.isEmpty()) {
            return imageUrl;
        }
        return Uri.parse(imageUrl).buildUpon()
                .appendQueryParameter(ACCESS_TOKEN_PARAMETER, accessToken)
                .build()
                .toString();
    }
}
