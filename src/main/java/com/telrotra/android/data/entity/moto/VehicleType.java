package com.telrotra.android.data.entity.moto;

import com.telrotra.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The kinds of vehicle the map shows, keyed by the vehicleType string the server sends. Each kind
 * has a map pin, a selected pin, a paused pin and a large picture for the ride sheet. Map
 * features carry the pins as resource ids; the map style registers every pin under the id written
 * as a decimal string (see getImageMap), the way BatteryType does.
 */
public enum VehicleType {
    SCOOTER("SCOOTER", R.drawable.ic_scooter_pin, R.drawable.ic_scooter_pin_selected,
            R.drawable.ic_scooter_pin_paused, R.drawable.img_vehicle_scooter),
    BICYCLE("BICYCLE", R.drawable.ic_bicycle_pin, R.drawable.ic_bicycle_pin_selected,
            R.drawable.ic_bicycle_pin_paused, R.drawable.img_vehicle_bicycle),
    MOPED("MOPED", R.drawable.ic_moped_pin, R.drawable.ic_moped_pin_selected,
            R.drawable.ic_moped_pin_paused, R.drawable.img_vehicle_moped);

    private final String type;
    private final int image;
    private final int selectedImage;
    private final int pausedImage;
    private final int detailedImage;

    VehicleType(String type, int image, int selectedImage, int pausedImage, int detailedImage) {
        this.type = type;
        this.image = image;
        this.selectedImage = selectedImage;
        this.pausedImage = pausedImage;
        this.detailedImage = detailedImage;
    }

    /**
     * Filled in the static block below, after all constants exist.
     */
    private static Map<String, VehicleType> map = new HashMap<>();
    private static Map<String, Integer> imageMap = new HashMap<>();

    static {
        for (VehicleType vehicleType : VehicleType.values()) {
            map.put(vehicleType.type, vehicleType);
            for (int id : new int[]{vehicleType.image, vehicleType.selectedImage, vehicleType.pausedImage}) {
                imageMap.put(String.valueOf(id), id);
            }
        }
        imageMap.put(String.valueOf(R.drawable.ic_my_telrotra_pin), R.drawable.ic_my_telrotra_pin);
    }

    /**
     * A null or unknown type is shown as a scooter, as Vehicle.getVehicleTypeName names it.
     */
    private static VehicleType getType(String type) {
        VehicleType vehicleType = type == null ? null : map.get(type);
        return vehicleType == null ? SCOOTER : vehicleType;
    }

    public static int getCorrectImage(Vehicle vehicle, boolean selected) {
        VehicleType vehicleType = getType(vehicle.getVehicleType());
        return selected ? vehicleType.selectedImage : vehicleType.image;
    }

    public static int getPausedImage(String vehicleType) {
        return getType(vehicleType).pausedImage;
    }

    public static int getDetailedImage(Vehicle vehicle) {
        return getType(vehicle.getVehicleType()).detailedImage;
    }

    /**
     * The pin of a vehicle the user owns (My Telrotra), whatever its kind.
     */
    public static int getMyTelrotraPin() {
        return R.drawable.ic_my_telrotra_pin;
    }

    public static Map<String, Integer> getImageMap() {
        return imageMap;
    }
}
