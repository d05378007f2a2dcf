/*
 * Runs the app's home screen: MotoHomeFragment is the root fragment in content_main, and this
 * activity builds the toolbar, navigation drawer, debt dialog, renewal dialog and subscription
 * payment dialog around it. onCreate injects dependencies, registers listeners and attaches
 * MainPresenter. The presenter's MainContract.View callbacks then store the fetched user, refresh
 * the drawer header and reconfigure the dialogs. Location, ride and payment events are passed to
 * the current fragment only when it is a MotoHomeFragment, so that forwarding does nothing while
 * another fragment is on top. Subscription payments move between the payment dialog, the presenter
 * and StripeHelper and end in one of the onPayment callbacks.
 */
package com.telrotra.android.presentation.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.telrotra.android.CrashlyticsHelper;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.BottomHelpDialog;
import com.telrotra.android.common.custom.BottomMessageDialog;
import com.telrotra.android.common.custom.paymentDialog.BottomPaymentDialog;
import com.telrotra.android.common.helpers.ChatManager;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.common.utils.BottomMessageDialogFactory;
import com.telrotra.android.common.utils.CustomerSupportManager;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.GlideUtils;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.PermissionUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.LanguageModel;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.PaymentType;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.ForegroundLocationServiceActivity;
import com.telrotra.android.presentation.moto.MotoHomeFragment;
import com.telrotra.android.presentation.moto.MotoHomeFragmentListener;
import com.telrotra.android.presentation.receivers.LocationServiceDataProvider;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

/**
 * Acts as the listener for the location service, support tickets, the payment dialog and
 * StripeHelper, so all of them call back into this one instance; onCreate registers most of these
 * listeners.
 */
