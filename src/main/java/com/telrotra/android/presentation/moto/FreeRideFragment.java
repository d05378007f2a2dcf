/*
 * Shows the user's referral code and the referral reward text, and lets the user share them. After
 * the view is created, the code comes from the stored user when present, otherwise
 * FreeRidePresenter fetches it, while the reward text is always requested and arrives in
 * populateReferralText. That callback builds the subtitle, description and share message from the
 * reward amount and currency; the three strings are saved and restored across state loss so the
 * fields can be refilled. Sharing needs both a shown code and a built share message, and the share
 * button stays disabled from the tap until the fragment resumes.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.data.entity.promo.Referral;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseViewFragment;

public class FreeRideFragment extends BaseViewFragment<FreeRidePresenter> implements FreeRideContract.View {

    @BindView(R.id.fab_share)
    FloatingActionButton shareBtn;
    @BindView(R.id.txt_referral_code)
    TextView txtReferralCode;
    @BindView(R.id.subtitle)
    TextView txtSubtitle;
    @BindView(R.id.description)
    TextView txtDescription;

    /**
     * Built in setUpReferralText; null until the reward text has loaded or been restored.
     */
    private String subTitleText;
    private String descriptionText;
    private String shareText;

    public static FreeRideFragment newInstance() {
        return new FreeRideFragment();
    }

    /**
     * Injection goes through the host activity's cached component, so this fragment works only
     * inside FreeRideActivity.
     */
    @Override
    protected void injectComponentOnCreate() {
        ((FreeRideActivity) getActivity()).getComponent().inject(this);
        setFragmentTitle(getString(R.string.freeRideText));
    }

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_free_ride, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpReferralCode();
        presenter().getReferralText();
    }

    @Override
    public void onResume() {
        super.onResume();
        shareBtn.setEnabled(true);
    }

    private void setUpReferralCode(){
        String referralCode = null;
        if (getActivity() != null) {
            // A stored user with a referral code avoids a request; otherwise the presenter fetches
            // it and calls showReferralCode.
            UserQuery user = ((FreeRideActivity)getActivity()).getUserFromPrefs();
            if (user != null)
                referralCode = user.getReferralCode();
        }
        if (referralCode == null)
            presenter().getReferralCode();
        else
            showReferralCode(referralCode);
    }

    private void setUpReferralText(Referral referral){
        // The amount arrives in hundredths of the currency unit: 500 becomes 5.0 before
        // NumberUtils.tryInt formats it.
        double amount = referral.getAmount() / 100.0;
        // Two orderings of the same amount and symbol: number then symbol for the subtitle and
        // share text, symbol then number for the description.
        String rightSign = NumberUtils.tryInt(amount) + CurrencyModel.symbol(referral.getCurrency());
        String leftSign = CurrencyModel.symbol(referral.getCurrency()) + NumberUtils.tryInt(amount);
        // Trimming each piece and each result removes surrounding whitespace from the formatted
        // strings.
        subTitleText = String.format(getString(R.string.andFreeRide), rightSign.trim()).trim();
        descriptionText = String.format(getString(R.string.getFreeRide), leftSign.trim()).trim();
        shareText = String.format(getString(R.string.shareFreeRideCodeMessage1), rightSign.trim()).trim();
    }

    private void setUpReferralFields(){
        txtSubtitle.setText(subTitleText);
        txtDescription.setText(descriptionText);
    }

    @Override
    public void showReferralCode(String referralCode) {
        txtReferralCode.setText(referralCode);
    }

    @Override
    public void populateReferralText(Referral referral) {
        setUpReferralText(referral);
        setUpReferralFields();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onViewStateRestored.
        outState.putString("subTitleText", subTitleText);
        outState.putString("descriptionText", descriptionText);
        outState.putString("shareText", shareText);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) return;
        // Subtitle and description default to empty text, but shareText stays null when missing,
        // which keeps sharing off until the reward text loads again.
        subTitleText = savedInstanceState.getString("subTitleText", "");
        descriptionText = savedInstanceState.getString("descriptionText", "");
        shareText = savedInstanceState.getString("shareText");
        setUpReferralFields();
    }

    @OnClick(R.id.fab_share)
    public void onClickFabShareCode() {
        // Sharing needs a displayed code and a built share message; otherwise the tap does
        // nothing.
        if (!txtReferralCode.getText().toString().isEmpty() && shareText != null){
            // Stays disabled until onResume, so a repeated tap cannot open a second chooser.
            shareBtn.setEnabled(false);
            // Message layout: share text, a space, the code, a newline, then the second message
            // line followed by the site address.
            String referralMessage = shareText.trim()
                    + " " + txtReferralCode.getText().toString()
                    + "\n" + getString(R.string.shareFreeRideCodeMessage2).trim()
                    + " http://www.scooters.example";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, referralMessage);
            sendIntent.setType("text/plain");

            startActivity(Intent.createChooser(sendIntent, getResources()
                    .getText(R.string.shareInviteCode)));

            // The event is tracked only when an analytics object exists.
            if (getAnalytics() != null)
                getAnalytics().trackMixpanelEvent("Free Ride Code Shared", "Code", txtReferralCode.getText().toString());
        }
    }

    /**
     * No retry control on this screen; both retry callbacks do nothing.
     */
    @Override
    public void hideRetry() {

    }

    @Override
    public void showRetry() {

    }

    @Override public void showLoading() {
        showProgress(true);
    }

    @Override public void hideLoading() {
        showProgress(false);
    }

    @Override public void showError(String message) {
        showSnackMessage(message, 2, 2000);
    }

    /**
     * getActivity returns null once the fragment is detached; the presenter passes this value to
     * ErrorMessageFactory.
     */
    @Override public Context context() {
        return getActivity();
    }
}
