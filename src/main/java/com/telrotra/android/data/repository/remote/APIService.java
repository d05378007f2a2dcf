package com.telrotra.android.data.repository.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telrotra.android.R;
import com.telrotra.android.common.logging.OkHttpLoggingInterceptor;
import com.telrotra.android.common.utils.MyGsonTypeAdapterFactory;
import com.telrotra.android.data.entity.cards.NotificationCard;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.entity.lottie.LottieVersion;
import com.telrotra.android.data.entity.moto.AccelerationMode;
import com.telrotra.android.data.entity.moto.AccelerationModeResponse;
import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.data.entity.moto.CurrentTripId;
import com.telrotra.android.data.entity.moto.GeoJsonResponse;
import com.telrotra.android.data.entity.moto.PastTripsResponse;
import com.telrotra.android.data.entity.moto.QRCode;
import com.telrotra.android.data.entity.moto.Region;
import com.telrotra.android.data.entity.moto.Report;
import com.telrotra.android.data.entity.moto.RideSummary;
import com.telrotra.android.data.entity.moto.ScooterSync;
import com.telrotra.android.data.entity.moto.TripId;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.payment.AliModel;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.PackageBody;
import com.telrotra.android.data.entity.payment.ReferralCode;
import com.telrotra.android.data.entity.payment.StopRideIntent;
import com.telrotra.android.data.entity.payment.StripeToken;
import com.telrotra.android.data.entity.payment.TinabaModel;
import com.telrotra.android.data.entity.payment.WalletPackage;
import com.telrotra.android.data.entity.subscription.CancelReason;
import com.telrotra.android.data.entity.subscription.CardPaymentIntent;
import com.telrotra.android.data.entity.subscription.product.ProductBody;
import com.telrotra.android.data.entity.subscription.product.ProductPaymentData;
import com.telrotra.android.data.entity.subscription.product.SubscriptionProduct;
import com.telrotra.android.data.entity.user.ProfileInfo;
import com.telrotra.android.data.entity.user.RegionTerms;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.entity.user.UserCreatedResponse;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.entity.user.UserToken;
import com.telrotra.android.data.entity.userID.UserLicense;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's backend. Paths are relative to the base URL; bodies are JSON. ServiceInterceptor leaves
 * the access token off every URL containing "auth" or "refresh" and the JSON content type off every
 * URL containing "image", so only the log-in and token paths hold the first two words and only the
 * photo uploads the third. Positions travel as "lat,lon" text. A method returning Response hands
 * error statuses to its caller as responses; the others end with an HttpException.
 */
public interface APIService {

  // Users and sign-in

  @GET("config")
  Observable<Config> config();

  /**
   * {"exists": boolean}, plus the temporary "id" of a registration whose phone is not verified yet.
   */
  @GET("users/exists")
  Observable<Response<JsonObject>> checkIfUserExists(@Query("username") String phoneOrEmail);

  /**
   * Registers the user and texts a code to the phone; the answer holds the temporary id the code
   * is verified under.
   */
  @POST("users")
  Observable<Response<UserCreatedResponse>> createUser(@Body User user);

  /**
   * {"token": ...} for a known user, or 400 with {"key", "message"} (key "unverified" with the
   * user's id and phone when the phone is not verified yet).
   */
  @POST("auth/login")
  Observable<Response<JsonObject>> loginUser(@Body User user);

  /**
   * Log-in with a Firebase id token ({"firebaseToken": ...}), as loginUser(User).
   */
  @POST("auth/firebase")
  Observable<Response<JsonObject>> loginUser(@Body JsonObject firebaseToken);

  @POST("auth/token")
  Observable<Response<UserToken>> login(@Body User user);

  @POST("auth/facebook")
  Observable<Response<JsonObject>> getAuthTokenFacebook(@Query("access_token") String authToken);

  /**
   * {"refreshToken": ...} gives a new token pair; 403 when the refresh token is no longer valid.
   * Run synchronously by AuthenticationHelper.
   */
  @POST("auth/refresh")
  Call<UserToken> refreshToken(@Body JsonObject refreshTokenRequest);

  /**
   * Checks the code texted to the phone of the user (or registration) with this id.
   */
  @POST("users/verify")
  Observable<Response<JsonObject>> verifyPhoneCode(@Query("code") String code, @Query("userId") String userId);

  /**
   * Checks the code texted to the signed-in user's phone.
   */
  @POST("users/me/phone/verify")
  Observable<Response<JsonObject>> verifyPhone(@Query("code") String code);

