/*
 * Maps five Android permissions to fixed request codes. It then checks whether a permission-result
 * callback granted a given permission under that permission's own code.
 */
package com.telrotra.android.common.helpers;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class PermissionManager {

    private final HashMap<String, Integer> permissionMap;
    public final int ACCESS_FINE_LOCATION_CODE = 11111;
    public final int ACCESS_COARSE_LOCATION_CODE = 11112;
    public final int READ_EXTERNAL_STORAGE_CODE = 11113;
    public final int WRITE_EXTERNAL_STORAGE_CODE = 11114;
    public final int CAMERA_CODE = 11115;

    public PermissionManager() {
        this.permissionMap = new HashMap<>();
        permissionMap.put(Manifest.permission.ACCESS_FINE_LOCATION, ACCESS_FINE_LOCATION_CODE);
        permissionMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, ACCESS_COARSE_LOCATION_CODE);
        permissionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE_CODE);
        permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE_CODE);
        permissionMap.put(Manifest.permission.CAMERA, CAMERA_CODE);
    }

    /**
     * Makes three checks in order: the permission must be in the map, the request code must be its
     * own, and the first grant result must be granted. Unboxing a missing entry throws
     * NullPointerException, which becomes false. Example: CAMERA with requestCode 11115 and
     * results {PERMISSION_GRANTED} gives true, while an empty results array gives false.
     */
    public boolean isPermissionGranted(int requestCode, int[] grantResults, String permission) {

        int requestedPermission;

        try {
            requestedPermission = this.permissionMap.get(permission);
        } catch (NullPointerException nullPointerException) {
            return false;
        }

        if (requestedPermission != requestCode) {
            return false;
        } else {
            return isGranted(grantResults);
        }
    }

    private boolean isGranted(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
