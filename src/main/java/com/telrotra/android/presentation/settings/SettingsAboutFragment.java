/*
 * Shows the about screen inside the settings host. inflateView sets the about title and returns
 * the layout from bindLayout, and onViewCreated then writes the installed app's version name after
 * the app_version label. A click on the feedback row pushes the feedback screen onto the host
 * activity's navigation stack.
 */
package com.telrotra.android.presentation.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.settings.feedback.SendFeedbackFragment;

public class SettingsAboutFragment extends BaseFragment {

    @BindView(R.id.txt_app_version)
    TextView txtAppVersion;

    /**
     * The arguments bundle is empty but attached, so getArguments returns a bundle rather than
     * null.
     */
    public static SettingsAboutFragment newInstance() {
        final Bundle args = new Bundle();
        SettingsAboutFragment fragment = new SettingsAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTitle(getString(R.string.about_app));
        return bindLayout(mInflater, R.layout.fragment_about_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        if (getActivity() != null) {
            try {
                // Flag 0 asks for no extra package details, and only versionName is read. If the
                // lookup throws, the stack trace is printed and the text keeps whatever the layout
                // set.
                PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                String versionNumber = pinfo.versionName;
                String version = getString(R.string.app_version);
                txtAppVersion.setText(version + " " + versionNumber);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.lyt_feedback)
    public void onClickFeedback() {
        // getActivity() is null once the fragment is detached, and then the click does nothing.
        // Otherwise the host is cast to SettingsActivity to reach its navigation controller.
        if (getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().pushFragment(SendFeedbackFragment.newInstance());
        }
    }
}
