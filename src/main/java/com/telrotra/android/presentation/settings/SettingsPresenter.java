/*
 * Each public call checks that a view is attached, shows loading and starts one use case with its
 * observer. Each observer hides loading and passes the result or the error to the view, and does
 * nothing if the view has gone. Profile edits and licence uploads share the update use case and
 * the user observer. A successful photo upload starts a user reload. detachView calls clear on all
 * four use cases after detaching the view.
 */
package com.telrotra.android.presentation.settings;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.entity.user.ProfileInfo;
import com.telrotra.android.data.entity.user.UserProperty;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.DeleteUser;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.domain.interactor.user.UploadUserPhoto;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.presentation.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Loads and changes the signed-in user for the settings screens: profile fields, profile photo,
 * licence and account deletion. Every answer is handed to the view, which stores the user.
 */
@PerActivity
public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {

    /**
     * The use cases are final and set once by the injected constructor. All four are cleared
     * together in detachView.
     */
    private final UploadUserPhoto uploadUserPhoto;
    private final UserDetails userDetails;
    private final UpdateUser updateUser;
    private final DeleteUser deleteUserUseCase;
    private final AnalyticsHelper analyticsHelper;

    @Inject
    SettingsPresenter(UploadUserPhoto uploadUserPhoto, UserDetails userDetails, UpdateUser updateUser,
                      DeleteUser deleteUserUseCase, AnalyticsHelper analyticsHelper) {
        this.uploadUserPhoto = uploadUserPhoto;
        this.userDetails = userDetails;
        this.updateUser = updateUser;
        this.deleteUserUseCase = deleteUserUseCase;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void detachView() {
        // The view is detached before the use cases are cleared.
        super.detachView();
        uploadUserPhoto.clear();
        userDetails.clear();
        updateUser.clear();
        deleteUserUseCase.clear();
    }

    @Override
    public void getUserDetails() {
        checkViewAttached();
        view().showLoading();
        // Passing true means the returned user redraws the settings screens.
        userDetails.execute(new UserObserver(true));
    }

    @Override
    public void updateUser(String newValue, UserProperty userData) {
        checkViewAttached();
        view().showLoading();
        // ProfileInfo builds the request from the new value and the property it belongs to. The
        // updated user comes back through the same observer as a fresh load.
        updateUser.execute(ProfileInfo.create(newValue, userData).build(), new UserObserver(true));
    }

    @Override
    public void deleteUser() {
        checkViewAttached();
        view().showLoading();
        deleteUserUseCase.execute(new DeleteUserObserver());
    }

    @Override
    public void uploadProfileImage(Bitmap capturedFileBitmap) {
        checkViewAttached();
        view().showLoading();
        uploadUserPhoto.execute(capturedFileBitmap, new UploadPhotoObserver(capturedFileBitmap));
    }

    @Override
    public void uploadLicence(UserLicense userLicense) {
        checkViewAttached();
        // The analytics event is sent before the upload starts, so it is recorded even when the
        // update then fails.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("recognizer", "BlinkIdCombinedRecognizer");
        analyticsHelper.trackMixpanelEvent("ID Verification Success", properties);
        view().showLoading();
        // The licence goes through the same update use case as the profile fields.
        updateUser.execute(userLicense, new UserObserver(true));
    }

    /**
     * Hands the returned user to the view; updateView says whether the screens are redrawn from it.
     */
    private class UserObserver extends DefaultObserver<UserQuery> {
        private final boolean updateView;

        UserObserver(boolean updateView) {
            this.updateView = updateView;
        }

        @Override
        protected void onSuccess(UserQuery userQuery) {
            // When the view is gone, each callback returns before hiding loading, so nothing
            // reaches the screen.
            if (view() == null) return;
            view().hideLoading();
            view().updateUserSettings(userQuery, updateView);
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null) return;
            view().hideLoading();
            showErrorMessage(e);
        }
    }

    /**
     * The new photo is shown at once; the user is then fetched again for its new avatar address,
     * stored without redrawing the screens over the photo.
     */
    private class UploadPhotoObserver extends DefaultObserver<Response<JsonObject>> {
        private final Bitmap image;

        UploadPhotoObserver(Bitmap image) {
            this.image = image;
        }

        @Override
        protected void onSuccess(Response<JsonObject> response) {
            if (view() == null) return;
            view().hideLoading();
            view().updateUserImage(image);
            // The reload runs only after a successful upload. It shows no loading of its own,
            // although UserObserver hides loading when it finishes.
            userDetails.execute(new UserObserver(false));
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null) return;
            view().hideLoading();
            showErrorMessage(e);
        }
    }

    private class DeleteUserObserver extends DefaultObserver<Response<UserQuery>> {
        @Override
        protected void onSuccess(Response<UserQuery> response) {
            if (view() == null) return;
            view().hideLoading();
            // Retrofit's body() is null for an unsuccessful response, and that value is passed to
            // the view as it is.
            view().userDeleted(response.body());
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null) return;
            view().hideLoading();
            showErrorMessage(e);
        }
    }
}
