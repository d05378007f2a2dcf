/*
 * Defines the walkthrough pages, each pairing a drawable with title and message string resource
 * IDs. values() returns the constants in declaration order, so the order here decides the order of
 * any sequence built from it, and adding a page needs only a new constant.
 */
package com.telrotra.android.data.entity.moto;

import com.telrotra.android.R;

public enum WalkThroughModel {
    MODEL1(R.drawable.walkthrough_qr_code, R.string.unlock, R.string.scanCode),
    MODEL2(R.drawable.walkthrough_kickstart, R.string.kickstart, R.string.start1),
    MODEL3(R.drawable.walkthrough_parking_2, R.string.parking1, R.string.parking2),
    MODEL4(R.drawable.walkthrough_end_ride, R.string.end1, R.string.end2),
    MODEL5(R.drawable.map_active, R.string.stayInActiveArea, R.string.stayInActiveArea2);

    private int image;
    private int title;
    private int message;

    WalkThroughModel(int image, int title, int message) {
        this.image = image;
        this.title = title;
        this.message = message;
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
}
