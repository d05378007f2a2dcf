package com.telrotra.android.presentation.payment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.common.helpers.googlePay.GooglePayListener;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.PaymentType;
import com.telrotra.android.data.entity.payment.TinabaConfig;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.base.BaseViewFragment;
import com.stripe.android.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pay for one wallet package. It shows the amount from its arguments and a list of
 * payment methods built from the user's saved cards and the config flags. A tapped method is
 * routed to the presenter, to the activity's googlePayHelper or stripeHelper, or to an outside app
 * or web page. Presenter results come back through the SummaryView callbacks such as
 * payWithTinaba, payWithAli and walletRefilled. The Google Pay row is added only after the helper
 * calls isReadyToPay, and its result passes through onPaySuccess to stripeHelper, which answers in
 * onPaymentSuccess.
 */
public class PaymentSummaryFragment extends BaseViewFragment<SummaryPresenter> implements PaymentContract.SummaryView, GooglePayListener, StripeHelper.GooglePayResultListener {

    /**
     * Argument keys. TOP_UP_ID is the package id sent to the presenter, TOP_UP_AMOUNT_TO_SHOW is
     * only displayed, and TOP_UP_AMOUNT and TOP_UP_CURRENCY are passed to payWithGoogle.
     */
    private static final String TOP_UP_ID = "topUpId";
    private static final String TOP_UP_AMOUNT_TO_SHOW = "topUpAmountToShow";
    private static final String TOP_UP_AMOUNT = "topUpAmount";
    private static final String TOP_UP_CURRENCY = "topUpCurrency";

    @BindView(R.id.list_payment) RecyclerView recyclerView;
    @BindView(R.id.txt_summary_amount) TextView txtSummaryAmount;
    @BindView(R.id.add_payment_method) LinearLayout layoutAddPaymentMethod;
    private CreditCardAdapter adapter;
    /**
     * Handed to CreditCardAdapter when it is built. isReadyToPay appends to it and then calls
     * notifyDataSetChanged on the adapter.
     */
    private List<PaymentType> paymentTypes = new ArrayList<>();


