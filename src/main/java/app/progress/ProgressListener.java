/*
 * Receives cumulative bytes read, the body's length and whether reading has finished.
 */
package app.progress;

public interface ProgressListener {

    void onProgress(long bytesRead, long totalLength, boolean done);
}
