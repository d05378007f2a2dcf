/*
 * Maps each station state to a normal drawable, a selected drawable and a circle colour string.
 * getImages decodes every drawable into bitmaps keyed by resource id. The static selectors pick a
 * state from a vehicle count and a disabled flag.
 */
package com.telrotra.android.data.entity.moto;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.telrotra.android.R;

public enum StationType {

    ACTIVE(R.drawable.ic_station_active, R.drawable.ic_station_active_selected, "#3CD432"),
    INACTIVE(R.drawable.ic_station_inactive, R.drawable.ic_station_inactive_selected, "#FF453A"),
    OUT_OF_SERVICE(R.drawable.ic_station_out_of_service, R.drawable.ic_station_out_of_service_selected, "#CCCCCC"),
    PARKING(R.drawable.ic_station_parking, R.drawable.ic_station_parking_selected, "#0A84FF");

    private final Integer image;
    private final Integer selectedImage;
    private final String circleColor;

    StationType(final Integer image, final Integer selectedImage, final String color) {
        this.image = image;
        this.selectedImage = selectedImage;
        this.circleColor = color;
    }

    public Integer getImage() {
        return image;
    }

    public Integer getSelectedImage() {
        return selectedImage;
    }

    public String getCircleColor() {
        return circleColor;
    }

    /**
     * Builds 2 × values().length pairs, with the normal image at 2i and the selected image at
     * 2i+1, each keyed by its resource id as a string. With four types, PARKING lands at 6 and 7.
     * Every call decodes all the bitmaps again.
     */
    public static Pair<String, Bitmap>[] getImages(final Resources resources) {
        final StationType[] stationTypes = values();
        final int size = stationTypes.length;
        final Pair<String, Bitmap>[] imagePairs = new Pair[size * 2];
        for (int i = 0; i < size; ++i) {
            final StationType stationType = stationTypes[i];
            imagePairs[i + i] = new Pair<>(String.valueOf(stationType.image), BitmapFactory.decodeResource(resources, stationType.image));
            imagePairs[i + i + 1] = new Pair<>(String.valueOf(stationType.selectedImage), BitmapFactory.decodeResource(resources, stationType.selectedImage));
        }
        return imagePairs;
    }

    /**
     * disabled wins over the count. Otherwise a count above 0 picks ACTIVE, and 0 or a negative
     * count picks INACTIVE; PARKING is never chosen. For example, 3 vehicles and not disabled
     * gives ACTIVE's image, while 3 vehicles and disabled gives OUT_OF_SERVICE's.
     */
    public static int getImage(final int availableVehicles, final boolean disabled) {
        return disabled ? StationType.OUT_OF_SERVICE.image : availableVehicles > 0 ? StationType.ACTIVE.image : StationType.INACTIVE.image;
    }

    /**
     * Makes the same choice as getImage, but returns the selected drawable.
     */
    public static int getSelectedImage(final int availableVehicles, final boolean disabled) {
        return disabled ? StationType.OUT_OF_SERVICE.selectedImage : availableVehicles > 0 ? StationType.ACTIVE.selectedImage : StationType.INACTIVE.selectedImage;
    }

    /**
     * Makes the same choice again, but returns the circle colour string.
     */
    public static String getCircleColor(final int availableVehicles, final boolean disabled) {
        return disabled ? StationType.OUT_OF_SERVICE.circleColor : availableVehicles > 0 ? StationType.ACTIVE.circleColor : StationType.INACTIVE.circleColor;
    }

}
