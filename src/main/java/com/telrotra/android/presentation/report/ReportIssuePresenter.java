/*
 * Runs the two use cases behind the report screen and passes their outcomes to the attached view.
 * getLocationAddress and reportIssue both return early when no view is attached; otherwise they
 * show loading and start a use case with an inner observer. Each observer hides loading and calls
 * back only if a view is still attached, because a result can arrive after detachView. The report
 * observer resets the stored scooter location image on success and failure alike.
 */
package com.telrotra.android.presentation.report;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.moto.Report;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.GetLocationAddress;
import com.telrotra.android.domain.interactor.moto.ReportScooter;
import com.telrotra.android.presentation.base.BasePresenter;
import com.mapbox.mapboxsdk.geometry.LatLng;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity class ReportIssuePresenter extends BasePresenter<ReportIssueContract.View>
    implements ReportIssueContract.Presenter {
  private final GetLocationAddress getLocationAddressUseCase;
  private final ReportScooter reportScooterUseCase;
  private final PreferencesHelper preferencesHelper;

  @Inject ReportIssuePresenter(GetLocationAddress getLocationAddressUseCase,
      ReportScooter reportScooterUseCase, PreferencesHelper preferencesHelper) {
    this.getLocationAddressUseCase = getLocationAddressUseCase;
    this.reportScooterUseCase = reportScooterUseCase;
    this.preferencesHelper = preferencesHelper;
  }

  @Override public void detachView() {
    // Called from the activity's onDestroy; both use cases are cleared before the base class
    // detaches the view.
    reportScooterUseCase.clear();
    getLocationAddressUseCase.clear();
    super.detachView();
  }

  @Override public void getLocationAddress(LatLng location) {
    if (view() == null) return;
    view().showLoading();

    GetLocationAddressObserver getLocationAddressObserver = new GetLocationAddressObserver();
    getLocationAddressUseCase.execute(location, getLocationAddressObserver);
  }

  @Override public void reportIssue(Report report) {
    if (view() == null) return;
    view().showLoading();

    reportScooterUseCase.execute(report, new ReportScooterObserver());
  }

  private class GetLocationAddressObserver extends DefaultObserver<Pair<String, String>> {
    @Override protected void onSuccess(Pair<String, String> resultPair) {
      if (view() != null) {
        view().hideLoading();
        // first is used as the street and second as the city.
        view().locationFound(resultPair.first, resultPair.second);
      }
    }

    @Override public void onError(Throwable e) {
      // A failure only hides loading; the address layout stays as it was and no error is shown.
      if (view() != null) {
        view().hideLoading();
      }
    }
  }

  private class ReportScooterObserver extends DefaultObserver<Response<JsonObject>> {
    @Override public void onSuccess(Response<JsonObject> jsonObjectResponse) {
      if (view() != null) {
        view().hideLoading();
        view().reportFinished();
      }
      // Runs even with no view attached, so the image is cleared whether or not the screen still
      // exists.
      preferencesHelper.setScooterLocationImage(null);
    }

    @Override public void onError(Throwable e) {
      preferencesHelper.setScooterLocationImage(null);
      if (view() != null) {
        view().hideLoading();
        // The message comes from ErrorMessageFactory using the view's context.
        view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
      }
    }
  }
}
