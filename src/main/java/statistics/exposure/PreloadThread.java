/*
 * Thread subclass that keeps only a soft reference to the application context of the context it is
 * given.
 */
package statistics.exposure;

import android.content.Context;

import java.lang.ref.SoftReference;

public class PreloadThread extends Thread {

    public SoftReference<Context> contextRef;

    public PreloadThread(Context context) {
        this.contextRef = new SoftReference<>(context.getApplicationContext());
    }

    @Override
    public void run() {
    }
}
