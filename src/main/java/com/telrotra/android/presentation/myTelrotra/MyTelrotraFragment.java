/*
 * Fragment for the first vehicle stored with the user. It shows battery percent, range in the
 * user's units, last heartbeat time and an address, plus a lock button driven by two Lottie
 * animations. A tap asks the presenter to unlock or lock according to the stored locked flag; the
 * presenter answers with lockingButtonWaitingState, a success callback, or an error that restores
 * the button's previous state. The address first shows the cached preference value, and
 * showAddress replaces it with the presenter's result. Tapping the address block pushes the map
 * fragment unless loading is in progress.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.MyTelrotraUnlockingButton;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.common.utils.ConverterUtils;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.myTelrotra.MyTelrotraVehicle;
import com.telrotra.android.presentation.base.BaseViewFragment;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Map;

public class MyTelrotraFragment extends BaseViewFragment<MyTelrotraScooterPresenter> implements MyTelrotraScooterContract.View {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_battery)
    TextView txtBattery;
    @BindView(R.id.txt_range)
    TextView txtRange;
    @BindView(R.id.btn_unlocking)
    MyTelrotraUnlockingButton btnUnlock;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_arrow)
    ImageView btnArrow;

    public static MyTelrotraFragment newInstance() {
        return new MyTelrotraFragment();
    }

    @Override
    protected void injectComponentOnCreate() {
        ((MyTelrotraActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_my_telrotra, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpAnimations();
        setUpViews();
    }

    /**
     * Loads the "unlocking" and "unlocked" animations from the stored Lottie files and sizes the
     * button to screen width minus 25 dp on each side: at 3x density on a 1080 px screen, 1080 −
     * 2·75 = 930 px.
     */
    private void setUpAnimations() {
        Map<String, LottieFile> lotties = ((MyTelrotraActivity) getActivity()).getPreferencesHelper().getLottieFiles();
        Pair<LottieTask<LottieComposition>, LottieTask<LottieComposition>> lottieTasks =
                new Pair<>(LottieHelper.fromId(getActivity(), "unlocking", lotties), LottieHelper.fromId(getActivity(), "unlocked", lotties));

        float width = UiUtils.getScreenMetrics(getActivity()).widthPixels - 2 * UiUtils.pxFromDp(getActivity(), 25);
        btnUnlock.setLottieTasks(lottieTasks.first, lottieTasks.second, width);
    }

    /**
     * Needs at least one stored vehicle, because getMyTelrotra reads element 0.
     */
    private void setUpViews() {
        MyTelrotraVehicle myTelrotra = getMyTelrotra();

        // The cast truncates: a power of 87.9 is shown as "87%".
        String batteryText = (int) myTelrotra.getPower() + "%";
        String rangeText = ConverterUtils.units(getContext(), getUserPreferencesHelper().getUnits(getActivity()), myTelrotra.getRange(), 1);
        DateUtils.DateTime date = DateUtils.getDateTime(myTelrotra.getHeartbeat());
        // Built as day, space, month name, comma, then hour:min from the DateUtils parts.
        String dateText = date.getDay() + " " + date.getMonthName() + ", " + date.getHour() + ":" + date.getMin();

        // The stored locked flag picks the button's starting state.
        btnUnlock.setState(myTelrotra.isLocked() ? MyTelrotraUnlockingButton.State.LOCKED : MyTelrotraUnlockingButton.State.UNLOCKED);

        txtBattery.setText(batteryText);
        txtRange.setText(rangeText);
        txtDate.setText(dateText);

        // The cached address shows at once, and showAddress overwrites it when the presenter's
        // lookup answers.
        txtAddress.setText(getUserPreferencesHelper().getMyTelrotraAddress());
        presenter().getAddress(new LatLng(myTelrotra.getLat(), myTelrotra.getLon()));
    }

    @Override
    public void scooterLocked() {
        changeLockingButtonStatus(MyTelrotraUnlockingButton.State.LOCKED_SUCCESS);
    }

    @Override
    public void scooterUnlocked() {
        changeLockingButtonStatus(MyTelrotraUnlockingButton.State.UNLOCKED_SUCCESS);
    }

    /**
     * The button is reset before the dialog so it stops showing an action in progress that did not
     * happen.
     */
    @Override
    public void myTelrotraError(int errorTitle, String errorMessage) {
        btnUnlock.resetToPreviousState();
        DialogFactory.createSimpleOkDialog(context(), getString(errorTitle), errorMessage).show();
    }

    public void changeLockingButtonStatus(MyTelrotraUnlockingButton.State state) {
        btnUnlock.setState(state);
    }

    /**
     * The progress state follows the current state: UNLOCKED goes to LOCKING, and any other state
     * goes to UNLOCKING.
     */
    public void changeLockingButtonProgressStatus() {
        btnUnlock.setState(btnUnlock.getCurrentState() == MyTelrotraUnlockingButton.State.UNLOCKED ?
                MyTelrotraUnlockingButton.State.LOCKING : MyTelrotraUnlockingButton.State.UNLOCKING);
    }

    /**
     * Hiding the arrow also makes onAddressInfoClick ignore taps while loading.
     */
    @Override
    public void showLoading() {
        btnArrow.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        btnArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        btnUnlock.resetToPreviousState();
        DialogFactory.createSimpleOkDialog(context(), getString(R.string.warning), message).show();
    }

    @Override
    public Context context() {
        return getActivity();
    }

    /**
     * Only the address is displayed; hour is not used here.
     */
    @Override
    public void showAddress(String address, String hour) {
        txtAddress.setText(address);
    }

    @Override
    public void lockingButtonWaitingState() {
        changeLockingButtonProgressStatus();
    }

    /**
     * The action follows the stored locked flag, not the state the button is showing.
     */
    @OnClick(R.id.btn_unlocking)
    public void onUnlockingButtonClick() {
        MyTelrotraVehicle myTelrotra = getMyTelrotra();
        if (myTelrotra.isLocked())
            presenter().unlockMyTelrotra(myTelrotra.getId());
        else
            presenter().lockMyTelrotra(myTelrotra.getId());
    }

    @OnClick(R.id.btn_goto_map)
    public void onAddressInfoClick() {
        // Arrow visibility serves as the not-loading flag that showLoading and hideLoading set.
        if (btnArrow.getVisibility()!=View.VISIBLE)
            return;

        // The null check covers a tap that arrives after the fragment has left its activity.
        if (getActivity()!=null)
            ((MyTelrotraActivity) getActivity()).pushFragment(MyTelrotraMapFragment.newInstance(), null);
    }

    /**
     * Reads the user from preferences on every call, so each lock action uses the most recently
     * saved vehicle.
     */
    private MyTelrotraVehicle getMyTelrotra() {
        return getUserFromPrefs().getMyTelrotra().get(0);
    }

}
