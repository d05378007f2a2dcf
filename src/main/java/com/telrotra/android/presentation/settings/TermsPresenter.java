/*
 * Sends the user's acceptance of the terms, identified by id, through the UpdateTerms use case and
 * reports the outcome to the attached TermsView. updateTerms requires an attached view, shows
 * loading, and executes the use case with a JSON body holding only the id. UpdateTermsObserver
 * then hides loading and either confirms acceptance or shows a mapped error message. Detaching
 * clears the use case, and both observer callbacks return early if the view is already gone.
 */
package com.telrotra.android.presentation.settings;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.UpdateTerms;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class TermsPresenter extends BasePresenter<SettingsContract.TermsView> implements SettingsContract.TermsPresenter {

    private final UpdateTerms updateTermsUseCase;

    @Inject
    TermsPresenter(UpdateTerms updateTermsUseCase) {
        this.updateTermsUseCase = updateTermsUseCase;
    }

    @Override
    public void detachView() {
        super.detachView();
        updateTermsUseCase.clear();
    }

    @Override
    public void updateTerms(final String id) {
        checkViewAttached();
        view().showLoading();
        JsonObject params = new JsonObject();
        // For id "42" the body is {"id":"42"}; a null id is added as a JSON null.
        params.addProperty("id", id);
        updateTermsUseCase.execute(params, new UpdateTermsObserver());
    }


    private class UpdateTermsObserver extends DefaultObserver<Response<JsonObject>> {
        /**
         * The response is not inspected, so any response delivered here counts as accepted terms.
         */
        @Override protected void onSuccess(Response<JsonObject> response) {
            if (TermsPresenter.this.view() == null) return;
            TermsPresenter.this.view().hideLoading();
            TermsPresenter.this.view().termsAccepted();
        }

        @Override public void onError(Throwable e) {
            if (TermsPresenter.this.view() == null) return;
            TermsPresenter.this.view().hideLoading();
            // The throwable is cast to Exception, and ErrorMessageFactory turns it into text using
            // the view's context.
            TermsPresenter.this.view().showError(ErrorMessageFactory.getMessage(
                    TermsPresenter.this.view().context(),
                    new DefaultErrorBundle((Exception) e).getException())
            );
        }
    }
}
