/*
 * Base activity that hosts a FragNavController stack of fragments. It routes back presses, the
 * home button, activity results, permission results and connectivity changes to the fragment on
 * top. A subclass must call one of the setUpFragmentNavigation overloads before onStart; that call
 * binds ButterKnife views and builds the controller, and onStart throws without it. The controller
 * reports transactions back through this class as its TransactionListener. Helpers switch between
 * a title text and a title image, and fade header views as an AppBarLayout collapses, with two
 * flags remembering the last fade.
 */
package com.telrotra.android.presentation.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.telrotra.android.R;
import com.telrotra.android.common.exception.NavigationNotImplementedException;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.FragNavTransactionOptions;
import com.telrotra.android.common.utils.UiUtils;

public abstract class NavigationActivity extends BaseActivity implements BaseFragment.FragmentNavigation, FragNavController.TransactionListener {

    /**
     * Null until a setUpFragmentNavigation overload runs. Several methods below dereference it
     * without a check, so they rely on that call having happened.
     */
    private FragNavController mNavController;
    protected Unbinder unbinder;

    /**
     * Remember the last fade target of the toolbar title and the title container, so an animation
     * starts only when a threshold is crossed. The initial values, title hidden and container
     * shown, match a ratio of 0.
     */
    private boolean isTheTitleVisible = false;
    private boolean isTheTitleContainerVisible = true;


