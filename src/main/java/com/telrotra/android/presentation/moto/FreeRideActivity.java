/*
 * Hosts the free-ride referral screen: on creation it gives its content container to the base
 * class's fragment navigation with FreeRideFragment as the root and custom slide animations, then
 * sets up the toolbar. It is also the dependency source for its fragments, building one
 * user-scoped component on first request and returning that same instance afterwards;
 * FreeRideFragment casts its activity to this class to reach it during injection.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.content.Intent;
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

public class FreeRideActivity extends NavigationActivity implements HasComponent<UserComponent> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private UserComponent userComponent;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, FreeRideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two pairs of slide animations cover forward and reverse fragment transitions handled
        // by the navigation controller.
        FragNavTransactionOptions.Builder builder = FragNavTransactionOptions.newBuilder();
        builder.customAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);

        setUpFragmentNavigation(savedInstanceState, R.id.content_layout, FreeRideFragment.newInstance(), builder.build());

        setUpToolbar(toolbar, true, false);
    }
    /**
     * Fragment transactions trigger no extra work on this screen.
     */
    @Override public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_free_ride;
    }

    /**
     * Built on first request and then cached, so every fragment injected from this activity shares
     * one component and its scoped objects.
     */
    @Override public UserComponent getComponent() {
        if (userComponent == null) {
            userComponent = DaggerUserComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .userModule(new UserModule())
                    .build();
        }
        return userComponent;
    }
}
