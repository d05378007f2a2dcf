/*
 * Edits one user profile field, chosen by the UserProperty passed in through newInstance. onCreate
 * reads that property back from the arguments, and inflateView titles the screen after it.
 * onViewCreated then loads the current value from the stored user, prefills the text box and wires
 * input handling, in that order, because the later steps read oldValue. Submitting, either with
 * the update button or with the keyboard's done action, hands the old value, the trimmed new value
 * and the property to the hosting SettingsActivity.
 */
package com.telrotra.android.presentation.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.user.UserProperty;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseFragment;

public class UpdateSettingsFragment extends BaseFragment {

    private static String PARAM_USER_PROPERTY = "userProperty";
    @BindView(R.id.value_edit) EditText valueEdit;
    @BindView(R.id.update_button) Button buttonUpdate;
    @BindView(R.id.value_layout) TextInputLayout valueLayout;

    private String oldValue;
    private UserProperty userProperty;

    public static UpdateSettingsFragment newInstance(UserProperty userProperty) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_USER_PROPERTY, userProperty);
        UpdateSettingsFragment fragment = new UpdateSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built by newInstance; otherwise there are no
        // arguments to read.
        userProperty = (UserProperty) getArguments().getSerializable(PARAM_USER_PROPERTY);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTitle(getString(userProperty.getTitleRes()));
        return bindLayout(inflater, R.layout.fragment_update_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureData();
        configureViews();
        configureValueEdit();
    }

    /**
     * oldValue stays null when there is no activity, no stored user, or a property without a case
     * here. Later steps treat null like an empty value. The two connected-account properties fall
     * back to an empty string when the user has no such value.
     */
    private void configureData() {
        if (getActivity() == null) return;
        UserQuery user = getUserFromPrefs();
        if (user == null) return;

        switch (userProperty) {
            case FIRST_NAME:
                oldValue = user.getFirstName();
                break;
            case LAST_NAME:
                oldValue = user.getLastName();
                break;
            case TRENITALIA_NUMBER:
                oldValue = user.hasTrenitaliaNumber() ? user.getConnectedAccounts().trenitaliaId() : "";
                break;
            case FISCAL_CODE:
                oldValue = user.hasFiscalCode() ? user.getConnectedAccounts().fiscalCode() : "";
                break;
            case ZIP_CODE:
                oldValue = user.getZipCode();
                break;
        }
    }

    private void configureViews() {
        valueLayout.setHelperText(getContext().getString(userProperty.getTitleRes()));
        // The button starts enabled only when a non-empty value already exists, such as a stored
        // first name. A blank field keeps the button disabled until the text watcher sees input.
        enableBtnUpdateField(oldValue != null && !oldValue.isEmpty());
    }

    private void configureValueEdit() {
        // These three properties get the visible-password text variation; every other property
        // keeps the input type set in the layout.
        if (userProperty == UserProperty.ZIP_CODE ||
                userProperty == UserProperty.FISCAL_CODE ||
                userProperty == UserProperty.TRENITALIA_NUMBER)
            valueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // setText runs before the watcher is added, so prefilling the field does not itself
        // trigger afterTextChanged.
        valueEdit.setText(oldValue != null ? oldValue : "");
        valueEdit.requestFocus();

        UiUtils.showSoftKeyboard(getActivity());

        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, including text made only of spaces, which
                // updateProfile then trims.
                boolean valid = s.length() != 0;
                enableBtnUpdateField(valid);
            }
        });

        // The done key submits through the same path as the button and returns true to consume the
        // action. Other actions return false and fall through to default handling.
        valueEdit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    updateProfile();
                    return true;
                }
                return false;
        });
    }

    /**
     * The null checks cover calls that arrive after the fragment has lost its activity or views.
     * The cast requires SettingsActivity as the host.
     */
    private void updateProfile() {
        if (getActivity() != null && valueEdit != null) {
            ((SettingsActivity) getActivity()).updateProfile(oldValue, valueEdit.getText().toString().trim(), userProperty, true);
        }
    }

    /**
     * buttonUpdate becomes null once the bindings are cleared, so in that case the call is
     * skipped.
     */
    private void enableBtnUpdateField(boolean enable) {
        if (buttonUpdate != null) buttonUpdate.setEnabled(enable);
    }

    @OnClick(R.id.update_button)
    public void onUpdateClick() {
        updateProfile();
    }
}
