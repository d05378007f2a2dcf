/*
 * Fragment where the user types a pairing code. Input is upper-cased and capped at six characters.
 * When the sixth character arrives the field is disabled, and after a 250 ms timer on the main
 * thread it is cleared and re-enabled and the host activity pushes the waiting fragment with the
 * code. onResume re-enables and focuses the field, and the find-link opens the FAQ screen through
 * the activity's navigator.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseFragment;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class MyTelrotraCodeFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_code_input)
    EditText codeInputField;

    /**
     * The length filter and the completion check both use this value, so input can never be longer
     * and reaching it is what submits the code.
     */
    private static final int maxCodeLength = 6;

    public static MyTelrotraCodeFragment newInstance() {
        return new MyTelrotraCodeFragment();
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_my_telrotra_code, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeInputField.setHintTextColor(getResources().getColor(R.color.colorMyTelrotraCode));
        codeInputField.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxCodeLength)});
        codeInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor is hidden while the field is empty.
                codeInputField.setCursorVisible(s.length() != 0);
                if(s.length() == maxCodeLength) {
                    // The code is captured now because the field is cleared before navigation.
                    final String code = s.toString();
                    // Disabling blocks edits during the delay; the later setText("") fires this
                    // watcher again with length zero, which does not submit.
                    codeInputField.setEnabled(false);
                    Completable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .doOnComplete(() -> {
                                // If the fragment lost its activity during the delay, the callback
                                // returns early and the field stays disabled until onResume.
                                if(getActivity() == null)
                                    return;
                                codeInputField.setText("");
                                codeInputField.setEnabled(true);
                                ((MyTelrotraActivity) getActivity()).navigateToConnectingFragment(code);
                            })
                            .subscribe();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the field when the screen comes back, which also covers a timer callback that
        // returned early.
        codeInputField.setEnabled(true);
        codeInputField.setFocusable(true);
        codeInputField.requestFocus();
    }

    /**
     * Requires the host to be MyTelrotraActivity, because the cast is unchecked.
     */
    @OnClick(R.id.txt_find_link)
    public void onFindCodeCLick() {
        ((MyTelrotraActivity) getActivity()).getNavigator().navigateToFAQScreenWithLabel((BaseActivity) getActivity(), "MyTelrotra");
    }

}
