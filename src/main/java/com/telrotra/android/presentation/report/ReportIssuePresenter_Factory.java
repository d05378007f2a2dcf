/*
 * Supplies ReportIssuePresenter instances to Dagger by taking a GetLocationAddress use case, a
 * ReportScooter use case and a PreferencesHelper from three providers and passing them to the
 * presenter constructor in that order. create wraps the providers into a factory, and each later
 * get call builds a presenter from whatever the providers return at that moment.
 * newReportIssuePresenter skips the providers and builds a presenter directly from instances the
 * caller already holds.
 */
package com.telrotra.android.presentation.report;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.moto.GetLocationAddress;
import com.telrotra.android.domain.interactor.moto.ReportScooter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportIssuePresenter_Factory implements Factory<ReportIssuePresenter> {
  private final Provider<GetLocationAddress> getLocationAddressUseCaseProvider;

  private final Provider<ReportScooter> reportScooterUseCaseProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ReportIssuePresenter_Factory(
      Provider<GetLocationAddress> getLocationAddressUseCaseProvider,
      Provider<ReportScooter> reportScooterUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.getLocationAddressUseCaseProvider = getLocationAddressUseCaseProvider;
    this.reportScooterUseCaseProvider = reportScooterUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ReportIssuePresenter get() {
    return new ReportIssuePresenter(
        getLocationAddressUseCaseProvider.get(),
        reportScooterUseCaseProvider.get(),
        preferencesHelperProvider.get());
  }

  public static Factory<ReportIssuePresenter> create(
      Provider<GetLocationAddress> getLocationAddressUseCaseProvider,
      Provider<ReportScooter> reportScooterUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ReportIssuePresenter_Factory(
        getLocationAddressUseCaseProvider, reportScooterUseCaseProvider, preferencesHelperProvider);
  }

  public static ReportIssuePresenter newReportIssuePresenter(
      GetLocationAddress getLocationAddressUseCase, ReportScooter reportScooterUseCase,
      PreferencesHelper preferencesHelper) {
    return new ReportIssuePresenter(
        getLocationAddressUseCase, reportScooterUseCase, preferencesHelper);
  }
}
