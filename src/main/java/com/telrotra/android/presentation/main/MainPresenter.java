/*
 * Drives the main screen: it loads the user profile and shows name, avatar, trip counts and any
 * debt, keeps the cached animation files in preferences current, applies remote config (menu
 * extras, a mandatory info request, an update prompt) and runs payment actions whose outcomes go
 * back to the view. Each request goes through an injected use case with an inner observer, and
 * most observers check that the view is still attached before touching it. detachView clears the
 * use cases it holds. introShown and additionalInfoUrl are shared by the config observer and
 * onIntroScreensShown, so a mandatory info request that arrives before the intro screens finish
 * waits until they do. A missing language or a changed device id is written back through
 * updateUserUseCase, whose observer stores the returned user locally.
 */
package com.telrotra.android.presentation.main;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.entity.LanguageModel;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.subscription.CardPaymentIntent;
import com.telrotra.android.data.entity.subscription.product.ProductBody;
import com.telrotra.android.data.entity.subscription.product.ProductPaymentData;
import com.telrotra.android.data.entity.user.ProfileInfo;
import com.telrotra.android.data.entity.user.UserProperty;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.DefaultSingleObserver;
import com.telrotra.android.domain.interactor.DefaultViewObserver;
import com.telrotra.android.domain.interactor.SortLanguageUseCase;
import com.telrotra.android.domain.interactor.StripePaymentObserver;
import com.telrotra.android.domain.interactor.payment.BuyProductUseCase;
import com.telrotra.android.domain.interactor.payment.PayPauseTimeSkip;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.GetLottieFiles;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.presentation.base.BasePresenter;
import com.telrotra.android.presentation.base.BaseView;
import com.stripe.android.model.StripeIntent;
import com.zendesk.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import retrofit2.HttpException;

