/*
 * Shows a terms page in a WebView and reports the rider's answer to the calling screen as an
 * activity result. Both public intent builders go through the private one that stores the terms,
 * privacy and rules addresses and the terms id, then add either a qrCode or a licenceRequired
 * flag. The activity keeps no copies of these values and reads them back from getIntent() each
 * time it needs them. In onCreate, injection has to come before view binding and before
 * attachView, because the presenter and the views are null until then. The presenter gets this
 * activity as its TermsView and can call back termsAccepted, showError and the loading methods.
 */
package com.telrotra.android.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.common.di.components.DaggerMotoComponent;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.presentation.base.BaseActivity;

import javax.inject.Inject;

/**
 * Shows a region's terms of use with links to its privacy policy and rules. Accepting sends the
 * acceptance of the terms id and returns RESULT_OK with the "qrCode" of a ride that waits for it
 * and "licenceRequired"; refusing or going back returns RESULT_CANCELED.
 */
public class WebTermsActivity extends BaseActivity implements SettingsContract.TermsView {

    /**
     * EXTRA_QR_CODE and EXTRA_LICENCE_REQUIRED are used as keys of both the incoming intent and
     * the result intent, so a caller reads the result with the same names.
     */
    private static final String EXTRA_TERMS_URL = "termsUrl";
    private static final String EXTRA_PRIVACY_URL = "privacyUrl";
    private static final String EXTRA_RULES_URL = "rulesUrl";
    private static final String EXTRA_TERMS_ID = "termsId";
    private static final String EXTRA_QR_CODE = "qrCode";
    private static final String EXTRA_LICENCE_REQUIRED = "licenceRequired";

    /**
     * Set by the inject call in onCreate, so it is null before then.
     */
    @Inject
    TermsPresenter presenter;

    /**
     * These views are null until ButterKnife.bind runs in onCreate and are set back to null by
     * unbind in onDestroy.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.web_view) WebView webView;
    @BindView(R.id.txt_privacy) TextView txtPrivacy;
    @BindView(R.id.txt_rules) TextView txtRules;

    private Unbinder unbinder;

    /**
     * Terms met while looking at the map; licenceRequired is handed back on acceptance.
     */
    public static Intent getCallingIntent(Context context, String termsUrl, String privacyUrl,
                                          String rulesUrl, String termsId, Boolean licenceRequired) {
        // Boolean.TRUE.equals turns a null licenceRequired into false, so the extra is always a
        // plain boolean; for example null gives false and TRUE gives true.
        return getCallingIntent(context, termsUrl, privacyUrl, rulesUrl, termsId)
                .putExtra(EXTRA_LICENCE_REQUIRED, Boolean.TRUE.equals(licenceRequired));
    }

    /**
     * Terms met while starting a ride; qrCode is handed back on acceptance so the ride can start.
     */
    public static Intent getCallingIntent(Context context, String qrCode, String termsUrl,
                                          String privacyUrl, String rulesUrl, String termsId) {
        // The overloads are told apart only by the last parameter's type, so a call with five
        // strings lands here and its first string is taken as qrCode.
        return getCallingIntent(context, termsUrl, privacyUrl, rulesUrl, termsId)
                .putExtra(EXTRA_QR_CODE, qrCode);
    }

    /**
     * A null address is still stored as an extra and reads back as null, which onCreate uses to
     * hide that link.
     */
    private static Intent getCallingIntent(Context context, String termsUrl, String privacyUrl,
                                           String rulesUrl, String termsId) {
        return new Intent(context, WebTermsActivity.class)
                .putExtra(EXTRA_TERMS_URL, termsUrl)
                .putExtra(EXTRA_PRIVACY_URL, privacyUrl)
                .putExtra(EXTRA_RULES_URL, rulesUrl)
                .putExtra(EXTRA_TERMS_ID, termsId);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web_terms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before presenter.attachView below, since presenter is null until
        // injection.
        DaggerMotoComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .motoModule(new MotoModule())
                .build()
                .inject(this);
        unbinder = ButterKnife.bind(this);
        setUpToolbar(toolbar, true, false);
        presenter.attachView(this);

        // Links in the terms stay inside the page.
        webView.setWebViewClient(new WebViewClient());
        String termsUrl = getIntent().getStringExtra(EXTRA_TERMS_URL);
        // With no terms address the page stays blank, yet the accept button still works.
        if (termsUrl != null) {
            webView.loadUrl(termsUrl);
        }
        // A link shows whenever its address extra is non-null, even if the string is empty.
        txtPrivacy.setVisibility(getIntent().getStringExtra(EXTRA_PRIVACY_URL) != null ? View.VISIBLE : View.GONE);
        txtRules.setVisibility(getIntent().getStringExtra(EXTRA_RULES_URL) != null ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.txt_privacy)
    void OnClickPrivacy() {
        // This row is only visible when its address is non-null, so the screen is opened with a
        // real address.
        navigator.navigateToWebViewScreen(this, getIntent().getStringExtra(EXTRA_PRIVACY_URL));
    }

    @OnClick(R.id.txt_rules)
    void OnClickRules() {
        navigator.navigateToWebViewScreen(this, getIntent().getStringExtra(EXTRA_RULES_URL));
    }

    @OnClick(R.id.btn_accept)
    void OnClickAccept() {
        // The click itself sets no result; the screen stays open until termsAccepted runs.
        presenter.updateTerms(getIntent().getStringExtra(EXTRA_TERMS_ID));
    }

    @OnClick(R.id.btn_decline)
    void OnClickDecline() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The accepted addresses are kept for the settings' terms and privacy rows.
     */
    @Override
    public void termsAccepted() {
        preferencesHelper.saveTermsUrl(getIntent().getStringExtra(EXTRA_TERMS_URL));
        preferencesHelper.savePrivacyUrl(getIntent().getStringExtra(EXTRA_PRIVACY_URL));
        // Each builder sets only one of the two extras, so the result carries a null qrCode after
        // a map-flow start, and licenceRequired false after a ride-flow start.
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_QR_CODE, getIntent().getStringExtra(EXTRA_QR_CODE))
                .putExtra(EXTRA_LICENCE_REQUIRED, getIntent().getBooleanExtra(EXTRA_LICENCE_REQUIRED, false)));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // onBackPressed finishes without setResult, so the caller gets the default
            // RESULT_CANCELED.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        // When the message bar is absent the error is dropped; otherwise it shows for 2000 ms.
        if (getMessageBar() != null) {
            getMessageBar().setText(message);
            getMessageBar().setType(0);
            getMessageBar().show(2000L);
        }
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the views are unbound, and unbind may run only once
        // because a second call throws.
        presenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }
}
