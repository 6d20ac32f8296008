/*
 * Image-only action item whose icon can be changed before or after its view is built.
 */
package action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class IconActionItem extends ActionItem {

    public ImageView imageView;
    public int imageResId;

    public IconActionItem(int drawable) {
        this.imageResId = drawable;
    }

    public void setIconResource(int drawable ){
        this.imageResId = drawable ;
        // With no view yet, only the stored id changes, and getActionView uses it later.
        if (imageView!=null)
        imageView.setImageResource(drawable);
    }
    @Override
    public View getActionView(ViewGroup parent) {
        // actionAttrs must be set first. Each call makes a new ImageView, and setIconResource then
        // updates only that latest one.
        imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(imageResId);

        if (actionAttrs.getActionBackground() != 0)
            imageView.setBackgroundResource(actionAttrs.getActionBackground());

        return imageView;
    }
}
