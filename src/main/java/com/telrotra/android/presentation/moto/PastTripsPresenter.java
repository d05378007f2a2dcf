/*
 * Loads pages of past trips for the attached view through the PastTripsList use case. getPastTrips
 * shows the loading indicator only before the first request, then runs the use case with the page
 * number. Each result reaches a PastTripsObserver, which hides loading and passes either the
 * response or a readable error message to the view. Detaching the view clears the use case.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.moto.PastTripsResponse;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.PastTripsList;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

@PerActivity
public class PastTripsPresenter extends BasePresenter<PastTripsContract.View>
    implements PastTripsContract.Presenter {

  private final PastTripsList pastTripsListUseCase;
  /**
   * Becomes false after the first request made with an attached view, so later pages show only the
   * list's own progress row.
   */
  private boolean initialLoading = true;

  @Inject
  PastTripsPresenter(PastTripsList pastTripsList) {
    pastTripsListUseCase = pastTripsList;
  }

  @Override
  public void detachView() {
    super.detachView();
    pastTripsListUseCase.clear();
  }

  @Override
  public void getPastTrips(int page) {
    // Without an attached view the request is dropped and initialLoading stays true.
    if (this.view() == null) return;
    if (this.initialLoading) {
      this.view().showLoading();
      this.initialLoading = false;
    }
    pastTripsListUseCase.execute(new PastTripsObserver(), page);
  }

  private class PastTripsObserver extends DefaultObserver<PastTripsResponse> {
    @Override
    public void onSuccess(PastTripsResponse pastTripsResponse) {
      view().hideLoading();
      view().showPastTrips(pastTripsResponse);
    }

    @Override
    public void onError(Throwable e) {
      view().hideLoading();
      // The error is cast to Exception before being wrapped, so the message lookup receives that
      // exception itself.
      view()
          .showError(
              ErrorMessageFactory.getMessage(
                  view().context(), new DefaultErrorBundle((Exception) e).getException()));
    }
  }
}
