/*
 * Maps poster element type codes to BasePosterView subclasses and builds instances by reflection.
 * A static block registers the background view under "-1" and four element views under "1" to "4".
 * create looks up the class for a type code and calls its public constructor that takes a Context.
 * It returns null when the code is unknown or construction fails.
 */
package app.poster;

import android.content.Context;

import com.quarinex.decoration.poster.view.BasePosterView;
import com.quarinex.decoration.poster.view.PosterBgView;
import com.quarinex.decoration.poster.view.PosterImageView;
import com.quarinex.decoration.poster.view.PosterPriceView;
import com.quarinex.decoration.poster.view.PosterQCodeView;
import com.quarinex.decoration.poster.view.PosterTextView;

import java.util.HashMap;
import java.util.Map;

public class PosterViewFactory {

    public static Map<String, Class<? extends BasePosterView>> viewTypes = new HashMap<>();
    static {
        register("-1", PosterBgView.class);
        register("1", PosterImageView.class);
        register("2", PosterTextView.class);
        register("3", PosterQCodeView.class);
        register("4", PosterPriceView.class);
    }

    /**
     * A null class is ignored, and registering an existing code replaces the earlier class.
     */
    public static void register(String type, Class clazz) {
        if(clazz != null) {
            viewTypes.put(type, clazz);
        }
    }

    public static BasePosterView create(Context context, String type) {
        // Concatenating with "" turns a null type into the key "null", which is not registered, so
        // the method returns null.
        Class<? extends BasePosterView> clazz = viewTypes.get("" + type);
        if (clazz == null) {
            return null;
        }

        BasePosterView view = null;
        try {
            // getConstructor finds only public constructors, so a registered class without a
            // public (Context) constructor throws here; the error is printed and null is returned.
            view = clazz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
