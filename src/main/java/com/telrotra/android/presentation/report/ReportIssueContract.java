package com.telrotra.android.presentation.report;

import com.telrotra.android.data.entity.moto.Report;
import com.telrotra.android.presentation.base.BaseView;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Pairs the report screen with its presenter.
 */
class ReportIssueContract {
  //Interface to be implemented by view class
  interface View extends BaseView {
    /**
     * Either argument may be null or empty. The view then hides that part.
     */
    void locationFound(String street, String city);
    void reportFinished();
  }

  //Interface to be implemented by presenter class
  interface Presenter {
    void getLocationAddress(LatLng location);

    void reportIssue(Report report);
  }
}
