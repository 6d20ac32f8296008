/*
 * Contract for cutting the span from start to end of src into dest. ClipListener receives the
 * start, tagged progress, the output string or an int error code.
 */
package app.media2;

import android.content.Context;

public interface ClipExporter {

    void extractClip(Context context,String src, String dest, long start, long end,ClipListener listener);

    void cancel();

    interface ClipListener {

        void onStart();

        void onComplete(String output);

        void onError(int errorCode);

        void onProgress(String tag,long current,long total);
    }
}
