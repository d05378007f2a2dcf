/*
 * First page of the registration pager. It takes its preferences helper from the hosting
 * RegisterActivity's component, inflates its layout tagged with its pager position, and sends the
 * user on to the e-mail or social flow by calling the host. onCreate and both click handlers cast
 * getActivity() to RegisterActivity, so the page only works inside that activity.
 */
package com.telrotra.android.presentation.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.ViewPagerFragment;

import javax.inject.Inject;

/**
 * First registration page: the user signs up or logs in with an e-mail address (the e-mail page
 * decides which) or with a social account.
 */
public class WelcomeRegisterFragment extends ViewPagerFragment {
    private static final String ARG_POSITION = "ARG_POSITION";

    @Inject
    UserPreferencesHelper userPreferencesHelper;

    /**
     * The position travels in the arguments Bundle, so it is still there when the system recreates
     * the fragment; inflateView reads it back as the view's tag.
     */
    public static WelcomeRegisterFragment newInstance(int position) {
        WelcomeRegisterFragment fragment = new WelcomeRegisterFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RegisterActivity) getActivity()).getBaseComponent().inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentType is set only here, so getFragmentType returns null until the view has been
        // inflated.
        fragmentType = "WELCOME_LAYOUT";
        View view = bindLayout(inflater, R.layout.fragment_register_welcome, container, false);
        // Arguments are null when the fragment is built without newInstance; the view then has no
        // tag.
        if (getArguments() != null) {
            view.setTag(getArguments().getInt(ARG_POSITION));
        }
        return view;
    }

    @Override
    public void update() {
        // The host may call update while the page is detached; getActivity() is null then, and
        // hiding the keyboard is skipped.
        if (getActivity() != null) {
            UiUtils.hideSoftKeyboard(getActivity());
        }
    }

    /**
     * A social sign-in left unfinished must not decide what kind of user the e-mail flow creates.
     */
    @OnClick(R.id.btn_email)
    void OnEmailClicked() {
        userPreferencesHelper.setRegisterFlow(null);
        ((RegisterActivity) getActivity()).navigateToRegister();
    }

    @OnClick(R.id.btn_social)
    void OnSocialClicked() {
        ((RegisterActivity) getActivity()).navigateToSocialLogIn();
    }
}
