/*
 * Event hooks the screen connection code reports through as the service binding changes.
 */
package app.screen;

public interface ScreenCallback {
    void onConnected();

    void onDisconnected();

    void onFallback(SubScreenService serviceProxy);
}
