/*
 * Keeps the signed-in user's tokens, profile data, registration progress and app settings in one
 * private SharedPreferences file, read and written key by key. Registration values are held until
 * sign-in finishes, and then saveAccessToken erases them. saveRegisterPassword also erases the
 * social sign-in values, so any social details must be saved after the password. clear() wipes
 * every key and posts SessionState.INVALID to the session LiveData.
 */
package com.telrotra.android.data.repository.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.lifecycle.LiveData;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.utils.ConverterUtils;
import com.telrotra.android.common.utils.SingleLiveData;
import com.telrotra.android.data.entity.user.SessionState;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.remote.APIService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserPreferencesHelper {
    /**
     * PREF_FILE_NAME, PREF_USER_LOCATION, PREF_USER_CUSTOMER_SERVICE_NUMBER and DIVIDER are
     * public; every other key is private to this class.
     */
    public static final String PREF_FILE_NAME = "telrotra_user_pref_file";
    public static final String PREF_USER_LOCATION = "telrotra_pref_user_location";
    public static final String PREF_USER_CUSTOMER_SERVICE_NUMBER = "telrotra_pref_user_customer_service_number";

    private static final String PREF_USER_HAS_SUBSCRIPTION = "telrotra_user_has_subscription";
    private static final String PREF_REGISTER_FLOW = "telrotra_pref_register_flow";
    private static final String PREF_REGISTER_TEMP_ID = "telrotra_pref_register_temp_id";
    private static final String PREF_REGISTER_PHONE = "telrotra_pref_register_phone";
    private static final String PREF_REGISTER_FIRST_NAME = "telrotra_pref_register_first_name";
    private static final String PREF_REGISTER_LAST_NAME = "telrotra_pref_register_last_name";
    private static final String PREF_REGISTER_FACEBOOK_TOKEN = "telrotra_pref_register_facebook_token";
    private static final String PREF_REGISTER_FACEBOOK_ID = "telrotra_pref_register_facebook_id";
    private static final String PREF_REGISTER_GOOGLE_TOKEN = "telrotra_pref_register_google_token";
    private static final String PREF_REGISTER_EMAIL = "telrotra_pref_register_email";
    private static final String PREF_REGISTER_PASSWORD = "telrotra_pref_register_password";
    private static final String PREF_ACCESS_TOKEN = "telrotra_pref_access_token";
    private static final String PREF_REFRESH_TOKEN = "telrotra_pref_refresh_token";
    private static final String PREF_EXPIRY_TOKEN = "telrotra_pref_expiry_token";
    private static final String PREF_USER_INFO = "telrotra_pref_user_info";
    private static final String PREF_USER_EMAIL = "telrotra_pref_user_email";
    private static final String PREF_UNITS = "telrotra_units";

    private static final String PREF_USER_LICENSE_REQUIRED = "telrotra_pref_user_license_required";
    private static final String PREF_USER_RENEWAL_DIALOG_SHOWN = "telrotra_pref_renewal_dialog_shown";
    private static final String PREF_USER_MY_TELROTRA_ADDRESS = "telrotra_pref_user_my_telrotra_address";
    private static final String PREF_REGISTER_SKIP_TOKEN = "telrotra_pref_register_skip_token";
    /**
     * Separates latitude from longitude in the stored location string; getUserLocation passes it
     * to String.split as a regex, and it has no regex metacharacters.
     */
    public static final String DIVIDER = "--:--";

    private final SharedPreferences pref;
    /**
     * Only clear() posts to this field in this class, and it always posts INVALID.
     */
    private SingleLiveData<SessionState> sessionState = new SingleLiveData<>();

    @Inject
    public UserPreferencesHelper(@ApplicationContext Context context) {
        // In the writers below, putString with null removes the key, so the matching getter then
        // returns its default of null.
        this.pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public LiveData<SessionState> getSessionState() {
        return sessionState;
    }


    public void clear() {
        // postValue hands the value to the main thread and delivers it later, so observers may run
        // after the file is already cleared.
        sessionState.postValue(SessionState.INVALID);
        // Wipes every key, including units, location, customer service number and the renewal and
        // license flags, not just session data.
        pref.edit().clear().apply();
    }

    //    Register flow
    public String getRegisterFlow() {
        return this.pref.getString(PREF_REGISTER_FLOW, null);
    }

    public void setRegisterFlow(String flow) {
        this.pref.edit().putString(PREF_REGISTER_FLOW, flow).apply();
    }

    public void saveRegisterEmail(String email) {
        this.pref.edit().putString(PREF_REGISTER_EMAIL, email).apply();
    }

    public String getRegisterEmail() {
        return this.pref.getString(PREF_REGISTER_EMAIL, null);
    }

    public void saveRegisterPassword(String password) {
        this.pref.edit().putString(PREF_REGISTER_PASSWORD, password).apply();
        // Storing any password, null included, also drops the social sign-in values; anything
        // saved through those setters before this call is lost.
        this.removeSocialSignInInfo();
    }

    public String getRegisterPassword() {
        return this.pref.getString(PREF_REGISTER_PASSWORD, null);
    }

    public void saveRegisterTempId(String id) {
        this.pref.edit().putString(PREF_REGISTER_TEMP_ID, id).apply();
    }

    public String getPrefRegisterTempId() {
        return this.pref.getString(PREF_REGISTER_TEMP_ID, null);
    }


    public void saveRegisterPhone(String phone) {
        this.pref.edit().putString(PREF_REGISTER_PHONE, phone).apply();
    }

    public String getPrefRegisterPhone() {
        return this.pref.getString(PREF_REGISTER_PHONE, null);
    }

    public void saveRegisterFirstName(String firstName) {
        this.pref.edit().putString(PREF_REGISTER_FIRST_NAME, firstName).apply();
    }

    public String getRegisterFirstName() {
        return this.pref.getString(PREF_REGISTER_FIRST_NAME, null);
    }

    public void saveRegisterLastName(String lastName) {
        this.pref.edit().putString(PREF_REGISTER_LAST_NAME, lastName).apply();
    }

    public String getRegisterLastName() {
        return this.pref.getString(PREF_REGISTER_LAST_NAME, null);
    }

    public void saveRegisterFacebookToken(String token) {
        this.pref.edit().putString(PREF_REGISTER_FACEBOOK_TOKEN, token).apply();
    }

    public String getRegisterFacebookToken() {
        return this.pref.getString(PREF_REGISTER_FACEBOOK_TOKEN, null);
    }

    public void saveRegisterFacebookId(String id) {
        this.pref.edit().putString(PREF_REGISTER_FACEBOOK_ID, id).apply();
    }

    public String getRegisterFacebookId() {
        return this.pref.getString(PREF_REGISTER_FACEBOOK_ID, null);
    }

    public void saveRegisterGoogleToken(String token) {
        this.pref.edit().putString(PREF_REGISTER_GOOGLE_TOKEN, token).apply();
    }

    public String getRegisterGoogleToken() {
        return this.pref.getString(PREF_REGISTER_GOOGLE_TOKEN, null);
    }

//    Token

    public void saveAccessToken(String accessToken) {
        // An empty token signs the user out by wiping the whole file. A null token throws
        // NullPointerException here, before anything is written.
        if (accessToken.isEmpty()) {
            this.clear();
        } else {
            this.pref.edit().putString(PREF_ACCESS_TOKEN, accessToken).apply();
            // Once an access token exists, the pending registration values are removed. Passing
            // null to saveRegisterPassword also removes the flow, the names and the social tokens,
            // through removeSocialSignInInfo.
            this.saveRegisterEmail(null);
            this.saveRegisterPassword(null);
            this.saveRegisterTempId(null);
            this.saveRegisterPhone(null);
            this.saveRegisterSkipToken(null);
        }
    }

    public String getAccessToken() {
        return this.pref.getString(PREF_ACCESS_TOKEN, null);
    }


    public void saveRefreshToken(String refreshToken) {
        this.pref.edit().putString(PREF_REFRESH_TOKEN, refreshToken).apply();
    }

    public String getRefreshToken() {
        return this.pref.getString(PREF_REFRESH_TOKEN, null);
    }

    public long getExpiryToken() {
        // Returns 0 when no expiry has been stored.
        return this.pref.getLong(PREF_EXPIRY_TOKEN, 0);
    }

    public void setExpiryToken(long expiryToken) {
        this.pref.edit().putLong(PREF_EXPIRY_TOKEN, expiryToken).apply();
    }


    public void saveUserInfo(UserQuery userQuery) {
        // Serialises with the shared Gson instance from APIService.Creator; a null user removes
        // the stored JSON.
        String userInfo = userQuery != null ? APIService.Creator.gson.toJson(userQuery) : null;
        this.pref.edit().putString(PREF_USER_INFO, userInfo).apply();
        // These are three separate apply() edits, so they are not written as one atomic change.
        this.pref.edit().putBoolean(PREF_USER_HAS_SUBSCRIPTION, userQuery != null && userQuery.hasSubscription()).apply();
        // A null user stores an empty string rather than null, so getUserEmail then returns ""
        // instead of null.
        this.saveUserEmail(userQuery != null ? userQuery.getEmail() : "");
    }


    public String getUserInfo() {
        return this.pref.getString(PREF_USER_INFO, null);
    }

    public boolean userInfoSet(String value) {
        // Unlike the other writers, this uses commit(), so it writes synchronously and returns
        // whether the write succeeded.
        return this.pref.edit().putString(PREF_USER_INFO, value).commit();
    }

    public void setUnits(boolean metric) {
        this.pref.edit().putBoolean(PREF_UNITS, metric).apply();
    }

    public boolean getUnits(Context context) {
        // When no choice has been stored, the result falls back to
        // ConverterUtils.usesMetricSystem(context) and is not saved.
        return this.pref.getBoolean(PREF_UNITS, ConverterUtils.usesMetricSystem(context));
    }

    public void saveUserLocation(double latitude, double longitude) {
        // Stores both coordinates as text, for example latitude 52.5 and longitude -3.5 become
        // "52.5--:---3.5".
        StringBuilder userLocation = new StringBuilder().append(latitude).append(DIVIDER).append(longitude);
        this.pref.edit().putString(PREF_USER_LOCATION, userLocation.toString()).apply();
    }

    public void saveUserEmail(String email) {
        this.pref.edit().putString(PREF_USER_EMAIL, email).apply();
    }

    public String getUserEmail() {
        return this.pref.getString(PREF_USER_EMAIL, null);
    }

    public boolean hasSubscription() {
        return this.pref.getBoolean(PREF_USER_HAS_SUBSCRIPTION, false);
    }

    public Location getUserLocation() {
        String prefUserLocation = pref.getString(PREF_USER_LOCATION, null);
        // Returns null when no location has ever been saved or when the file was cleared.
        if (prefUserLocation == null) return null;
        // Splitting "52.5--:---3.5" matches the first "--:--" at index 4, which gives "52.5" and
        // "-3.5", so a negative longitude keeps its sign.
        String[] location = prefUserLocation.split(DIVIDER);
        // The provider string is only a label on the Location object; the latitude and longitude
        // are set from the parsed parts.
        Location userLocation = new Location("UserPreferenceHelper");
        userLocation.setLatitude(Double.parseDouble(location[0]));
        userLocation.setLongitude(Double.parseDouble(location[1]));
        return userLocation;
    }

    private void removeSocialSignInInfo() {
        // Each call below passes null, which removes that key.
        this.setRegisterFlow(null);
        this.saveRegisterFirstName(null);
        this.saveRegisterLastName(null);
        this.saveRegisterFacebookToken(null);
        this.saveRegisterFacebookId(null);
        this.saveRegisterGoogleToken(null);
    }

    public String getCustomerServiceNumber() {
        return this.pref.getString(PREF_USER_CUSTOMER_SERVICE_NUMBER, null);
    }

    public void saveCustomerServiceNumber(String customerServiceNumber) {
        this.pref.edit().putString(PREF_USER_CUSTOMER_SERVICE_NUMBER, customerServiceNumber).apply();
    }

    public void saveRenewalDialogShown(boolean value) {
        this.pref.edit().putBoolean(PREF_USER_RENEWAL_DIALOG_SHOWN, value).apply();
    }

    public boolean isRenewalDialogShown() {
        // Returns false until the flag is saved, and again after clear().
        return this.pref.getBoolean(PREF_USER_RENEWAL_DIALOG_SHOWN, false);
    }

    public void saveLicenseRequired(boolean value) {
        pref.edit().putBoolean(PREF_USER_LICENSE_REQUIRED, value).apply();
    }

    public boolean isLicenseRequired() {
        // Returns false when the flag has not been stored.
        return pref.getBoolean(PREF_USER_LICENSE_REQUIRED, false);
    }

    public String getMyTelrotraAddress() {
        return pref.getString(PREF_USER_MY_TELROTRA_ADDRESS, null);
    }

    public void saveMyTelrotraAddress(String address) {
        pref.edit().putString(PREF_USER_MY_TELROTRA_ADDRESS, address).apply();
    }

    public void saveRegisterSkipToken(String skipToken) {
        // saveAccessToken also removes this value when it stores a non-empty token.
        pref.edit().putString(PREF_REGISTER_SKIP_TOKEN, skipToken).apply();
    }

    public String getRegisterSkipToken() {
        return pref.getString(PREF_REGISTER_SKIP_TOKEN, null);
    }
}
