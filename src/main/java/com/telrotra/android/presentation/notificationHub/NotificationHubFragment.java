/*
 * Shows the notification hub screen and routes clicks on its cards. It builds static profile cards
 * from the stored user and asks the presenter for notification cards at the user's coordinates;
 * the presenter answers through showNotificationCards or showError. The coordinates come from the
 * fragment arguments set in newInstance and are also written to the saved instance state. Before
 * rendering, showNotificationCards installs a click listener that dispatches on the clicked
 * object's type. A profile-action tap is kept in featureProfileAction, so onActivityResult can
 * check whether the user finished that action on the screen it opened.
 */
package com.telrotra.android.presentation.notificationHub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.notificationHub.CardMultiClickListener;
import com.telrotra.android.common.custom.notificationHub.NotificationHubHolder;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.data.entity.cards.CardCategory;
import com.telrotra.android.data.entity.cards.CardFeatured;
import com.telrotra.android.data.entity.cards.types.BaseCard;
import com.telrotra.android.data.entity.cards.types.TypeEducation;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseViewFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NotificationHubFragment extends BaseViewFragment<NotificationHubPresenter> implements NotificationHubContract.View {


    /**
     * These keys name the coordinates in both the arguments bundle and the saved-state bundle.
     */
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";

    @BindView(R.id.card_category_holder)
    NotificationHubHolder notificationHubHolder;


    /**
     * Both fields stay 0.0 when neither the arguments nor the saved state set them; the presenter
     * is then asked for cards at latitude 0, longitude 0.
     */
    private double userLatitude;
    private double userLongitude;

    /**
     * This is null until a profile card is tapped; after that it holds the last action chosen,
     * which onActivityResult uses to pick the profile field to check.
     */
    private FeatureProfileAction featureProfileAction;


    /**
     * The same presenter type is also injected as the base-class presenter that presenter()
     * returns; this field is used to attach and detach the view.
     */
    @Inject
    NotificationHubPresenter notificationHubPresenter;
    @Inject
    DeepLinkHelper deepLinkHelper;

    public NotificationHubFragment() {
    }

    /**
     * With a null location no arguments bundle is attached, so the coordinates keep their 0.0
     * default unless saved state restores them.
     */
    public static NotificationHubFragment newInstance(Location userLocation) {
        NotificationHubFragment notificationHubFragment = new NotificationHubFragment();

        if(userLocation != null) {
            Bundle args = new Bundle();
            args.putDouble(LATITUDE, userLocation.getLatitude());
            args.putDouble(LONGITUDE, userLocation.getLongitude());
            notificationHubFragment.setArguments(args);
        }

        return notificationHubFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter passes results on only while a view is attached, so attaching here lets
        // the request started in onViewCreated reach this fragment.
        notificationHubPresenter.attachView(this);
    }

    @Override
    protected void injectComponentOnCreate() {
        // Injection needs a NotificationHubActivity host, because the cast throws for any other
        // activity; with no activity, nothing is injected.
        if (getActivity() != null)
            ((NotificationHubActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_notificaton_hub, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This writes whatever coordinates are held now, including the 0.0 defaults.
        outState.putDouble(LATITUDE, userLatitude);
        outState.putDouble(LONGITUDE, userLongitude);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation there is no saved bundle, so the values read from the arguments are
        // kept.
        if(savedInstanceState == null){
            return;
        }

        userLatitude = savedInstanceState.getDouble(LATITUDE);
        userLongitude = savedInstanceState.getDouble(LONGITUDE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Arguments exist only when newInstance received a non-null location.
        if(getArguments() != null){
            userLatitude = getArguments().getDouble(LATITUDE);
            userLongitude = getArguments().getDouble(LONGITUDE);
        }

        // Static cards draw at once from the stored user, while getNotificationData starts the
        // request whose result comes back through showNotificationCards or showError.
        setDataForStaticCards();
        getNotificationData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A profile recheck runs only when the opened screen reports RESULT_OK; a cancelled return
        // leaves the profile cards as they are.
        if (resultCode == Activity.RESULT_OK) {
            UserQuery userQuery = getUserFromPrefs();

            if (userQuery != null && featureProfileAction != null) {
                // For any action other than the two handled, this stays false and the feature is
                // marked not done.
                boolean featureValue = false;
                switch (featureProfileAction) {
                    case ADD_PROFILE_IMAGE:
                        // The image counts as added only for a non-null, non-empty avatar, so an
                        // empty string "" gives false.
                        featureValue = userQuery.getAvatar() != null && !userQuery.getAvatar().isEmpty();
                        break;
                    case ADD_PAYMENT:
                        // Payment counts as added when at least one payment method is returned.
                        featureValue = userQuery.getPaymentMethods(getContext()) != null &&
                                userQuery.getPaymentMethods(getContext()).size() != 0;
                        break;
                }

                notificationHubHolder.changeProfileFeatureStatus(featureValue, featureProfileAction);
                // Once the holder reports the profile onboarding as finished, both the static
                // cards and the notification cards are reloaded.
                if(notificationHubHolder.hasFinishedProfileOnboard()) {
                    setDataForStaticCards();
                    getNotificationData();
                }
            }
        }
    }

    /**
     * With no stored user, the static views are not set up.
     */
    private void setDataForStaticCards() {
        UserQuery userQuery = getUserFromPrefs();
        if(userQuery == null)
            return;

        notificationHubHolder.setParametersForStaticViews(userQuery,getPreferencesHelper().getInfoScreens(),
                getPreferencesHelper().getLottieFiles());
    }

    private void getNotificationData() {
        presenter().getNotificationCards(userLatitude, userLongitude);
    }

    /**
     * A non-empty deeplink is used before link; a card with neither does nothing on click.
     */
    private void handleDeepLinkClick(BaseCard baseCard) {
        if(baseCard.getDeeplink() != null && !baseCard.getDeeplink().isEmpty()) {
            // The deep link is given to the helper as an Intent's data before handleDeepLink is
            // asked to act on it.
            deepLinkHelper.getDeepLink(new Intent().setData(Uri.parse(baseCard.getDeeplink())));

            // The hub activity is finished only when handleDeepLink returns false and
            // hasCurrentScreen returns true.
            if(getActivity() != null && !deepLinkHelper.handleDeepLink((BaseActivity) getActivity()) &&
                    deepLinkHelper.hasCurrentScreen()) {
                ((NotificationHubActivity) getActivity()).finish();
            }

        } else if(baseCard.getLink() != null && !baseCard.getLink().isEmpty()) {

            // A plain web link opens in a web view; when analytics is available, the click is also
            // tracked with the URL under the "url" key.
            getNavigator().navigateToWebViewScreen(getActivity(), baseCard.getLink());

            if (getAnalytics() != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("url", baseCard.getLink());
                getAnalytics().trackMixpanelEvent("Notification card link", map);
            }
        }
    }

    private void handleEducationalCardClick(TypeEducation baseCard){
        getNavigator().navigateToEducationalScreen(getActivity(), baseCard);
    }

    /**
     * With no attached activity the tap is ignored, and featureProfileAction keeps its old value.
     */
    private void handleProfileFeatureClick(FeatureProfileAction action) {
        if(getActivity() != null) {
            // The action is recorded before navigating, so onActivityResult knows which feature to
            // check when the screen returns.
            featureProfileAction = action;
            switch (action) {
                case ADD_PROFILE_IMAGE:
                    getNavigator().navigateToSettingsScreenFromNotificationHub(getActivity(), action);
                    break;
                case ADD_PAYMENT:
                    getNavigator().navigateToAddPaymentScreen(getActivity());
                    break;
            }
        }
    }

    private Bundle createDeeplinkBundle(String deeplink) {
        Bundle args = new Bundle();
        args.putString("deeplink", deeplink);
        return args;
    }

    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        showSnackMessage(message, 2, 2000);
    }

    @Override
    public Context context() {
        // The presenter builds its error text from this context; getActivity returns null once the
        // fragment is detached.
        return getActivity();
    }

    @Override
    public void showNotificationCards(Map<String, List<BaseCard>> baseCardMap) {

        // The listener is set before render. Categories and featured cards go to deep-link
        // handling, educational cards go to their own screen, profile actions go to profile
        // completion, and any other object is ignored.
        notificationHubHolder.setMultiClickHandler(new CardMultiClickListener() {
            @Override
            public void onItemClick(Object object) {
                if(object instanceof CardCategory)
                    handleDeepLinkClick((CardCategory) object);
                else if(object instanceof TypeEducation)
                    handleEducationalCardClick((TypeEducation) object);
                else if(object instanceof CardFeatured)
                    handleDeepLinkClick((CardFeatured) object);
                else if(object instanceof FeatureProfileAction)
                    handleProfileFeatureClick((FeatureProfileAction) object);
            }
        });
        notificationHubHolder.render(baseCardMap);
    }

    @Override
    public void onDestroy() {
        // Detaching clears the presenter's pending notification request and its view, so later
        // results are not delivered here.
        if(notificationHubPresenter != null)
            notificationHubPresenter.detachView();
        super.onDestroy();
    }
}
