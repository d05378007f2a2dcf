/*
 * Persists app state in one private SharedPreferences file: onboarding flags, notification
 * choices, URLs, layout sizes, JSON received from the server, and the progress of the current
 * scooter ride. Most methods are a single-key get or put. Writes use apply(), which updates the
 * in-memory copy at once and writes to disk in the background. JSON values are parsed with the
 * shared Gson instance in APIService.Creator, and the lottie map is the only parsed value kept in
 * memory. A ride is opened by saveScooterRideData, grows through addToCurrentScooterLocations and
 * addToCurrentScooterDistance, and is reset by clearScooterRideData.
 */
package com.telrotra.android.data.repository.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.google.gson.reflect.TypeToken;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.data.entity.LanguageModel;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.entity.moto.ScooterPoint;
import com.telrotra.android.data.entity.rules.CityRulesList;
import com.telrotra.android.data.repository.remote.APIService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope makes every injection point share one file handle and one lottieFileMap cache.
 */
@Singleton
public class PreferencesHelper {

  public static final String PREF_FILE_NAME = "telrotra_pref_file";

  public static final String PREF_PRIMARY_LANGUAGE = "telrotra_pref_primary_language";
  private static final String PREF_TERMS = "telrotra_pref_terms";
  private static final String PREF_CURRENT_RIDE = "telrotra_pref_current_ride";
  private static final String PREF_CURRENT_SCOOTER_DISTANCE =
      "telrotra_pref_current_scooter_distance";
  private static final String PREF_CURRENT_SCOOTER_LOCATIONS =
      "telrotra_pref_current_scooter_locations";
  private static final String PREF_USER_SCOOTER_TRIP_ID = "telrotra_pref_scooter_trip_id";
  private static final String PREF_USER_SCOOTER_TRIP_TIME = "telrotra_pref_scooter_trip_time";
  private static final String PREF_INFO_SCREEN_SEEN = "telrotra_pref_info_screen_seen";
  private static final String PREF_INFO_SCREENS = "telrotra_pref_info_screens";
  private static final String PREF_AD_SCREENS = "telrotra_pref_ad_screens";
  private static final String PREF_SCOOTER_REGION = "telrotra_scooter_region";
  private static final String PREF_SCOOTER_LOCATION_IMAGE = "telrotra_scooter_location_image";
  private static final String PREF_RED_POLYGONS = "telrotra_red_polygons";
  private static final String PREF_ALL_POLYGONS = "telrotra_all_polygons";
  private static final String PREF_APP_RATING = "telrotra_app_rating";
  private static final String PREF_PRIVACY_URL = "telrotra_privacy_url";
  private static final String PREF_TERMS_URL = "telrotra_terms_url";
  private static final String PREF_RULES_URL = "telrotra_rules_url";
  private static final String PREF_CONFIG_INFO = "telrotra_config_info";
  private static final String PREF_SUPPORT_COUNT = "telrotra_support_count";
  private static final String PREF_NOTIFICATIONS_EMAIL = "telrotra_notifications_email";
  private static final String PREF_NOTIFICATIONS_PUSH = "telrotra_notifications_push";
  private static final String PREF_NOTIFICATIONS_TEXT = "telrotra_notifications_text";
  private static final String PREF_LOTTIES = "telrotra_lotties";
  private static final String PREF_LOTTIE_VERSIONS = "telrotra_lottie_versions";
  private static final String PREF_LOCATION_ALLOWED = "telrotra_location_allowed";
  private static final String PREF_GOOGLE_PAY = "telrotra_google_pay";
  private static final String PREF_STATUS_BAR_HEIGHT = "telrotra_status_bar_height";
  private static final String PREF_SCREEN_HEIGHT = "telrotra_screen_height";
  private static final String PREF_FLEET_TYPE = "telrotra_fleet_type";
  private static final String PREF_RULES_SCREENS = "telrotra_pref_rules_screens";
  private static final String PREF_SUPPORT_VISITED = "telrotra_support_visited";
  private static final String PREF_PAUSE_RESERVE_SCREENS_SEEN = "telrotra_pref_pause_reserve_screens_seen";
  private static final String PREF_MANDATORY_INFO_SEEN = "telrotra_mandatory_info_seen";
  private static final String PREF_SORTED_LANGUAGES = "telrotra_sorted_languages";

  private final SharedPreferences pref;
  /**
   * Joins serialized points into one stored string. String.split reads it as a regex, but it
   * contains no metacharacters, so it matches literally.
   */
  private static final String DIVIDER = "--:--";
  private static final String TAG = PreferencesHelper.class.getSimpleName();
  /**
   * Filled lazily by getLottieFiles; null means the map has not been parsed yet or was dropped by
   * resetLotties.
   */
  private Map<String, LottieFile> lottieFileMap;

