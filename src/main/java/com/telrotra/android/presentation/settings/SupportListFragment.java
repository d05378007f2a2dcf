/*
 * Lists the support options and carries out the one the user taps. Taps open the FAQ, chat or
 * feedback screens, compose an email, place a call, or open a social account in an installed app,
 * the browser or an in-app web view. initViews builds a SupportAdapter, showing the call row only
 * when a customer service number is stored, and makes this fragment its listener. Live chat opens
 * by itself only when the adapter reports the overlay permission granted after a request-code 100
 * result. userTriedLiveChat carries that result between the two callbacks. The adapter's polling
 * follows this fragment's onResume and onDestroy.
 */
package com.telrotra.android.presentation.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.helpers.ChatManager;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.Support;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.settings.feedback.SendFeedbackFragment;

public class SupportListFragment extends BaseFragment implements SupportAdapter.SupportListener {

    @BindView(R.id.recycler_support)
    RecyclerView recyclerSupport;

    /**
     * Set when the permission request returns, and cleared once chat opens or the fragment stops.
     * A grant seen at any other time therefore does not open chat unprompted.
     */
    private boolean userTriedLiveChat = false;
    private SupportAdapter adapter;
    /**
     * Null when no number is stored. In that case the call row is left out, so makeCall is never
     * reached with null.
     */
    private String customerServiceNumber;

    /**
     * The arguments bundle is empty, but setting it means getArguments() returns a bundle rather
     * than null.
     */
    public static SupportListFragment newInstance() {
        Bundle args = new Bundle();
        SupportListFragment fragment = new SupportListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTitle(getString(R.string.support));
        return bindLayout(inflater, R.layout.fragment_support_sections, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void initViews() {
        SupportActivity supportActivity = ((SupportActivity) getActivity());
        // Requires the host to be a SupportActivity. The number is read once per view creation, so
        // a number stored later only shows when the view is rebuilt.
        customerServiceNumber = supportActivity.userPreferencesHelper.getCustomerServiceNumber();
        // On M and later, building the adapter starts its overlay-permission poll at once.
        adapter = new SupportAdapter(getActivity(), customerServiceNumber != null);
        adapter.setSupportListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerSupport.setLayoutManager(linearLayoutManager);
        recyclerSupport.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the overlay permission request for live chat
        if (requestCode == 100) {
            userTriedLiveChat = true;
        }
    }

    @Override
    public void onItemClick(Support support) {
        // Clicks that arrive after detach are ignored, since every branch needs the activity.
        if (getActivity() == null) return;
        switch (support.getAction()) {
            case SupportAdapter.ACTION_FAQ: ((BaseActivity)getActivity()).navigator.navigateToFAQScreen(((BaseActivity)getActivity()));
                break;
            // Choosing chat does not set userTriedLiveChat; only the permission-request result
            // does.
            case SupportAdapter.ACTION_CHAT: ((BaseActivity)getActivity()).navigator.navigateToChatScreen(((BaseActivity)getActivity()));
                break;
            case SupportAdapter.ACTION_EMAIL: if(getActivity() != null)
                UiUtils.sendEmail(getActivity(), ((SupportActivity) getActivity()).userPreferencesHelper.getUserEmail());
                break;
            case SupportAdapter.ACTION_CUSTOMER_SERVICE: UiUtils.makeCall(getActivity(), customerServiceNumber);
                break;
            case SupportAdapter.ACTION_TWITTER: {
                // The tweet link is used only when the com.twitter.android package is installed.
                // Otherwise the profile link is tried, and if no activity can open it, the in-app
                // web view shows the tweet page.
                boolean isAppInstalled = checkIfAppExist("com.twitter.android");
                if (isAppInstalled){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=@ExampleSupport"));
                    startActivity(intent);
                } else {
                    Intent intent = null;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleSupport"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ((SupportActivity)getActivity()).getNavigator()
                                .navigateToWebViewScreen(getActivity(), "https://twitter.com/intent/tweet?text=@ExampleSupport");
                    }
                }
                break;
            }
            case SupportAdapter.ACTION_FACEBOOK: {
                // Follows the same fallback as the previous case, using the com.facebook.orca
                // package to decide whether the messenger link is opened.
                boolean isAppInstalled = checkIfAppExist("com.facebook.orca");
                if (isAppInstalled){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/exampleofficial"));
                    startActivity(intent);
                } else {
                    Intent intent = null;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleofficial"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ((SupportActivity)getActivity()).getNavigator()
                                .navigateToWebViewScreen(getActivity(), "https://www.facebook.com/exampleofficial");
                    }
                }
                break;
            }
            case SupportAdapter.ACTION_GIVE_FEEDBACK: {
                ((SupportActivity) getActivity()).getNavController().pushFragment(SendFeedbackFragment.newInstance());
                break;
            }
        }
    }

    @Override
    public void onLiveChatUpdated() {
        // Chat opens at most once per permission request, because the flag is cleared right after,
        // whether or not an activity is still attached.
        if (userTriedLiveChat) {
            if (getActivity() != null) {
                ChatManager.openChat((BaseActivity) getActivity());
            }
            userTriedLiveChat = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until the view has been created. On resume the adapter restarts a poll
        // that had ended, so a permission granted in system settings is noticed again.
        if (adapter != null) {
            adapter.onResume();
        }
    }

    @Override
    public void onStop() {
        // Because the flag is cleared here, leaving the screen after a permission result means
        // chat will not open on a later return.
        userTriedLiveChat = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the adapter's poll before the fragment goes away.
        if (adapter != null) {
            adapter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Returns false when detached or when the package is not found; only the lookup's success
     * matters, not the returned info.
     */
    private boolean checkIfAppExist(String packageName) {
        boolean isAppInstalled = false;
        if (getActivity() != null) {
            PackageManager packageManager = getActivity().getPackageManager();
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                isAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }
        }
        return isAppInstalled;
    }
}
