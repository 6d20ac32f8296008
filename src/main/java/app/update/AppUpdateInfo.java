/*
 * Read-only description of an available update: its texts, an int force setting and a download
 * link.
 */
package app.update;

public interface AppUpdateInfo {

    String getUptateContent();

    int getUptateForce();

    String getUptateNextDesc();

    String getUptateTitle();

    String getDownloadLink();

}
