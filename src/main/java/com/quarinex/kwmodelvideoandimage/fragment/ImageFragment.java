/*
 * Shows one product image as a page and reports taps and visibility back to its host. newInstance
 * stores index, productId and model in the arguments Bundle, which onCreate reads back, while the
 * click listener and visibility callback are held only in fields. The view is a bare ImageView
 * built in code, loaded in onViewCreated, and tagged with its page index when tapped.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import app.image3.ImageLoaderUtils;

public class ImageFragment extends KidBaseFragment {

    public ProductImageOrVideoModel model;
    public int index;
    public String productId;

    public View.OnClickListener clickListener;
    public AnimationImageActivity.VisibilityCallback callback;


    public static ImageFragment newInstance(int index,
                                            String productId,
                                            ProductImageOrVideoModel model,
                                            View.OnClickListener clickListener,
                                            AnimationImageActivity.VisibilityCallback callback) {

        // The listener and callback are set on fields rather than in the Bundle, so they exist
        // only on instances made here.
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("product_id", productId);
        args.putParcelable("video_and_iamge_model", model);
        fragment.setArguments(args);
        fragment.setClickListener(clickListener);
        fragment.setCallback(callback);
        return fragment;
    }


    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;

    }

    private void setCallback(AnimationImageActivity.VisibilityCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.index = arguments.getInt("index");
            this.productId = arguments.getString("product_id");
            this.model = arguments.getParcelable("video_and_iamge_model");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // No layout is inflated; this ImageView is the whole view, which onViewCreated casts back.
        return new ImageView(getActivity());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ImageView image = ((ImageView) view);
        // A missing model passes an empty string instead of dereferencing null.
        ImageLoaderUtils.displayRawImage(ImageLoaderUtils.webpUrl(model != null ? model.getUrl() : ""), image);
        // setTransitionName exists from API 21 (Lollipop), so older devices skip the
        // shared-element name image_share.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image.setTransitionName("image_share");
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set to this page's index just before forwarding, so one listener
                // shared by several pages can read from v.getTag() which page was tapped.
                v.setTag(index);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible is reported, always with 0; becoming hidden sends nothing.
        if (callback != null && isVisibleToUser) {
            callback.onVisibilityChanged(0);

        }
    }
}