  /**
   * Sets a new phone number on the user (or registration) and texts a new code to it.
   */
  @POST("users/phone")
  Observable<Response<JsonObject>> resendPhoneNumber(@Body UserPhone userPhone);

  /**
   * Texts a new code to the phone of the user (or registration) with this id.
   */
  @POST("users/{userId}/code")
  Observable<Response<JsonObject>> resendPhoneCode(@Path("userId") String userId);

  @POST("users/password/reset")
  Observable<Response<JsonObject>> resetPassword(@Query("username") String username);

  @GET("users/me")
  Observable<UserQuery> getUserDetails();

  /**
   * The same profile, never answered from a cache; used while waiting for the wallet to change.
   */
  @GET("users/me?live=true")
  Observable<UserQuery> getLiveUserDetails();

  @PUT("users/me")
  Observable<UserQuery> updateProfile(@Body ProfileInfo profileInfo);

  @PUT("users/me/license")
  Observable<UserQuery> uploadLicence(@Body HashMap<String, UserLicense> license);

  /**
   * {"license": url} of a licence photo uploaded before.
   */
  @PUT("users/me/license/url")
  Observable<UserQuery> uploadLicenceImage(@Body HashMap<String, String> license);

  /**
   * The body is the photo itself, sent with its own content type.
   */
  @POST("users/me/image")
  Observable<Response<JsonObject>> uploadProfileImage(@Body RequestBody image);

  @DELETE("users/me")
  Observable<Response<UserQuery>> deleteUser();

  @GET("users/me/referral")
  Observable<ReferralCode> getUserPromoCode();

  @POST("users/me/subscription/cancel")
  Observable<JsonObject> cancelSubscription(@Body CancelReason cancelReason);

  /**
   * A null location is left out of the query.
   */
  @GET("notifications")
  Observable<List<NotificationCard>> getNotificationsCards(@Query("location") String latLon);

  @GET("lotties/versions")
  Observable<List<LottieVersion>> getLottiesVersions(@Query("language") String language);

  /**
   * The animations with the given comma-separated ids; withData asks for their JSON as well.
   */
  @GET("lotties")
  Observable<List<LottieFile>> getLotties(@Query("ids") String ids, @Query("data") boolean withData);

  // Map and rides

  /**
   * Vehicles inside the box between the north-east and south-west corners.
   */
  @GET("vehicles")
  Observable<List<Vehicle>> getAvailableScooters(@Query("ne") String nLatLon, @Query("sw") String sLatLon);

  @GET("regions")
  Observable<List<Region>> getAvailableRegions();

  @GET("regions")
  Observable<List<Region>> getAvailableRegions(@Query("location") String latLon);

  @GET("regions/{region}/terms")
  Observable<Response<RegionTerms>> getTerms(@Path("region") String regionCode, @Query("language") String languageCode);

  @GET("terms")
  Observable<Response<RegionTerms>> checkTerms(@Query("location") String latLon, @Query("language") String languageCode);

  @POST("terms/agree")
  Observable<Response<JsonObject>> agreeOnTerms(@Body JsonObject jsonObject);

  @GET("info-screens")
  Observable<List<InfoScreen>> getInfoScreens(@Query("location") String latLon);

  @GET("zones")
  Observable<GeoJsonResponse> getGeoJson(@Query("location") String latLon);

  /**
   * Paged; the answer's links name the next and last page as "...page=n".
   */
  @GET("trips")
  Observable<PastTripsResponse> getPastScooterTrips(@Query("page") int page);

  @POST("trips/{tripId}/rating")
  Observable<Response<JsonObject>> rateTrip(@Path("tripId") String tripId, @Body RideSummary rideSummary);

  @POST("rides")
  Observable<CurrentRide> startRide(@Body QRCode qrCode);

  @GET("rides/current")
  Observable<ScooterSync> syncRide();

  @POST("rides/points")
  Observable<Response<JsonObject>> addPointsInRide(@Body CurrentTripId currentTripId);

  @POST("rides/points/sync")
  Observable<CurrentRide> addPointsWithSync(@Body CurrentTripId currentTripId);

  @POST("rides/stop")
  Observable<CurrentRide> stopRide(@Body TripId tripId);

  @POST("rides/pause")
  Observable<CurrentRide> pauseTrip(@Body JsonObject tripId);

  @POST("rides/resume")
  Observable<CurrentRide> resumeTrip(@Body JsonObject tripId);

