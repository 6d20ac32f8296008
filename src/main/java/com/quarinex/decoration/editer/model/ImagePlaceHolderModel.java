package com.quarinex.decoration.editer.model;

/**
 * A row that shows a placeholder picture (a drawable resource).
 */
public class ImagePlaceHolderModel extends BaseEditModel {
    public int placeHolder;

    public int getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }
}
