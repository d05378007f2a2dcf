package com.telrotra.android.presentation.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.payment.TinabaConfig;
import com.telrotra.android.data.entity.payment.WalletPackage;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseViewFragment;

import java.util.List;

/**
 * Shows the wallet balance from the arguments, the top-up packages, the auto top-up switch with
 * its refill text, and icons for the optional payment methods. Tapping a package pushes
 * PaymentSummaryFragment with that package's id, display text, amount and currency. onResume syncs
 * the switch from the stored user and calls presenter().getPackages(), whose answer arrives in
 * updatePackages. Switch changes go to presenter().updateAutoReload, and autoReloadUpdated stores
 * the returned user and refreshes the switch and text.
 */
public class PaymentTopUpFragment extends BaseViewFragment<WalletPresenter> implements PaymentContract.WalletView {

    /**
     * Argument key that initViews reads for the balance text.
     */
    public static final String TELROTRA_CASH = "telrotraCash";

    @BindView(R.id.txt_telrotra_cash) TextView txtTelrotraCash;
    @BindView(R.id.toogle) SwitchCompat autoTopUp;
    @BindView(R.id.txt_auto_refill) TextView txtAutoRefill;
    @BindView(R.id.top_up_recycler) RecyclerView recyclerView;
    @BindView(R.id.img_alipay) ImageView imgAlipay;
    @BindView(R.id.img_tinaba) ImageView imgTinaba;
    @BindView(R.id.img_epay) ImageView imgEpay;
    @BindView(R.id.payment_types_layout) LinearLayout paymentTypesLayout;

    private TopUpAdapter adapter;

    /**
     * telrotraCash is shown exactly as given, with no formatting.
     */
    public static PaymentTopUpFragment newInstance(String telrotraCash) {
        PaymentTopUpFragment fragment = new PaymentTopUpFragment();
        Bundle args = new Bundle();
        args.putString(TELROTRA_CASH, telrotraCash);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injected from the activity's user-and-payment component, so the host must be a
     * PaymentActivity.
     */
    @Override protected void injectComponentOnCreate() {
        ((PaymentActivity) getActivity()).getUserAndPaymentComponent().inject(this);
    }

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater,R.layout.fragment_topup_options, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setUpRefillText(getConfigFromPrefs());
    }

    /**
     * Looks up the img_google_pay and img_tinaba icons inside paymentTypesLayout and hides them.
     */
    @Override
    public void onHuaweiDevice() {
        paymentTypesLayout.findViewById(R.id.img_google_pay).setVisibility(View.GONE);
        paymentTypesLayout.findViewById(R.id.img_tinaba).setVisibility(View.GONE);
    }

    /**
     * Fills the auto-refill sentence with the refill amount and the balance drop. Each is divided
     * by 100, passed through NumberUtils.tryInt and prefixed with the user's symbol; for example,
     * a stored 2500 becomes 25 before formatting. With no config, both slots get "0".
     */
    private void setUpRefillText(Config config){
        if(config == null) {
            txtAutoRefill.setText(getString(R.string.auto_refill_text, "0", "0"));
            return;
        }

        String autoRefillString = NumberUtils.tryInt(config.getAutoRefillAmount() / 100);
        String autoRefillDropString = NumberUtils.tryInt(config.getAutoRefillBalanceDrop() / 100);

        autoRefillString = getUserFromPrefs().symbol() + autoRefillString;
        autoRefillDropString = getUserFromPrefs().symbol() + autoRefillDropString;

        txtAutoRefill.setText(getString(R.string.auto_refill_text, autoRefillString, autoRefillDropString));
    }

    /**
     * Sets the balance text and package list, forwards switch changes to the presenter, and hides
     * the icons of methods switched off in config. With no config or no tinaba block, those icons
     * stay visible.
     */
    private void initViews() {

        txtTelrotraCash.setText(getArguments().getString(TELROTRA_CASH));

        adapter = new TopUpAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The row supplies the package, the text shown on the summary screen, and the raw amount
        // and currency.
        adapter.setClickListener((walletPackage, desc, amount, currency) -> {
            if (getActivity() != null) {
                ((PaymentActivity) getActivity()).pushFragment(PaymentSummaryFragment.newInstance(walletPackage.getId(), desc, amount, currency), null);
            }
        });

        autoTopUp.setOnCheckedChangeListener((compoundButton, isChecked) -> presenter().updateAutoReload(isChecked));

        Config config = getConfigFromPrefs();
        if(config != null){
            if(config.getTinaba() != null){
                TinabaConfig tinabaConfig = config.getTinaba();
                if(!tinabaConfig.isAliPayEnabled()) imgAlipay.setVisibility(View.GONE);
                if(!tinabaConfig.isEnabled()) imgTinaba.setVisibility(View.GONE);
            }

            if(!config.isEpay()){
                imgEpay.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The listener is removed while setChecked runs, because setChecked fires it and would send
     * the stored value to the presenter as if the user had changed it. The refill text is made
     * INVISIBLE, not GONE, so it keeps its space. Packages are reloaded on every resume.
     */
    @Override public void onResume() {
        super.onResume();
        UserQuery user = getUserFromPrefs();
        autoTopUp.setOnCheckedChangeListener(null);
        autoTopUp.setChecked(user != null && user.isTopUp());
        autoTopUp.setOnCheckedChangeListener((compoundButton, isChecked) -> presenter().updateAutoReload(isChecked));
        txtAutoRefill.setVisibility(user == null || !user.isTopUp() ? View.INVISIBLE : View.VISIBLE);
        presenter().getPackages();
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

    @Override public Context context() {
        return getActivity();
    }

    @Override public void updatePackages(List<WalletPackage> packages) {
        adapter.loadPackages(packages);
    }

    /**
     * Saves the returned user through the host BaseActivity, then shows its top-up state. A null
     * user unchecks the switch and hides the refill text.
     */
    @Override public void autoReloadUpdated(UserQuery user) {
        if (getActivity() != null && user != null) {
            ((BaseActivity) getActivity()).getUserPreferencesHelper().saveUserInfo(user);
        }
        autoTopUp.setChecked(user != null && user.isTopUp());
        txtAutoRefill.setVisibility(user == null || !user.isTopUp() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * After the base handling, redraws only the refill text. The cast expects a Config or null.
     */
    @Override
    public void updateView(Object config) {
        super.updateView(config);
        setUpRefillText((Config)config);
    }
}
