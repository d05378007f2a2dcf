/*
 * Groups the main screen's presenter and view interfaces: the presenter receives user and payment
 * actions, and the view receives results to display. Both nested interfaces have default access,
 * so only types in this package can implement or use them.
 */
package com.telrotra.android.presentation.main;

import com.telrotra.android.data.entity.LanguageModel;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MainContract {

  interface Presenter {
    void payTimeSkip();
    /**
     * Overloaded by the two-argument getLottieFiles below; this form takes an entity tag, while
     * the other takes a download URL and a files name.
     */
    void getLottieFiles(String modelEtag);

    void getLottieVersions(String ETag);

    void getLottieFiles(String downloadUrl, String filesName);

    void tryToUpdateNotificationId(UserQuery self, String fcmToken);

    void setPrimaryPaymentType(String paymentType);

    void getUserDetails(boolean showDialog);

    void subscribeToPackage(@Nonnull String packaged, @Nullable String promoCode);

    void showUserDetails(UserQuery self);

    void sortAppLanguages(LanguageModel[] lRes);

    /**
     * Is called when user finished reading onboarding screens
     * */
    void onIntroScreensShown();
  }

  interface View extends BaseView {
    void saveUserDetailsFailed(boolean showDialog);

    void showDebtScreen(String debt);

    /**
     * The duration is passed in seconds, not minutes.
     */
    void updateUserInfo(String username, String picurl, int totalTrips, int totalDurationInSeconds);

    void appNeedsUpdate();

    void requestAdditionalInfoFromUser(String paymentIntentId);

    void tryToAuthorizePayment(String paymentIntentId, String paymentprofileId, String intentnumber);

    void saveUserDetails(UserQuery getSelf);

    void primaryPaymentSet();

    void pauseTimeSkipped(boolean isReduced);

    void showExtraMenuOptions(boolean hasActivePackage, boolean hasSupportTickets, boolean hasAudioGuideEnabled);

    void onSubscriptionPurchased();
  }
}
