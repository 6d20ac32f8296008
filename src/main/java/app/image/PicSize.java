/*
 * Names three image size levels: SMALL, MIDDLE and LARGE.
 */
package app.image;

public enum PicSize {
    SMALL, MIDDLE, LARGE
}
