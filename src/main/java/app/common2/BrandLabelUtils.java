/*
 * Prefixes a title in a TextView with an inline label image. The image source, label word and SKU
 * set are read from AppPrefs on first use and cached in static fields for all later calls.
 * setLabelSpan loads the image source with Glide into a custom ViewTarget. Whether the load
 * succeeds or fails, the target puts the same "* " + title text into the view, with the leading
 * asterisk replaced by a CenteredImageSpan.
 */
package app.common2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.quarinex.component.R;

import span.CenteredImageSpan;

import java.util.Set;

public class BrandLabelUtils {

    /**
     * Process-wide caches, unsynchronized. Once a field holds a non-empty value (or, for the set,
     * a non-null one), it is never read from preferences again.
     */
    public static String labelWord;
    public static String labelText;
    public static Set<String> labelSet;

    /**
     * Returns the stored image source from getWantLabelImage. An empty result is not cached, so
     * each call re-reads preferences until a value exists.
     */
    public static String getLabelText(Context ctx) {
        if (TextUtils.isEmpty(labelWord)) {
            labelWord = AppPrefs.getWantLabelImage(ctx);
        }

        return labelWord;
    }

    public static String getLabelWord(Context ctx) {
        if (TextUtils.isEmpty(labelText)) {
            labelText = AppPrefs.getWantLabelTitle(ctx);
        }
        // Falls back to the bundled string resource when preferences hold nothing. That fallback
        // is then cached like any other value.
        if (TextUtils.isEmpty(labelText)) {
            labelText = ctx.getResources().getString(R.string.kids_want_label_word);
        }

        return labelText;
    }

    /**
     * Only null triggers a reload, so an empty set returned by preferences stays cached.
     */
    public static Set<String> getLabelSet(Context ctx) {
        if (labelSet == null) {
            labelSet = AppPrefs.getWantSkuList(ctx);
        }

        return labelSet;
    }

    public static void setLabelSpan(final Context ctx, final TextView view, final String title) {
        // Returns silently without a context, view or title, and leaves the view's text unchanged.
        if (ctx == null || view == null || TextUtils.isEmpty(title)) {
            return;
        }

        ViewTarget<TextView, GlideDrawable> target = new ViewTarget<TextView, GlideDrawable>(view) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The fallback drawable is kept at its intrinsic size and is not scaled to the
                // label height used on success.
                Drawable drawable = ContextCompat.getDrawable(ctx, R.drawable.kids_want_label);
                if (drawable == null) {
                    return;
                }

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("* ").append(title);
                // The span covers index 0 only, the asterisk. The space after it stays as a gap
                // between the image and the title.
                builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(builder);
            }

            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> transition) {
                float layoutHeight = ctx.getResources().getDimension(R.dimen._14dp);
                // Keeps the aspect ratio at a fixed height in pixels. For example, a 60x20 image
                // with a 42px dimension gives a ratio of 3.0 and bounds of 126x42.
                float outerRatio = drawable.getIntrinsicWidth() * 1.0F / drawable.getIntrinsicHeight();
                drawable.setBounds(0, 0, (int) (layoutHeight * outerRatio), (int) layoutHeight);
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("* ").append(title);
                builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(builder);
            }
        };

        // The same bundled drawable serves as both placeholder and error image; the target's
        // overridden callbacks build the text.
        Glide.with(ctx)
                .load(getLabelText(ctx))
                .placeholder(R.drawable.kids_want_label)
                .error(R.drawable.kids_want_label)
                .into(target);
    }
}
