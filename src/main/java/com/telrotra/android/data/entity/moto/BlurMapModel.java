/*
 * Lookup table of map overlay states, each tying a short string id to an image, a title and a
 * message resource; a static block indexes the constants by id for getModel.
 */
package com.telrotra.android.data.entity.moto;

import com.telrotra.android.R;

import java.util.HashMap;
import java.util.Map;

public enum BlurMapModel {

    /**
     * The two region states share one drawable and differ only in their text resources.
     */
    REGION_COMING_SOON("soon", R.drawable.region_placeholder, R.string.commingSoon, R.string.weWillSoonBeIn),
    REGION_OUTSIDE_HOURS("hours", R.drawable.region_placeholder, R.string.outsideOperationalHours, R.string.serviceIsAvailable),
    OUTSIDE_AREA("outside", R.drawable.outside_area, R.string.outsideActiveAreaTitle, R.string.outsideActiveAreaTitleMessage),
    NO_BATTERY("battery_low", R.drawable.no_battery, R.string.batteryLowTitle, R.string.batteryLowMessage);

    private String id;
    private int image;
    private int title;
    private int message;

    BlurMapModel(String id, int image, int title, int message) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.message = message;
    }

    private static Map<String, BlurMapModel> map = new HashMap<>();

    static {
        for (BlurMapModel blurMapModel : BlurMapModel.values()) {
            map.put(blurMapModel.id, blurMapModel);
        }
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public int getMessage() {
        return message;
    }

    /**
     * Matching is exact on the id string, so "battery_low" gives NO_BATTERY, while an unknown id
     * or null gives null.
     */
    public static BlurMapModel getModel(String id) {
        return map.get(id);
    }
}
