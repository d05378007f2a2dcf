/*
 * Inflates the landing layout and, once the view exists, fills the learn-more text with a currency
 * symbol and price read from the Config stored in preferences. Its three click handlers either ask
 * the hosting MyTelrotraActivity to show the code screen or open the shop URL from the same Config
 * in a web view, logging a Mixpanel event each time. The handlers cast getActivity() to
 * MyTelrotraActivity, so the fragment only works when hosted by that activity.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.presentation.base.BaseFragment;

public class MyTelrotraLandingFragment extends BaseFragment {
    public static MyTelrotraLandingFragment newInstance() {
        return new MyTelrotraLandingFragment();
    }

    @BindView(R.id.txt_learn_more) TextView txtLearnMore;

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_my_telrotra_landing, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
    }

    private void setUpViews() {
        Config config = getConfigFromPrefs();
        // Without a stored Config the learn-more text keeps the value from the layout.
        if (config == null) return;

        String learnMore = CurrencyModel.symbol(config.getMyhelbiz().getCurrency());
        // Division binds tighter than concatenation, so the price is divided by 100 as a long and
        // any remainder is dropped; a price of 2500 appends " 25" after the symbol.
        learnMore += " " + config.getMyhelbiz().getPrice() / 100L;
        txtLearnMore.setText(getString(R.string.myhelbiz_price_learn_more, learnMore));
    }

    @OnClick(R.id.txt_connect_vehicle) public void onConnectClick() {
        ((MyTelrotraActivity) getActivity()).navigateToCodeFragment();
        getAnalytics().trackMixpanelEvent("My Telrotra Connect Vehicle", null);
    }

    /**
     * Learn-more and shop-vehicles both end in navigateToShop and open the same page.
     */
    @OnClick(R.id.txt_learn_more) public void onLearnMoreClick() {
        navigateToShop();
    }

    @OnClick(R.id.txt_shop_vehicles) public void onShopClick() {
        navigateToShop();
    }

    private void navigateToShop() {
        Config config = getConfigFromPrefs();
        // Without a Config there is no URL, so the tap does nothing and no analytics event is
        // sent.
        if (config == null) return;
        ((MyTelrotraActivity) getActivity()).navigator.navigateToWebViewScreen(getActivity(), config.getMyhelbiz()
                .getUrl());
        getAnalytics().trackMixpanelEvent("My Telrotra Shop Open", null);
    }
}
