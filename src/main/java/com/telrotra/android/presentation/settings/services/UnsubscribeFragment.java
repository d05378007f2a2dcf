/*
 * Collects a reason for cancelling the subscription and hands it to the presenter. A checked radio
 * button sets a fixed reason key and a localized comment; for the other option the comment comes
 * from the text field, and a watcher keeps it current. Once cancellation is reported,
 * subscriptionCanceled logs the reason and asks for fresh user details, and saveUserDetails stores
 * them and leaves the screen. Backing out logs an aborted event instead.
 */
package com.telrotra.android.presentation.settings.services;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseViewFragment;
import com.telrotra.android.presentation.settings.SettingsActivity;

import java.util.HashMap;

public class UnsubscribeFragment extends BaseViewFragment<UnsubscribePresenter> implements UnsubscribeContract.View {

    @BindView(R.id.parent_layout)
    ConstraintLayout lytParent;
    @BindView(R.id.txt_feedback_title)
    TextView txtFeedbackTitle;
    @BindView(R.id.edit_txt_additional_reason)
    EditText editTextOptional;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * Analytics key for the chosen reason; it is null until a radio button is checked, and it is
     * passed to the presenter as it stands.
     */
    private String reason;
    /**
     * Text sent with the reason: the localized option text, or the free text when the reason is
     * other.
     */
    private String comment;

    public UnsubscribeFragment() {
    }

    public static UnsubscribeFragment newInstance() {
        Bundle args = new Bundle();
        UnsubscribeFragment fragment = new UnsubscribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTitle(getString(R.string.why_are_you_leaving));
        return bindLayout(inflater, R.layout.fragment_unsubscribe, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureViews();
        configureRadioGroup();
        configureEditText();
    }

    private void configureViews() {
        String title = getString(R.string.sorry_to_see_you_go) + "\n" + getString(R.string.hope_to_see_you_soon);

        txtFeedbackTitle.setText(title);
    }

    private void configureRadioGroup() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_button1:
                    reason = "cost_is_too_much";
                    comment = getString(R.string.cost_is_too_much);
                    break;
                case R.id.radio_button2:
                    reason = "do_not_use_the_service";
                    comment = getString(R.string.do_not_use_the_service);
                    break;
                case R.id.radio_button3:
                    reason = "could_not_find_available_vehicles";
                    comment = getString(R.string.could_not_find_available_vehicles);
                    break;
                case R.id.radio_button4:
                    reason = "service_not_available_in_the_city";
                    comment = getString(R.string.service_not_available_in_the_city);
                    break;
                case R.id.radio_button5:
                    reason = "other";
                    // Takes the field's text at the moment other is chosen; later edits arrive
                    // through the watcher in configureEditText.
                    comment = editTextOptional.getText().toString();
                    break;
            }
        });
    }

    private void configureEditText() {
        editTextOptional.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits count only while other is selected: typing late with option 2 checked
                // leaves comment at the option 2 text, while with option 5 checked comment becomes
                // late.
                if (reason != null && reason.equals("other")) {
                    comment = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_cancel)
    public void cancelSubscription() {
        // Sends whatever reason and comment were last stored, or null for both if nothing was
        // checked.
        presenter().cancelSubscription(reason, comment);
    }

    @OnClick(R.id.btn_not_cancel)
    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Casts the host to SettingsActivity and injects the navigator and presenter from its user
     * component.
     */
    @Override
    protected void injectComponentOnCreate() {
        ((SettingsActivity) getActivity()).getUserComponent().inject(this);
    }


    @Override
    public void subscriptionCanceled() {
        if (getAnalytics() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("comment_key", reason);
            params.put("comment", comment);

            getAnalytics().trackMixpanelEvent("Unsubscribed", params);
        }

        presenter().getUserDetails();
    }

    @Override
    protected boolean onBackPressed() {
        // Logs the abort with no parameters before the base class handles the back press.
        if (getAnalytics() != null) {
            getAnalytics().trackMixpanelEvent("Unsubscribe aborted", null);
        }
        return super.onBackPressed();
    }

    @Override
    public void saveUserDetails(UserQuery user) {
        // Stores the refreshed user in preferences, then leaves this screen through the activity's
        // back handling.
        getUserPreferencesHelper().saveUserInfo(user);
        getActivity().onBackPressed();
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
        showSnackMessage(message, 0);
    }

    /**
     * The hosting activity serves as the context; it is null while the fragment is detached.
     */
    @Override
    public Context context() {
        return getActivity();
    }



}
