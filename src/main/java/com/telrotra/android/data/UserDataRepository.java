/*
 * Implements the domain UserRepository on top of APIService, mostly by forwarding each argument
 * unchanged and returning the service Observable. A few methods shape the request first: licence
 * updates wrap their value in a one-entry map under the key "license", scooter photo and
 * notification calls join latitude and longitude into one "lat,lng" string, and the Firebase login
 * builds a JSON object. The class keeps no state of its own beyond the injected service, and no
 * scheduling or error mapping is added, so callers see the service's emissions and errors as they
 * are.
 */
package com.telrotra.android.data;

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
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

import retrofit2.Response;

@Singleton
public class UserDataRepository implements UserRepository {

    private final APIService apiService;

    /**
     * Single injected dependency; see UserDataRepository_Factory for how it is supplied.
     */
    @Inject
    public UserDataRepository(APIService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<Response<UserCreatedResponse>> createUser(User user) {
        return apiService.createUser(user);
    }

    @Override
    public Observable<Response<JsonObject>> loginUser(User user) {
        return apiService.loginUser(user);
    }

    @Override
    public Observable<Response<UserToken>> login(User user) {
        return apiService.login(user);
    }

    /**
     * The Facebook auth token is passed as the only argument to getAuthTokenFacebook.
     */
    @Override
    public Observable<Response<JsonObject>> loginUserWithFacebook(String authToken) {
        return apiService.getAuthTokenFacebook(authToken);
    }

    @Override
    public Observable<Response<JsonObject>> verifyPhoneCode(String phoneNumber, String code) {
        return apiService.verifyPhoneCode(phoneNumber, code);
    }

    @Override
    public Observable<UserQuery> getUserDetails() {
        return apiService.getUserDetails();
    }

    @Override
    public Observable<UserQuery> updateUser(ProfileInfo profileInfo) {
        return apiService.updateProfile(profileInfo);
    }

    /**
     * The licence object is sent as the body {"license": userLicense} through uploadLicence, while
     * the String overload below uses the same key with uploadLicenceImage.
     */
    @Override
    public Observable<UserQuery> updateUser(UserLicense userLicense) {
        HashMap<String, UserLicense> map = new HashMap<>();
        map.put("license", userLicense);
        return apiService.uploadLicence(map);
    }

    /**
     * Same key as the UserLicense overload, but the value is a URL string and the request goes to
     * a different service call.
     */
    @Override
    public Observable<UserQuery> updateUser(String licenceUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("license", licenceUrl);
        return apiService.uploadLicenceImage(map);
    }

    @Override
    public Observable<Response<JsonObject>> uploadImage(RequestBody body) {
        return apiService.uploadProfileImage(body);
    }

    @Override
    public Observable<Response<JsonObject>> resetPassword(String username) {
        return apiService.resetPassword(username);
    }

    @Override
    public Observable<Response<JsonObject>> verifyPhoneNumber(String phoneNumber) {
        return apiService.verifyPhone(phoneNumber);
    }

    /**
     * The service takes the vehicle id first and the body second, so the arguments are swapped
     * here.
     */
    @Override
    public Observable<Response<JsonObject>> uploadScooterPhoto(RequestBody body, String vehicleId) {
        return apiService.uploadScooterPhoto(vehicleId, body);
    }

    /**
     * Coordinates are joined with Java's default double formatting: lat 45.5 and lng 9.2 give
     * "45.5,9.2", and a value below 0.001 in magnitude prints in exponent form, such as 1.0E-4.
     */
    @Override
    public Observable<Response<JsonObject>> uploadScooterPhoto(RequestBody body,
                                                               double lat, double lng, String vehicleId) {
        return apiService.uploadScooterPhoto(vehicleId, lat + "," + lng, body);
    }

    @Override
    public Observable<Response<JsonObject>> resendPhoneNumber(UserPhone userPhone) {
        return apiService.resendPhoneNumber(userPhone);
    }

    @Override
    public Observable<Response<JsonObject>> resendPhoneCode(String phoneNumber) {
        return apiService.resendPhoneCode(phoneNumber);
    }

    @Override
    public Observable<Response<JsonObject>> checkIfUserExists(String phoneOrEmail) {
        return apiService.checkIfUserExists(phoneOrEmail);
    }

    @Override
    public Observable<ReferralCode> getPromoCode() {
        return apiService.getUserPromoCode();
    }

    @Override
    public Observable<UserQuery> getLiveUserDetails() {
        return apiService.getLiveUserDetails();
    }

    @Override
    public Observable<Config> getConfig() {
        return apiService.config();
    }

    @Override
    public Observable<List<LottieVersion>> getLottieVersions(String platform) {
        return apiService.getLottiesVersions(platform);
    }

    /**
     * Always passes true as the second argument, so callers cannot choose it.
     */
    @Override
    public Observable<List<LottieFile>> getLotties(String platform) {
        return apiService.getLotties(platform,true);
    }


    @Override
    public Observable<Response<UserQuery>> deleteUser() {
        return apiService.deleteUser();
    }

    @Override
    public Observable<JsonObject> cancelSubscription(CancelReason cancelReason) {
        return apiService.cancelSubscription(cancelReason);
    }

    /**
     * The location is left out, sent as null, only when both values are exactly 0. For example,
     * lat 0 with lng 9.2 still sends "0.0,9.2".
     */
    @Override
    public Observable<List<NotificationCard>> getUserNotifications(double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return apiService.getNotificationsCards(null);
        }

        return apiService.getNotificationsCards(lat + "," + lng);
    }

    /**
     * The parameter holds a Firebase token, not a user. It is wrapped as {"firebaseToken": user}
     * and sent through the JsonObject overload of loginUser instead of the User one.
     */
    @Override
    public Observable<Response<JsonObject>> loginUserWithFirebaseToken(String user) {
        JsonObject obj = new JsonObject();
        obj.addProperty("firebaseToken", user);
        return apiService.loginUser(obj);
    }
}
