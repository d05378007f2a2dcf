/*
 * Extends the fragment-stack activity with a side drawer whose item clicks route through the
 * injected navigator. The drawer arrow carries a support-message badge, and Dagger components for
 * user, ride and payment features are built lazily. initNavigationDrawer wires the drawer, toggle,
 * badge, click handlers, language label and support manager in one pass. Until it runs, the badge
 * and support manager are null, which updateSupportView and closeSupportConnection depend on. The
 * support count lives in preferencesHelper: clicking the support entry resets it to 0, and
 * updateSupportView stores each new value.
 */
package com.telrotra.android.presentation.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.telrotra.android.R;
import com.telrotra.android.common.di.components.DaggerUserAndMotoComponent;
import com.telrotra.android.common.di.components.DaggerUserAndPaymentComponent;
import com.telrotra.android.common.di.components.UserAndMotoComponent;
import com.telrotra.android.common.di.components.UserAndPaymentComponent;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.di.modules.PaymentModule;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.helpers.operations.RideStateStreamProvider;
import com.telrotra.android.common.utils.BadgeDrawerArrowDrawable;
import com.telrotra.android.common.utils.CustomerSupportManager;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.FragNavTransactionOptions;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.entity.LanguageModel;
import com.telrotra.android.presentation.navigation.NavigationPositions;

