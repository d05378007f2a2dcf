/*
 * Wraps the Google Pay wallet client in the production environment: checkIfReadyToPay asks whether
 * the device can pay with the configured card networks, and payWithGoogle builds a JSON payment
 * request with Stripe's tokenization block and opens the payment sheet from an Activity. That
 * Activity must pass its onActivityResult arguments to resolveGooglePayResult, which matches the
 * private request code and turns the result into a success, error or cancel callback. Every
 * outcome goes to the one listener set by setGooglePayListener; checkIfReadyToPay calls it without
 * a null check, so it should be set first, while resolveGooglePayResult returns early when it is
 * absent.
 */
package com.telrotra.android.common.helpers.googlePay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.telrotra.android.R;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.stripe.android.GooglePayConfig;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class GooglePayHelper {

    /**
     * Application context, used to build the payments client and the Stripe config and to load the
     * generic error string.
     */
    private Context context;

    private final PaymentsClient paymentsClient;
    /**
     * Passed to AutoResolveHelper and matched again in resolveGooglePayResult; results arriving
     * with any other request code are ignored there.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 53;

    private GooglePayListener googlePayListener;

    @Inject
    public GooglePayHelper(@ApplicationContext Context context) {
        this.context = context;
        // The production environment makes requests go to live Google Pay rather than its test
        // environment.
        Wallet.WalletOptions walletOptions =
                new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                        .build();
        paymentsClient = Wallet.getPaymentsClient(context, walletOptions);
    }

    /**
     * Checks whether Google Pay is available on the device and reports the result to the listener.
     */
    public void checkIfReadyToPay() {
        try {
            IsReadyToPayRequest isReadyToPayRequest = createIsReadyToPayRequest();

            paymentsClient.isReadyToPay(isReadyToPayRequest).addOnCompleteListener(
                    task -> {
                        // A failed task or a null or false result both count as not ready.
                        if (task.isSuccessful() && Boolean.TRUE.equals(task.getResult())) {
                            googlePayListener.isReadyToPay(true);
                        } else {
                            googlePayListener.isReadyToPay(false);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            googlePayListener.isReadyToPay(false);
        }
    }

    /**
     * @return is ready to pay request
     * <p>
     * isReadyToPay() to find out if Google Pay is available to users' device for
     * the card networks and authentication methods you specify
     */
    private IsReadyToPayRequest createIsReadyToPayRequest() throws JSONException {
        // These auth methods and card networks match the ones in createPaymentDataRequest; if one
        // list changes without the other, readiness can be reported for cards the payment request
        // will not accept.
        JSONArray allowedAuthMethods = new JSONArray();
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");

        JSONArray allowedCardNetworks = new JSONArray();
        allowedCardNetworks.put("AMEX");
        allowedCardNetworks.put("DISCOVER");
        allowedCardNetworks.put("JCB");
        allowedCardNetworks.put("MASTERCARD");
        allowedCardNetworks.put("VISA");

        JSONObject isReadyToPayJson = new JSONObject();
        isReadyToPayJson.put("allowedAuthMethods", allowedAuthMethods);
        isReadyToPayJson.put("allowedCardNetworks", allowedCardNetworks);

        return IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());
    }

    /**
     * Provide Google Pay API with a payment amount, currency, and amount status.
     *
     * @return the data to initialize Google Pay and payment data object
     */
    private PaymentDataRequest createPaymentDataRequest(final String amount, final String currency)
            throws JSONException {

        // Stripe's GooglePayConfig supplies the tokenizationSpecification object that is embedded
        // unchanged in the card payment method below.
        JSONObject googleStripeConfiguration = new GooglePayConfig(context).getTokenizationSpecification();

        // The card method asks for a full billing address without a phone number, so that address
        // comes back inside the PaymentData JSON.
        JSONObject cardPaymentMethod = new JSONObject()
                .put("type", "CARD")
                .put("parameters", new JSONObject()
                        .put("allowedAuthMethods", new JSONArray()
                                .put("PAN_ONLY")
                                .put("CRYPTOGRAM_3DS"))

                        .put("allowedCardNetworks",
                                new JSONArray()
                                        .put("AMEX")
                                        .put("DISCOVER")
                                        .put("JCB")
                                        .put("MASTERCARD")
                                        .put("VISA"))
                        .put("billingAddressRequired", true)
                        .put("billingAddressParameters", new JSONObject()
                                .put("format", "FULL")
                                .put("phoneNumberRequired", false)))

                .put("tokenizationSpecification", googleStripeConfiguration);

        // The amount string is placed into totalPrice as given, for example "12.50", with status
        // FINAL; emailRequired makes the returned PaymentData include the payer's email.
        JSONObject paymentDataRequest = new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod))
                .put("transactionInfo", new JSONObject()
                        .put("totalPrice", amount)
                        .put("totalPriceStatus", "FINAL")
                        .put("countryCode", "IE")
                        .put("currencyCode", currency)
                )
                .put("merchantInfo",
                        new JSONObject().put("merchantName", "Telrotra Inc.")
                )
                .put("emailRequired", true);

        return PaymentDataRequest.fromJson(paymentDataRequest.toString());
    }

    /**
     * Opens the Google Pay payment sheet; the outcome is delivered through resolveGooglePayResult.
     */
    public void payWithGoogle(Activity context, final String amount, final String currency) {
        try {
            // resolveTask starts the payment sheet against the given Activity, and the outcome
            // arrives later through that Activity's onActivityResult with request code 53.
            AutoResolveHelper.resolveTask(
                    this.paymentsClient.loadPaymentData(createPaymentDataRequest(amount, currency)), context,
                    LOAD_PAYMENT_DATA_REQUEST_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an Activity result into exactly one listener callback when the request code is 53 and
     * the result code is OK, CANCELED or AutoResolveHelper.RESULT_ERROR; with no listener set, it
     * returns before reading anything.
     */
    public void resolveGooglePayResult(int requestCode, int resultCode, Intent data) {

        if(googlePayListener == null){
            return;
        }

        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A null PaymentData on an OK result is reported as the generic unexpected
                        // error message.
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        if (paymentData == null){
                            googlePayListener.onPayError(context.getString(R.string.exception_message_unexpected_error));
                        } else {

                            try {
                                // The whole PaymentData JSON, including the token and requested
                                // billing data, is handed to the listener; a parse failure or null
                                // JSON string becomes the generic error instead.
                                googlePayListener.onPaySuccess(new JSONObject(paymentData.toJson()));
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                                googlePayListener.onPayError(context.getString(R.string.exception_message_unexpected_error));
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        googlePayListener.onPayCancelled();
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        // The error status travels in the intent; without one, the generic message
                        // is used so onPayError always receives text.
                        Status status = AutoResolveHelper.getStatusFromIntent(data);

                        String statusMessage = status != null ? status.getStatusMessage() :
                                context.getString(R.string.exception_message_unexpected_error);

                        if(googlePayListener != null) {
                            googlePayListener.onPayError(statusMessage);
                        }
                        break;
                    // Any other result code produces no callback.
                    default:
                        // Do nothing.
                }
                break;
            default:
                // Do nothing.
        }
    }

    /**
     * Replaces the single listener that receives all readiness and payment callbacks.
     */
    public void setGooglePayListener(GooglePayListener googlePayListener) {
        this.googlePayListener = googlePayListener;
    }
}