    /**
     * Single-root setup: one root fragment, with savedInstanceState passed to the builder.
     * ButterKnife binding also happens here, so the unbinder released in onDestroy is set by this
     * same call.
     */
    protected final void setUpFragmentNavigation(Bundle savedInstanceState, int containerId, BaseFragment rootFragment) {
        unbinder = ButterKnife.bind(this);
        mNavController = FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), containerId)
                .transactionListener(this)
                .rootFragment(rootFragment)
                .build();
    }

    /**
     * Tabbed setup: a listener and a tab count go to the builder instead of a single root
     * fragment.
     */
    protected final void setUpFragmentNavigation(Bundle savedInstanceState, int containerId, FragNavController.RootFragmentListener rootFragmentListener, int numberOfTabs) {
        unbinder = ButterKnife.bind(this);
        mNavController = FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), containerId)
                .transactionListener(this)
                .rootFragmentListener(rootFragmentListener, numberOfTabs)
                .build();
    }

    /**
     * Same as the single-root overload, but it also hands default transaction options to the
     * builder.
     */
    protected final void setUpFragmentNavigation(Bundle savedInstanceState, int containerId, BaseFragment rootFragment, FragNavTransactionOptions defaultTransactionOptions) {
        unbinder = ButterKnife.bind(this);
        mNavController = FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), containerId)
                .transactionListener(this)
                .rootFragment(rootFragment)
                .defaultTransactionOptions(defaultTransactionOptions)
                .build();
    }

    /**
     * The home (up) arrow is treated as a back press. Every item, home or not, is reported as
     * handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Enforces the setup order: a subclass that reaches onStart without calling
     * setUpFragmentNavigation fails here, before super.onStart runs.
     */
    @Override
    protected void onStart() {
        if (mNavController == null) {
            throw new NavigationNotImplementedException("Fragment navigation controller not implemented!", new Throwable());
        }
        super.onStart();
    }

    /**
     * Both navigation calls do nothing when the controller is absent, unlike the back and result
     * handlers below.
     */
    @Override
    public void pushFragment(Fragment fragment, FragNavTransactionOptions fragNavTransactionOptions) {
        if (mNavController != null) {
            mNavController.pushFragment(fragment, fragNavTransactionOptions);
        }
    }

    @Override
    public void addFragment(Fragment fragment, int container) {
        if (mNavController != null) {
            mNavController.addFragment(fragment, container);
        }
    }

    @Override
    public void onTabTransaction(Fragment fragment, int index) {
    }

    public void updateToolbar(boolean isRoot) {
        // With isRoot true, the back arrow shows only below the root: hidden on the first screen,
        // shown after one push. With isRoot false it always shows, and the controller is not
        // touched.
        boolean shouldShowBack = isRoot ? !mNavController.isRootFragment() : true;
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowBack);
        this.getSupportActionBar().setDisplayShowHomeEnabled(shouldShowBack);
        this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_black);
    }

    @Override
    public void onChangedConnectivity(boolean isConnected) {
        // The top fragment gets the first chance: if it is a BaseFragment and returns true, the
        // base handling is skipped.
        if (getNavController().getCurrentFrag() instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) getNavController().getCurrentFrag();
            if (baseFragment.onChangedConnectivity(isConnected)) return;
        }
        super.onChangedConnectivity(isConnected);
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment on top can veto the back press by returning false from canGoBack.
        if (mNavController.getCurrentFrag() instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) mNavController.getCurrentFrag();
            if (!baseFragment.canGoBack()) {
                return;
            }
        }

        // The stack pops unless it is at its root or isHardProgress is true; either of those sends
        // the press to the superclass instead.
        if (!mNavController.isRootFragment() && !isHardProgress()) {
            mNavController.popFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the top fragment receives the forwarded result; other fragments in the stack do
        // not.
        if (mNavController.getCurrentFrag() != null) {
            mNavController.getCurrentFrag().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same forwarding as onActivityResult, to the top fragment only.
        if (mNavController.getCurrentFrag() != null) {
            mNavController.getCurrentFrag().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void setUpHeaders(TextView titleText, ImageView titleImage, Fragment currentFragment) {
        // A non-null BaseFragment title shows the text and hides the image. A null title, or a
        // fragment that is not a BaseFragment, shows the image instead. INVISIBLE keeps the hidden
        // view's space in the layout.
        if (currentFragment instanceof BaseFragment) {
            String title = ((BaseFragment) currentFragment).getFragmentTitle();
            if (title != null) {
                titleText.setText(title);
                titleImage.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.INVISIBLE);
                titleImage.setVisibility(View.VISIBLE);
            }
        } else {
            titleText.setVisibility(View.INVISIBLE);
            titleImage.setVisibility(View.VISIBLE);

        }
    }

    protected void handleOnOffsetChanged(AppBarLayout appBarLayout, int verticalOffset, TextView toolbarTitle, ViewGroup titleContainer) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        // The ratio runs from 0 when expanded to 1 when fully collapsed. A scroll range of 200 and
        // an offset of -90 give 0.45: the container fades out (at or above 0.3) but the toolbar
        // title stays hidden (below 0.6). A range of 0 with offset 0 gives NaN, so both
        // comparisons fail: container shown, title hidden.
        float ratio = Math.abs(verticalOffset) / (float) scrollRange;
        handleAlphaOnTitle(titleContainer, ratio);
        handleToolbarTitleVisibility(toolbarTitle, ratio);
    }

    private void handleAlphaOnTitle(ViewGroup titleContainer, float ratio) {
        if (ratio >= 0.3f) {
            // Each branch animates only when the flag disagrees with the target, then flips the
            // flag. Repeated offsets on the same side of 0.3 therefore start no new 200 ms fade.
            if (isTheTitleContainerVisible) {
                UiUtils.startAlphaAnimation(titleContainer, 200L, View.INVISIBLE);
                isTheTitleContainerVisible = false;
            }
        } else {
            if (!isTheTitleContainerVisible) {
                UiUtils.startAlphaAnimation(titleContainer, 200L, View.VISIBLE);
                isTheTitleContainerVisible = true;
            }
        }
    }

    private void handleToolbarTitleVisibility(TextView toolbarTitle, float ratio) {
        // Mirror of the container logic at 0.6, so for ratios between 0.3 and 0.6 neither the
        // container nor the toolbar title is shown.
        if (ratio >= 0.6f) {
            if (!isTheTitleVisible) {
                UiUtils.startAlphaAnimation(toolbarTitle, 200L, View.VISIBLE);
                isTheTitleVisible = true;
            }
        } else {
            if (isTheTitleVisible) {
                UiUtils.startAlphaAnimation(toolbarTitle, 200L, View.INVISIBLE);
                isTheTitleVisible = false;
            }
        }
    }

    /**
     * Null before setup; the drawer subclass passes it to the navigator on each drawer click.
     */
    public FragNavController getNavController() {
        return mNavController;
    }

}
