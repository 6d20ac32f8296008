/*
 * Playback and full-screen controls of a video player, with queries for its state.
 */
package video.player2;

public interface PlayerControls {
    void start();


    void pause();


    void stop();


    void enterFullScreen();


    void exitFullScreen();

    boolean isFullScreen();


    boolean isPlaying();

}
