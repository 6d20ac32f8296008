/*
 * Receives the outcome of a runtime permission request, either granted or denied.
 */
package app.permission;

public interface PermissionCallback {
    void onPermissionsGranted(String[] permissions, int[] grantResults);
    void onPermissionsDenied(String[] permissions, int[] grantResults);
}
