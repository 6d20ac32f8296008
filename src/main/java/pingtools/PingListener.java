/*
 * Puts one line in the network check's log when Glide finishes loading a single image URL, marking
 * it as failed or loaded. Both callbacks return false, so Glide still handles the result itself.
 */
package pingtools;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dralezo.networktools.NetCheckActivity;

/**
 * Writes whether one test image loaded to the network check's log.
 */
public class PingListener implements RequestListener<String, GlideDrawable> {

    public final NetCheckActivity activity;
    /**
     * The log line names this stored URL rather than the model argument Glide passes back.
     */
    public final String url;

    public PingListener(NetCheckActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        activity.appendLog("图片加载失败：" + url + "\n\n");
        // Returning false leaves the failure to Glide's usual handling, so the target is still
        // told of it.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        activity.appendLog("图片加载成功：" + url + "\n\n");
        // Returning false lets Glide hand the drawable to the target as usual. Returning true
        // would mean this listener had set it itself.
        return false;
    }
}
