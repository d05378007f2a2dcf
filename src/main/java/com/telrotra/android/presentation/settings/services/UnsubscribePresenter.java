/*
 * Drives the unsubscribe screen by running two use cases: one cancels the subscription with a
 * reason and feedback, the other fetches the user's details. Each result goes back to the attached
 * view through a private observer. Both public actions need an attached view and show loading
 * before they start, and each observer hides loading before it reports success or an error
 * message. Detaching clears both use cases.
 */
package com.telrotra.android.presentation.settings.services;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.subscription.CancelReason;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.CancelSubscription;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

@PerActivity
public class UnsubscribePresenter extends BasePresenter<UnsubscribeContract.View>
    implements UnsubscribeContract.Presenter {

  private final CancelSubscription cancelSubscriptionUseCase;
  private final UserDetails userDetailsUseCase;

  @Inject
  public UnsubscribePresenter(
      CancelSubscription cancelSubscriptionUseCase, UserDetails userDetailsUseCase) {
    this.cancelSubscriptionUseCase = cancelSubscriptionUseCase;
    this.userDetailsUseCase = userDetailsUseCase;
  }

  @Override
  public void detachView() {
    // Both use cases are cleared after the base detach. The observers still null-check the view in
    // case a result arrives once it is gone.
    super.detachView();
    cancelSubscriptionUseCase.clear();
    userDetailsUseCase.clear();
  }

  @Override
  public void cancelSubscription(String reason, String feedback) {
    // This fails fast when no view is attached, because the next line and the observers both rely
    // on view().
    checkViewAttached();
    view().showLoading();
    cancelSubscriptionUseCase.execute(
        new CancelReason(reason, feedback), new CancelSubscriptionObserver());
  }

  @Override
  public void getUserDetails() {
    checkViewAttached();
    view().showLoading();
    userDetailsUseCase.execute(new UserDetailsObserver());
  }

  private class UserDetailsObserver extends DefaultObserver<UserQuery> {
    @Override
    public void onSuccess(UserQuery user) {
      // A result can come back after the view detaches, so it is dropped when view() is null.
      if (view() != null) {
        view().hideLoading();
        view().saveUserDetails(user);
      }
    }

    @Override
    public void onError(Throwable exception) {
      if (view() != null) {
        view().hideLoading();
        view()
            .showError(
                ErrorMessageFactory.getMessage(
                    view().context(), new DefaultErrorBundle((Exception) exception).getException()));
      }
    }
  }

  private class CancelSubscriptionObserver extends DefaultObserver<JsonObject> {
    @Override
    public void onSuccess(JsonObject subscription) {
      // This is the same detached-view guard as in the user-details observer, written as an early
      // return.
      if (view() == null) return;
      view().hideLoading();
      view().subscriptionCanceled();
    }

    @Override
    public void onError(Throwable exception) {
      if (view() == null) return;
      view().hideLoading();
      view()
          .showError(
              ErrorMessageFactory.getMessage(
                  view().context(), new DefaultErrorBundle((Exception) exception).getException()));
    }
  }
}
