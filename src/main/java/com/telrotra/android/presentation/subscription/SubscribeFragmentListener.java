package com.telrotra.android.presentation.subscription;

/**
 * Communicate with the containing activity and let it handle actions that can not be handled by the
 * presenter.
 */
public interface SubscribeFragmentListener {
  /**
   * Delegates the confirmation of a payment intent to the containing activity.
   */
  void confirmPaymentIntent(String paymentIntentId, String clientSecret);

  /**
   * Delegates the confirmation of a payment intent to the containing activity.
   */
  void confirmPaymentIntent(String paymentIntentId, String clientSecret, String sourceId);
}
