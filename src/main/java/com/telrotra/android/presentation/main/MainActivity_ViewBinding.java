/*
 * Looks up MainActivity's toolbar, drawer, navigation and side-menu views by id, writes them into
 * the activity's fields, then routes clicks to the activity's handlers. The four clickable views
 * are also held in this object's fields because unbind needs them to remove the listeners; the
 * other views are reached only through the activity. Construction must run after the activity's
 * layout is set, since every lookup is required, and unbind may be called at most once.
 */
package com.telrotra.android.presentation.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.telrotra.android.R;

/**
 * Binds twenty MainActivity views and four click handlers: language, user header, help and the
 * notification hub. Clicks go through DebouncingOnClickListener.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Holds the language option's layout so unbind can remove its listener.
   */
  private View view7f0a02ab;

  private View view7f0a023b;

  private View view7f0a0243;

  private View notificationHubView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's view tree
   * are found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class, using the
    // quoted text to name the field in the error, so no bound field is left null after the
    // constructor succeeds.
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageToolbar = Utils.findRequiredViewAsType(source, R.id.img_toolbar, "field 'imageToolbar'", ImageView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.navigation_main_layout, "field 'mainContent'", FrameLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.navigationMenu = Utils.findRequiredViewAsType(source, R.id.nav_menu, "field 'navigationMenu'", LinearLayout.class);
    target.userNameField = Utils.findRequiredViewAsType(source, R.id.user_name_field, "field 'userNameField'", TextView.class);
    target.totalTripsField = Utils.findRequiredViewAsType(source, R.id.total_trips_field, "field 'totalTripsField'", TextView.class);
    target.totalMinutesField = Utils.findRequiredViewAsType(source, R.id.total_minutes_field, "field 'totalMinutesField'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.primaryLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'primaryLanguage'", TextView.class);
    target.imageLanguage = Utils.findRequiredViewAsType(source, R.id.btn_language, "field 'imageLanguage'", ImageView.class);
    target.txtSupportTicketCount = Utils.findRequiredViewAsType(source, R.id.txt_support_num, "field 'txtSupportTicketCount'", TextView.class);
    // gradientView has no class argument and is kept as a plain View.
    target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
    target.sideMenuSubscriptionHolder = Utils.findRequiredViewAsType(source, R.id.holder_subscriptions, "field 'sideMenuSubscriptionHolder'", LinearLayout.class);
    target.txtMobilityBonus = Utils.findRequiredViewAsType(source, R.id.txt_mobility_bonus, "field 'txtMobilityBonus'", TextView.class);
    target.txtMyTelrotra = Utils.findRequiredViewAsType(source, R.id.txt_my_telrotra, "field 'txtMyTelrotra'", TextView.class);
    target.txtAudioGuide = Utils.findRequiredViewAsType(source, R.id.txt_audio_guide, "field 'txtAudioGuide'", TextView.class);
    // Each listener calls through the captured target parameter, not this.target, so it keeps
    // working until unbind removes it.
    view = Utils.findRequiredView(source, R.id.layout_language, "method 'onClickLanguage'");
    view7f0a02ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_user, "method 'onUserHeader'");
    view7f0a023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserHeader();
      }
    });
    // The notification hub button is wired third but cleared last in unbind; the order does not
    // matter because each listener is removed on its own.
    view = Utils.findRequiredView(source, R.id.btn_notification_hub, "method 'onClickNotificationHub'");
    notificationHubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificationHub();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_button, "method 'onClickHelp'");
    view7f0a0243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind: target is nulled next, so a repeated call throws rather than
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity release its views; code in MainActivity must not
    // use them after unbind.
    target.contentMain = null;
    target.toolbar = null;
    target.imageToolbar = null;
    target.titleToolbar = null;
    target.drawer = null;
    target.mainContent = null;
    target.navigationView = null;
    target.navigationMenu = null;
    target.userNameField = null;
    target.totalTripsField = null;
    target.totalMinutesField = null;
    target.profileImage = null;
    target.primaryLanguage = null;
    target.imageLanguage = null;
    target.txtSupportTicketCount = null;
    target.gradientView = null;
    target.sideMenuSubscriptionHolder = null;
    target.txtMobilityBonus = null;
    target.txtMyTelrotra = null;
    target.txtAudioGuide = null;

    // Listeners are removed before the fields are nulled, because each view reference is needed to
    // detach its listener.
    view7f0a02ab.setOnClickListener(null);
    view7f0a02ab = null;
    view7f0a023b.setOnClickListener(null);
    view7f0a023b = null;
    view7f0a0243.setOnClickListener(null);
    view7f0a0243 = null;
    notificationHubView.setOnClickListener(null);
    notificationHubView = null;
  }
}
