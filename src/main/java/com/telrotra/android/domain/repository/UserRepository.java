/*
 * Declares the reactive user contract: app config, account existence checks, login by credentials,
 * Facebook token or Firebase token, account creation, phone verification, profile updates, photo
 * uploads, notifications, subscription cancellation, promo codes and animation files. Fifteen of
 * the twenty-six calls return a retrofit Response, so callers can branch on the HTTP status
 * instead of receiving only a parsed body.
 */
package com.telrotra.android.domain.repository;

import com.google.gson.JsonObject;
import com.telrotra.android.data.entity.cards.NotificationCard;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.entity.lottie.LottieVersion;
import com.telrotra.android.data.entity.payment.ReferralCode;
import com.telrotra.android.data.entity.subscription.CancelReason;
import com.telrotra.android.data.entity.user.ProfileInfo;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.entity.user.UserCreatedResponse;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.entity.user.UserToken;
import com.telrotra.android.data.entity.userID.UserLicense;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;

public interface UserRepository {

    Observable<Config> getConfig();

    Observable<Response<JsonObject>> checkIfUserExists(String email);

    Observable<Response<UserQuery>> deleteUser();

    Observable<Response<JsonObject>> resetPassword(String email);

    /**
     * Uploads take a prebuilt okhttp RequestBody, so the caller must encode the image before
     * calling.
     */
    Observable<Response<JsonObject>> uploadImage(RequestBody body);

    /**
     * One scooter-photo overload tags the photo with a position and an image id; the other tags it
     * with a scootersId string.
     */
    Observable<Response<JsonObject>> uploadScooterPhoto(RequestBody body, double latitude, double longitude, String vehicleImageId);

    Observable<Response<JsonObject>> uploadScooterPhoto(RequestBody photo, String scootersId);

    /**
     * updateUser is overloaded by payload (a bare name, a ProfileInfo or a UserLicense), and each
     * overload emits a UserQuery.
     */
    Observable<UserQuery> updateUser(String name);

    Observable<UserQuery> updateUser(ProfileInfo profileInfo);

    Observable<UserQuery> updateUser(UserLicense profileInfo);

    Observable<List<NotificationCard>> getUserNotifications(double lat, double lng);

    Observable<JsonObject> cancelSubscription(CancelReason reason);

    /**
     * login parses the reply into a UserToken, whereas loginUser leaves it as raw JSON.
     */
    Observable<Response<UserToken>> login(User user);

    Observable<Response<JsonObject>> loginUser(User user);

    Observable<Response<JsonObject>> loginUserWithFacebook(String facebookAccessToken);

    Observable<Response<JsonObject>> loginUserWithFirebaseToken(String token);

    Observable<Response<UserCreatedResponse>> createUser(User userBody);

    Observable<Response<JsonObject>> verifyPhoneNumber(String phoneNumber);

    Observable<Response<JsonObject>> verifyPhoneCode(String phoneNumber, String verificationCode);

    Observable<Response<JsonObject>> resendPhoneNumber(UserPhone userPhone);

    Observable<Response<JsonObject>> resendPhoneCode(String phoneNumber);

    Observable<UserQuery> getUserDetails();

    /**
     * Has the same signature as getUserDetails; the two differ only in name.
     */
    Observable<UserQuery> getLiveUserDetails();

    Observable<ReferralCode> getPromoCode();

    /**
     * Both the Lottie files and their versions are requested by a version name string.
     */
    Observable<List<LottieFile>> getLotties(String versionName);

    Observable<List<LottieVersion>> getLottieVersions(String versionName);

}
