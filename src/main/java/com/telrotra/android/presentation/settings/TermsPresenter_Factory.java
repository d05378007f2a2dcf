/*
 * Supplies TermsPresenter instances from a provider of UpdateTerms and resolves the use case only
 * when get() is called. create() wraps a provider, and newTermsPresenter builds directly from an
 * instance.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.domain.interactor.moto.UpdateTerms;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsPresenter_Factory implements Factory<TermsPresenter> {
  private final Provider<UpdateTerms> updateTermsUseCaseProvider;

  public TermsPresenter_Factory(Provider<UpdateTerms> updateTermsUseCaseProvider) {
    this.updateTermsUseCaseProvider = updateTermsUseCaseProvider;
  }

  @Override
  public TermsPresenter get() {
    // Nothing is kept between calls: each call returns a new presenter, so any reuse depends on
    // whatever holds this factory.
    return new TermsPresenter(updateTermsUseCaseProvider.get());
  }

  public static Factory<TermsPresenter> create(Provider<UpdateTerms> updateTermsUseCaseProvider) {
    return new TermsPresenter_Factory(updateTermsUseCaseProvider);
  }

  public static TermsPresenter newTermsPresenter(UpdateTerms updateTermsUseCase) {
    return new TermsPresenter(updateTermsUseCase);
  }
}
