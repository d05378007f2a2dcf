/*
 * Builds SettingsPresenter instances for the dependency graph from five providers, one for each
 * constructor argument. The constructor and create() only store the providers. Nothing is resolved
 * until get(), which calls each provider once, in constructor-argument order. Whether those
 * dependencies are fresh or shared depends on each provider. newSettingsPresenter skips the
 * providers for callers that already hold the five objects.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.domain.interactor.user.DeleteUser;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.domain.interactor.user.UploadUserPhoto;
import com.telrotra.android.domain.interactor.user.UserDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Each provider field is final and set once in the constructor. get() asks them again on every
   * call rather than keeping the first results.
   */
  private final Provider<UploadUserPhoto> uploadUserPhotoProvider;

  private final Provider<UserDetails> userDetailsProvider;

  private final Provider<UpdateUser> updateUserProvider;

  private final Provider<DeleteUser> deleteUserUseCaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public SettingsPresenter_Factory(
      Provider<UploadUserPhoto> uploadUserPhotoProvider,
      Provider<UserDetails> userDetailsProvider,
      Provider<UpdateUser> updateUserProvider,
      Provider<DeleteUser> deleteUserUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.uploadUserPhotoProvider = uploadUserPhotoProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.updateUserProvider = updateUserProvider;
    this.deleteUserUseCaseProvider = deleteUserUseCaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Each call builds a new SettingsPresenter. The factory keeps no instance, so any reuse of one
   * presenter has to come from whatever holds the factory.
   */
  @Override
  public SettingsPresenter get() {
    return new SettingsPresenter(
        uploadUserPhotoProvider.get(),
        userDetailsProvider.get(),
        updateUserProvider.get(),
        deleteUserUseCaseProvider.get(),
        analyticsHelperProvider.get());
  }

  public static Factory<SettingsPresenter> create(
      Provider<UploadUserPhoto> uploadUserPhotoProvider,
      Provider<UserDetails> userDetailsProvider,
      Provider<UpdateUser> updateUserProvider,
      Provider<DeleteUser> deleteUserUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new SettingsPresenter_Factory(
        uploadUserPhotoProvider,
        userDetailsProvider,
        updateUserProvider,
        deleteUserUseCaseProvider,
        analyticsHelperProvider);
  }

  /**
   * Builds directly from instances, with the same argument order as get(). No provider is
   * involved.
   */
  public static SettingsPresenter newSettingsPresenter(
      UploadUserPhoto uploadUserPhoto,
      UserDetails userDetails,
      UpdateUser updateUser,
      DeleteUser deleteUserUseCase,
      AnalyticsHelper analyticsHelper) {
    return new SettingsPresenter(
        uploadUserPhoto, userDetails, updateUser, deleteUserUseCase, analyticsHelper);
  }
}
