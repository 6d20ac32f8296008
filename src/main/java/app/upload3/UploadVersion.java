/*
 * Enumerates the two upload versions, V1 and V2.
 */
package app.upload3;

public enum UploadVersion {
    V1,
    V2
}
