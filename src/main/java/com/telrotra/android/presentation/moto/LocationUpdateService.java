/*
 * Runs a foreground service that turns location fixes into a stored trip trail and broadcasts each
 * fix with distance and zone flags. The first start, guarded by the static IS_RUNNING flag, posts
 * the notification and starts a one-second handler loop that shows the elapsed trip time. Each fix
 * from the location helper goes through onNewLocation. That method compares the fix with the last
 * stored point and adds to the running distance. When at least 30 seconds have passed since the
 * last such check, it tests the red polygons for warnings; otherwise it tests whether the set of
 * polygons around the point has changed. Rx subscriptions are held in one CompositeDisposable,
 * which onDestroy clears.
 */
package com.telrotra.android.presentation.moto;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.gson.reflect.TypeToken;
import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.R;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.data.entity.moto.ScooterPoint;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.receivers.LocationServiceDataProvider;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.turf.TurfJoins;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMisc;

import hu.akarnokd.rxjava2.math.MathObservable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LocationUpdateService extends Service implements LocationHelper.LocationListener {

  private static final String TAG = "TELROTRA " + LocationUpdateService.class.getSimpleName();
  private static final String PACKAGE_NAME =
      LocationUpdateService.class.getCanonicalName();
  public static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
  public static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";
  public static final String EXTRA_DISTANCE = PACKAGE_NAME + ".distance";
  /**
   * Used as an intent action, not as an extra: onStartCommand stops a running service when it
   * receives this action.
   */
  public static final String EXTRA_STOP_FOREGROUND_NOTIFICATION = ".stop_foreground_notification";
  /**
   * Set to false when the point lies inside at least one red polygon; true otherwise, including
   * when there are no red polygons.
   */
  public static final String EXTRA_IN_AREA = ".in_area";
  public static final String EXTRA_TIME_SPENT = ".time_spent";
  public static final String EXTRA_LAST_WARNING = ".last_warning";
  public static final String EXTRA_FIRST_WARNING = ".first_warning";
  public static final String EXTRA_CHANGED_POLYGON = ".changed_polygon";
  // Notifications variables
  private String CHANNEL_ID;
  private NotificationManager notificationManager;
  private NotificationCompat.Builder builder;
  private int NOTIFICATION_ID;
  private Runnable runnable;
  private Handler handler;

  /**
   * Sum of longitude plus latitude over every vertex of the polygons that contain the latest
   * point, used as a fingerprint. It starts at 0, so the first non-zero sum counts as a change.
   */
  private double currentPointsSum = 0;

  // Other variables
  private static boolean IS_RUNNING = false;
  /**
   * Epoch seconds, set when the class loads and reset by isTimeSpent. onNewLocation declares a
   * local of the same name, in milliseconds, that shadows this field.
   */
  private static long currentTime = System.currentTimeMillis() / 1000; // Time in seconds
  @Inject PreferencesHelper preferencesHelper;
  @Inject LocationHelper locationHelper;
  private CompositeDisposable disposables;

  @Override public void onCreate() {
    Timber.tag(TAG).d("onCreate");
    super.onCreate();
    ((TelrotraApplication) getApplicationContext()).getComponent().inject(this);
    CHANNEL_ID = "channel_skip_push";
    NOTIFICATION_ID = 14101990;
    disposables = new CompositeDisposable();
    // The listener is registered before updates are requested, so the first fix already reaches
    // onLocationFound.
    locationHelper.setLocationListener(this);
    locationHelper.requestLocationUpdates();
  }

  @Override public void onDestroy() {
    Timber.tag(TAG).d("onDestroy");
    Timber.tag(TAG).d("isRunning: %s", IS_RUNNING);
    // Clearing the flag lets a later start build the notification and timer again.
    IS_RUNNING = false;
    locationHelper.onDestroy();
    // handler is null if onStartCommand never ran its start branch.
    if (handler != null) handler.removeCallbacks(runnable);
    if (disposables != null) disposables.clear();
    stopForeground(true);
    super.onDestroy();
  }

  /**
   * Another start while running does nothing unless its action is the stop action.
   * START_NOT_STICKY means the system does not recreate the service after it kills it.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    Timber.tag(TAG).d("onStartCommand");
    Timber.tag(TAG).d("isRunning: %s", IS_RUNNING);
    if (IS_RUNNING) {
      if (intent != null && intent.getAction() != null && intent.getAction()
          .equals(EXTRA_STOP_FOREGROUND_NOTIFICATION)) {
        Timber.tag(TAG).d("Service stopped from background");
        stopSelf();
      }
    }
    // After stopSelf the flag stays true until onDestroy, so a stop request never re-enters this
    // block.
    if (!IS_RUNNING) {
      IS_RUNNING = true;
      configureNotificationManager();
      configureNotificationBuilder();
      startForeground(NOTIFICATION_ID, builder.build());
      startNotificationUpdates(currentTripStartTime());
    }
    return START_NOT_STICKY;
  }

  private void configureNotificationManager() {
    notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      final CharSequence chaName = "Skip InApp";
      final int chaImportance = NotificationManager.IMPORTANCE_DEFAULT;
      final NotificationChannel cha =
          new NotificationChannel(CHANNEL_ID, chaName, chaImportance);
      // removes sound on notification events
      cha.setSound(null, null);
      notificationManager.createNotificationChannel(cha);
    }
  }

  private void configureNotificationBuilder() {
    Intent notificationIntent =
        new Intent(getApplicationContext(), MainActivity.class);
    PendingIntent intent =
        PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);

    int notificationPriority = NotificationCompat.PRIORITY_HIGH;
    builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
    builder.setWhen(System.currentTimeMillis());
    builder.setSmallIcon(R.mipmap.ic_notification);
    builder.setLargeIcon(
        BitmapFactory.decodeResource(getResources(), R.drawable.notification_vehicle));
    builder.setContentIntent(intent);
    builder.setContentTitle(getString(R.string.inRide));
    builder.setContentText("00:00");
    builder.setTicker("00:00");
    builder.setOngoing(true);
    // Without this, the notification rebuilt every second could alert repeatedly.
    builder.setOnlyAlertOnce(true);
    builder.setPriority(notificationPriority);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder.setChannelId(CHANNEL_ID);
    }
  }

  private void startNotificationUpdates(long startTime) {
    handler = new Handler();
    // The runnable reposts itself before doing its work, so it ticks every second until onDestroy
    // removes it.
    runnable = () -> {
      handler.postDelayed(runnable, 1000);
      String timerTime = getString(R.string.formatError);
      // -1 means the trip start could not be parsed, so the error string is shown instead of a
      // time.
      if (startTime != -1)
        timerTime = syncTime(startTime);
      updateNotification(timerTime);
    };
    handler.postDelayed(runnable, 1000);
  }

  /**
   * syncTime subtracts this value from epoch seconds, so the parsed timestamp must be in seconds.
   * Returns -1 on ParseException.
   */
  private long currentTripStartTime() {
    try {
      return DateUtils.getTimestamp(preferencesHelper.getCurrentTripTime());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return -1;
  }

  private void updateNotification(String text) {
    if (builder == null) return;
    builder.setContentText(text);
    builder.setTicker(text);
    notificationManager.notify(NOTIFICATION_ID, builder.build());
  }

  /**
   * Example: a delta of 125 s gives "02:05". Minutes do not wrap into hours, so 3725 s gives
   * "62:05".
   */
  private String syncTime(long startTime) {
    long currentTimeInMills = System.currentTimeMillis() / 1000;
    long deltaTime = currentTimeInMills - startTime;
    long minutes = deltaTime / 60L;
    long seconds = deltaTime % 60L;
    return String.format("%02d:%02d", minutes, seconds);
  }

  private void onNewLocation(Location location) {
    List<ScooterPoint> pointsList = preferencesHelper.getCurrentScooterLocations(false);
    double currentLatitude = location.getLatitude(), currentLongitude = location.getLongitude();
    double lastLatitude = 0.0, lastLongitude = 0.0;
    long currentTime = System.currentTimeMillis(), oldTime = 0l;
    // Get the last location we got
    if (pointsList != null && pointsList.size() > 0) {
      lastLatitude = Double.parseDouble(pointsList.get(pointsList.size() - 1).getLat());
      lastLongitude = Double.parseDouble(pointsList.get(pointsList.size() - 1).getLon());
      oldTime = Long.parseLong(pointsList.get(pointsList.size() - 1).getTime());
    }
    // A stored coordinate of exactly 0.0 is treated as having no previous point, so the fix is
    // stored without adding distance.
    if (lastLatitude != 0.0 && lastLongitude != 0.0) {
      Location locationA = new Location("");
      Location locationB = new Location("");
      locationA.setLatitude(lastLatitude);
      locationA.setLongitude(lastLongitude);
      locationB.setLatitude(currentLatitude);
      locationB.setLongitude(currentLongitude);
      float distance = locationB.distanceTo(locationA);
      // If oldTime is within the same second, timeDelta is 0 and the float division gives Infinity
      // or NaN. Both fail the speed test below.
      long timeDelta = (System.currentTimeMillis() - oldTime) / 1000;
      // A move counts only if it is over 10 m and slower than 8 m/s. For example, 40 m in 10 s (4
      // m/s) is added, while 200 m in 10 s (20 m/s) is rejected.
      if (distance > 10F && distance / timeDelta < 8) {
        float totalDistance = preferencesHelper.getCurrentScooterDistance();
        totalDistance += distance;
        // The updated total is passed, not the increment.
        preferencesHelper.addToCurrentScooterDistance(totalDistance);
        Timber.tag(TAG).d("New distance: " + distance + " new time: " + timeDelta);
        addToLocations(currentLongitude, currentLatitude, currentTime);
      } else {
        // In this branch, a point over 5 m away is still stored as the new last point, but its
        // distance is not added. This covers small moves and rejected fast jumps alike.
        if (distance > 5F) {
          addToLocations(currentLongitude, currentLatitude, currentTime);
        }
        if (distance > 10F) {
          Timber.tag(TAG).d("Removed location: " + currentLatitude + " " + currentLongitude + " distance " + distance);
        }
      }
    } else {
      addToLocations(currentLongitude, currentLatitude, currentTime);
    }
    // Broadcast location data
    Intent intent = new Intent(this, LocationServiceDataProvider.LocationServiceDataReceiver.class);
    intent.setAction(ACTION_BROADCAST);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_LOCATION, location);
    intent.putExtra(EXTRA_DISTANCE, preferencesHelper.getCurrentScooterDistance());
    Point point = Point.fromLngLat(currentLongitude, currentLatitude);
    // Both lists come from JSON strings in preferences and may be null. The null branches below
    // treat null as being in the area.
    List<Polygon> polygonList = APIService.Creator.gson.fromJson(preferencesHelper.getRedPolygons(),  new TypeToken<List<Polygon>>(){}.getType());
    List<Polygon> allPolygonsList = APIService.Creator.gson.fromJson(preferencesHelper.getAllPolygons(),  new TypeToken<List<Polygon>>(){}.getType());
    if (isTimeSpent(30)) {
      intent.putExtra(EXTRA_TIME_SPENT, true);
      if (polygonList == null) {
        intent.putExtra(EXTRA_IN_AREA, true);
        sendBroadcast(intent);
      } else if (polygonList.size() > 0) {
        // Drops the red polygons that contain the point; if any were dropped, the point is inside
        // a red zone. The pipeline then measures from the point to the nearest edge of each
        // remaining polygon, holes included, and keeps the minimum. If every polygon contains the
        // point, the list is empty, Collections.min throws, and the error handler sends the intent
        // without warning flags.
        disposables.add(Observable.fromIterable(polygonList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .filter(polygon -> !TurfJoins.inside(point, polygon))
            .toList().toObservable().map(polygons -> {
              if (polygons.size() < polygonList.size())
                intent.putExtra(EXTRA_IN_AREA, false);
              else
                intent.putExtra(EXTRA_IN_AREA, true);
              return polygons;
            }).flatMapIterable(polygons -> polygons)
            .map(polygon -> {
              List<LineString> coordinates = new ArrayList<>();
              coordinates.add(polygon.outer());
              coordinates.addAll(polygon.inner());
              return coordinates;
            })
            .flatMapIterable(polygons -> polygons)
            .map(outer -> {
              Feature point1 = TurfMisc.nearestPointOnLine(point, outer.coordinates());
              // MAX_VALUE is used as the distance when the nearest feature is not a Point, so that
              // ring never wins the minimum.
              double distance = Double.MAX_VALUE;
              if (point1.geometry() instanceof Point) {
                double measured = TurfMeasurement.distance(point, (Point) point1.geometry(),
                    "meters");
                if (measured < Double.MAX_VALUE) distance = measured;
              }
              return distance;
            }).toList().map(Collections::min)
            .map(minDistance -> {
              // Example: 42 m sets the last warning, 75 m sets the first warning, and 150 m sets
              // neither.
              if (minDistance < 50.0) {
                intent.putExtra(EXTRA_LAST_WARNING, true);
              } else if (minDistance < 100.0) {
                // Send the first warning the user at 100 meters
                intent.putExtra(EXTRA_FIRST_WARNING, true);
              }
              return intent;
            })
            .subscribe(this::sendBroadcast, throwable -> {
              sendBroadcast(intent);
              String message = throwable.getLocalizedMessage();
              Timber.tag(TAG).d("Message: %s", message);
            }));
      } else {
        // An empty polygon list counts as being in the area
        intent.putExtra(EXTRA_IN_AREA, true);
        sendBroadcast(intent);
      }
    } else {
      if (allPolygonsList == null) {
        intent.putExtra(EXTRA_IN_AREA, true);
        sendBroadcast(intent);
      } else {
        // Only the polygons that contain the point add to the sum, so a different set of
        // surrounding polygons usually gives a different total.
        Observable<Double> pointsSum =
            Observable.fromIterable(allPolygonsList).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(polygon -> TurfJoins.inside(point, polygon))
                .map(Polygon::coordinates)
                .flatMapIterable(polygons -> polygons)
                .flatMapIterable(points -> points)
                .map(point1 -> point1.longitude() + point1.latitude());
        disposables.add(MathObservable.sumDouble(pointsSum)
            .subscribe(aDouble -> {
              // This is an exact double comparison; any change in vertices or in the containing
              // set marks a polygon change.
              if (currentPointsSum != aDouble) {
                currentPointsSum = aDouble;
                intent.putExtra(EXTRA_CHANGED_POLYGON, true);
                Timber.tag(TAG).d("Entered new polygon.");
              }
              Timber.tag(TAG).d("Point sum: %s", aDouble);
              sendBroadcast(intent);
            }, throwable -> {
              sendBroadcast(intent);
              String message = throwable.getLocalizedMessage();
              Timber.tag(TAG).d("Message: %s", message);
            }));
      }
    }
  }

  /**
   * Stores longitude, latitude and time as strings in that constructor order. The time is in
   * milliseconds, which onNewLocation reads back as oldTime.
   */
  private void addToLocations(double newLongitude, double newLatitude, long currentTime) {
    ScooterPoint newPoint = new ScooterPoint(String.valueOf(newLongitude),
        String.valueOf(newLatitude), String.valueOf(currentTime));
    preferencesHelper.addToCurrentScooterLocations(
        APIService.Creator.gson.toJson(newPoint));
  }

  /**
   * Example: with currentTime at 1000 and the clock at 1031, this returns true and resets to 1031.
   * A call at 1045 then returns false.
   */
  private boolean isTimeSpent(int time) {
    if ((System.currentTimeMillis() / 1000) - currentTime >= time) {
      // Reset time spent value
      currentTime = System.currentTimeMillis() / 1000;
      return true;
    }
    return false;
  }

  /**
   * Binding is not supported; the service is only started.
   */
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onLocationFound(Location location) {
    Timber.tag(TAG).d("New location: " + location.getLatitude()
        + "," + location.getLongitude());
    onNewLocation(location);
  }

  @Override public void onFirstLocationFound(Location location) {
  }

  @Override public void onLocationError(ResolvableApiException e) {
  }
}