public class MainActivity extends ForegroundLocationServiceActivity
    implements ForegroundLocationServiceActivity.OnLocationStateChangedListener,
    LocationServiceDataProvider.OnLocationUpdateListener, CustomerSupportManager.SupportTicketsListener,
    BottomPaymentDialog.OnSubscribeListener, StripeHelper.GooglePayResultListener, StripeHelper.SimplePaymentResultListener, MotoHomeFragmentListener,
    MainContract.View {

  /**
   * Built from the first subscription of the stored user by setUpPaymentDialog, and also given
   * every activity result in onActivityResult.
   */
  @Inject BottomPaymentDialog paymentDialog;
  @Inject DeepLinkHelper deepLinkHelper;
  @Inject MainPresenter mainPresenter;
  @Inject StripeHelper stripeHelper;
  @Inject LottieHelper lottieHelper;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.user_name_field) TextView userNameField;
  @BindView(R.id.profile_image) ImageView profileImage;
  @BindView(R.id.total_trips_field) TextView totalTripsField;
  @BindView(R.id.total_minutes_field) TextView totalMinutesField;
  @BindView(R.id.content_main) FrameLayout contentMain;
  @BindView(R.id.nav_view) NavigationView navigationView;
  @BindView(R.id.navigation_main_layout) FrameLayout mainContent;
  @BindView(R.id.drawer_layout) DrawerLayout drawer;
  @BindView(R.id.nav_menu) LinearLayout navigationMenu;
  @BindView(R.id.img_toolbar) ImageView imageToolbar;
  @BindView(R.id.title_toolbar) TextView titleToolbar;
  @BindView(R.id.btn_language) ImageView imageLanguage;
  @BindView(R.id.txt_language) TextView primaryLanguage;
  @BindView(R.id.txt_support_num) TextView txtSupportTicketCount;
  @BindView(R.id.gradient_view) View gradientView;
  @BindView(R.id.holder_subscriptions) LinearLayout sideMenuSubscriptionHolder;
  @BindView(R.id.txt_my_telrotra) TextView txtMyTelrotra;
  @BindView(R.id.txt_mobility_bonus) TextView txtMobilityBonus;
  @BindView(R.id.txt_audio_guide) TextView txtAudioGuide;

  /**
   * Created once in onCreate and shown or dismissed only through showDebtScreen; its button opens
   * the payment screen for a result.
   */
  private BottomMessageDialog debtBottomDialog;
  private BottomMessageDialog renewalFailedDialog;
  /**
   * Holds the delayed user-details fetch scheduled in onStart so that onStop can cancel it; null
   * while no fetch is pending.
   */
  private Disposable userDetailsTimer;

  public static Intent getCallingIntent(@NonNull Context context) {
    Intent callingIntent = new Intent(context, MainActivity.class);
    return callingIntent;
  }

  @Override protected boolean isMainActivity() {
    return true;
  }

  @Override protected int layoutId() {
    return R.layout.activity_main;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because every later step uses the injected presenter, helpers and
    // dialogs.
    getUserAndPaymentComponent().inject(this);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    // When no user is stored and the intent has data or an action, this sends the user to
    // registration and finishes the activity.
    resolveDeepLinkConditions(getIntent());
    // MotoHomeFragment is the root fragment; getScooterFragment below returns it only while it is
    // the current fragment.
    setUpFragmentNavigation(savedInstanceState, R.id.content_main, MotoHomeFragment.newInstance());
    setUpToolbar(toolbar, false, false);
    // The dialogs are built before the presenter is attached and before onStart fetches user
    // details, because handleUsersSubscriptionStatus calls renewalFailedDialog.show() without a
    // null check.
    setUpDebtDialog();
    setUpRenewalFailedDialog();
    // Uses the user cached in preferences; saveUserDetails runs it again once fresh data arrives.
    setUpPaymentDialog();
    UiUtils.makeFullScreen(getWindow());
    initNavigationDrawer(drawer, toolbar, navigationView, navigationMenu, mainContent, primaryLanguage, imageLanguage);
    customerSupportManager.setSupportTicketsListener(this);
    mainPresenter.attachView(this);
    setUpLocationReceiver(this);
    registerConnectivityReceiver();
    setOnLocationStateChangedListener(this);
    stripeHelper.setSimplePaymentResultListener(this);
    stripeHelper.setGooglePayResultListener(this);
    getAnalytics().getMixpanelAPI().getPeople().showNotificationIfAvailable(this);
    mainPresenter.sortAppLanguages(LanguageModel.values());
    // Lottie versions are requested for the phone's locale language, not for the language chosen
    // in the app.
    mainPresenter.getLottieVersions(LokaliseManager.getPhoneLocale(getApplicationContext()).getLanguage());
    setUpFullScreenFeatures();
    // The layout height is still zero before the first layout pass, so it is read in a posted
    // runnable that runs after layout.
    mainContent.post(() -> {
      if (mainContent != null) {
        preferencesHelper.setScreenHeight(mainContent.getHeight());
      }
    });
  }

  /**
   * Fetches user details unless the scooter fragment is locking. While a Stripe payment is still
   * running and no ride is active, the fetch waits 3000 ms. Config is fetched on every start.
   */
  @Override protected void onStart() {
    super.onStart();
    if (!isLockingInProgress()) {
      if (!stripeHelper.isPaymentInProgress()) {
        mainPresenter.getUserDetails(false);
      } else {
        // Delay user details fetch while a payment is still in progress
        if (!isScooterInRide()) {
          // The timer fires on the main thread after 3 seconds. If the activity stops before then,
          // onStop disposes it and this path fetches nothing.
          userDetailsTimer = Completable.timer(3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
              .doOnComplete(() -> mainPresenter.getUserDetails(false))
              .subscribe();
        } else {
          // In a ride: don't delay user details here.
          mainPresenter.getUserDetails(false);
        }
      }
    }
    mainPresenter.getConfig();
  }

  @Override protected void onStop() {
    // Disposes the pending delayed fetch so it cannot reach the presenter after the activity
    // stops.
    if (userDetailsTimer != null) {
      userDetailsTimer.dispose();
      userDetailsTimer = null;
    }
    super.onStop();
  }

  @Override public void onBackPressed() {
    // Back closes an open drawer first; only a closed drawer lets the activity handle back.
    if (drawer.isDrawerOpen(Gravity.START)) {
      drawer.closeDrawer(Gravity.START);
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Shows the stored ticket count right away, then asks the support manager for the unread
    // count.
    updateSupportView(getPreferencesHelper().getSupportCount(), txtSupportTicketCount);
    customerSupportManager.getUnreadMessagesCount(null);
    // While a ride is active, the distance saved in preferences is pushed to the fragment, so the
    // screen shows it after the activity comes back.
    if (isScooterInRide()) {
      getScooterFragment().updateDistanceInRide(getPreferencesHelper().getCurrentScooterDistance());
    }
  }

  @Override protected void onDestroy() {
    closeSupportConnection();
    if (mainPresenter != null) {
      mainPresenter.detachView();
    }
    getAnalytics().onDestroy();
    super.onDestroy();
  }

  @Override public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
    super.onFragmentTransaction(fragment, transactionType);
    // The toolbar title and logo are recomputed for every fragment that is shown.
    setUpHeaders(titleToolbar, imageToolbar, fragment);
  }

  @Override public void onChangedConnectivity(boolean isConnected) {
    super.onChangedConnectivity(isConnected);
    if (isConnected) {
      // Config is fetched again whenever the connection comes back.
      mainPresenter.getConfig();
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Intents sent to an existing instance go through the same registration and deep-link checks
    // as the launch intent.
    resolveDeepLinkConditions(intent);
  }

  private void setUpDebtDialog() {
    // The title starts empty; showDebtScreen fills in the formatted balance before each show.
    debtBottomDialog =
        BottomMessageDialogFactory.createBottomMessageDialogWithDebt(this, "",
            () -> {
              getNavigator().navigateToPaymentScreenWithResult(this);
            });
  }

  private void setUpRenewalFailedDialog() {
    renewalFailedDialog = BottomMessageDialogFactory.createBottomMessageDialog(this,
        BottomMessageDialogFactory.DialogType.UNLIMITED_RENEWAL_FAILED, true, () -> {
      // paymentDialog has a subscription and a subscribe listener only if setUpPaymentDialog found
      // at least one subscription on the stored user.
      if (paymentDialog != null) paymentDialog.show();
    });
  }

  private void setUpPaymentDialog() {
    // Uses only the first subscription as a "recurring" plan. With no stored user or an empty
    // list, the dialog and its listener are left as they were.
    UserQuery userQuery = getUserFromPrefs();
    if (userQuery != null) {
      if (userQuery.getSubscriptions() != null && !userQuery.getSubscriptions().isEmpty()) {
        Subscription subscription = userQuery.getSubscriptions().get(0);
        paymentDialog.setSubscription(subscription.getCurrency(), subscription.getAmount(), subscription.getMetadata(), "recurring",
            false);
        paymentDialog.setOnSubscribeListener(this);
      }
    }
  }

  private void setUpFullScreenFeatures() {
    // Recomputes the gradient height, message bar padding and map overlay offset each time window
    // insets are applied.
    ViewCompat.setOnApplyWindowInsetsListener(drawer, (v, insets) -> {
      int actionBarHeight = UiUtils.getActionBarHeight(this);
      int statusBarHeight = insets.getSystemWindowInsetTop();

      // Integer arithmetic: a 24 px status bar and a 56 px action bar give (24 + 28) * 68 / 61 =
      // 3536 / 61 = 57.
      int topPadding = (statusBarHeight + (actionBarHeight / 2)) * 68 / 61;
      // The gradient is twice topPadding tall, so 114 px in the example above.
      gradientView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding * 2));

      if (getMessageBar() != null) {
        getMessageBar().setTopPadding(actionBarHeight);
      }

      if (getScooterFragment() != null) {
        // The overlay is offset by the full status bar plus action bar height, e.g. 24 + 56 = 80
        // px.
        getScooterFragment().updateMapOverlayAttributes(statusBarHeight + actionBarHeight);
      }

      // Returns the insets unchanged.
      return insets;
    });
  }

  /**
   * Without a stored user, an intent with data or with an action leads to registration. Otherwise
   * deepLinkHelper parses the intent and then handles it. An intent from getCallingIntent has
   * neither data nor an action, so it always reaches the deep-link branch.
   */
  private void resolveDeepLinkConditions(Intent intent) {
    if (intent.getData() != null && getUserPreferencesHelper().getUserInfo() == null) {
      getNavigator().navigateToRegisterScreen(this);
      finish();
    } else if (intent.getAction() != null && getUserPreferencesHelper().getUserInfo() == null) {
      getNavigator().navigateToRegisterScreen(this);
      finish();
    } else {
      deepLinkHelper.getDeepLink(intent);
      deepLinkHelper.handleDeepLink(this);
    }
  }

  /**
   * Disabling is always passed through. Enabling is turned into disabling while the stored user's
   * debt is non-zero: debt 5.0 with enable true disables the drawer. With no stored user, the flag
   * is used as given.
   */
  private void enableDrawerMenu(boolean enable) {
    UserQuery userQuery = getUserFromPrefs();
    if (userQuery == null) {
      enableDrawerMenu(enable, drawer);
    } else {
      if (enable && userQuery.getDebt() != 0.0) {
        enableDrawerMenu(false, drawer);
      } else {
        enableDrawerMenu(enable, drawer);
      }
    }
  }

  private MotoHomeFragment getScooterFragment() {
    // Returns null whenever the top fragment is not MotoHomeFragment, so callers check for null or
    // use the guards below.
    if (getNavController().getCurrentFrag() instanceof MotoHomeFragment) {
      return (MotoHomeFragment) getNavController().getCurrentFrag();
    } else {
      return null;
    }
  }

  private boolean isLockingInProgress() {
    // False when the scooter fragment is not current, so a lock can only block fetches and hide
    // the spinner while that fragment is shown.
    return getScooterFragment() != null && getScooterFragment().presenter().isLockingInProgress();
  }

  private boolean isScooterInRide() {
    return getScooterFragment() != null && getScooterFragment().isScooterInRide();
  }

  private void handleUsersSubscriptionStatus() {
    // Chooses the toolbar logo and shows or hides the side menu subscription block from the
    // subscription flag in preferences.
    if (getUserPreferencesHelper().hasSubscription()) {
      imageToolbar.setImageResource(R.drawable.logo_new_unlimited);
      sideMenuSubscriptionHolder.setVisibility(View.VISIBLE);
    } else {
      imageToolbar.setImageResource(R.drawable.logo_new);
      sideMenuSubscriptionHolder.setVisibility(View.GONE);
    }

    // The renewal-failed dialog appears at most once, because a saved flag records that it was
    // shown. It is also held back during a ride, and it only appears when the first subscription's
    // status is exactly "past_due".
    if (!getUserPreferencesHelper().isRenewalDialogShown() && !isScooterInRide()) {
      if (getUserFromPrefs() != null && getUserFromPrefs().getSubscriptions() != null && getUserFromPrefs().getSubscriptions().size() != 0) {
        if (getUserFromPrefs().getSubscriptions().get(0).getStatus().equals("past_due")) {
          renewalFailedDialog.show();
          getUserPreferencesHelper().saveRenewalDialogShown(true);
        }
      }
    }
  }

  @OnClick(R.id.btn_language) public void onClickLanguage() {
    // The drawer closes without animation before the next screen opens.
    drawer.closeDrawer(navigationView, false);
    getNavigator().navigateToLanguageScreen(this);
  }

  @OnClick(R.id.img_user_profile) public void onUserHeader() {
    drawer.closeDrawer(navigationView, false);
    getNavigator().navigateToSettingsScreen(this);
  }

  @OnClick(R.id.btn_notification_hub) public void onClickNotificationHub() {
    // The notification hub needs the last known location, so nothing happens while
    // MotoHomeFragment is not current.
    MotoHomeFragment scooterFragment = getScooterFragment();
    if (scooterFragment != null) {
      scooterFragment.getLocationHelper().getLastLocation((lat, lon) -> {
        getNavigator().navigateToNotificationHubScreen(MainActivity.this, lat, lon);
      });
    }
  }

  @OnClick(R.id.btn_help) public void onClickHelp() {
    // A new help dialog is built on each click, using the rule screens saved in preferences.
    new BottomHelpDialog(this, getPreferencesHelper().getRulesScreens(), new BottomHelpDialog.OnOptionClickListener() {
      @Override public void onCityRulesClick() {
        getNavigator().navigateToRulesActivity(MainActivity.this);
      }

      @Override public void onTutorialClick() {
        MotoHomeFragment scooterFragment = getScooterFragment();
        if (scooterFragment != null) {
          UserQuery userQuery = MainActivity.this.getUserFromPrefs();
          // A license counts as required only when the preferences flag is set, a user is stored,
          // and that user has no license on file.
          boolean requiredLicense =
              getUserPreferencesHelper().isLicenseRequired() && userQuery != null && userQuery.getLicense() == null;
          // The info screen is opened for a result on the scooter fragment, so that fragment
          // receives the result.
          getNavigator().navigateToInfoActivityWithResult(scooterFragment, true, true, requiredLicense);
        }
      }

      @Override public void onReportProblemClick() {
        MotoHomeFragment scooterFragment = getScooterFragment();
        if (scooterFragment != null) {
          scooterFragment.getLocationHelper().getLastLocation((lat, lon) -> {
            getNavigator().navigateToReportIssueScreen(MainActivity.this, lat, lon);
          });
        }
      }

      @Override public void onContactSupportClick() {
        getNavigator().navigateToSupportScreen(MainActivity.this);
      }
    }).show();
  }

  @Override public void locationEnabled() {
    enableMap(true);
  }

  @Override public void locationDisabled() {
    enableMap(false);
  }

  /**
   * Location updates matter only while a trip id is saved; the fragment then refreshes the ride
   * for that trip.
   */
  @Override public void onLocationChanged(LatLng latLng) {
    if (getPreferencesHelper().getCurrentTripId() != null) {
      MotoHomeFragment scooterFragment = getScooterFragment();
      if (scooterFragment != null) {
        scooterFragment.updateLocationInRide(getPreferencesHelper().getCurrentTripId());
      }
    }
  }

  @Override public void onDistanceChanged(float distanceTraveled) {
    if (getScooterFragment() != null) {
      getScooterFragment().updateDistanceInRide(distanceTraveled);
    }
  }

  /**
   * Leaving the allowed area while a trip is saved ends that trip with the reason
   * "rideEndedGeofence".
   */
  @Override public void onLocationOutsideArea(LatLng latLng) {
    if (getPreferencesHelper().getCurrentTripId() != null) {
      MotoHomeFragment scooterFragment = getScooterFragment();
      if (scooterFragment != null) {
        scooterFragment.stopVehicleTrip(getPreferencesHelper().getCurrentTripId(), true, "rideEndedGeofence");
      }
    }
  }

  @Override public void updateUnreadTicketsCount(int unreadCount) {
    updateSupportView(unreadCount, txtSupportTicketCount);
  }

  /**
   * A null payment type means there is nothing to pay with, so an error is shown. Google Pay goes
   * to the dialog's own flow. Any other type is cast to CreditCard, and its slug is set as
   * primary; the presenter then calls primaryPaymentSet, which starts the subscription.
   */
  @Override public void onSubscribe(PaymentType payWith) {
    if (payWith == null) {
      showError(getString(R.string.no_payment_methods_message));
      return;
    }
    if (payWith.method() == PaymentType.Method.GOOGLE_PAY) {
      paymentDialog.payWithGoogle(this);
    } else {
      mainPresenter.setPrimaryPaymentType(((CreditCard)payWith).getSlug());
    }
  }

  @Override public void onAddNewCard() {
    getNavigator().navigateToAddPaymentScreen(this);
  }

  @Override public void onGooglePaySuccess(JSONObject result) {
    // The Google Pay JSON is handed to StripeHelper; a parse failure is only printed.
    try {
      stripeHelper.onGooglePayResult(result);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override public void onGooglePayError(String cause) {
  }

  @Override public void onGooglePayCancelled() {
  }

  /**
   * Subscribes to the first stored subscription with the payment method that Stripe just created.
   */
  @Override public void onPaymentSuccess(PaymentMethod paymentMethod) {
    Subscription subscription = getUserFromPrefs().getSubscriptions().get(0);
    mainPresenter.subscribeToPackage(subscription.getId(), paymentMethod.id);
  }

  /**
   * Runs after Stripe confirms a payment intent. It hides the spinner and passes null to
   * showDebtScreen, which dismisses the debt dialog.
   */
  @Override public void onPaymentSuccess(PaymentIntent paymentIntent) {
    hideLoading();
    showDebtScreen(null);

    boolean isSkipPauseSCA = false;
    if (getScooterFragment() != null) {
      // Read once and reused below, so the outcome does not depend on any state change that
      // callRideEndedActionIfNeed causes.
      isSkipPauseSCA = isUnlimitedPauseSCA();
      if (!isSkipPauseSCA) {
        // Only run the ride-ended action if the payment wasn't triggered by skipping the pause
        getScooterFragment().callRideEndedActionIfNeed();
      }
    }

    UserQuery userQuery = getUserFromPrefs();
    if (userQuery.getSubscriptions() != null && !userQuery.getSubscriptions().isEmpty()) {
      Subscription subscription = userQuery.getSubscriptions().get(0);
      // A "past_due" subscription (any letter case) is refreshed through onSubscriptionPurchased,
      // which fetches user details again.
      if (subscription.getStatus().equalsIgnoreCase("past_due")) {
        onSubscriptionPurchased();
      }
    }

    if (isSkipPauseSCA) {
      pauseTimeSkipped(true);
    }

    getAnalytics().trackMixpanelEvent("Success Sca Payment", null);
  }

  @Override public void onPaymentNeedsConfirmation() {
    // When a skip-pause payment needs confirmation, the skip is reported as not done and no skip
    // event is tracked.
    if (isUnlimitedPauseSCA()) {
      pauseTimeSkipped(false);
    }
    showError(getString(R.string.confirm_payment));
    getAnalytics().trackMixpanelEvent("Fail Sca Payment", null);
  }

  @Override public void onPaymentError(Exception error) {
    // A failed skip-pause payment ends the skip without tracking it. The error message is shown
    // and also sent with the analytics event.
    if (isUnlimitedPauseSCA()) {
      pauseTimeSkipped(false);
    }
    hideLoading();
    showError(error.getMessage());
    HashMap<String, Object> param = new HashMap<>();
    param.put("error", error.getMessage());
    getAnalytics().trackMixpanelEvent("Fail Sca Payment", param);
  }

  @Override public void saveUserDetails(UserQuery user) {
    // The user is saved before the steps that follow, because setUpPaymentDialog and
    // handleUsersSubscriptionStatus read the user back from preferences.
    getUserPreferencesHelper().saveUserInfo(user);
    mainPresenter.showUserDetails(user);
    setUpPaymentDialog();
    handleUsersSubscriptionStatus();

    if (user != null) {
      // Analytics, chat, crash reporting and support identity are updated only for a non-null
      // user.
      getAnalytics().updateUser(user);
      getAnalytics().updateLocalUserProperties(getPreferencesHelper().getNotificationsEmail(), getPreferencesHelper().getNotificationsPush(),
          getPreferencesHelper().getNotificationsText());

      String fullName = user.getFullName(this);

      ChatManager.setUpVisitor(fullName, user.getEmail(), user.getPhoneNumber());
      CrashlyticsHelper.setUserEmail(user.getEmail());
      // Support identity is anonymous and carries only the email and full name.
      Identity identity = new AnonymousIdentity.Builder().withEmailIdentifier(user.getEmail()).withNameIdentifier(fullName).build();
      Zendesk.INSTANCE.setIdentity(identity);
      getAnalytics().identifyUser(user.getId());

      // The presenter receives the user together with the current Firebase token id.
      mainPresenter.tryToUpdateNotificationId(user, getAnalyticsHelper().getCurrentFirebaseTokenId());
    }
  }

  @Override public void saveUserDetailsFailed(boolean needsSignOut) {
    // When sign-out is not needed, the header falls back to the cached user; with no cached user
    // it stays unchanged.
    if (needsSignOut) {
      signOutUser();
    } else if (getUserFromPrefs() != null) {
      mainPresenter.showUserDetails(getUserFromPrefs());
    }
  }

  @Override public void updateUserInfo(String name, String urlImage, int totalTrips, int minutesOnTrips) {
    userNameField.setText(name);
    // For example, 12 trips and a "Trips" string give "12 trips"; the minutes text puts the count
    // before the min string in the same way.
    String totalTripsText = totalTrips + " " + getString(R.string.trips).toLowerCase();
    String minutesOnTripText = minutesOnTrips + " " + getString(R.string.min);
    totalTripsField.setText(totalTripsText);
    totalMinutesField.setText(minutesOnTripText);
    if (urlImage != null) {
      // The profile URL is built with the stored access token. The image is circle-cropped, uses
      // all disk caching and shows a placeholder while loading; with a null URL the current image
      // stays.
      GlideApp.with(this)
          .load(GlideUtils.getProfileUrl(getUserPreferencesHelper().getAccessToken(), urlImage))
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.user_placeholder)
          .apply(RequestOptions.circleCropTransform())
          .into(profileImage);
    }
  }

  @Override public void showDebtScreen(String debt) {
    // A non-null debt sets the title and shows the dialog only if it is not already showing, so
    // the title of an open dialog is not changed. A null debt dismisses an open dialog.
    if (debt != null) {
      if (debtBottomDialog != null && !debtBottomDialog.isShowing()) {
        String text = getString(R.string.your_balance_is, debt);
        debtBottomDialog.setDialogTitle(text);
        debtBottomDialog.show();
      }
    } else if (debtBottomDialog != null && debtBottomDialog.isShowing()) {
      debtBottomDialog.dismiss();
    }
  }

  @Override public void appNeedsUpdate() {
    getNavigator().navigateToUpdateScreen(this);
  }

  @Override public void primaryPaymentSet() {
    // Called after setPrimaryPaymentType succeeds; it subscribes to the first stored subscription
    // without a payment method id.
    Subscription subscription = getUserFromPrefs().getSubscriptions().get(0);
    mainPresenter.subscribeToPackage(subscription.getId(), null);
  }

  @Override public void tryToAuthorizePayment(String piId, String clientSecret, String paymentMethodId) {
    // With an intent id, StripeHelper confirms that payment intent. Without one, only the client
    // secret and payment method are passed through confirmStripePayment.
    if (piId != null) {
      stripeHelper.confirmPaymentIntent(this, piId, clientSecret, paymentMethodId);
    } else {
      confirmStripePayment(clientSecret, paymentMethodId);
    }
  }

  @Override public void onSubscriptionPurchased() {
    // Passes true to the presenter, unlike the other user-details fetches here, which pass false.
    mainPresenter.getUserDetails(true);
  }

  @Override public void pauseTimeSkipped(boolean trackEvent) {
    // Hides the bottom progress dialog first. The skip event is tracked only for a successful
    // skip, and the result is passed to the fragment.
    if (getBottomProgressDialog() != null) {
      getBottomProgressDialog().showProgress(false);
    }
    if (trackEvent) {
      getAnalytics().trackMixpanelEvent("Unlimited Pause Time Skipped", null);
    }
    if (getScooterFragment() != null) {
      getScooterFragment().handleSkipPauseAction(trackEvent);
    }
  }

  @Override public void requestAdditionalInfoFromUser(String screenName) {
    // The screen is marked as seen before navigating.
    getPreferencesHelper().setMandatoryInfoSeen(true);
    getNavigator().navigateToMandatoryScreen(this, screenName);
  }

  @Override public void showExtraMenuOptions(boolean showMyTelrotra, boolean showMobilityBonus, boolean showAudioGuide) {
    txtMyTelrotra.setVisibility(showMyTelrotra ? View.VISIBLE : View.GONE);
    txtMobilityBonus.setVisibility(showMobilityBonus ? View.VISIBLE : View.GONE);
    txtAudioGuide.setVisibility(showAudioGuide ? View.VISIBLE : View.GONE);
  }

  @Override public void onIntroScreensShown() {
    mainPresenter.onIntroScreensShown();
  }

  @Override public void showLoading() {
    showProgress(true);
  }

  @Override public void hideLoading() {
    // While a scooter lock is in progress, the spinner stays visible even when a presenter call
    // ends.
    if (isLockingInProgress()) return;
    showProgress(false);
  }

  @Override public void showRetry() {
  }

  @Override public void hideRetry() {
  }

  @Override public void showError(String message) {
    if (getMessageBar() != null) {
      // Errors show in the message bar for 1000 ms; with no message bar they are dropped.
      getMessageBar().setType(0);
      getMessageBar().setText(message);
      getMessageBar().show(1000L);
    }
  }

  @Override public Context context() {
    return this;
  }

  @Override public void showDialogFragment(DialogFragment dialog) {
    getNavController().showDialogFragment(dialog);
  }

  @Override public void askForLocationPermission() {
    // Fine location is always requested. On Android Q and above, background location is requested
    // with it.
    if (PermissionUtils.isPermissionNotGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
      String[] permissionsToRequest = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        permissionsToRequest = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
      }
      // asking permissions
      PermissionUtils.requestPermission(this, 1004, permissionsToRequest, false);
    } else {
      // location permission has been granted
      LogUtils.debugLog(this, "Location permission has already been granted. Asking for location updates");
      if (getScooterFragment() != null) {
        // With permission already granted, the fragment checks location settings using the
        // inherited locationMode.
        getScooterFragment().checkLocationSettings(locationMode);
      }
    }
  }

  @Override public void enableMap(boolean enable) {
    MotoHomeFragment motoHomeFragment = getScooterFragment();
    if (motoHomeFragment != null) {
      // Start is enabled together with the map, and the map's LOCATION_ERROR state is set to the
      // opposite value.
      motoHomeFragment.setStartEnabled(enable);
      motoHomeFragment.resolveMapError("LOCATION_ERROR", !enable);
    }
  }

  @Override public void mapOverlayAdded(boolean enable) {
    // While a map overlay is shown the drawer is disabled; when the overlay goes away,
    // enableDrawerMenu still keeps the drawer disabled if the user has debt.
    enableDrawerMenu(!enable);
  }

  @Override public void gpsEnabled(boolean enabled) {
    setGpsEnabled(enabled);
  }

  @Override public void startLottieOnce(LottieFile lottieFile, LottieAnimationView animationView) {
    lottieHelper.fromJsonString(lottieFile).addListener(composition -> {
      // The animation width is the screen width minus 25 dp on each side: at density 3, 1080 − 75
      // × 2 = 930 px.
      lottieHelper.startOnce(animationView, composition, UiUtils.getScreenMetrics(this).widthPixels - UiUtils.pxFromDp(this, 25f) * 2);
    });
  }

  @Override public void confirmStripePayment(String clientKey, String paymentMethodId) {
    stripeHelper.confirmPaymentIntent(this, clientKey, paymentMethodId);
  }

  @Override public void payTimeSkip() {
    mainPresenter.payTimeSkip();
  }

  @Override public boolean isUnlimitedPauseSCA() {
    // False when the scooter fragment is not current, so payment callbacks then skip every
    // pause-skip step.
    if (getScooterFragment() == null) {
      return false;
    }
    return getScooterFragment().isSkipPauseState();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request codes 101, 203 and 102 are handled here and not passed to super. Every other code
    // goes to super.
    switch (requestCode) {
      case 101:
        handleChangeSettingsRequestCode(resultCode);
        break;
      case 203:
        handlePaymentDebtCode(resultCode);
        break;
      case 102:
        handleChangeLanguageRequestCode(resultCode);
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }

    // StripeHelper and the payment dialog receive every result, including the ones handled above.
    stripeHelper.resolvePaymentResult(requestCode, data);
    paymentDialog.resolvePaymentDialogResult(requestCode, resultCode, data);
  }

  private void handleChangeSettingsRequestCode(int resultCode) {
    // After settings return OK, the header is refilled from the user stored in preferences without
    // a network fetch.
    if (resultCode == Activity.RESULT_OK) {
      UserQuery userQuery = getUserFromPrefs();
      if (userQuery != null) {
        updateUserInfo(userQuery.getFullName(this), userQuery.getAvatar(), userQuery.getNumberOfTrips(), userQuery.getTotalLengthOfTrips());
      }
    }
  }

  private void handleChangeLanguageRequestCode(int resultCode) {
    if (resultCode == Activity.RESULT_OK) {
      LanguageModel primaryLanguage = getPrimaryLanguage();
      // The language label and flag are refreshed from the chosen primary language.
      this.primaryLanguage.setText(primaryLanguage.getName());
      imageLanguage.setImageResource(primaryLanguage.getFlagImage());
    }
  }

  private void handlePaymentDebtCode(int resultCode) {
    // After the payment screen returns OK, user details are fetched again, which refreshes the
    // debt dialog and the subscription views.
    if (resultCode == Activity.RESULT_OK) {
      mainPresenter.getUserDetails(false);
    }
  }
}