  @POST("rides/reserve")
  Observable<CurrentRide> reserveVehicle(@Body JsonObject vehicleId);

  @POST("vehicles/ring")
  Observable<Response<JsonObject>> ringVehicle(@Query("location") String latLon, @Body JsonObject vehicleId);

  @POST("vehicles/speed-mode")
  Observable<AccelerationModeResponse> changeAccelerationMode(@Body AccelerationMode accelerationMode);

  /**
   * The photo of where the vehicle was left, sent with its own content type.
   */
  @POST("vehicles/{vehicleId}/image")
  Observable<Response<JsonObject>> uploadScooterPhoto(@Path("vehicleId") String vehicleId, @Body RequestBody image);

  @POST("vehicles/{vehicleId}/image")
  Observable<Response<JsonObject>> uploadScooterPhoto(@Path("vehicleId") String vehicleId,
      @Query("location") String latLng, @Body RequestBody image);

  @POST("reports")
  Observable<Response<JsonObject>> reportScooter(@Body Report report);

  // Payments and subscriptions

  /**
   * Each card call answers with the user's whole card list.
   */
  @POST("cards")
  Observable<List<CreditCard>> addCard(@Body StripeToken stripeToken);

  @POST("cards/intent")
  Observable<JsonObject> addCardWithIntent(@Body StripeToken stripeToken);

  @DELETE("cards/{cardId}")
  Observable<List<CreditCard>> removeCard(@Path("cardId") String cardId);

  @PUT("cards/{cardId}/default")
  Observable<List<CreditCard>> setDefaultCard(@Path("cardId") String cardId);

  @POST("debt/pay")
  Observable<List<StopRideIntent>> payDebt();

  @POST("promo-codes")
  Observable<UserQuery> addPromoCode(@Body ReferralCode referralCode);

  @GET("packages")
  Observable<List<WalletPackage>> getPackages();

  @POST("packages/buy")
  Observable<JsonObject> buyPackage(@Body PackageBody packageBody);

  @POST("packages/buy/tinaba")
  Observable<TinabaModel> buyPackageWithTinaba(@Body PackageBody packageBody);

  @POST("packages/buy/alipay")
  Observable<AliModel> buyPackageWithAli(@Body PackageBody packageBody);

  @GET("subscriptions/products")
  Observable<List<SubscriptionProduct>> getSubscriptionProducts();

  @POST("subscriptions")
  Observable<ProductPaymentData> paySubscriptionProduct(@Body ProductBody productBody);

  @POST("rides/pause/skip")
  Observable<CardPaymentIntent> payTimeSkip();

  // Own vehicles

  @POST("my-vehicles/pair")
  Observable<UserQuery> myTelrotraPair(@Body JsonObject code);

  @POST("my-vehicles/lock")
  Observable<Response<JsonObject>> myTelrotraLock(@Body JsonObject id);

  @POST("my-vehicles/unlock")
  Observable<Response<JsonObject>> myTelrotraUnlock(@Body JsonObject id);

  @POST("my-vehicles/beep")
  Observable<Response<JsonObject>> myTelrotraBeep(@Body JsonObject id);

  class Creator {

    /**
     * The app's one Gson, for the API and for everything it keeps as JSON in the preferences.
     * AutoValue entities (errors, QR codes, profile info, ...) are read and written through the
     * adapters MyGsonTypeAdapterFactory provides. Dates travel as strings, and null fields are
     * left out when writing.
     */
    public static final Gson gson = new GsonBuilder()
        .registerTypeAdapterFactory(MyGsonTypeAdapterFactory.create())
        .create();

    private Creator() {
    }

    /**
     * The base URL is the api_base_url resource unless the Java system property api.base.url is
     * set. Every request gets the app's headers and access token (ServiceInterceptor) and is
     * logged with the tokens masked; a 401 goes to AuthenticationHelper, which refreshes the token
     * and retries.
     */
    public static APIService newAPIService(Context context) {
      String baseUrl = System.getProperty("api.base.url", context.getString(R.string.api_base_url));
      if (!baseUrl.endsWith("/")) baseUrl = baseUrl + "/";

      OkHttpClient client = new OkHttpClient.Builder()
          .addInterceptor(new ServiceInterceptor(context))
          .addInterceptor(new OkHttpLoggingInterceptor(context))
          .authenticator(new AuthenticationHelper(context))
          .build();

      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(baseUrl)
          .client(client)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create(gson))
          .build();

      return retrofit.create(APIService.class);
    }
  }
}
