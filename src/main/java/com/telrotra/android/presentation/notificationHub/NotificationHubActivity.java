/*
 * Hosts the notification hub. It reads an optional Location from its launch intent and opens
 * NotificationHubFragment with it as the root of fragment navigation, with slide animations. It
 * also builds a UserComponent on first request and caches it for fragments that ask through
 * HasComponent.
 */
package com.telrotra.android.presentation.notificationHub;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.DaggerUserComponent;
import com.telrotra.android.common.di.components.UserComponent;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.FragNavTransactionOptions;
import com.telrotra.android.presentation.base.NavigationActivity;

public class NotificationHubActivity extends NavigationActivity implements HasComponent<UserComponent> {

    @BindView(R.id.toolbar) Toolbar toolbar;
    private UserComponent userComponent;
    private Location location;

    public static Intent getCallingIntent(Context context, Location location) {
        Intent callingIntent = new Intent(context, NotificationHubActivity.class);
        // The key must match the one onCreate reads back.
        callingIntent.putExtra("location", location);
        return callingIntent;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_notification_hub;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragNavTransactionOptions.Builder fragNavTransactionOptionsBuilder = FragNavTransactionOptions.newBuilder();
        fragNavTransactionOptionsBuilder.customAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right);
        if (getIntent().getExtras() != null) {
            // Without extras, location stays null and the fragment is created with null.
            location = getIntent().getExtras().getParcelable("location");
        }
        setUpFragmentNavigation(savedInstanceState, R.id.content_layout, NotificationHubFragment.newInstance(location), fragNavTransactionOptionsBuilder.build());
        setUpToolbar(toolbar, true, false);
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {

    }

    @Override
    public UserComponent getComponent() {
        // Built on the first call and reused afterwards, so every caller in this activity gets the
        // same instance.
        if (this.userComponent == null) {
            this.userComponent = DaggerUserComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .userModule(new UserModule())
                    .build();
        }
        return this.userComponent;
    }

    public void navigateToMainActivity() {
        if (getNavController() != null) {
            // Pops the top fragment from the navigation stack, and does nothing if the controller
            // is not set up.
            getNavController().popFragment();
        }
    }
}
