/*
 * Shows a product image as a screen-width square, and switches to a full-screen zoomable PhotoView
 * when the container is laid out taller than the screen width, switching back when it shrinks. The
 * container's layout-change listener makes the switch by adding or removing the PhotoView as a
 * second child. PhotoView taps and plain-image clicks both go to the one clickListener, with the
 * ImageView's tag set to 1 or 3, so that listener can tell the two sources apart.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common2.NetworkUtils;

import app.image3.ImageLoaderUtils;

import app.photoview.PhotoViewAttacher;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.view.photoview.PhotoView;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

public class AutoImageFragment extends KidBaseFragment implements PhotoViewAttacher.OnViewTapListener, PhotoViewAttacher.OnViewScrollListener,View.OnClickListener {
    public ProductImageOrVideoModel model;
    public AnimationImageActivity.VisibilityCallback listener;
    public ImageView imageView;
    public View.OnClickListener clickListener;


    /**
     * Only the model goes into the bundle; both listeners are set on the instance and exist only
     * on fragments built here.
     */
    public static AutoImageFragment newInstance(ProductImageOrVideoModel model, AnimationImageActivity.VisibilityCallback listener,View.OnClickListener clickListener) {
        Bundle args = new Bundle();
        args.putParcelable("image", model);
        AutoImageFragment fragment = new AutoImageFragment();
        fragment.setListener(listener);
        fragment.setClickListener(clickListener);
        fragment.setArguments(args);
        return fragment;
    }

    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void setListener(AnimationImageActivity.VisibilityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onTap(View view, float x, float y) {
        // Tag 1 marks a tap on the PhotoView; the ImageView, not the tapped PhotoView, is the view
        // passed on.
        imageView.setTag(1);
        if (clickListener != null) {
            clickListener.onClick(imageView);
        }
    }

    /**
     * Drags on the PhotoView are ignored.
     */
    @Override
    public void onScroll(View view, float distanceX, float distanceY) {

    }

    /**
     * Runs on every layout of the container. On a 1080 px wide screen, a container 1920 px tall
     * hides the image and adds the PhotoView, while one exactly 1080 px tall is not greater and
     * keeps the plain image.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            ViewGroup viewGroup = (ViewGroup)v;
            int h = bottom - top;
            // taller than the screen width: show a zoomable PhotoView instead of the plain image
            if(h>NetworkUtils.getScreenWidth()){
                imageView.setVisibility(View.GONE);
                // Two or more children means the PhotoView is already present, so repeated layouts
                // do not stack more of them.
                if(viewGroup.getChildCount()>=2){
                  return;
                }
                addPhotoView(v);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // A single child means only the plain image remains and there is nothing to
                // remove.
                if(viewGroup.getChildCount()==1){
                   return;
                }

                for(int i= 0;i<viewGroup.getChildCount();i++){
                    View view = viewGroup.getChildAt(i);
                    if(view instanceof  PhotoView){
                        viewGroup.removeView(view);
                    }
                }

            }
        }
    };

    private void addPhotoView(View view){
        PhotoView photoView = new PhotoView(getContext());
        // Sized to the whole screen and added after the image, so it draws over it on a black
        // background; the cast requires the container to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NetworkUtils.getScreenWidth(), NetworkUtils.getScreenHeight());
        ((FrameLayout) view).addView(photoView, layoutParams);
        photoView.setOnViewTapListener(this);
        photoView.setOnViewScrollListener(this);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setBackgroundColor(Color.BLACK);
        ImageLoaderUtils.displayRawImage(model.getUrl(),photoView);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_normal){
            // Tag 3 marks a click on the plain image.
            imageView.setTag(3);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            model = args.getParcelable("image");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_image_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if(null != view){
            // Detaches the listener so the old view's layouts stop adding or removing PhotoViews
            // once the fragment's view is gone.
            view.removeOnLayoutChangeListener(layoutChangeListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View container, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);
        imageView = container.findViewById(R.id.iv_normal);
        imageView.setOnClickListener(this);
        container.addOnLayoutChangeListener(layoutChangeListener);
        // Width -1 is MATCH_PARENT and the height is the screen width, which keeps the plain image
        // square.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, NetworkUtils.getScreenWidth());
        imageView.setLayoutParams(layoutParams);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches unconsumed, so the click listener still fires.
                return false;
            }
        });

        // Uses model without a null check, so the arguments must carry one.
        ImageLoaderUtils.displayRawImage(model.getUrl(),imageView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends 0 to the visibility callback whenever this page becomes visible.
        if (listener != null && isVisibleToUser) {
            listener.onVisibilityChanged(0);
        }
    }
}
