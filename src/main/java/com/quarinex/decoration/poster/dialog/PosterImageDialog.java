/*
 * Shows a full-width bottom dialog that offers two ways to get a poster image: pick one photo from
 * the album with cropping, or open the product search route. The crop aspect comes from
 * newInstance through the arguments bundle. The host Activity and request code must be supplied
 * through setContextAndRequestCode before either option is tapped. Both options start their screen
 * on the host with that request code and then dismiss the dialog.
 */
package com.quarinex.decoration.poster.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import app.aspect.AspectRatio;

import app.core2.ServiceHub;

import album.AlbumManager;

public class PosterImageDialog extends BaseDialogFragment {
    public Context hostContext; //Fragment所在的Activity
    public TextView albumView;
    public TextView productsView;
    public AlbumMediaOptions mediaOptions;
    public int requestCode;
    public int aspectX; //剪裁宽度
    public int aspectY; //剪裁高度

    public static PosterImageDialog newInstance(int aspectX, int aspectY) {
        PosterImageDialog instance = new PosterImageDialog();
        Bundle args = new Bundle();

        args.putInt("AspectX", aspectX);
        args.putInt("AspectY", aspectY);
        instance.setArguments(args);

        return instance;
    }

    /**
     * Must be called before either option is clicked. The context is cast to Activity in both
     * click handlers, so passing a context that is not an Activity fails at click time.
     */
    public void setContextAndRequestCode(Context context, int requestCode) {
        this.hostContext = context;
        this.requestCode = requestCode;
    }

    // 不需要基类的处理
    @Override
    public void initDialog() {}


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // A missing key leaves the aspect for that axis at 0.
            aspectX = mBundle.getInt("AspectX",0);
            aspectY = mBundle.getInt("AspectY",0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_poster_img_dialog, container, false);
        albumView = view.findViewById(R.id.ablum);
        productsView = view.findViewById(R.id.products);
        // Setting the minimum width to the screen width, together with bottom gravity, makes the
        // dialog span the bottom edge.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The options are built once per view creation from the aspect values read in onCreate.
        // They limit the pick to one photo with cropping and a camera entry.
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        builder.setPickVideo(false).setPickPhoto(false).setMixedMode().setPhotoOnly()
                .setAspectRatio(aspectX, aspectY).setCropEnabled(true).setMaxCount(1).setShowCamera();
        mediaOptions = builder.build();

        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumManager.newBuilder().setOptions(mediaOptions)
                        .start((Activity) hostContext, requestCode);
                dismissAllowingStateLoss();
            }
        });

        productsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The route is given no aspect data. Instead, an AspectRatio holding the same
                // values is registered in ServiceHub right after the navigation call.
                Router.getInstance().build("decoration_search_product").navigation((Activity) hostContext, requestCode);
                AspectRatio ratio = new AspectRatio();
                ratio.setAspectX(aspectX);
                ratio.setAspectY(aspectY);
                ServiceHub.register(ratio);
                dismissAllowingStateLoss();
            }
        });

    }
}
