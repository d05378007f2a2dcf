/*
 * Groups the contracts between the settings screens and their presenters. Each View interface
 * extends BaseView and receives results, while each presenter interface takes user actions.
 * SettingsActivity implements View and calls Presenter to load, edit and delete the user and to
 * upload the profile image or licence. The other pairs cover phone verification, language and
 * terms. The enclosing class is package-private, so implementers must sit in this package.
 */
package com.telrotra.android.presentation.settings;

import android.graphics.Bitmap;

import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.data.entity.user.UserProperty;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.telrotra.android.presentation.base.BaseView;

import io.reactivex.Observable;

class SettingsContract {
    interface View extends BaseView {
        /**
         * With updateView false, SettingsActivity stores the user without refreshing screens.
         */
        void updateUserSettings(UserQuery user, boolean updateView);
        void updateUserImage(Bitmap capturedFileBitmap);
        /**
         * SettingsActivity signs out on this call unless a scooter ride is active.
         */
        void userDeleted(UserQuery user);
    }
    interface Presenter {
        void getUserDetails();
        void updateUser(String newValue, UserProperty userData);
        void deleteUser();
        void uploadProfileImage(Bitmap capturedFileBitmap);
        void uploadLicence(UserLicense userLicense);
    }
    interface VerifyPresenter {
        void verifyPhoneNumber(String code, String id);
        void resendPhoneCode(String phoneNumber);
        void updatePhoneNumber(UserPhone new_phone);
    }
    interface VerifyPhoneView extends BaseView {
        /**
         * Input arrives as Observables of text changes rather than as one-off reads.
         */
        Observable<CharSequence> tempCodeChanges();
        Observable<CharSequence> phoneNumberChanges();
        void userValid();
        void phoneNumberUpdated();
        void enableUpdatePhoneButton(boolean enable);
        void tryVerificationCode(boolean active, String verifyId);
        String fragmentType();
    }
    interface LanguagePresenter {
        void updateLanguage(String language);
    }
    interface TermsPresenter {
        void updateTerms(String termsVersion);
    }
    interface TermsView extends BaseView {
        void termsAccepted();
    }
    interface LanguageView extends BaseView{
        void languageUpdated(UserQuery query);
    }
}
