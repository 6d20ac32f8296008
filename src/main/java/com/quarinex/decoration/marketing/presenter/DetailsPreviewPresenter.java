/*
 * Turns image URLs passed in a Bundle into EditImageModel items and hands them to the view's
 * adapter when the presenter is created, showing the loading state first and content after.
 */
package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.editer.model.EditImageModel;

import java.util.ArrayList;
import java.util.List;

public class DetailsPreviewPresenter extends BSBasePresenterImpl<DetailsPreviewContract.View>
        implements DetailsPreviewContract.DetailsPreviewActions {

    public List<Object> items = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<String>();


    public void loadData() {
        getView().getStateLayout().showLoading();
        populateAdapter();
    }


    public void populateAdapter() {
        // items is not cleared here, so each call appends one model per URL after whatever is
        // already in it.
        for (String imageUrl : imageUrls) {
            EditImageModel model = new EditImageModel();
            model.setImage(imageUrl);
            items.add(model);
        }
        getView().setAdapter(items);
        getView().refreshPreview();
        getView().getStateLayout().showContent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadData();
    }

    /**
     * Must run before onCreate, because onCreate loads from imageUrls at once; a null bundle keeps
     * the empty default list.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            imageUrls = bundle.getStringArrayList("group_buying_detail");
        }
    }
}
