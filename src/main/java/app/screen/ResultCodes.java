/*
 * Result codes returned in place of a remote result when a call fails or cannot run.
 */
package app.screen;

public interface ResultCodes {
    int errorRemote = 65280;
    int errorServiceDown = 65281;
    int errorUnsupported = 65282;
}
