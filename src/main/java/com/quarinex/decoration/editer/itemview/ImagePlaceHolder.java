/*
 * Shows a single hint image row whose picture comes from the model's placeholder resource.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ImagePlaceHolderModel;

public class ImagePlaceHolder extends RecyclerView.ViewHolder {

    public ImageView tipsImage;
    public ImagePlaceHolderModel model;

    public ImagePlaceHolder(View itemView) {
        super(itemView);
        tipsImage = itemView.findViewById(R.id.iv_tips);
    }

    public void setData(ImagePlaceHolderModel model) {
        this.model = model;
        // -1 means no placeholder is set, so the image view keeps whatever picture it already
        // shows, for example the one from the layout or an earlier bind.
        if (model.getPlaceHolder() != -1) {
            tipsImage.setImageResource(model.getPlaceHolder());
        }
    }
}