public abstract class NavigationDrawerWithBottomTabsActivity extends NavigationActivity implements BaseFragment.FragmentNavigation,
        FragNavController.TransactionListener {
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    /**
     * Each component is built on first request and then reused for the life of the activity.
     */
    private UserAndMotoComponent userAndMotoComponent;
    private UserAndPaymentComponent userAndPaymentComponent;

    protected CustomerSupportManager customerSupportManager;
    protected BadgeDrawerArrowDrawable badgeDrawable;


    /**
     * Requires a support action bar already set, because the badge takes its themed context. Also
     * requires drawerItemContainer children in NavigationPositions order.
     */
    protected void initNavigationDrawer(DrawerLayout drawer,
                                        Toolbar toolbar,
                                        NavigationView navigationView,
                                        ViewGroup drawerItemContainer,
                                        View mainContainerView,
                                        TextView selectedLanguage,
                                        ImageView selectedFlag) {
        this.drawer = drawer;
        // A transparent scrim and zero elevation leave the content undimmed and flat;
        // onDrawerSlide shifts the content alongside the drawer.
        this.drawer.setScrimColor(Color.TRANSPARENT);
        this.drawer.setDrawerElevation(0f);
        toggle = new ActionBarDrawerToggle(this, this.drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Raises the navigation view above its siblings in drawing order once the drawer
                // is open.
                navigationView.bringToFront();
                navigationView.requestLayout();

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (mainContainerView != null) {
                    // Content slides by the visible drawer width: a 300 px drawer at offset 0.5
                    // moves the content 150 px right, and offset 0 returns it.
                    float moveFactor = (drawerView.getWidth() * slideOffset);
                    mainContainerView.setTranslationX(moveFactor);
                }
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                // When the toggle is asked, the home item becomes this activity's back press;
                // other items fall to the toggle's own handling.
                if (item.getItemId() != android.R.id.home) {
                    return super.onOptionsItemSelected(item);
                }
                NavigationDrawerWithBottomTabsActivity.this.onBackPressed();
                return true;
            }

        };

        // The badge drawable replaces the toggle's arrow and starts disabled until
        // updateSupportView receives a nonzero count.
        badgeDrawable = new BadgeDrawerArrowDrawable(getSupportActionBar().getThemedContext());
        badgeDrawable.setEnabled(false);
        toggle.setDrawerArrowDrawable(badgeDrawable);


        this.drawer.addDrawerListener(toggle);
        // syncState after adding the listener aligns the arrow with the drawer's current open or
        // closed state.
        toggle.syncState();
        for (int i = 0; i < drawerItemContainer.getChildCount(); i++) {
            View menuPoint = drawerItemContainer.getChildAt(i);
            // Child i maps to the enum constant with ordinal i. A container with more children
            // than constants throws ArrayIndexOutOfBoundsException here.
            final NavigationPositions pos = NavigationPositions.values()[i];

            menuPoint.setOnClickListener(v -> {
                // The drawer closes without animation before navigating, and the support entry
                // also clears the stored count.
                this.drawer.closeDrawer(navigationView, false);
                navigator.navigateDrawer(NavigationDrawerWithBottomTabsActivity.this, pos, getNavController());
                if (pos == NavigationPositions.SUPPORT) {
                    preferencesHelper.setSupportCount(0);
                }
            });
        }

        LanguageModel language = getPrimaryLanguage();
        selectedLanguage.setText(language.getName());
        selectedFlag.setImageResource(language.getFlagImage());


        customerSupportManager = new CustomerSupportManager();
    }

    /**
     * Maps the LokaliseManager language tag to a LanguageModel constant. "en" and any unlisted tag
     * both give US English; for example "pt_BR" yields LANGUAGE_ENGLISH_USA.
     */
    protected LanguageModel getPrimaryLanguage() {
        LanguageModel defaultLanguage;
        final String language = LokaliseManager.getLanguage(this);
        switch (language ) {
            case "en":
                defaultLanguage =  LanguageModel.LANGUAGE_ENGLISH_USA;
            break;
            case "fr_CA":
                defaultLanguage =  LanguageModel.LANGUAGE_FRENCH_CANADA;
            break;
            case "en_CA":
                defaultLanguage =  LanguageModel.LANGUAGE_ENGLISH_CANADA;
            break;
            case "es_419":
                defaultLanguage =  LanguageModel.LANGUAGE_LATIN_AMERICA;
            break;
            case "pt_PT":
                defaultLanguage =  LanguageModel.LANGUAGE_PORTUGUESE;
            break;
            case "de":
                defaultLanguage =  LanguageModel.LANGUAGE_GERMAN;
            break;
            case "sr":
                defaultLanguage =  LanguageModel.LANGUAGE_SERBIAN;
            break;
            case "fr":
                defaultLanguage =  LanguageModel.LANGUAGE_FRENCH;
            break;
            case "es":
                defaultLanguage =  LanguageModel.LANGUAGE_SPANISH;
            break;
            case "it":
                defaultLanguage =  LanguageModel.LANGUAGE_ITALIAN;
            break;
            case "en_GB":
                defaultLanguage =  LanguageModel.LANGUAGE_ENGLISH_UK;
            break;
            default:
                defaultLanguage =  LanguageModel.LANGUAGE_ENGLISH_USA;
            break;
        }

        return defaultLanguage;
    }


    /**
     * Both navigation calls delegate unchanged to NavigationActivity.
     */
    @Override
    public void pushFragment(Fragment fragment, FragNavTransactionOptions fragNavTransactionOptions) {
        super.pushFragment(fragment, fragNavTransactionOptions);
    }

    @Override
    public void addFragment(Fragment fragment, int container) {
        super.addFragment(fragment, container);
    }


    @Override
    public void onTabTransaction(Fragment fragment, int index) {
        // After a tab switch, the back arrow is recomputed with isRoot true, so it appears only
        // when that tab's stack is below its root. The step is skipped if the action bar or
        // controller is absent.
        if (getSupportActionBar() != null && getNavController() != null) {
            updateToolbar(true);
        }
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
        if (getSupportActionBar() != null && getNavController() != null) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller's stack state goes into the same bundle that setUpFragmentNavigation
        // later receives as savedInstanceState when the activity is recreated.
        if (getNavController() != null) {
            getNavController().onSaveInstanceState(outState);
        }
    }

    public UserAndMotoComponent getUserAndMotoComponent(RideStateStreamProvider rideStateStreamProvider) {
        // rideStateStreamProvider is used only on the first call; later calls return the cached
        // component and ignore the argument.
        if (userAndMotoComponent == null) {
            userAndMotoComponent = DaggerUserAndMotoComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .userModule(new UserModule())
                    .motoModule(new MotoModule(rideStateStreamProvider))
                    .build();
        }

        return userAndMotoComponent;
    }

    public UserAndPaymentComponent getUserAndPaymentComponent() {
        if (userAndPaymentComponent == null) {
            // Built on first call with its own new UserModule instance, distinct from the one
            // given to the moto component.
            userAndPaymentComponent = DaggerUserAndPaymentComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .userModule(new UserModule())
                    .paymentModule(new PaymentModule())
                    .build();
        }

        return userAndPaymentComponent;
    }

    protected void enableDrawerMenu(boolean enable, DrawerLayout drawerLayout) {
        // Locked closed keeps the drawer shut against swipes; unlocked allows them again.
        if (!enable) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            LogUtils.debugLog(this, "Drawer closed!");
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            LogUtils.debugLog(this, "Drawer unlocked!");
        }
    }

    protected void closeSupportConnection() {
        customerSupportManager.closeConnection();

    }

    protected void updateSupportView(int res, TextView menuSupportCount) {
        // A count of 0 hides the menu counter and disables the badge, while 4 shows "4" in both
        // places. The text is set either way, and the count is persisted until the support entry
        // resets it.
        if (res == 0) {
            menuSupportCount.setVisibility(View.INVISIBLE);
            badgeDrawable.setEnabled(false);
        } else {
            menuSupportCount.setVisibility(View.VISIBLE);
            badgeDrawable.setEnabled(true);
        }
        menuSupportCount.setText(String.valueOf(res));
        badgeDrawable.setText(String.valueOf(res));
        preferencesHelper.setSupportCount(res);


    }

}
