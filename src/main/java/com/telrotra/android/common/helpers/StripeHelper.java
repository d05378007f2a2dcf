/*
 * Wraps a Stripe client that confirms setup and payment intents and turns Google Pay data into a
 * payment method. The constructor sets the global 3D Secure 2 screen style and timeout,
 * initializes PaymentConfiguration with the publishable key, and then creates the client from it.
 * Callers start a flow with confirmSetupIntent or confirmPaymentIntent, then pass the activity
 * result to resolveSetupResult or resolvePaymentResult. Those report to whichever listener was set
 * last, and onGooglePayResult reports to its own listener.
 */
package com.telrotra.android.common.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class StripeHelper {

  private Stripe stripe;
  /**
   * True from the moment resolvePaymentResult hands a result to Stripe until its callback arrives.
   * It tracks result handling, not the confirmPaymentIntent call itself.
   */
  private boolean _paymentInProgress = false;
  /**
   * Each listener slot holds one listener, and setting a new one replaces the old. While a slot is
   * null, the matching callbacks are dropped without error.
   */
  private StripeHelper.SimpleSetupResultListener simpleSetupResultListener;
  private StripeHelper.SimplePaymentResultListener simplePaymentResultListener;
  private StripeHelper.GooglePayResultListener googlePayResultListener;

  private static final String colorBlack = "#000000";
  private static final String colorWhite = "#ffffff";

  /**
   * Takes the application context, which both the Stripe configuration and the client receive.
   */
  @Inject
  StripeHelper(@ApplicationContext Context context) {
    /*
     * Create a configuration for customizing the payment authentication screen.
     */
    PaymentAuthConfig.Stripe3ds2UiCustomization uiCustomization =
      new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
        .setToolbarCustomization(getCustomizedToolbar())
        .setButtonCustomization(getCustomizedButton(), PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CANCEL)
        .setButtonCustomization(getCustomizedButton(), PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CONTINUE)
        .setButtonCustomization(getCustomizedButton(), PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.NEXT)
        .setButtonCustomization(getCustomizedButton(), PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.RESEND)
        .setButtonCustomization(getCustomizedButton(), PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.SUBMIT)
        .build();


    String publishableKey = "YOUR_STRIPE_PUBLISHABLE_KEY";

    // PaymentAuthConfig is global to the process, so each construction of this helper resets it
    // with the black-and-white style and the timeout of 5.
    PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
      .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
        .setTimeout(5)
        .setUiCustomization(uiCustomization)
        .build())
      .build());

    PaymentConfiguration.init(context, publishableKey);

    /*
     * Using the PaymentConfiguration singleton here allows the Stripe object to be created with the same
     * key that was initialized above.
     */

    stripe = new Stripe(context, PaymentConfiguration.getInstance(context).getPublishableKey());
  }

  public Stripe getStripe() {
    return stripe;
  }

  /**
   * Confirms a setup intent with an existing payment method. The outcome comes back to the
   * activity and is read through resolveSetupResult.
   */
  public void confirmSetupIntent(Activity activity, String setupIntentClientSecret, String paymentMethodId) {
    getStripe().confirmSetupIntent(activity, ConfirmSetupIntentParams.create(setupIntentClientSecret, paymentMethodId));
  }

  /**
   * Confirms with the payment method already attached to the intent and passes authReturnUrl to
   * Stripe as the authentication return URL. The overload below also attaches the given payment
   * method id.
   */
  public void confirmPaymentIntent(Activity activity, String paymentIntentClientSecret, String authReturnUrl) {
    getStripe().confirmPayment(activity, ConfirmPaymentIntentParams.create(paymentIntentClientSecret), authReturnUrl);
  }

  public void confirmPaymentIntent(Activity activity, String paymentIntentClientSecret, String paymentMethodId, String authReturnUrl) {
    getStripe().confirmPayment(activity, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentIntentClientSecret, paymentMethodId), authReturnUrl);
  }

  /**
   * Succeeded reports success. RequiresPaymentMethod, a status needing confirmation, or one
   * needing action each report onSetupNeedsConfirmation. Any other status, such as Processing or
   * Canceled, reports nothing, so the listener hears nothing back.
   */
  public void resolveSetupResult(int requestCode, Intent data) {
    getStripe().onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
      @Override
      public void onSuccess(@NotNull SetupIntentResult result) {
        SetupIntent setupIntent = result.getIntent();

        StripeIntent.Status status = setupIntent.getStatus();
        if (status == StripeIntent.Status.Succeeded) {

          // 3DS authentication success
          if (simpleSetupResultListener != null) {
            simpleSetupResultListener.onSetupSuccess(setupIntent);
          }

        } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
          if (simpleSetupResultListener != null) {
            simpleSetupResultListener.onSetupNeedsConfirmation();
          }
        } else if (setupIntent.requiresConfirmation()) {

          if (simpleSetupResultListener != null) {
            simpleSetupResultListener.onSetupNeedsConfirmation();
          }

        } else if (setupIntent.requiresAction()) {
          if (simpleSetupResultListener != null) {
            simpleSetupResultListener.onSetupNeedsConfirmation();
          }
        }
      }

      @Override
      public void onError(@NotNull Exception e) {
        if (simpleSetupResultListener != null) {
          simpleSetupResultListener.onSetupError(e);
        }
      }
    });
  }

  public interface SetupResultListener {
    void onSetupRequiresPaymentMethod();
    void onSetupNeedsConfirmation();
    void onSetupRequiresAction();
    void onSetupSuccess(SetupIntent setupIntent);
    void onSetupError(Exception e);
  }

  public void resolvePaymentResult(int requestCode, Intent data) {
    // Set before handing off, because setting it afterwards would leave it stuck at true if the
    // callback ran before the call returned.
    _paymentInProgress = true;
    getStripe().onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
      @Override
      public void onSuccess(@NotNull PaymentIntentResult result) {
        _paymentInProgress = false;
        PaymentIntent intent = result.getIntent();
        StripeIntent.Status status = intent.getStatus();
        // Only Succeeded counts as success. Through the braceless else below, every other status,
        // such as RequiresAction or Canceled, triggers onPaymentNeedsConfirmation.
        if (status == StripeIntent.Status.Succeeded) {

          // 3DS authentication success
          if (simplePaymentResultListener != null) {
            simplePaymentResultListener.onPaymentSuccess(intent);
          }

        } else
          // Payment not completed – ask for confirmation again
          if (simplePaymentResultListener != null) {
            simplePaymentResultListener.onPaymentNeedsConfirmation();
          }
      }

      @Override
      public void onError(@NotNull Exception e) {
        // Errors also clear the flag, so isPaymentInProgress does not stay true after a failure.
        _paymentInProgress = false;
        if (simplePaymentResultListener != null) {
          simplePaymentResultListener.onPaymentError(e);
        }
      }
    });
  }

  /**
   * createFromGooglePay throws JSONException on malformed payment data before any request is made,
   * and that exception goes to the caller, not to the listener. A successful call creates a Stripe
   * PaymentMethod and hands it to googlePayResultListener.
   */
  public void onGooglePayResult(JSONObject paymentData) throws JSONException {
    PaymentMethodCreateParams paymentMethodCreateParams =
      PaymentMethodCreateParams.createFromGooglePay(paymentData);

    getStripe().createPaymentMethod(paymentMethodCreateParams, new ApiResultCallback<PaymentMethod>() {
      @Override
      public void onSuccess(@NonNull PaymentMethod paymentMethod) {
        if (googlePayResultListener != null) {
          googlePayResultListener.onPaymentSuccess(paymentMethod);
        }
      }
      @Override
      public void onError(@NonNull Exception e) {
        if (googlePayResultListener != null) {
          googlePayResultListener.onPaymentError(e);
        }
      }
    });
  }

  public void setSimpleSetupResultListener(SimpleSetupResultListener simpleSetupResultListener) {
    this.simpleSetupResultListener = simpleSetupResultListener;
  }

  public void setSimplePaymentResultListener(SimplePaymentResultListener simplePaymentResultListener) {
    this.simplePaymentResultListener = simplePaymentResultListener;
  }

  public void setGooglePayResultListener(GooglePayResultListener googlePayResultListener) {
    this.googlePayResultListener = googlePayResultListener;
  }

  public boolean isPaymentInProgress() {
    return _paymentInProgress;
  }

  public interface SimpleSetupResultListener {
    void onSetupNeedsConfirmation();
    void onSetupSuccess(SetupIntent setupIntent);
    void onSetupError(Exception e);
  }

  public interface SimplePaymentResultListener {
    void onPaymentNeedsConfirmation();
    void onPaymentSuccess(PaymentIntent paymentIntent);
    void onPaymentError(Exception e);
  }

  public interface GooglePayResultListener {
    void onPaymentSuccess(@NonNull PaymentMethod paymentMethod);
    void onPaymentError(@NonNull Exception error);
  }

  /**
   * The toolbar and every button type set in the constructor share black backgrounds with white
   * text. Each call builds a fresh customization object.
   */
  private PaymentAuthConfig.Stripe3ds2ToolbarCustomization getCustomizedToolbar() {
    return new PaymentAuthConfig.Stripe3ds2ToolbarCustomization.Builder()
      .setBackgroundColor(colorBlack)
      .setStatusBarColor(colorBlack)
      .setTextColor(colorWhite)
      .build();
  }

  private PaymentAuthConfig.Stripe3ds2ButtonCustomization getCustomizedButton() {
    return new PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
      .setBackgroundColor(colorBlack)
      .setTextColor(colorWhite)
      .build();
  }

}
