/*
 * Declares the view callbacks and the single presenter action shared by the ride summary screen
 * and its presenter.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.presentation.base.BaseView;

public class RideSummaryContract {
  interface View extends BaseView {
    void reviewSent();
    void startChat(String email);
  }

  interface Presenter {
    void submitReview(String tripId, int rating, String review);
  }
}
