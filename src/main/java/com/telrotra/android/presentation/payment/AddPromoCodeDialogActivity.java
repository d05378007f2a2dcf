/*
 * Shows a modal screen where the user types a promo code, sends it to AddPromoCodePresenter, and
 * closes either with no result (cancel, outside tap, back) or with RESULT_OK and the typed code
 * once the presenter reports success. onCreate binds views, injects the presenter and only then
 * attaches this activity as its view, because attaching at once subscribes to the field's text
 * changes. The presenter calls back enableAddPromoCodeButton, the loading methods, promoCodeAdded,
 * promoCodeError and showError. onDestroy detaches the presenter before unbinding the views.
 */
package com.telrotra.android.presentation.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.AlwaysVisibleEditText;
import com.telrotra.android.common.custom.ViewAnimatorHelper;
import com.telrotra.android.common.di.components.DaggerPaymentComponent;
import com.telrotra.android.common.di.components.PaymentComponent;
import com.telrotra.android.common.di.modules.PaymentModule;
import com.telrotra.android.common.utils.FieldUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.payment.ReferralCode;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseActivity;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AddPromoCodeDialogActivity extends BaseActivity implements PaymentContract.AddPromoCodeView {
    public static final int PROMO_CODE = 1;

    @Inject
    AddPromoCodePresenter addPromoCodePresenter;

    @BindView(R.id.txt_enter_code)
    AlwaysVisibleEditText txtEnterCode;
    @BindView(R.id.btn_add_code)
    Button btnEndCode;
    @BindView(R.id.error_holder)
    LinearLayout errorHolder;
    @BindView(R.id.txt_error)
    TextView txtError;

    private PaymentComponent paymentComponent;

    private ViewAnimatorHelper errorAnimationHelper;
    private int enabledColor;
    private int disabledColor;

    protected Unbinder unbinder;

    @Override
    protected int layoutId() {
        return R.layout.activity_add_promo_code_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before attachView below, since attachView reads txtEnterCode through
        // promoCodeChanged straight away.
        unbinder = ButterKnife.bind(this);

        // Injection must precede attachView; addPromoCodePresenter stays null until the component
        // fills it.
        getPaymentComponent().inject(this);

        // Both colors are resolved once here and reused by enableAddPromoCodeButton on every text
        // change.
        enabledColor = ContextCompat.getColor(this, R.color.md_black_1000);
        disabledColor = ContextCompat.getColor(this, R.color.colorHint);

        // The helper animates errorHolder: promoCodeError slides it in and onClickAddCode resets
        // it before each new request.
        errorAnimationHelper = new ViewAnimatorHelper(errorHolder);

        // RxTextView emits the current text as soon as the presenter subscribes, so for an empty
        // field the add button starts out disabled.
        addPromoCodePresenter.attachView(this);

        // Visible-password variation with suggestions turned off
        txtEnterCode.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Typed letters pass through an AllCaps filter, so typing "abc12" puts "ABC12" in the
        // field and in the request.
        FieldUtils.setFilterToEditText(txtEnterCode, new InputFilter.AllCaps());


        // The field's pre-IME key callback goes to onBackPressed, which closes the screen with no
        // result.
        txtEnterCode.setOnKeyPreImeListener(this::onBackPressed);

        // Resize mode shrinks the window to fit above the soft keyboard shown just below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        UiUtils.showSoftKeyboard(txtEnterCode, this);
    }


    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        dismissView(false);
    }


    @OnClick(R.id.btn_add_code)
    public void onClickAddCode() {
        // Any error panel from the previous attempt is reset at once, before the new request
        // starts loading.
        errorAnimationHelper.returnFromY(0L, 0L).start();
        // The text is sent as it stands. The button is enabled only while it is non-empty, so this
        // normally sees at least one character.
        String promoCode = txtEnterCode.getText().toString();
        ReferralCode referralCode = new ReferralCode(promoCode);
        addPromoCodePresenter.addPromoCode(referralCode);
    }

    @OnClick(R.id.promo_code_container)
    public void OnClickOutside() {
        dismissView(false);
    }

    /**
     * The component is built once on first use and cached in paymentComponent for later calls.
     */
    private PaymentComponent getPaymentComponent() {
        if (paymentComponent == null) {
            paymentComponent = DaggerPaymentComponent.builder().applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .paymentModule(new PaymentModule())
                    .build();
        }
        return paymentComponent;
    }

    private void tryPromoCode() {
        Intent result = new Intent();
        // Callers read the code under the "promoCode" key; it is the field's text at the moment of
        // success.
        result.putExtra("promoCode", txtEnterCode.getText().toString());
        setResult(RESULT_OK, result);
    }

    /**
     * Only a true argument sets RESULT_OK. Otherwise finish leaves the activity's default result,
     * RESULT_CANCELED, and no extras.
     */
    private void dismissView(boolean result) {
        if (result) {
            tryPromoCode();
        }
        this.finish();
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
         dismissView(false);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached, which also clears its use case, before ButterKnife nulls the
        // view fields.
        addPromoCodePresenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void promoCodeAdded(UserQuery userQuery) {
        // The presenter calls this only after a successful request, so the screen closes carrying
        // the code.
        dismissView(true);
    }

    @Override
    public void promoCodeError(String error) {
        txtError.setText(error);
        errorAnimationHelper.showView();
        // The panel is made visible first, then slid up, so the message set above is what appears.
        errorAnimationHelper.slideUp(300L).start();
    }

    @Override
    public Observable<CharSequence> promoCodeChanged() {
        return RxTextView.textChanges(txtEnterCode);
    }

    @Override
    public void enableAddPromoCodeButton(boolean enabled) {
        btnEndCode.setEnabled(enabled);
        if(enabled){
            btnEndCode.setBackgroundColor(enabledColor);
        } else {
            btnEndCode.setBackgroundColor(disabledColor);
        }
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

    /**
     * Nothing is shown when BaseActivity supplies no message bar. The presenter routes IOException
     * failures here, not to promoCodeError.
     */
    @Override
    public void showError(String message) {
        if (getMessageBar() != null) {
            getMessageBar().setType(0);
            getMessageBar().setText(message);
            getMessageBar().show(1000L);
        }
    }

    @Override
    public Context context() {
        return this;
    }
}