  @Inject
  public PreferencesHelper(@ApplicationContext Context context) {
    // MODE_PRIVATE limits the file to this app.
    pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
  }

  /**
   * Removes every key, including ride state and language. The parsed lottieFileMap survives, so
   * callers that want it gone must also call resetLotties.
   */
  public void clear() {
    pref.edit().clear().apply();
  }

  public boolean isIntroScreenSeen() {
    return pref.getBoolean(PREF_INFO_SCREEN_SEEN, false);
  }

  public void setIntroScreenSeen(boolean seen) {
    pref.edit().putBoolean(PREF_INFO_SCREEN_SEEN, seen).apply();
  }

  public void saveCurrentTripId(String tripId) {
    pref.edit().putString(PREF_USER_SCOOTER_TRIP_ID, tripId).apply();
  }

  public String getCurrentTripId() {
    return pref.getString(PREF_USER_SCOOTER_TRIP_ID, null);
  }

  public void saveCurrentTripTime(String tripTime) {
    pref.edit().putString(PREF_USER_SCOOTER_TRIP_TIME, tripTime).apply();
  }

  public String getCurrentTripTime() {
    return pref.getString(PREF_USER_SCOOTER_TRIP_TIME, null);
  }

  /**
   * Stores meters as the new total and does not add it to the stored value, so callers pass the
   * accumulated distance.
   */
  public void addToCurrentScooterDistance(float meters) {
    pref.edit().putFloat(PREF_CURRENT_SCOOTER_DISTANCE, meters).apply();
  }

  public float getCurrentScooterDistance() {
    return pref.getFloat(PREF_CURRENT_SCOOTER_DISTANCE, 0);
  }

  /**
   * Builds a DIVIDER-joined list, for example stored "A" plus "B" gives "A--:--B". When nothing is
   * stored, the value is written as given; a null then writes null, which removes the key. When
   * something is stored, a null location clears the list instead of appending to it, which is how
   * clearScooterRideData resets the points.
   */
  public void addToCurrentScooterLocations(String location) {
    String currentLocations = pref.getString(PREF_CURRENT_SCOOTER_LOCATIONS, null);
    if (currentLocations == null) {

      pref.edit().putString(PREF_CURRENT_SCOOTER_LOCATIONS, location).apply();
    } else {
      if (location != null) {
        location = currentLocations + DIVIDER + location;
        pref.edit().putString(PREF_CURRENT_SCOOTER_LOCATIONS, location).apply();
      } else {
        pref.edit().putString(PREF_CURRENT_SCOOTER_LOCATIONS, null).apply();
      }
    }
  }

  /**
   * Parses each stored piece into a ScooterPoint. When no string is stored, it returns an empty
   * list.
   */
  public List<ScooterPoint> getCurrentScooterLocations(boolean filter) {
    String currentLocationString = pref.getString(PREF_CURRENT_SCOOTER_LOCATIONS, null);
    if (currentLocationString != null) {
      List<ScooterPoint> points = new ArrayList<>();
      String[] strings = currentLocationString.split(DIVIDER);
      int split = 1;
      // Thinning applies only above 350 pieces and keeps every split-th one. For example, 1000
      // pieces give split = ceil(2.857) = 3, which keeps indices 0, 3, ... 999, that is 334
      // points. 351 pieces give split 2 and 176 points.
      if (strings.length > 350 && filter) {
        split = (int) Math.ceil(strings.length / 350.0);
      }
      for (int i = 0; i < strings.length; i++) {
        if (i % split == 0) {
          String string = strings[i];
          // Each piece must be one JSON object; if Gson cannot parse a piece it throws, and the
          // whole call fails.
          ScooterPoint scooterPoint = APIService.Creator.gson.fromJson(string, ScooterPoint.class);
          points.add(scooterPoint);
        }
      }
      return points;
    } else {
      return new ArrayList<>();
    }
  }

  public boolean isScooterInRide() {
    return pref.getBoolean(PREF_CURRENT_RIDE, false);
  }

  public void setScooterInRide(boolean rideStarted) {
    pref.edit().putBoolean(PREF_CURRENT_RIDE, rideStarted).apply();
  }

