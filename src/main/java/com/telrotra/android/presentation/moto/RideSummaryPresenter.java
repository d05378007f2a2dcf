/*
 * Submits a trip rating through the RateTrip use case and reports the outcome to the attached
 * view. submitReview requires an attached view, shows loading, wraps the rating and comment in a
 * RideSummary and runs the use case with a new observer. The observer hides loading, then either
 * calls reviewSent or shows an error message built from the exception. Results arriving after
 * detachView are dropped by the null view check, and detachView also clears the use case.
 */
package com.telrotra.android.presentation.moto;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.moto.RideSummary;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.RateTrip;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class RideSummaryPresenter extends BasePresenter<RideSummaryContract.View>
    implements RideSummaryContract.Presenter {

  private final RateTrip rateTripUseCase;
  private final PreferencesHelper preferencesHelper;

  @Inject RideSummaryPresenter(RateTrip rateTripUseCase, PreferencesHelper preferencesHelper) {
    this.rateTripUseCase = rateTripUseCase;
    this.preferencesHelper = preferencesHelper;
  }

  @Override public void detachView() {
    super.detachView();
    // Clears the use case so a pending rating request does not outlive the view.
    rateTripUseCase.clear();
  }

  @Override public void submitReview(String tripId, int rating, String comment) {
    checkViewAttached();
    view().showLoading();
    ReviewSentObserver reviewSentObserver = new ReviewSentObserver();
    // For ratings of 2 or less the comment is also handed to the observer.
    if (rating <= 2) reviewSentObserver.setRequest(comment);
    RideSummary rideSummary = new RideSummary(rating, comment);
    rateTripUseCase.execute(tripId, rideSummary, reviewSentObserver);
  }

  /**
   * Inner class, so it reads the presenter's current view at callback time rather than when
   * created.
   */
  private class ReviewSentObserver extends DefaultObserver<Response<JsonObject>> {
    @Override public void onSuccess(Response<JsonObject> response) {
      if (view() != null) {
        view().hideLoading();
        view().reviewSent();
      }
    }

    @Override public void onError(Throwable e) {
      if (view() != null) {
        view().hideLoading();
        DefaultErrorBundle errorBundle = new DefaultErrorBundle(((Exception) e));
        view().showError(ErrorMessageFactory.getMessage(view().context(), errorBundle.getException()));
      }
    }
  }
}
