/*
 * Hosts the past-trips screen. onCreate installs a new PastTripsFragment as the root of fragment
 * navigation inside content_layout, using slide animations, and then sets up the bound toolbar.
 * The activity is also where its fragments get their dependencies: they cast it and call
 * getComponent to inject themselves. The component is therefore built lazily and kept for the
 * activity's lifetime.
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
import com.telrotra.android.common.di.components.DaggerMotoComponent;
import com.telrotra.android.common.di.components.MotoComponent;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.FragNavTransactionOptions;
import com.telrotra.android.presentation.base.NavigationActivity;

public class PastTripsActivity extends NavigationActivity implements HasComponent<MotoComponent> {

    @BindView(R.id.toolbar) Toolbar toolbar;
    private MotoComponent motoComponent;

    /**
     * The intent carries no extras; the screen needs nothing from its caller.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PastTripsActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building and setting up fragment navigation.
        FragNavTransactionOptions.Builder builder = FragNavTransactionOptions.newBuilder();
        builder.customAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right);
        // savedInstanceState is passed to the navigation setup together with the root fragment and
        // the animation options built above.
        setUpFragmentNavigation(savedInstanceState, R.id.content_layout, PastTripsFragment.newInstance(), builder.build());
        setUpToolbar(toolbar, true, false);
    }

    @Override protected int layoutId() {
        return R.layout.activity_past_trips;
    }

    @Override public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {

    }

    /**
     * Builds the component on the first call from the application component and this activity's
     * module, then returns that same instance on later calls. Every fragment injected from this
     * activity therefore shares one component.
     */
    @Override public MotoComponent getComponent() {
        if (motoComponent == null) {
            motoComponent = DaggerMotoComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .motoModule(new MotoModule())
                    .build();
        }
        return motoComponent;
    }

}
