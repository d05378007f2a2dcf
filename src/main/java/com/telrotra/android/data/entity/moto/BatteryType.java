/*
 * Maps a battery percentage to one of four bar drawables. Each constant pairs a string key with a
 * drawable id. A static block indexes the constants by key and the drawable ids by their decimal
 * string. getCorrectBatteryType picks a constant by range and returns its drawable.
 */
package com.telrotra.android.data.entity.moto;

import com.telrotra.android.R;

import java.util.HashMap;
import java.util.Map;

public enum BatteryType {
    BATTERY_FULL("battery_full", R.drawable.ic_battery_bar_100),
    BATTERY_AT_75("battery_at_75", R.drawable.ic_battery_bar_75),
    BATTERY_HALF_FULL("battery_half_full", R.drawable.ic_battery_bar_50),
    BATTERY_AT_25("battery_at_25", R.drawable.ic_battery_bar_25);


    private String type;
    private Integer image;

    BatteryType(String type, Integer image) {
        this.type = type;
        this.image = image;
    }

    private static Map<String, BatteryType> map = new HashMap<>();
    private static Map<String, Integer> imageMap = new HashMap<>();

    static {
        for (BatteryType batteryType : BatteryType.values()) {
            map.put(batteryType.type, batteryType);
            // Keys are the resource id as produced by String.valueOf, so lookups must use that
            // exact decimal form.
            imageMap.put(String.valueOf(batteryType.image), batteryType.image);
        }
    }

    /**
     * The ranges are half-open: 24.9 gives the 25 bar, 25 and 49.9 give the half bar, 60 gives the
     * 75 bar, and anything from 75 up, including 100, gives the full bar.
     */
    public static int getCorrectBatteryType(double vehicleBatteryLevel) {

        BatteryType batteryType;

        if (vehicleBatteryLevel < 25) {
            batteryType = getType(BatteryType.BATTERY_AT_25.type);
        } else if (vehicleBatteryLevel >= 25 && vehicleBatteryLevel < 50) {
            batteryType = getType(BatteryType.BATTERY_HALF_FULL.type);
        } else if (vehicleBatteryLevel >= 50 && vehicleBatteryLevel < 75) {
            batteryType = getType(BatteryType.BATTERY_AT_75.type);
        } else {
            batteryType = getType(BatteryType.BATTERY_FULL.type);
        }

        if (batteryType == null) return 0;
        return (int) batteryType.image;

    }


    private static BatteryType getType(String type) {
        return map.get(type);
    }

    public static Map<String, Integer> getImageMap() {
        return imageMap;
    }
}
