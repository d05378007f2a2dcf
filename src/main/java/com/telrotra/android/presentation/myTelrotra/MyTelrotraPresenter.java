/*
 * Pairs a scooter by code: pairMyTelrotra runs PairMyTelrotra with a fresh observer that remembers
 * the code. On success the returned UserQuery is saved through UserPreferencesHelper, a success
 * event carrying the code as id is tracked, and the view is told to hide loading and show the
 * connected state. On failure, a failure event with the code and the error's localized message is
 * tracked, and the view gets an unable-to-pair message built by ErrorMessageFactory. detachView
 * clears the use case.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.myTelrotra.PairMyTelrotra;
import com.telrotra.android.presentation.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

@PerActivity
public class MyTelrotraPresenter extends BasePresenter<MyTelrotraContract.View> implements MyTelrotraContract.Presenter{

    private final PairMyTelrotra pairMyTelrotraUseCase;
    private final AnalyticsHelper analyticsHelper;
    private final UserPreferencesHelper userPreferencesHelper;

    @Inject
    MyTelrotraPresenter(PairMyTelrotra pairMyTelrotraUseCase, AnalyticsHelper analyticsHelper,
                      UserPreferencesHelper userPreferencesHelper) {
        this.pairMyTelrotraUseCase = pairMyTelrotraUseCase;
        this.analyticsHelper = analyticsHelper;
        this.userPreferencesHelper = userPreferencesHelper;
    }

    @Override
    public void detachView() {
        super.detachView();
        this.pairMyTelrotraUseCase.clear();
    }

    @Override
    public void pairMyTelrotra(String code) {
        PairMyTelrotraObserver pairMyTelrotraObserver = new PairMyTelrotraObserver();
        // The code is stored on the observer so that both callbacks can put it into the analytics
        // props as id.
        pairMyTelrotraObserver.setRequest(code);
        pairMyTelrotraUseCase.execute(code, pairMyTelrotraObserver);
    }

    private class PairMyTelrotraObserver extends DefaultObserver<UserQuery> {
        @Override
        protected void onSuccess(UserQuery value) {
            // User info is saved and the event tracked before the view check, so both still happen
            // if the view has detached.
            userPreferencesHelper.saveUserInfo(value);
            HashMap<String, Object> props = new HashMap<>();
            props.put("id", getRequest());
            analyticsHelper.trackMixpanelEvent("My Telrotra Successfully Paired", props);

            if (view() != null) {
                // hideLoading is only called on the success path. The error path reports through
                // myTelrotraError instead.
                view().hideLoading();
                view().myTelrotraConnected();
            }
        }

        @Override
        public void onError(Throwable e) {
            HashMap<String, Object> props = new HashMap<>();
            props.put("id", getRequest());
            props.put("error_message", e.getLocalizedMessage());
            analyticsHelper.trackMixpanelEvent("My Telrotra Pairing Failed", props);

            if (view() != null) {
                // The fixed string id gives the headline, and ErrorMessageFactory turns the
                // wrapped exception into the detail text.
                view().myTelrotraError(R.string.unable_to_pair,
                        ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException())
                );
            }
        }
    }
}