  /**
   * Returns the stored language or, failing that, the device language.
   */
  public String getPrimaryLanguage() {
    String language = pref.getString(PREF_PRIMARY_LANGUAGE, null);

    // A stored value containing "{" is treated like a missing one.
    if (language == null || language.contains("{")) {
      // "en" remains the result if reading the system locale throws.
      language = "en";

      try {
        // Resources.getSystem() gives the system configuration, so the first device locale is
        // used, not a locale overridden for the app.
        language = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration())
            .get(0).getLanguage();
      } catch (Exception e) {

      }
    }
    return language;
  }

  public void setPrimaryLanguage(String language) {
    pref.edit().putString(PREF_PRIMARY_LANGUAGE, language).apply();
  }

  public boolean isTermsAccepted() {
    return pref.getBoolean(PREF_TERMS, false);
  }

  public void setTermsAccepted(boolean accepted) {
    pref.edit().putBoolean(PREF_TERMS, accepted).apply();
  }

  public String getScooterLocationImage() {
    return pref.getString(PREF_SCOOTER_LOCATION_IMAGE, null);
  }

  public void setScooterLocationImage(String image) {
    pref.edit().putString(PREF_SCOOTER_LOCATION_IMAGE, image).apply();
  }

  public String getCurrentRegion() {
    return pref.getString(PREF_SCOOTER_REGION, null);
  }

  public void setCurrentRegion(String region) {
    pref.edit().putString(PREF_SCOOTER_REGION, region).apply();
  }

  public String getRedPolygons() {
    return pref.getString(PREF_RED_POLYGONS, null);
  }

  public void setRedPolygons(String polygon) {
    pref.edit().putString(PREF_RED_POLYGONS, polygon).apply();
  }

  public String getAllPolygons() {
    return pref.getString(PREF_ALL_POLYGONS, null);
  }

  public void setAllPolygons(String polygon) {
    pref.edit().putString(PREF_ALL_POLYGONS, polygon).apply();
  }

  public boolean isAppRated() {
    return pref.getBoolean(PREF_APP_RATING, false);
  }

  public void setAppRated(boolean rated) {
    pref.edit().putBoolean(PREF_APP_RATING, rated).apply();
  }

  public int getSupportCount() {
    return pref.getInt(PREF_SUPPORT_COUNT, 0);
  }

  public void setSupportCount(int count) {
    pref.edit().putInt(PREF_SUPPORT_COUNT, count).apply();
  }

  /**
   * The email, push and text notification flags all default to true until they are set.
   */
  public boolean getNotificationsEmail() {
    return pref.getBoolean(PREF_NOTIFICATIONS_EMAIL, true);
  }

  public void setNotificationsEmail(boolean enabled) {
    pref.edit().putBoolean(PREF_NOTIFICATIONS_EMAIL, enabled).apply();
  }

  public boolean getNotificationsPush() {
    return pref.getBoolean(PREF_NOTIFICATIONS_PUSH, true);
  }

  public void setNotificationsPush(boolean enabled) {
    pref.edit().putBoolean(PREF_NOTIFICATIONS_PUSH, enabled).apply();
  }

  public boolean getNotificationsText() {
    return pref.getBoolean(PREF_NOTIFICATIONS_TEXT, true);
  }

  public void setNotificationsText(boolean enabled) {
    pref.edit().putBoolean(PREF_NOTIFICATIONS_TEXT, enabled).apply();
  }

  public void saveTermsUrl(String termsUrl) {
    pref.edit().putString(PREF_TERMS_URL, termsUrl).apply();
  }

  public String getTermsUrl() {
    return pref.getString(PREF_TERMS_URL, null);
  }

  public void savePrivacyUrl(String privacyUrl) {
    pref.edit().putString(PREF_PRIVACY_URL, privacyUrl).apply();
  }

  public String getPrivacyUrl() {
    return pref.getString(PREF_PRIVACY_URL, null);
  }

  public void saveRulesUrl(String rulesUrl) {
    pref.edit().putString(PREF_RULES_URL, rulesUrl).apply();
  }

  public String getRulesUrl() {
    return pref.getString(PREF_RULES_URL, null);
  }

  /**
   * Saved as JSON. getConfigInfo returns that raw string, not a Config object.
   */
  public void saveConfigInfo(Config config) {
    pref.edit().putString(PREF_CONFIG_INFO, APIService.Creator.gson.toJson(config)).apply();
  }

  public String getConfigInfo() {
    return pref.getString(PREF_CONFIG_INFO, null);
  }

  /**
   * Defaults to "" rather than null, unlike the other string getters.
   */
  public String getFleetType() {
    return pref.getString(PREF_FLEET_TYPE, "");
  }

  public void setFleetType(String type){
    pref.edit().putString(PREF_FLEET_TYPE,type).apply();
  }

  /**
   * Returns the cached map when there is one. Otherwise it parses the stored JSON once and caches
   * the result. With nothing stored it returns null and caches nothing, so the next call reads the
   * preferences again.
   */
  public Map<String, LottieFile> getLottieFiles() {

    if (lottieFileMap != null) {
      return lottieFileMap;
    } else {
      String lotties = pref.getString(PREF_LOTTIES, null);
      if (lotties == null) return null;
      // The anonymous TypeToken subclass captures the generic type, so Gson builds LottieFile
      // values instead of generic maps.
      Type objectType = new TypeToken<Map<String, LottieFile>>() {
      }.getType();
      lottieFileMap = APIService.Creator.gson.fromJson(lotties, objectType);

      return lottieFileMap;
    }
  }

  /**
   * Writes only the string. A map already cached in lottieFileMap keeps being returned until
   * resetLotties clears it.
   */
  public void setLottieFiles(String lotties) {
    pref.edit().putString(PREF_LOTTIES, lotties).apply();
  }

  public boolean isLocationAllowed() {
    return pref.getBoolean(PREF_LOCATION_ALLOWED, false);
  }

  public void setLocationAllowed(boolean allowed) {
    pref.edit().putBoolean(PREF_LOCATION_ALLOWED, allowed).apply();
  }

  public boolean isGooglePayShown() {
    return pref.getBoolean(PREF_GOOGLE_PAY, false);
  }

  public void setGooglePayShown(boolean shown) {
    pref.edit().putBoolean(PREF_GOOGLE_PAY, shown).apply();
  }

  public int getStatusBarHeight() {
    return pref.getInt(PREF_STATUS_BAR_HEIGHT, 0);
  }

  public void setStatusBarHeight(int height) {
    pref.edit().putInt(PREF_STATUS_BAR_HEIGHT, height).apply();
  }

  public int getScreenHeight() {
    return pref.getInt(PREF_SCREEN_HEIGHT, 0);
  }

  public void setScreenHeight(int height) {
    pref.edit().putInt(PREF_SCREEN_HEIGHT, height).apply();
  }

  /**
   * Writes the trip time and id first, then sets the in-ride flag, so anyone who sees the flag
   * finds both values already in memory.
   */
  public void saveScooterRideData(String dateTime, String tripId) {
    saveCurrentTripTime(dateTime);
    saveCurrentTripId(tripId);
    setScooterInRide(true);
  }

  /**
   * Removes the stored points, sets the distance to 0 and clears the in-ride flag. The trip id and
   * trip time stay stored.
   */
  public void clearScooterRideData() {
    addToCurrentScooterLocations(null);
    addToCurrentScooterDistance(0);
    setScooterInRide(false);
  }

  public void saveInfoScreens(String screens) {
    pref.edit().putString(PREF_INFO_SCREENS, screens).apply();
  }

  /**
   * Gson returns null for a missing string, so the null check turns "nothing saved" into an empty
   * list.
   */
  public ArrayList<InfoScreen> getInfoScreens() {
    Type objectType = new TypeToken<ArrayList<InfoScreen>>() {
    }.getType();
    ArrayList<InfoScreen> infoScreens =
        APIService.Creator.gson.fromJson(pref.getString(PREF_INFO_SCREENS, null), objectType);
    if (infoScreens == null) infoScreens = new ArrayList<>();
    return infoScreens;
  }

  public void saveAdScreens(String ads) {
    pref.edit().putString(PREF_AD_SCREENS, ads).apply();
  }

  public String getAdScreens() {
    return pref.getString(PREF_AD_SCREENS, null);
  }

  public void saveRulesScreens(String rules) {
    pref.edit().putString(PREF_RULES_SCREENS, rules).apply();
  }

  /**
   * Unlike getInfoScreens, this returns null when nothing has been saved.
   */
  public CityRulesList getRulesScreens() {
    Type objectType = new TypeToken<CityRulesList>() {
    }.getType();
    return APIService.Creator.gson.fromJson(pref.getString(PREF_RULES_SCREENS, null), objectType);
  }

  /**
   * Drops only the in-memory copy; the stored JSON stays, and the next getLottieFiles call parses
   * it again.
   */
  public void resetLotties() {
    lottieFileMap = null;
  }

  public boolean isPauseReserveScreensSeen() {
    return pref.getBoolean(PREF_PAUSE_RESERVE_SCREENS_SEEN, false);
  }

  public void setIsPauseReserveScreenSeen(boolean seen) {
    pref.edit().putBoolean(PREF_PAUSE_RESERVE_SCREENS_SEEN, seen).apply();
  }

  public boolean isMandatoryInfoSeen() {
    return pref.getBoolean(PREF_MANDATORY_INFO_SEEN, false);
  }

  public void setMandatoryInfoSeen(boolean seen) {
    pref.edit().putBoolean(PREF_MANDATORY_INFO_SEEN, seen).apply();
  }

  public void saveSortedLanguages(String language){
    pref.edit().putString(PREF_SORTED_LANGUAGES,language).apply();
  }

  /**
   * Returns null when no sorted languages have been saved.
   */
  public List<LanguageModel> getSortedLanguages(){
    Type typeToken = new TypeToken< List<LanguageModel>>(){}.getType();
    return APIService.Creator.gson.fromJson(pref.getString(PREF_SORTED_LANGUAGES,null),typeToken);
  }

}
