/*
 * Shows the signed-in user's payment methods, promo codes and wallet header, built from the user
 * snapshot that the hosting PaymentActivity keeps in preferences, and passes card actions (pay
 * debt, make primary, delete, add) on to that activity. When the view is created, the header, card
 * list and promo list are built from the stored user. On every resume and on pull-to-refresh the
 * presenter reloads the user, then calls updateBalance, which saves the user and rebuilds all
 * three from it. The inDebt argument hides the wallet header, makes a card tap pay the debt
 * instead of expanding the card, and makes config updates be ignored.
 */
package com.telrotra.android.presentation.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.MessageBar;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.utils.BottomMessageDialogFactory;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.PaymentType;
import com.telrotra.android.data.entity.payment.PromoCode;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentMethodsFragment extends BaseFragment implements PaymentMethodsContract.View, PaymentTypeAdapter.OnItemClickListener {

    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String TOKEN_NAME = "HBZ";

    @BindView(R.id.credit_card_recycler) RecyclerView creditCardRecyclerView;
    @BindView(R.id.promo_code_recycler) RecyclerView promoCodeRecyclerView;
    @BindView(R.id.no_payment_text) TextView noPaymentsText;
    @BindView(R.id.txt_telrotra_cash) TextView txtTelrotraCash;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.telrotra_header) LinearLayout telrotraHeader;
    @BindView(R.id.txt_reload_account) TextView txtReloadAccount;
    @BindView(R.id.txt_auto_reload_status) TextView txtAutoReloadStatus;

    @Inject PaymentMethodsPresenter paymentMethodsPresenter;
    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * Read once from the arguments in inflateView; it stays false when the fragment was created
     * without arguments.
     */
    private boolean  inDebt = false;
    /**
     * Replaced on every refresh; onDeleteClick checks its size to block removing the last method
     * during a trip.
     */
    private List<PaymentType> paymentMethods;
    private PaymentTypeAdapter paymentTypeAdapter;
    private List<PromoCode> promoCodes;
    private PromoCodesAdapter promoCodesAdapter;

    /**
     * The flag is kept in the argument bundle rather than a field so it survives the fragment
     * being recreated by the system; inflateView reads it back.
     */
    public static PaymentMethodsFragment newInstance(boolean inDebt) {
        PaymentMethodsFragment fragment = new PaymentMethodsFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TYPE, inDebt);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Injection runs here, before inflateView attaches the presenter, so the injected fields are
     * set by the time the view is built; the host must be a PaymentActivity or the cast fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PaymentActivity)getActivity()).getUserComponent().inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = bindLayout(inflater, R.layout.fragment_payment_methods, container, false);

        if (getArguments() != null) {
            inDebt = getArguments().getBoolean(ARG_TYPE);
        }

        // Attached before onViewCreated and onResume because onResume immediately asks the
        // presenter to refresh, and the presenter's callbacks go to the attached view.
        paymentMethodsPresenter.attachView(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUpPaymentMethods must create the card adapter before any discount text can reach it;
        // setUpHbzCoinDiscount does nothing while the adapter is null.
        setUpPaymentHeader();
        setUpPaymentMethods();
        setUpPromoCodes();
        setUpPullToRefresh();
    }

    private void setUpPaymentHeader() {
        if (getActivity() == null) {
            return;
        }

        setUpReloadText(getConfigFromPrefs());
        UserQuery userQuery = ((PaymentActivity)getActivity()).getUserFromPrefs();

        // Visibility is only changed when a stored user has a non-empty wallet; otherwise the
        // header keeps its layout default and the amount is not written.
        if (userQuery != null && !userQuery.isWalletEmpty()) {
            telrotraHeader.setVisibility(inDebt ? View.GONE : View.VISIBLE);
            updateWalletHeader(userQuery);
        }
    }

    private void setUpPullToRefresh() {
        // No loading overlay here because the swipe spinner already shows progress; the presenter
        // stops the spinner on success unless a wallet refresh is still pending.
        swipeContainer.setOnRefreshListener(() -> paymentMethodsPresenter.refreshBalance(false, true));
    }

    private void setUpPaymentMethods() {
        paymentMethods =  new ArrayList<>();

        if (getActivity() != null) {
            UserQuery userQuery = ((PaymentActivity)getActivity()).getUserFromPrefs();

            if (userQuery != null) {
                paymentMethods.clear();
                paymentMethods.addAll(userQuery.getPaymentMethods(getActivity()));

                // The adapter is created only when a stored user exists, so later refreshes must
                // tolerate a null adapter.
                paymentTypeAdapter = new PaymentTypeAdapter(getActivity(), paymentMethods, inDebt);
                // Applied right after the adapter exists so the coin row shows the current
                // discount, or 0% when no config is stored.
                setUpHbzCoinDiscount(getConfigFromPrefs());
                creditCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                creditCardRecyclerView.setAdapter(paymentTypeAdapter);
                paymentTypeAdapter.setOnItemClickListener(this);
                // Nested scrolling is off so the list moves with its scrolling parent instead of
                // scrolling on its own.
                creditCardRecyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    private void setUpPromoCodes() {
        promoCodes = new ArrayList<>();

        if (getActivity() != null) {
            UserQuery userQuery = ((PaymentActivity)getActivity()).getUserFromPrefs();

            if (userQuery != null) {
                promoCodes = userQuery.getPromos();
                promoCodesAdapter = new PromoCodesAdapter(getActivity(), promoCodes);
                promoCodeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                promoCodeRecyclerView.setAdapter(promoCodesAdapter);
                promoCodeRecyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Called after a card is added and from updateBalance, both times after the user was saved to
     * preferences, so the list read here is the new one. If no adapter was built, only the field
     * changes. The discount is reapplied even when no user is stored.
     */
    void refreshPaymentMethods() {
        if (getActivity() != null) {
            UserQuery userQuery = ((PaymentActivity)getActivity()).getUserFromPrefs();
            if (userQuery != null) {
                List<PaymentType> paymentTypes = userQuery.getPaymentMethods(context());
                paymentMethods = paymentTypes;
                if (paymentTypeAdapter != null)
                    paymentTypeAdapter.refreshList(paymentTypes);
            }
            setUpHbzCoinDiscount(getConfigFromPrefs());
        }
    }

    /**
     * The user must be non-null because getPromos is called on it; the promo list is replaced
     * wholesale.
     */
    private void refreshPromoCards(UserQuery userQuery) {
        if (getActivity() != null) {
            ((PaymentActivity)getActivity()).getUserPreferencesHelper().saveUserInfo(userQuery);
            List<PromoCode> promoCodes = userQuery.getPromos();
            this.promoCodes = promoCodes;
            if (promoCodesAdapter != null)
                promoCodesAdapter.refreshList(promoCodes);
        }
    }

    private void setUpReloadText(Config config) {
        // The bonus comes from the config as a whole-number percent, or "0%" without a config. The
        // part after the first "." gets the second colour: "Reload. Get 5% bonus" highlights " Get
        // 5% bonus"; with no "." indexOf gives -1, the start becomes 0 and the whole text is
        // highlighted.
        String reloadWalletString = getString(R.string.reload_account, config == null ? "0%" : NumberUtils.tryInt(config.getReloadBonus()) + "%" );

        txtReloadAccount.setText(UiUtils.stylePrimaryText(
                new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.md_black_1000)),
                new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.checkBoxColorActive)),
                reloadWalletString,reloadWalletString.substring(reloadWalletString.indexOf(".") + 1),false));
    }

    private void setUpHbzCoinDiscount(Config config) {
        // The discount text has the same shape as the reload bonus and is inserted into the
        // coin_off string before it reaches the adapter.
        String discount = config == null ? "0%" : NumberUtils.tryInt(config.getCryptoDiscount()) + "%";
        if (paymentTypeAdapter != null) {
            paymentTypeAdapter.updateHbzCoin(getString(R.string.coin_off, discount));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK (-1) reloads the list; cancelled or other results
        // leave it as it is.
        super.onActivityResult(requestCode, resultCode, data);
        // A new card was added successfully
        if (requestCode == 1 && resultCode==-1) {
            debugLog("New card added, refreshing layout...");
            refreshPaymentMethods();
        }
    }

    @Override
    public void onItemClick(Object object, final int position, final View view) {
        // Taps on anything other than a CreditCard are ignored; a visible message bar is dismissed
        // first so it does not cover the next step.
        if (object instanceof CreditCard) {
            MessageBar messageBar = getSnackMessage();
            if (messageBar != null && messageBar.isShown()) {
                messageBar.dismiss();
            }

            // In debt mode a tap pays the debt with the tapped card's slug; otherwise it toggles
            // the card's expanded row through the adapter.
            if (inDebt) {
                if (getActivity() != null) {
                    ((PaymentActivity) getActivity()).payCardDebt(((CreditCard) object).getSlug());
                }
            } else {
                CreditCard item = (CreditCard) object;

                if (!item.isOpened()) {
                    paymentTypeAdapter.openPaymentType(item);
                } else {
                    paymentTypeAdapter.closePaymentType();
                }
            }
        }
    }

    @Override
    public void onMakePrimaryClick(CreditCard creditCard) {
        MessageBar messageBar = getSnackMessage();
        if (messageBar != null && messageBar.isShown()) {
            messageBar.dismiss();
        }

        if (getActivity() != null) {
            ((PaymentActivity)getActivity()).setPrimaryPaymentType(creditCard.getSlug());
        }
    }

    @Override
    public void onDeleteClick(CreditCard creditCard) {
        // Deletion is refused entirely when getSnackMessage returns null.
        if (getSnackMessage() == null) {
            return;
        }

        // During a trip (a current trip id is stored) the last remaining payment method cannot be
        // removed. With one method an error dialog shows and nothing is deleted; with two, the
        // confirmation dialog appears. The count covers every type returned by getPaymentMethods,
        // not only cards.
        if (preferencesHelper.getCurrentTripId() != null && paymentMethods != null && paymentMethods.size() == 1) {
            BottomMessageDialogFactory.createBottomMessageDialog(
                    context(),
                    BottomMessageDialogFactory.DialogType.PAYMENT_ERROR,
                    false,
                    () -> {}
            ).show();
            return;
        }

        String title = getString(R.string.deleteCard);
        String message = getString(R.string.succRemoved);
        String ok = getString(android.R.string.ok);
        String cancel = getString(android.R.string.cancel);


        // The card is removed only after OK. The host is checked again inside the callback because
        // the fragment may have been detached while the dialog was open.
        DialogFactory.createTwoOptionDialog(context(), title, message, ok, cancel, () -> {
            if (getActivity() != null) {
                ((PaymentActivity) getActivity()).removeCreditCardPaymentType(creditCard.getSlug());
            }
        }).show();

    }

    @OnClick(R.id.add_payment_method)
    public void OnClickAddPaymentMethod() {
        if (getActivity() != null) {
            ((PaymentActivity)getActivity()).navigateToAddCardFragment();
        }
    }

    @OnClick(R.id.add_promo_code)
    public void OnClickAddPromoCode() {
        if (getActivity() != null) {
            ((PaymentActivity)getActivity()).navigateToAddPromoCode();
        }
    }

    @OnClick(R.id.btn_add_funds)
    public void OnClickAddFunds() {
        navigateToAddFundsScreen();
    }

    @OnClick(R.id.txt_auto_reload_status)
    public void onClickAutoReload() {
        navigateToAddFundsScreen();
    }
    
    /**
     * Does nothing when no user is stored. The balance is passed as the text currently shown in
     * txtTelrotraCash.
     */
    private void navigateToAddFundsScreen() {
        UserQuery userQuery = getUserFromPrefs();

        if (userQuery == null) {
            return;
        }

        if (getActivity() != null) {
            ((PaymentActivity) getActivity()).navigateToAddFunds(txtTelrotraCash.getText().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the loader and asks for a config update as well, so returning from the
        // add-card or add-funds screens shows fresh data.
        paymentMethodsPresenter.refreshBalance(true, true);
    }

    @Override
    public void updateBalance(UserQuery userQuery) {
        // Saving must come first: setUpPaymentHeader and refreshPaymentMethods read the user back
        // from preferences, not from this argument.
        if (getActivity() != null) {
            ((PaymentActivity) getActivity()).getUserPreferencesHelper().saveUserInfo(userQuery);
        }
        setUpPaymentHeader();
        refreshPaymentMethods();
        refreshPromoCards(userQuery);
    }

    private void updateWalletHeader(UserQuery userQuery) {
        // The amount is formatted with the phone's locale; this same text is later handed to the
        // add-funds screen.
        txtTelrotraCash.setText(userQuery.getPriceDoubleLocale(LokaliseManager.getPhoneLocale(getActivity())));

        String statusText = getString(R.string.auto_reload);
        // The label and the on/off word are joined by a space. With a label of "Auto reload" (11
        // chars) and "On", the first span covers 0–11 and the second covers 11–14, the space plus
        // "On".
        String status = statusText + " " + getString(userQuery.isTopUp() ? R.string.on : R.string.off);
        SpannableString autoReloadText = new SpannableString(status);
        autoReloadText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorSecondaryText)),0, statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        autoReloadText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.checkBoxColorActive)),statusText.length(), autoReloadText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtAutoReloadStatus.setText(autoReloadText , TextView.BufferType.SPANNABLE);
    }

    @Override
    public void showLoading() {
        showProgress(true, true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void setRefreshing(boolean enabled) {
        // Presenter callbacks can arrive after the views were unbound and this field was set to
        // null, so the null check is needed.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(enabled);
        }
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        // An error ends any refresh, so the pull-to-refresh spinner is stopped as well as showing
        // the message.
        showSnackMessage(message, 0, 2000);
        setRefreshing(false);
    }

    @Override
    public Context context() {
        // Returns null once the fragment is detached; callers such as the dialogs and the
        // presenter's error path pass it on as is.
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        // Detaching before super means the presenter clears its running use cases before the bound
        // views are released.
        paymentMethodsPresenter.detachView();
        super.onDestroyView();
    }

    boolean isInDebt() {
        return inDebt;
    }

    @Override
    public void updateView(Object viewModel) {
        super.updateView(viewModel);
        // In debt mode config updates are dropped, so the reload text and coin discount keep the
        // values set when the view was created.
        if (inDebt) {
            return;
        }

        // The view model is assumed to be a Config; any other type makes this cast throw.
        Config config = (Config) viewModel;
        setUpReloadText(config);
        setUpHbzCoinDiscount(config);
    }
}
