/*
 * Loads notification cards for given coordinates through the GetUserNotifications use case and
 * sends the result to the attached view. Each request first shows loading. Its observer then hides
 * loading and either renders the card map or shows an error message. Results are delivered only
 * while a view is attached, and detachView clears the use case before dropping the view.
 */
package com.telrotra.android.presentation.notificationHub;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.cards.types.BaseCard;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.GetUserNotifications;
import com.telrotra.android.presentation.base.BasePresenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@PerActivity
public class NotificationHubPresenter extends BasePresenter<NotificationHubContract.View> implements NotificationHubContract.Presenter {

    private final GetUserNotifications getUserNotifications;

    @Inject
    NotificationHubPresenter(GetUserNotifications getUserNotifications) {
        this.getUserNotifications = getUserNotifications;
    }

    @Override
    public void getNotificationCards(double latitude, double longitude) {
        // With no attached view, no request is made and no loading indicator is shown.
        if(view() != null) {
            view().showLoading();
            getUserNotifications.execute(latitude, longitude, new GetUserNotificationsObservable());
        }
    }

    @Override
    public void detachView() {
        getUserNotifications.clear();
        super.detachView();
    }

    /**
     * An inner class, so the callbacks can reach view() and see whether a view is still attached
     * when the result arrives.
     */
    private class GetUserNotificationsObservable extends DefaultObserver<Map<String, List<BaseCard>>> {
        @Override
        protected void onSuccess(Map<String, List<BaseCard>> baseCardMap) {
            if(view() != null) {
                view().hideLoading();
                view().showNotificationCards(baseCardMap);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(view() != null) {
                view().hideLoading();
                // The throwable is wrapped in a DefaultErrorBundle and turned into display text
                // using the view's context.
                view().showError(ErrorMessageFactory.getMessage(view().context(),
                        new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }

}
