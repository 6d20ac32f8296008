package controller;

/**
 * Marks the album and media screens, which keep their own theme and status bar.
 */
public interface MediaScreen {
}