@PerActivity public class MainPresenter extends BasePresenter<MainContract.View>
        implements MainContract.Presenter {

    private final UserDetails userDetailsUseCase;
    private final UpdateUser updateUserUseCase;
    private final GetLottieFiles getLottieFilesUseCase;
    private final GetConfig getConfigUseCase;
    private final BuyProductUseCase buyProductUseCase;
    private final SetPrimaryPaymentType setPrimaryPaymentTypeUseCase;
    private final PayPauseTimeSkip payPauseTimeSkip;
    private final SortLanguageUseCase sortLanguageUseCase;
    private final PreferencesHelper preferencesHelper;
    private final UserPreferencesHelper userPreferencesHelper;
    private final AnalyticsHelper analyticsHelper;
    /**
     * Becomes true once the intro screens have been shown and is never reset here;
     * GetConfigObserver reads it to decide whether to show a mandatory info request now or keep it
     * for later.
     */
    private boolean introShown = false;
    /**
     * Holds a mandatory info URL that arrived before the intro finished; onIntroScreensShown shows
     * it once and then clears it.
     */
    private String additionalInfoUrl = null;

    @Inject MainPresenter(UserDetails userDetailsUseCase, UpdateUser updateUserUseCase,
            GetLottieFiles getLottieFilesUseCase, GetConfig getConfigUseCase,
            BuyProductUseCase buyProductUseCase,
            SetPrimaryPaymentType setPrimaryPaymentTypeUseCase, PayPauseTimeSkip payPauseTimeSkip,
            SortLanguageUseCase sortLanguageUseCase, PreferencesHelper preferencesHelper,
            UserPreferencesHelper userPreferencesHelper, AnalyticsHelper analyticsHelper) {
        this.userDetailsUseCase = userDetailsUseCase;
        this.updateUserUseCase = updateUserUseCase;
        this.getLottieFilesUseCase = getLottieFilesUseCase;
        this.getConfigUseCase = getConfigUseCase;
        this.buyProductUseCase = buyProductUseCase;
        this.setPrimaryPaymentTypeUseCase = setPrimaryPaymentTypeUseCase;
        this.payPauseTimeSkip = payPauseTimeSkip;
        this.sortLanguageUseCase = sortLanguageUseCase;
        this.preferencesHelper = preferencesHelper;
        this.userPreferencesHelper = userPreferencesHelper;
        this.analyticsHelper = analyticsHelper;
    }

    @Override public void attachView(MainContract.View view) {
        super.attachView(view);
    }

    /**
     * Clearing the use cases after the base detach stops pending callbacks from being delivered to
     * a view that is gone.
     */
    @Override public void detachView() {
        super.detachView();
        userDetailsUseCase.clear();
        updateUserUseCase.clear();
        getLottieFilesUseCase.clear();
        buyProductUseCase.clear();
        setPrimaryPaymentTypeUseCase.clear();
        payPauseTimeSkip.clear();
        sortLanguageUseCase.clear();
    }

    /**
     * Exits quietly when no view is attached; the spinner started here is hidden by
     * UserDetailsObserver on both success and error.
     */
    @Override public void getUserDetails(boolean showLoading) {
        if (view() == null) return;
        if (showLoading) {
            view().showLoading();
        }
        userDetailsUseCase.execute(new UserDetailsObserver());
    }

    /**
     * Debt is divided by 100 and compared with 0.10. For example, a debt of 10 gives 0.10 and the
     * formatted amount is shown, while 9 gives 0.09 and showDebtScreen receives null, which clears
     * the debt screen.
     */
    @Override public void showUserDetails(UserQuery user) {
        checkViewAttached();
        final String userFullName = user.getFullName(view().context());
        final String userAvatar = user.getAvatar();
        final int userRides = user.getNumberOfTrips();
        final int userDistance = user.getTotalLengthOfTrips();
        view().updateUserInfo(userFullName, userAvatar, userRides, userDistance);
        if (user.getDebt() / 100.0 >= 0.10) {
            final String formatDebt =
                    user.getDebtDoubleLocale(LokaliseManager.getPhoneLocale(view().context()));
            view().showDebtScreen(formatDebt);
        } else {
            view().showDebtScreen(null);
        }
    }

    /**
     * Picks between a first load from local files and a version check. Only the first entry of the
     * stored map is inspected: a null map, or a first entry whose isLocal() is null, triggers the
     * local load. Any other case, including an empty but non-null map, goes to the version check
     * with the stored map.
     */
    @Override public void getLottieVersions(String language) {
        checkViewAttached();
        Map<String, LottieFile> localLotties = preferencesHelper.getLottieFiles();
        LottieFile firstLottieFile = null;
        if (localLotties != null && !localLotties.isEmpty()) {
            firstLottieFile = localLotties.get(localLotties.keySet().toArray()[0]);
        }
        if (localLotties == null || (firstLottieFile != null && firstLottieFile.isLocal() == null)) {
            getLottieFilesUseCase.executeLocalLotties(new LocalLottieFilesObserver());
        } else {
            getLottieFilesUseCase.executeVersions(language, localLotties,
                    new LottieVersionsObserver());
        }
    }

    /**
     * The version string comes from LottieVersionsObserver; the currently stored map is passed so
     * the use case can compare against it.
     */
    @Override public void getLottieFiles(String updateVersion) {
        getLottieFilesUseCase.executeLotties(updateVersion, preferencesHelper.getLottieFiles(),
                new LottieFilesObserver());
    }

    @Override public void payTimeSkip() {
        checkViewAttached();
        payPauseTimeSkip.execute(new PayTimeSkipObserver());
    }

    /**
     * A URL kept by GetConfigObserver is shown here and then cleared, so it is requested only
     * once; if none was kept, this only records that the intro was shown.
     */
    @Override public void onIntroScreensShown() {
        introShown = true;
        if (StringUtils.isEmpty(additionalInfoUrl)) return;

        view().requestAdditionalInfoFromUser(additionalInfoUrl);
        additionalInfoUrl = null;
    }

    /**
     * The sorted result comes back as one string that SortLanguagesObserver stores in preferences.
     */
    @Override public void sortAppLanguages(LanguageModel[] languageModels) {
        sortLanguageUseCase.execute(languageModels, new SortLanguagesObserver());
    }

    /**
     * Unlike getLottieFiles(String), this overload fetches by app language and shows a loading
     * state; the request value is handed to the observer before the call.
     */
    @Override public void getLottieFiles(String applanguage, String request) {
        if (view() == null) return;
        view().showLoading();
        LottieFilesObserver lottieFilesObserver = new LottieFilesObserver();
        lottieFilesObserver.setRequest(request);
        getLottieFilesUseCase.execute(applanguage, lottieFilesObserver);
    }

    /**
     * Used when the server profile has no language; UpdateUserObserver stores the updated user on
     * success.
     */
    private void updateLanguage(String language) {
        checkViewAttached();
        final ProfileInfo profileInfoRequest =
                ProfileInfo.create(language, UserProperty.LANGUAGE).build();
        updateUserUseCase.execute(profileInfoRequest, new UpdateUserObserver());
    }

    /**
     * Has no loading state; every outcome is handled in GetConfigObserver.
     */
    public void getConfig() {
        if (view() == null) return;
        getConfigUseCase.execute(new GetConfigObserver());
    }

    /**
     * The loading spinner is hidden in SetPrimaryMethodObserver on both success and error.
     */
    @Override public void setPrimaryPaymentType(String paymentType) {
        checkViewAttached();
        view().showLoading();
        setPrimaryPaymentTypeUseCase.execute(paymentType, new SetPrimaryMethodObserver());
    }

    /**
     * Only the package id goes into the request body.
     */
    @Override public void subscribeToPackage(@Nonnull String package_id, @Nullable String promoCode) {
        checkViewAttached();
        view().showLoading();
        ProductBody body = new ProductBody(package_id);
        buyProductUseCase.execute(body, new BuySubscriptionPackageObserver());
    }

    /**
     * Sends an update only when the notification id stored on the server differs from the current
     * one.
     */
    @Override
    public void tryToUpdateNotificationId(UserQuery userQuery, String currentNotificationId) {
        if (view() == null) return;
        String onesignalDeviceId = userQuery.getDeviceId();

        // A null stored id never counts as matching, so in that case the current id is always
        // sent.
        if (onesignalDeviceId != null && onesignalDeviceId.equals(currentNotificationId)) return;

        final ProfileInfo profileInfo =
                ProfileInfo.create(currentNotificationId, UserProperty.DEVICE_ID).build();
        updateUserUseCase.execute(profileInfo, new UpdateUserObserver());
    }

    /**
     * On success it hands the user to the view and, if the profile has no language, sets it from
     * the device locale (for example "en"). On failure it shows the error and reports through
     * saveUserDetailsFailed.
     */
    private class UserDetailsObserver extends DefaultObserver<UserQuery> {

        @Override public void onSuccess(UserQuery user) {
            if (view() == null) return;
            LogUtils.debugLog("Unverify user >>>>",
                    "http://api.rides.example/dev/user/mobile/unverify/" + user.getId());
            view().hideLoading();
            view().saveUserDetails(user);
            // Both a null and an empty language trigger the update.
            if (user.getLanguage() == null || user.getLanguage().isEmpty()) {
                updateLanguage(Locale.getDefault().getLanguage());
            }
        }

        @Override public void onError(Throwable e) {
            if (view() == null) return;
            view().hideLoading();
            view().showError(ErrorMessageFactory.getMessage(view().context(),
                    new DefaultErrorBundle((Exception) e).getException()));
            // Every HTTP failure is tracked with its status code. Codes of 500 and above, 404 and
            // 401 call saveUserDetailsFailed(true), and any other HTTP code calls it with false.
            // Errors that are not HTTP errors call it with false and are not tracked.
            if (e instanceof HttpException) {
                HashMap<String, Object> result = new HashMap<>();
                final int httpCode = ((HttpException) e).code();
                result.put("httpCode", httpCode);
                if (httpCode >= 500) {
                    view().saveUserDetailsFailed(true);
                    analyticsHelper.trackMixpanelEvent("User Not Authorized", result);
                } else if (httpCode == 404) {
                    view().saveUserDetailsFailed(true);
                    analyticsHelper.trackMixpanelEvent("User Not Authorized", result);
                } else if (httpCode == 401) {
                    view().saveUserDetailsFailed(true);
                    analyticsHelper.trackMixpanelEvent("User Not Authorized", result);
                } else {
                    view().saveUserDetailsFailed(false);
                    analyticsHelper.trackMixpanelEvent("User Not Authorized", result);
                }
            } else {
                view().saveUserDetailsFailed(false);
            }
        }
    }

    /**
     * Keeps the local copy of the user in step with what the server returned after a profile
     * update.
     */
    private class UpdateUserObserver extends DefaultObserver<UserQuery> {
        @Override protected void onSuccess(UserQuery response) {
            userPreferencesHelper.saveUserInfo(response);
        }
    }

    /**
     * An empty response ends the chain; any other value is treated as the version to fetch and is
     * passed to getLottieFiles(String).
     */
    private class LottieVersionsObserver extends DefaultObserver<String> {
        @Override protected void onSuccess(String response) {

            if (response.isEmpty()) return;
            MainPresenter.this.getLottieFiles(response);
        }

        @Override public void onError(Throwable e) {
            if (view() != null) view().hideLoading();
            LogUtils.debugLog("", "Fetching lottie versions failed: " + e.getMessage());
        }
    }

    /**
     * Clears the stored animations before writing the new map as JSON, so the stored map is
     * replaced rather than merged.
     */
    private class LottieFilesObserver extends DefaultObserver<Map<String, LottieFile>> {
        @Override public void onSuccess(Map<String, LottieFile> lottieFileMap) {
            preferencesHelper.resetLotties();
            preferencesHelper.setLottieFiles(
                    APIService.Creator.gson.toJson(lottieFileMap));
            LogUtils.debugLog("", "Lottie files added!");
            if (view() != null) {
                view().hideLoading();
            }
        }

        @Override public void onError(Throwable e) {
            if (view() != null) view().hideLoading();
            LogUtils.debugLog("", "Fetching lotting files failed: " + e.getMessage());
        }
    }

    /**
     * After storing the local map it calls getLottieVersions again with the phone's language, so
     * the version check runs against what was just stored. That step is skipped when the view has
     * detached.
     */
    private class LocalLottieFilesObserver extends DefaultObserver<Map<String, LottieFile>> {
        @Override public void onSuccess(Map<String, LottieFile> lottieFileMap) {
            preferencesHelper.setLottieFiles(
                    APIService.Creator.gson.toJson(lottieFileMap));
            preferencesHelper.resetLotties();
            LogUtils.debugLog("", "Local lottie files added!");
            if (view() == null) return;
            MainPresenter.this.getLottieVersions(LokaliseManager.getPhoneLocale(view().context()).getLanguage());
            view().hideLoading();
        }

        @Override public void onError(Throwable e) {
            if (view() != null) view().hideLoading();
            LogUtils.debugLog("", "Could not found local lottie files: " + e.getMessage());
        }
    }

    /**
     * The config is saved before the view check, so it is stored even if the screen has gone.
     */
    private class GetConfigObserver extends DefaultObserver<Config> {
        @Override public void onSuccess(Config config) {
            // Save config
            preferencesHelper.saveConfigInfo(config);

            if (view() == null) return;

            boolean needsToUpdate = config.shouldUpdate();
            boolean mandatoryInfo =
                    config.getMandatoryInfo() != null && config.getMandatoryInfo().isEnabled();

            // Each optional section counts as enabled only when it is present and its flag is set.
            boolean myhelbizEnabled = config.getMyhelbiz() != null && config.getMyhelbiz().isEnabled();
            boolean twoYearUnlimitedEnabled = config.getTwoYearUnlimited() != null
                    && config.getTwoYearUnlimited().isEnabled();
            boolean audioGuide = config.getAudioGuide() != null && config.getAudioGuide().getEnabled();
            view().showExtraMenuOptions(myhelbizEnabled, twoYearUnlimitedEnabled, audioGuide);

            // Check if mandatory info needs to be shown
            if (mandatoryInfo) {
                // A mandatory info request that has not been seen yet takes priority. It is shown
                // now if the intro is done and otherwise kept for onIntroScreensShown. Either way
                // the method returns, so the update prompt is skipped on this pass.
                if (!preferencesHelper.isMandatoryInfoSeen()) {
                    if (introShown) {
                        view().requestAdditionalInfoFromUser(config.getMandatoryInfo().getUrl());
                    } else {
                        additionalInfoUrl = config.getMandatoryInfo().getUrl();
                    }
                    return;
                }
            } else {
                // When mandatory info is disabled the seen flag is reset to false, so if it is
                // enabled again later it will be shown again.
                preferencesHelper.setMandatoryInfoSeen(false);
            }

            // Check if it needs update
            if (!needsToUpdate) return;
            // Reached only when no unseen mandatory info blocked it earlier.
            view().appNeedsUpdate();
        }

        @Override public void onError(Throwable e) {
            if (view() == null) return;
            view().showError(ErrorMessageFactory.getMessage(view().context(),
                    new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    /**
     * The returned card list is ignored; the view is only told that the primary type was set.
     */
    private class SetPrimaryMethodObserver extends DefaultObserver<List<CreditCard>> {

        @Override public void onSuccess(List<CreditCard> paymentTypes) {
            if (view() == null) return;
            view().hideLoading();
            view().primaryPaymentSet();
        }

        @Override public void onError(Throwable e) {
            if (view() == null) return;
            view().hideLoading();
            view().showError(ErrorMessageFactory.getMessage(view().context(),
                    new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    /**
     * A purchase that is not yet successful is handed to the view for payment authorization and
     * keeps the loading state. A successful one hides loading and reports the purchase.
     */
    private class BuySubscriptionPackageObserver extends StripePaymentObserver<ProductPaymentData> {

        @Override protected void onSuccess(ProductPaymentData productPaymentData) {
            if (view() == null) return;

            if (!productPaymentData.isSuccessful()) {
                handleAuthorization(productPaymentData);
            } else {
                view().hideLoading();
                view().onSubscriptionPurchased();
            }
        }

        @Override public void onError(Throwable e) {
            super.onError(e);
        }

        /**
         * Gives the base Stripe observer access to the current view so it can handle errors and
         * extra steps itself.
         */
        @Override public BaseView getView() {
            return view();
        }

        @Override protected void requestAdditionalInfoFromUser(String url) {
            view().requestAdditionalInfoFromUser(url);
        }

        /**
         * With no payment data there is nothing to authorize, so only the loading state is
         * dropped.
         */
        private void handleAuthorization(ProductPaymentData data) {
            if (data == null) {
                view().hideLoading();
                return;
            }

            view().tryToAuthorizePayment(data.getId(), data.getClientSecret(),
                    data.getStripeAccount());
        }
    }

    /**
     * Decides whether skipping the pause time still needs the user to authorize payment.
     */
    private class PayTimeSkipObserver extends DefaultViewObserver<CardPaymentIntent> {

        @Override public BaseView getView() {
            return view();
        }

        @Override protected void onSuccess(CardPaymentIntent intent) {
            if (view() == null) return;

            // Any of the three "requires" statuses sends the client secret to the view for
            // authorization and keeps loading on. A null or any other status counts as finished
            // and reports success.
            if (intent.getStatus() != null
                    && (StripeIntent.Status.RequiresAction.getCode().equals(intent.getStatus())
                    || StripeIntent.Status.RequiresConfirmation.getCode()
                    .equals(intent.getStatus())
                    || StripeIntent.Status.RequiresPaymentMethod.getCode()
                    .equals(intent.getStatus()))) {
                view().tryToAuthorizePayment(null, intent.getClientSecret(),
                        intent.getStripeAccount());
                return;
            }
            view().hideLoading();
            view().pauseTimeSkipped(true);
        }

        /**
         * Reports failure to the view before showing the error message.
         */
        @Override public void onError(Throwable e) {
            if (view() == null) return;
            view().pauseTimeSkipped(false);
            view().showError(ErrorMessageFactory.getMessage(view().context(),
                    new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    /**
     * Stores the sorted language string and has no effect on the view.
     */
    private class SortLanguagesObserver extends DefaultSingleObserver<String> {

        @Override protected void onSingleSuccess(String sortedLanguages) {
            preferencesHelper.saveSortedLanguages(sortedLanguages);
        }
    }
}
