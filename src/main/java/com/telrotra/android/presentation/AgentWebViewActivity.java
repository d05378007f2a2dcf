/*
 * Shows a web page in an AgentWeb browser below the toolbar, sending the stored access token, a
 * fixed app name and the installed version name as request headers. Callers build the launch
 * intent with getCallingIntent, which carries the URL and an optional landscape flag. onCreate
 * binds the views, sets up the toolbar and then loads the page. Navigating to a URL containing the
 * close marker finishes the activity. onDestroy releases the view bindings and the AgentWeb
 * lifecycle.
 */
package com.telrotra.android.presentation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class AgentWebViewActivity extends BaseActivity {

    /**
     * Intent extra keys that getCallingIntent writes and onCreate reads back.
     */
    public static final String URL_KEY = "URL_KEY";
    public static final String HAS_LANDSCAPE = "HAS_LANDSCAPE";

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AgentWeb agentWebView;
    private Unbinder unbinder;

    /**
     * Defaults the landscape flag to false, which leaves the activity's declared orientation in
     * place.
     */
    public static Intent getCallingIntent(Context context, String url) {
        return getCallingIntent(context, url, false);
    }

    public static Intent getCallingIntent(Context context, String url, boolean landscape) {
        Intent intent = new Intent(context, AgentWebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(HAS_LANDSCAPE, landscape);
        return intent;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_agent_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because setUpToolbar and createAgentWebView both read the bound
        // toolbar and contentLayout fields.
        unbinder = ButterKnife.bind(this);
        setUpToolbar(toolbar, true, false);
        createAgentWebView(getIntent().getStringExtra(URL_KEY));
        // When the flag is set, the sensor decides the orientation, so the page can rotate into
        // landscape.
        if (getIntent().getBooleanExtra(HAS_LANDSCAPE, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void createAgentWebView(String url) {
        String accessToken = userPreferencesHelper.getAccessToken();
        // Stays empty if the package lookup fails; the page still loads, with an empty version
        // header.
        String appVersion = "";
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("x-access-token", accessToken);
        extraHeaders.put("app_name", "skip");
        extraHeaders.put("app_version", appVersion);

        agentWebView = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .get();
        agentWebView.getWebCreator().getWebView().setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Finishes on a substring match, but still returns the super call's result, so
                // that result alone decides whether WebView loading continues.
                if (request.getUrl().toString().contains("telrotra.com/close-webview")) {
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        agentWebView.getWebCreator().getWebView().loadUrl(url, extraHeaders);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the web view and super are torn down, mirroring the bind in onCreate.
        unbinder.unbind();
        agentWebView.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
