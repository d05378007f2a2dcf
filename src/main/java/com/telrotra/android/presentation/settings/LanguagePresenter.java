/*
 * Sends a new language code to the server through the UpdateUser use case and reports the result
 * to the attached LanguageView. updateLanguage needs an attached view; it shows loading and runs
 * the use case with an observer. Success hides loading and hands the returned UserQuery to the
 * view, and failure hides loading and shows a message built from the error. detachView also clears
 * the use case.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.user.ProfileInfo;
import com.telrotra.android.data.entity.user.UserProperty;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

/**
 * Activity-scoped, so the injections made through one activity's component share a single
 * presenter.
 */
@PerActivity
public class LanguagePresenter extends BasePresenter<SettingsContract.LanguageView> implements SettingsContract.LanguagePresenter {

  private final UpdateUser updateUserUseCase;

  @Inject
  LanguagePresenter(UpdateUser updateUserUseCase) {
    this.updateUserUseCase = updateUserUseCase;
  }

  @Override
  public void detachView() {
    super.detachView();
    this.updateUserUseCase.clear();
  }

  @Override
  public void updateLanguage(String languageCode) {
    checkViewAttached();
    view().showLoading();
    // Wraps the code as one LANGUAGE property for the user update.
    ProfileInfo profileInfo = ProfileInfo.create(languageCode, UserProperty.LANGUAGE)
        .build();
    updateUserUseCase.execute(profileInfo,new UpdateLanguageObserver());
  }

  private class UpdateLanguageObserver extends DefaultObserver<UserQuery> {

    @Override
    public void onSuccess(UserQuery userQuery) {
      LanguagePresenter.this.view().hideLoading();
      LanguagePresenter.this.view().languageUpdated(userQuery);
    }

    @Override
    public void onError(Throwable e) {
      // Unlike onSuccess, this path stops when the view has no context, as happens after the
      // fragment leaves its activity.
      if (view().context() == null) {
        return;
      }
      LanguagePresenter.this.view().hideLoading();
      LanguagePresenter.this.view().showError(ErrorMessageFactory.getMessage(
          LanguagePresenter.this.view().context(),
              new DefaultErrorBundle((Exception) e).getException()));
    }
  }
}
