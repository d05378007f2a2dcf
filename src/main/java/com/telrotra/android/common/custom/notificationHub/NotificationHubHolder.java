/*
 * Rebuilds the notification hub as a vertical stack of sections from a map of card lists, handing
 * each entry to a NotificationHubViewFactory, which appends the matching section as a child.
 * setMultiClickHandler creates that factory and setParametersForStaticViews stores the user and
 * safety-tip data, so both must be called before render. The profile progress methods then search
 * the rendered children by ID.
 */
package com.telrotra.android.common.custom.notificationHub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.FeatureProfileProgress;
import com.telrotra.android.data.entity.cards.types.BaseCard;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.notificationHub.FeatureProfileAction;

import java.util.List;
import java.util.Map;

public class NotificationHubHolder extends LinearLayout
{

    /**
     * Null until setMultiClickHandler; render and changeProfileFeatureStatus both dereference it.
     */
    private NotificationHubViewFactory factory;
    /**
     * These three are read only when render meets a profile or safety-tips section, and stay null
     * until setParametersForStaticViews.
     */
    private UserQuery userQuery;
    private List<InfoScreen> geofenceSpecificInfoScreens;
    private Map<String, LottieFile> lottieMap;

    public NotificationHubHolder(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void render(Map<String, List<BaseCard>> cardsByKey)
    {
        // Clears earlier sections so a second render replaces them instead of appending below
        // them.
        if(getChildCount() != 0)
            removeAllViews();

        // Keys have the form "<title>___<layout type>"
        cardsByKey.forEach((k, v)->
        {
            // A key without "___" gives a one-element array, so key[1] throws; "Offers___card"
            // yields title Offers and layout card. Sections are added in the map's iteration
            // order, and an unknown layout adds nothing.
            String[] key = k.split("___");
            String title = key[0];
            String layout = key[1];
            switch (layout){
                case "header":
                    factory.addHeaderFeature(v);
                    break;
                case "profile_action_required_header":

                    factory.addProfileFeature(userQuery);
                    break;
                case "card":
                        factory.addCategory(title, v);
                    break;
                case "safety_tips":
                        factory.addEducational(geofenceSpecificInfoScreens, lottieMap);
                    break;
            }
        });
    }

    public void changeProfileFeatureStatus(boolean completed, FeatureProfileAction point){
        // Finds the first view with this ID anywhere in the hub; with no profile section rendered
        // it is null and the call does nothing.
        FeatureProfileProgress seekBar = findViewById(R.id.feature_progress);
        if(seekBar != null) {
            TextView view = null;
            switch (point) {
                case ADD_PROFILE_IMAGE:
                    view = findViewById(R.id.txt_add_profile_image);
                    break;
                case ADD_PAYMENT:
                    view = findViewById(R.id.txt_add_payment);
                    break;
                case VERIFY_YOUR_PHONE:
                    view = findViewById(R.id.txt_verify_phone);
                    break;
            }
            if(view != null)
                factory.updateProfileField(seekBar, completed, point, view);
        }
    }

    public void setParametersForStaticViews(UserQuery query, List<InfoScreen> screens, Map<String, LottieFile> lottieFiles) {
        userQuery = query;
        this.geofenceSpecificInfoScreens = screens;
        this.lottieMap = lottieFiles;
    }

    public void setMultiClickHandler(MultiClickHandler handler){
        factory = new NotificationHubViewFactory(this, handler);
    }

    /**
     * Also false when no profile section has been rendered.
     */
    public boolean hasFinishedProfileOnboard() {
        FeatureProfileProgress seekBar = findViewById(R.id.feature_progress);
        if(seekBar != null) {
            return seekBar.isProfileOnboardFinished();
        }
        return false;
    }
}
