/*
 * Collects a new payment card on a form: cardholder name, card details from a CardInputLayout, a
 * country chosen through a picker screen, and a postal code. The card widget reports number,
 * expiry and CVC validity through three callbacks. Each callback updates a boolean flag and then
 * enables the host's done button only when all three flags are true. Submitting has two stages:
 * while the card widget is expanded, a valid number collapses its number field; once it is
 * collapsed, the flags are checked again and a built Card is handed to the host. The host must be
 * a PaymentActivity, because several methods cast to it.
 */
package com.telrotra.android.presentation.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.CardInputLayout;
import com.telrotra.android.common.utils.StripeEditText;
import com.telrotra.android.data.entity.country.Country;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.base.BaseFragment;
import com.stripe.android.model.Card;

import javax.inject.Inject;

public class PaymentAddCardFragment extends BaseFragment implements CardInputLayout.CardValidationListener {
    /**
     * Each flag holds the latest result the card widget reported for its part. All three start
     * false, so the done button starts disabled.
     */
    private boolean isCardNumberValid = false;
    private boolean isCardExpiryValid = false;
    private boolean isCardCvcValid = false;

    @Inject PreferencesHelper preferencesHelper;


    @BindView(R.id.card_input_widget) CardInputLayout cardInputWidget;
    @BindView(R.id.field_card_name) StripeEditText cardName;
    @BindView(R.id.img_country_flag) ImageView imgCountryFlag;
    @BindView(R.id.txt_country_name) TextView txtCountryName;
    @BindView(R.id.txt_country_name_label) TextView txtCountryNameLabel;
    @BindView(R.id.zip_code_field) StripeEditText zipCode;

    public static PaymentAddCardFragment newInstance() {
        return new PaymentAddCardFragment();
    }

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_payment_add_card, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disabled here because no validity callback can have fired yet; the fragment registers as
        // the widget's listener only at the end of this method.
        enableDoneButton(false);
        cardName.requestFocus();
        // The listener returns true for every action, so it consumes each IME action. Only the
        // next action moves focus into the card widget.
        cardName.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_NEXT) {
                cardInputWidget.getFocus();
            }

            return true;
        });
        cardInputWidget.setCardValidationListener(this);
    }

    /**
     * Replaces both the country value and its label with the same card_country_region string.
     */
    @Override public void onHuaweiDevice() {
        txtCountryName.setText(R.string.card_country_region);
        txtCountryNameLabel.setText(R.string.card_country_region);
    }

    /**
     * Stops at the first failing check and shows one message for it. An empty name fails first. A
     * null text passes this check, and the name then becomes an empty string when the card is
     * built.
     */
    void validateCard() {
        /* Validate card */

        if (cardName.getText() != null && cardName.getText().toString().isEmpty()) {
            showSnackMessage(getString(R.string.cardNameInvalid), 2,
                    1000);
            return;
        }
        // An expanded widget means the number has not been confirmed yet. The else branch only
        // tries to collapse the number field and never submits.
        if (cardInputWidget.isViewCollapsed()){
            // Messages follow a fixed priority: number, then expiry, then CVC. With both expiry
            // and CVC invalid, only the expiry message appears.
            if (!isCardNumberValid || !isCardExpiryValid || !isCardCvcValid) {
                if (!isCardNumberValid) {
                    showSnackMessage(R.string.cardNoInvalid, 2,
                            1000);
                    return;
                }else if (!isCardExpiryValid){
                    showSnackMessage(R.string.cardDateInvalid, 2,
                            1000);
                    return;
                }else {
                    showSnackMessage(R.string.cardCodeInvalid, 2,
                            1000);
                    return;
                }
            } else {
                // Even with all three flags true, the widget may still return null, which is
                // reported as an invalid card.
                Card card = cardInputWidget.getCard();
                if (card == null) {
                    showSnackMessage(R.string.cardInvalid, 2,
                            1000);
                    return;
                } else {

                    // Without an attached activity, nothing is submitted and no message is shown.
                    if (getActivity() != null){
                        // Adds the name, the country text as currently displayed and the zip code
                        // to the widget's card. Empty fields become empty strings through
                        // optionalField.
                        Card.Builder cardToSend = card.toBuilder();

                        cardToSend.name(optionalField(cardName.getText()));
                        if (txtCountryName.getText() != null) {
                            cardToSend.addressCountry(txtCountryName.getText().toString());
                        }
                        cardToSend.addressZip(optionalField(zipCode.getText()));

                        // The progress indicator is switched on before the card reaches the
                        // activity's add method.
                        showProgress(true, true);
                        ((PaymentActivity) getActivity()).addNewCreditCardPaymentType(cardToSend.build());
                    }
                }
            }
        } else {
            setCreditCardNumber();
        }
    }

    /**
     * When enable is true, the done item's action view gets the secondary color and is activated;
     * otherwise it gets the hint color and is deactivated. The action view is cast to TextView, so
     * it must be one. A missing activity or menu item makes this a no-op.
     */
    void enableDoneButton(boolean enable){
        if (getActivity() != null){
            MenuItem confirmButton = ((PaymentActivity)getActivity()).getBtnDone();
            if (confirmButton != null){

                TextView view = (TextView) confirmButton.getActionView();

                if (enable){
                    view.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSecondary));
                }else {
                    view.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorHint));
                }

                view.setActivated(enable);
            }
        }
    }

    /**
     * A valid number collapses the number field, which sends the next submit down the full check
     * path. Otherwise the number error is shown and the widget stays expanded.
     */
    private void setCreditCardNumber(){
        if (isCardNumberValid){
            cardInputWidget.collapseNumberField();
        }else {
            showSnackMessage(R.string.cardNoInvalid, 2,
                    1000);
        }
    }

    /**
     * Turns a null Editable into an empty string, so the builder never receives null.
     */
    private String optionalField(Editable s) {
        return s != null ? s.toString() : "";
    }

    @Override
    public void isCardNumberValid(boolean cardNumber) {
        isCardNumberValid = cardNumber;
        // Example: with number and expiry already true, a false CVC report keeps the button off,
        // and a later true CVC report turns it on.
        enableDoneButton(isCardNumberValid && isCardExpiryValid && isCardCvcValid);
    }

    @Override
    public void isCardExpiryValid(boolean expiry) {
        isCardExpiryValid = expiry;
        enableDoneButton(isCardNumberValid && isCardExpiryValid && isCardCvcValid);
    }

    @Override
    public void isCardCvcValid(boolean cvc) {
        isCardCvcValid = cvc;
        enableDoneButton(isCardNumberValid && isCardExpiryValid && isCardCvcValid);
    }

    /**
     * Opens the country picker through the activity's navigator; the choice comes back in
     * onActivityResult.
     */
    @OnClick(R.id.country_holder)
    public void OnCountryDropDownClick(){
        if (getActivity() != null){
            ((PaymentActivity)getActivity()).navigator
                    .navigateToCountryPickerScreen(getActivity() , false);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The flag image and name are updated, and focus moves to the zip field, only for a
        // successful result with the expected request code and a non-null Country extra. Any other
        // result leaves the previous country in place.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK){
            if (data != null){
               Country country = data.getParcelableExtra("COUNTRY");

               if (country != null){
                   imgCountryFlag.setImageResource(country.countryFlag());
                   txtCountryName.setText(country.countryName());
                   zipCode.requestFocus();
               }
            }
        }
    }
}
