/*
 * Activity that builds a Dagger component, injects itself and attaches the presenter. It then
 * chooses the first fragment from the user JSON stored in preferences, and on each fragment
 * transaction sets the status bar, toolbar, soft keyboard, location button and title image for the
 * fragment now shown. Child fragments move through the flow by calling the navigate methods, which
 * push or replace fragments on the nav controller inherited from NavigationActivity. The presenter
 * reports pairing results through myTelrotraError and myTelrotraConnected, and both clear the
 * fragment stack. The component is created once and cached, so onCreate and the fragments that
 * inject through getComponent share one instance.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrotra.android.R;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.DaggerMyTelrotraComponent;
import com.telrotra.android.common.di.components.MyTelrotraComponent;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.di.modules.MyTelrotraModule;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.FragNavTransactionOptions;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.presentation.base.NavigationActivity;

import javax.inject.Inject;

/**
 * Hosts the My Telrotra flow. At start it picks the landing or the vehicle screen, then adjusts the
 * toolbar, keyboard and location button for each fragment shown.
 */
public class MyTelrotraActivity extends NavigationActivity implements HasComponent<MyTelrotraComponent>, MyTelrotraContract.View {

    @BindView(R.id.toolbar_layout)
    FrameLayout lytToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    ImageView imgTitleToolbar;
    /**
     * Visible only while MyTelrotraMapFragment is current; its click is forwarded to that
     * fragment's zoom.
     */
    @BindView(R.id.fab_location)
    FloatingActionButton fabLocation;

    @Inject
    MyTelrotraPresenter presenter;
    /**
     * Stays null until the first getComponent call, which happens in onCreate, and is reused after
     * that.
     */
    private MyTelrotraComponent myTelrotraComponent;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_telrotra;
    }

    /**
     * Plain intent for starting this screen, with no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MyTelrotraActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is null until the component
        // fills it.
        getComponent().inject(this);
        presenter.attachView(this);

        // FragNav takes the four animations in enter, exit, pop-enter, pop-exit order, so a push
        // slides in from the right and a pop slides back in from the left.
        FragNavTransactionOptions.Builder builder = FragNavTransactionOptions.newBuilder();
        builder.customAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);

        // The stored user info is JSON, parsed with the shared Gson from APIService.Creator; the
        // result may be null, and the check below allows for that.
        UserQuery userQuery = APIService.Creator.gson
                .fromJson(userPreferencesHelper.getUserInfo(), UserQuery.class);

        // The landing screen is shown only when the user parses and the list exists but is empty.
        // A null user or a null list falls through to MyTelrotraFragment.
        if(userQuery != null && userQuery.getMyTelrotra() != null
                && userQuery.getMyTelrotra().isEmpty())
            setUpFragmentNavigation(savedInstanceState, R.id.content_main, MyTelrotraLandingFragment.newInstance(),
                    builder.build());
        else
            setUpFragmentNavigation(savedInstanceState, R.id.content_main, MyTelrotraFragment.newInstance(),
                    builder.build());

        // Full-screen drawing puts content under the status bar, so the message bar and toolbar
        // layout are padded down by the stored status bar height.
        UiUtils.makeFullScreen(getWindow());
        setUpToolbar(toolbar, true, false);
        if (getMessageBar() != null)
            getMessageBar().setTopPadding(preferencesHelper.getStatusBarHeight());
        lytToolbar.setPadding(0, getPreferencesHelper().getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops the presenter from calling back into a view that is being
        // destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home arrow acts like the back button.
        if (id==android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every transaction, and each of the three flags sets its views in both branches, so
     * the UI depends only on the new fragment and not on the previous one. Example: pushing
     * MyTelrotraWaitingFragment gives a dark status bar and an invisible toolbar, hides the
     * keyboard, and hides the location button and title image.
     */
    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
        boolean isWaiting = fragment instanceof MyTelrotraWaitingFragment;
        boolean isCode = fragment instanceof MyTelrotraCodeFragment;
        boolean isMap = fragment instanceof MyTelrotraMapFragment;

        if (isWaiting) {
            UiUtils.setLightStatusBar(this, false);
            toolbar.setVisibility(View.INVISIBLE);
        } else {
            UiUtils.setLightStatusBar(this, true);
            toolbar.setVisibility(View.VISIBLE);
        }

        if (isCode) {
            UiUtils.showSoftKeyboard(this);
        } else UiUtils.hideSoftKeyboard(this);

        if (isMap) {
            fabLocation.setVisibility(View.VISIBLE);
            imgTitleToolbar.setVisibility(View.VISIBLE);
        } else {
            fabLocation.setVisibility(View.INVISIBLE);
            imgTitleToolbar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replace swaps out the current fragment instead of stacking a new one, so back does not
     * return to the screen it replaced.
     */
    public void navigateToMyTelrotraFragment() {
        getNavController().replaceFragment(MyTelrotraFragment.newInstance());
    }

    /**
     * Pushed, so back returns to the screen before it.
     */
    public void navigateToCodeFragment() {
        getNavController().pushFragment(MyTelrotraCodeFragment.newInstance());
    }

    /**
     * The code comes from MyTelrotraCodeFragment once all six characters have been typed.
     */
    public void navigateToConnectingFragment(String code) {
        getNavController().pushFragment(MyTelrotraWaitingFragment.newInstance(code));
    }

    /**
     * The first call builds the component from the application component, the activity module, and
     * new MyTelrotraModule and MotoModule instances; later calls return the cached component.
     */
    @Override
    public MyTelrotraComponent getComponent() {
        if (myTelrotraComponent==null)
            myTelrotraComponent = DaggerMyTelrotraComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule()).myTelrotraModule(new MyTelrotraModule()).motoModule(new MotoModule()).build();
        return myTelrotraComponent;
    }

    /**
     * Shows the error, then clears the fragment stack so the user leaves the pairing screens.
     */
    @Override
    public void myTelrotraError(int errorTitle, String errorMessage) {
        DialogFactory.createSimpleOkDialog(this, getString(errorTitle), errorMessage).show();
        getNavController().clearStack();
    }

    /**
     * The stack is cleared first and the remaining fragment is then replaced, so the vehicle
     * screen becomes the root after pairing.
     */
    @Override
    public void myTelrotraConnected() {
        getNavController().clearStack();
        navigateToMyTelrotraFragment();
    }

    /**
     * The instanceof check guards the cast; a tap while another fragment is current does nothing.
     */
    @OnClick(R.id.fab_location)
    public void OnClickFabLocation() {
        if (getNavController().getCurrentFrag() instanceof MyTelrotraMapFragment) {
            ((MyTelrotraMapFragment) getNavController().getCurrentFrag()).fabLocationZoom();
        }
    }

    /**
     * The activity leaves these BaseView callbacks empty; its errors arrive through
     * myTelrotraError.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
    }

    /**
     * Returns the activity itself as the Context.
     */
    @Override
    public Context context() {
        return this;
    }
}