    /**
     * PaymentTopUpFragment calls this when a package is tapped, passing the package id, its
     * display text, and the raw amount and currency. All four are read back from the arguments,
     * some of them again at tap time.
     */
    public static PaymentSummaryFragment newInstance(String topUpId, String topUpAmountToShow, String topUpAmount, String topUpCurrency) {
        PaymentSummaryFragment fragment = new PaymentSummaryFragment();
        Bundle args = new Bundle();
        args.putString(TOP_UP_ID, topUpId);
        args.putString(TOP_UP_AMOUNT_TO_SHOW, topUpAmountToShow);
        args.putString(TOP_UP_AMOUNT, topUpAmount);
        args.putString(TOP_UP_CURRENCY, topUpCurrency);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host is cast to PaymentActivity, so attaching this fragment to any other activity throws
     * ClassCastException here.
     */
    @Override protected void injectComponentOnCreate() {
        ((PaymentActivity) getActivity()).getPaymentComponent().inject(this);
    }

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater,R.layout.fragment_topup_summary, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Builds the rows in a fixed order: saved cards first, then ALI_PAY, TINABA and EPAY as the
     * config allows. The add-payment row is visible only when the user has no cards. The helper
     * listeners are registered last, after adapter exists, because isReadyToPay uses adapter.
     */
    private void initViews() {

        // Without arguments there is no package id to pay for, so the navigation stack is cleared
        // back toward the payments screen.
        if(getArguments() == null) {
            returnToPayments();// we have no pk. No point in continuing
        }

        txtSummaryAmount.setText(getArguments().getString(TOP_UP_AMOUNT_TO_SHOW));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        UserQuery user = getUserFromPrefs();

        // Cleared first because a fragment instance can get a new view while its fields survive,
        // and the rows would otherwise be added a second time.
        paymentTypes.clear();
        if(user != null){
            layoutAddPaymentMethod.setVisibility(user.getCreditCards().size() == 0 ? View.VISIBLE : View.GONE);
            paymentTypes.addAll(user.getCreditCards());
        }

        // Stays null when there is no config or no tinaba block, and the adapter receives it as
        // is.
        TinabaConfig tinaba = null;
        Config config = getConfigFromPrefs();
        if (config != null) {
            if(config.getTinaba() != null) tinaba = config.getTinaba();
            addAdditionalPaymentMethods(config);
        }

        adapter = new CreditCardAdapter(getActivity(), paymentTypes, tinaba, false);
        recyclerView.setAdapter(adapter);

        // Runs on each row tap. method() picks the payment path. Every path except GOOGLE_PAY
        // sends the TOP_UP_ID package id; GOOGLE_PAY sends the amount and currency instead.
        adapter.setClickListener((view, position, paymentMethod) -> {

            if(getArguments() == null) {
                returnToPayments();// we have no pk. No point in continuing
            }

            String paymentId = getArguments().getString(TOP_UP_ID);
            if(paymentId == null){
                returnToPayments();// we have no pk. No point in continuing
            }

            // A tap that arrives after the fragment is detached is dropped, since the TINABA and
            // GOOGLE_PAY branches cast the activity.
            if (getActivity() == null) return;
            switch (paymentMethod.method()){
                case CARD:
                    // The cast relies on CARD rows being the CreditCard objects taken from the
                    // user's saved cards. The presenter identifies the card by its slug.
                    presenter().buyPackage(((CreditCard)paymentMethod).getSlug(), paymentId);
                    break;
                case TINABA:
                    // A notice dialog is shown first, and only its confirm callback asks the
                    // presenter for a code, which then arrives in payWithTinaba.
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws once
                    // state has been saved.
                    NoticeDialogFragment dialogFragment = NoticeDialogFragment.newInstance(NoticeDialogFragment.DialogTypes.TINABA);
                    dialogFragment.setOnClickListener(() -> {
                        presenter().getCodeForTinaba(paymentId);
                        dialogFragment.dismissAllowingStateLoss();
                    });
                    (((PaymentActivity)getActivity())).getNavController().showDialogFragment(dialogFragment);
                    break;
                case ALI_PAY:
                    presenter().getUrlForAli(paymentId);
                    break;
                case GOOGLE_PAY:
                    // Google Pay needs the raw amount and currency rather than the display text.
                    // The outcome comes back through this fragment's listener callbacks.
                    String amount = getArguments().getString(TOP_UP_AMOUNT);
                    String currency = getArguments().getString(TOP_UP_CURRENCY);
                    ((PaymentActivity)getActivity()).googlePayHelper.payWithGoogle(getActivity(), amount, currency);
                    break;
                case EPAY:
                    generateEpayBarCode(paymentId);
                    break;
            }
        });

        // Registers this fragment with both activity helpers and asks whether Google Pay can be
        // used. The answer arrives in isReadyToPay, which may rebuild the rows.
        if (getActivity() != null) {
            ((PaymentActivity) getActivity()).googlePayHelper.setGooglePayListener(this);
            ((PaymentActivity) getActivity()).googlePayHelper.checkIfReadyToPay();
            ((PaymentActivity)getActivity()).stripeHelper.setGooglePayResultListener(this);
        }
    }

    /**
     * Appends ALI_PAY, then TINABA, then EPAY, each only when its flag is on. ALI_PAY and TINABA
     * also need a tinaba block; EPAY does not. Both initViews and isReadyToPay call this.
     */
    private void addAdditionalPaymentMethods(Config config){
        if(config != null){
            TinabaConfig tinabaConfig = config.getTinaba();
            if(tinabaConfig != null){
                if(tinabaConfig.isAliPayEnabled()) {
                    addNewPaymentType(R.drawable.alipay, getString(R.string.aliPay), PaymentType.Method.ALI_PAY);
                }
                if(tinabaConfig.isEnabled()){
                    addNewPaymentType(R.drawable.tinaba_icon, getString(R.string.tinaba), PaymentType.Method.TINABA);
                }
            }

            if(config.isEpay()){
                addNewPaymentType(R.drawable.ic_epay, getString(R.string.cash_top_up), PaymentType.Method.EPAY);
            }
        }
    }

    @Override public void showRetry() {

    }

    @Override public void hideRetry() {

    }

    @Override public void showLoading() {
        showProgress(true, true);
    }

    @Override public void hideLoading() {
        showProgress(false);
    }

    @Override public void showError(String errorMessage) {
        showSnackMessage(errorMessage, Toast.LENGTH_SHORT);
    }

    /**
     * Returns getActivity(), so the presenter gets null once the fragment is detached.
     */
    @Override public Context context() {
        return getActivity();
    }

    /**
     * Runs after a successful top-up. It logs the same event to both analytics trackers when
     * analytics is present, then shows a success dialog whose only option calls updateWallet.
     */
    @Override public void walletRefilled() {
        if(getAnalytics() != null) {
            getAnalytics().trackMixpanelEvent("Wallet Filled Up", null);
            getAnalytics().trackFacebookEvent("Wallet Filled Up", null);
        }

        DialogFactory.createOneOptionDialog(context(), getString(R.string.success),
                getString(R.string.walletRefilled), false,
                () -> updateWallet()).show();
    }

    /**
     * The two-argument form lets PaymentActivity confirm the intent. The three-argument form below
     * sends it to stripeHelper along with a payment method value.
     */
    @Override public void confirmPaymentIntent(String paymentIntentId, String paymentIntentSecret) {
        if(getActivity() != null) {
            ((PaymentActivity) getActivity()).confirmPaymentIntent(paymentIntentId, paymentIntentSecret);
        }
    }

    @Override
    public void confirmPaymentIntent(String paymentIntentId, String secret, String paymentMethodIntent) {
        if (getActivity() != null) {
            ((PaymentActivity) getActivity()).stripeHelper.confirmPaymentIntent(getActivity(),
                    paymentIntentId,
                    secret,
                    paymentMethodIntent);
        }
    }

    /**
     * Opens the TINABA app through a deep link with the code filled into %1$s. If the app is not
     * installed, getLaunchIntentForPackage returns null and setData throws NullPointerException,
     * which is caught to open the store page instead. In both cases the navigation stack is
     * cleared afterwards.
     */
    @Override public void payWithTinaba(String code) {
        try {
            PackageManager manager = context().getPackageManager();
            Intent i = manager.getLaunchIntentForPackage("it.tinaba.app");
            i.setData(Uri.parse(String.format("it.tinaba.app://dl?paymentcode=%1$s&tinabaPay=true", code)));
            context().startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=it.tinaba.app&hl=en")));
        }
        returnToPayments();
    }

    /**
     * Tries to open the presenter's URL with any app that handles ACTION_VIEW. If none exists, the
     * in-app AgentWebViewActivity loads it. The stack is cleared afterwards in both cases.
     */
    @Override public void payWithAli(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        try{
            startActivity(browserIntent);
        }catch (ActivityNotFoundException exc){
            startActivity(AgentWebViewActivity.getCallingIntent(getContext(), url));
        }

        returnToPayments();
    }

    /**
     * Used when the presenter needs extra input from the user on a web page.
     */
    @Override public void requestAdditionalInfoFromUser(String url) {
        navigator.navigateToWebViewScreen(getActivity(), url);
    }

    /**
     * Bound to the add_payment_method row; it opens the add-card screen in PaymentActivity.
     */
    @OnClick(R.id.add_payment_method) public void AddPaymentMethod(){
        if (getActivity() != null) {
            ((PaymentActivity)getActivity()).navigateToAddCardFragment();
        }
    }

    /**
     * Appends the pay and epay path segments to the base path, plus a package query holding
     * paymentId. For example, paymentId 42 ends in pay/epay?package=42. The page opens in
     * AgentWebViewActivity with the extra flag set to true.
     */
    private void generateEpayBarCode(String paymentId){
        Uri.Builder builder = new Uri.Builder().encodedPath("https://api.wallet-service.example/prod/");
        String url = builder.appendPath("pay").appendPath("epay").appendQueryParameter("package", paymentId).build().toString();
        startActivity(AgentWebViewActivity.getCallingIntent(getContext(), url, true));
    }

    /**
     * Clears PaymentActivity's navigation stack. It is called when arguments are missing and after
     * handing off to an outside app.
     */
    private void returnToPayments() {
        if(getActivity() != null) {
            ((PaymentActivity) getActivity()).getNavController().clearStack();
        }
    }

    private void updateWallet(){
        if (getActivity() != null) {
            ((PaymentActivity) getActivity()).handlePaymentSuccess();
        }
    }

    /**
     * The name is used as both the type value and the type name. Rows built here are plain
     * PaymentType objects, so a CARD row from here would fail the click handler's CreditCard cast.
     */
    private void addNewPaymentType(int resImage, String name, PaymentType.Method method){
        PaymentType paymentType = PaymentType.builder()
                .setResImage(resImage)
                .setTypeValue(name)
                .setTypeName(name)
                .setMethod(method)
                .build();

        paymentTypes.add(paymentType);
    }

    /**
     * When Google Pay is ready, it calls adapter.clear(), then appends the cards, the GOOGLE_PAY
     * row and the config methods, and calls notifyDataSetChanged. GOOGLE_PAY therefore sits
     * between the cards and the other methods. When not ready, the rows from initViews remain.
     */
    @Override
    public void isReadyToPay(boolean isReady) {
        if(getActivity() == null) return;
        if(isReady){
            adapter.clear();
            // A null stored user adds no cards.
            paymentTypes.addAll(getUserFromPrefs() != null ? getUserFromPrefs().getCreditCards() : new ArrayList<>());
            addNewPaymentType(R.drawable.ic_google_pay_mark, getString(R.string.google_pay), PaymentType.Method.GOOGLE_PAY);
            addAdditionalPaymentMethods(getConfigFromPrefs());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands the Google Pay result JSON to stripeHelper, which reports back through
     * onPaymentSuccess. A JSONException is only printed.
     */
    @Override
    public void onPaySuccess(JSONObject paymentData) {
        try {
            if(getActivity() != null) {
                ((PaymentActivity) getActivity()).stripeHelper.onGooglePayResult(paymentData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(Exception e) {

    }

    @Override
    public void onPayCancelled() {

    }

    /**
     * Shows the error text in a warning dialog, unless the fragment is detached.
     */
    @Override
    public void onPayError(String error) {
        if(getActivity() != null) {
            DialogFactory.createSimpleOkDialog(getActivity(), getString(R.string.warning), error).show();
        }
    }

    /**
     * Last step of the Google Pay path: the Stripe payment method id and the TOP_UP_ID package id
     * go to the presenter's buyPackageGoogle.
     */
    @Override
    public void onPaymentSuccess(PaymentMethod paymentMethod) {
        String paymentId = getArguments().getString(TOP_UP_ID);
        presenter().buyPackageGoogle(paymentMethod.id, paymentId);
    }
}
