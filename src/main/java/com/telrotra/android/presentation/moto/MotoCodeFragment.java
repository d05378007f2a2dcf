/*
 * Lets the user type a scooter code by hand instead of scanning it, inside the host activity that
 * owns the QR camera scanner. The fragment casts its activity to MotoQRCodeActivity to read and
 * toggle the scanner's flash, to pass the typed code to handleQrCode, and to pop itself. Text
 * typed into the field gates the unlock button, and the soft keyboard is opened on resume. When
 * the keyboard manager reports the keyboard hidden, the scanner is laid out again and the fragment
 * is removed.
 */
package com.telrotra.android.presentation.moto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.CheckableFab;
import com.telrotra.android.common.custom.RxKeyboardManager;
import com.telrotra.android.common.custom.camera.ZXingScannerView;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseFragment;

public class MotoCodeFragment extends BaseFragment implements RxKeyboardManager.OnKeyboardChangedListener {
    /**
     * Root layout handed to RxKeyboardManager in onViewCreated, which reports keyboard show and
     * hide to this fragment.
     */
    @BindView(R.id.lyt_root) ConstraintLayout rootView;
    @BindView(R.id.scooter_code_field) EditText scooterCodeField;
    @BindView(R.id.btn_flash) CheckableFab btnFlash;
    @BindView(R.id.btn_unlock) Button btnUnlock;

    @NonNull public static MotoCodeFragment newInstance() {
        return new MotoCodeFragment();
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater layoutInflater,
                               @Nullable ViewGroup viewGroup, Bundle savedInstanceState) {
        // The button and field setup below uses the bound fields right away, so it must stay after
        // this binding call.
        View view = bindLayout(layoutInflater, R.layout.fragment_moto_code, viewGroup, false);

        btnFlash.setCheckedBackground(ContextCompat.getColor(getActivity(), R.color.md_black_1000));
        btnFlash.setCheckedIcon(R.drawable.flash_button_white);
        btnFlash.setDefaultBackground(
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryBackground));
        btnFlash.setDefaultIcon(R.drawable.flash_button_black);
        scooterCodeField.setHintTextColor(getResources().getColor(R.color.colorQrInputHint));
        // AllCaps upper-cases typed letters and LengthFilter stops input at 8 characters, so with
        // the 4-character minimum in afterTextChanged a code of 4 to 8 characters can be
        // submitted.
        scooterCodeField.setFilters(new InputFilter[]{ new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});

        // Starts the toggle in the scanner's current flash state, so a flash already on shows as
        // checked.
        if (getActivity() != null) {
            ZXingScannerView qrCodeScanner =
                    ((MotoQRCodeActivity) getActivity()).getQRCodeScanner();
            if (qrCodeScanner != null) {
                btnFlash.setChecked(qrCodeScanner.getFlash());
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scooterCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Guards against the fields being nulled by unbind while the watcher can still
                // fire.
                if (scooterCodeField != null && btnUnlock != null) {
                    // The cursor is hidden while the field is empty.
                    scooterCodeField.setCursorVisible(editable.length() != 0);
                    // For example, "AB1" leaves unlock disabled and "AB12" enables it.
                    btnUnlock.setEnabled(editable.length() >= 4 && !scooterCodeField.getText().toString().isEmpty());
                }
            }
        });
        new RxKeyboardManager(rootView, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ZXingScannerView qrCodeScanner =
                    ((MotoQRCodeActivity) getActivity()).getQRCodeScanner();
            // The flash may have changed while paused, so the toggle is synced again on each
            // resume.
            if (qrCodeScanner != null) {
                btnFlash.setChecked(qrCodeScanner.getFlash());
            }
            scooterCodeField.requestFocus();
            // Posting with no delay runs showSoftInput on a later pass of the main thread queue,
            // after the focus request above has been handled; SHOW_FORCED opens the keyboard even
            // without a user tap.
            scooterCodeField.postDelayed(() -> {
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(scooterCodeField, InputMethodManager.SHOW_FORCED);
                    }
                }
            }, 0);
        }
    }

    /**
     * Hides unlock and the keyboard; the keyboard going away then reaches keyboardInvisible, which
     * pops this fragment.
     */
    @OnClick(R.id.btn_code)
    public void OnClickBtnCode() {
        if (getActivity() != null) {
            btnUnlock.setVisibility(View.INVISIBLE);
            UiUtils.hideSoftKeyboard(getActivity());
        }
    }

    @OnClick(R.id.btn_flash)
    public void OnClickBtnFlash() {
        if (getActivity() != null) {
            ZXingScannerView qrCodeScanner =
                    ((MotoQRCodeActivity) getActivity()).getQRCodeScanner();
            if (qrCodeScanner != null) {
                // toggleFlash can throw a RuntimeException, for instance on a device with no
                // flash; the toast is shown and setChecked is skipped, so the button keeps its old
                // state.
                try {
                    qrCodeScanner.toggleFlash();
                    btnFlash.setChecked(qrCodeScanner.getFlash());
                } catch (RuntimeException e) {
                    Toast.makeText(getActivity(), getString(R.string.no_flash_found), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick(R.id.btn_unlock)
    public void OnClickBtnUnlock() {
        if (getActivity() != null) {
            // Hiding unlock first keeps it from being tapped again while the activity handles the
            // code through the same path as a scanned QR code.
            btnUnlock.setVisibility(View.INVISIBLE);
            String code = scooterCodeField.getText().toString();
            ((MotoQRCodeActivity) getActivity()).handleQrCode(code);
        }
    }

    @Override
    public void onDestroyView() {
        // Reports RESULT_OK with no data to the target fragment, if one was set, before the view
        // is torn down.
        if (getActivity() != null && getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        super.onDestroyView();
    }


    @Override
    public void keyboardVisible() {
    }

    @Override
    public void keyboardInvisible() {
        if (getActivity() != null) {
            ZXingScannerView qrCodeScanner =
                    ((MotoQRCodeActivity) getActivity()).getQRCodeScanner();
            // requestLayout makes the scanner measure and lay out again in the space the keyboard
            // has freed, before this fragment is popped.
            if (qrCodeScanner != null) qrCodeScanner.requestLayout();
            ((MotoQRCodeActivity) getActivity()).popQrCodeFragment();
        }
    }


}
