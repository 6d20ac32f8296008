package app.permission;

import android.Manifest;

/**
 * Permission groups the screens ask for through PermissionRequest.
 */
public class PermissionConstants {

    /**
     * Read first, write second.
     */
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] PERMISSIONS = STORAGE;

    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] LOCATION_PERMISSIONS = LOCATION;
}
