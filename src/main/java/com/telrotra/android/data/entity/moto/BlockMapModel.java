/*
 * Catalogue of blocking states: each constant bundles a string id, an icon, message and
 * button-label string resources, a block flag and a priority. A static block indexes the constants
 * by id so that getModel can turn a received id into its model.
 */
package com.telrotra.android.data.entity.moto;

import com.telrotra.android.R;

import java.util.HashMap;
import java.util.Map;

public enum BlockMapModel {


    /**
     * Priority values are 100, 200 and 300 in declaration order; this enum never compares them
     * itself.
     */
    INTERNET("INTERNET_ERROR", R.drawable.no_network_icon, R.string.no_network_error, R.string.try_again, true, 100),
    LOCATION("LOCATION_ERROR", R.drawable.no_location_icon, R.string.locationAuthorization, R.string.enableLocation, true, 200),
    TERMS("TERMS_ERROR", R.drawable.no_terms_icon, R.string.no_terms_error, R.string.view_terms, true, 300);


    private String id;
    private int image;
    private int message;
    private int btnMessage;
    private boolean blockUI;
    private int priority;


    BlockMapModel(String id, int image, int message, int btnMessage, boolean blockUI, int priority) {
        this.id = id;
        this.image = image;
        this.message = message;
        this.btnMessage = btnMessage;
        this.blockUI = blockUI;
        this.priority = priority;
    }

    private static Map<String, BlockMapModel> blockMap = new HashMap<>();

    static {
        for (BlockMapModel blockMapModel : BlockMapModel.values()) {
            blockMap.put(blockMapModel.id, blockMapModel);
        }
    }


    public String getId() {
        return id;
    }


    public int getImage() {
        return image;
    }


    private boolean shouldBlockUI() {
        return blockUI;
    }


    public int getMessage() {
        return message;
    }


    public int getBtnMessage() {
        return btnMessage;
    }


    public int getPriority() {
        return priority;
    }


    /**
     * Returns null for an id with no constant, such as a lowercase "internet_error", because the
     * map lookup is exact and case-sensitive.
     */
    public static BlockMapModel getModel(String id) {
        return blockMap.get(id);
    }
}
