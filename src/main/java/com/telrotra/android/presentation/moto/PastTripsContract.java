/*
 * Defines the two sides of the past-trips screen: the presenter fetches a page by number and hands
 * the response to the view's showPastTrips.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.data.entity.moto.PastTripsResponse;
import com.telrotra.android.presentation.base.BaseView;

public class PastTripsContract {
  interface View extends BaseView {

    void showPastTrips(PastTripsResponse pastTripsResponse);
  }

  interface Presenter {

    /** Get moto past trips list. */
    void getPastTrips(int page);
  }
}
