/*
 * Shows a full-screen pop-up advertisement built from a MainPopScreenTask passed in arguments,
 * with an image that opens the task's link and a close button. onCreate reads the task, and the
 * dialog dismisses itself whenever it has no task. onViewCreated sizes the image and loads it, and
 * onStart widens the window. The close button is hidden at each load and shown again when the
 * image finishes or fails to load, or after two seconds. updateTask swaps the task on a shown
 * dialog and reloads the image.
 */
package com.quarinex.main.main.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.common2.NetworkUtils;

import com.quarinex.common.R;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.main.main.model.MainPopScreenTask;
import com.quarinex.router.Router;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.image4.ImageLoadHelper;
import app.image4.NoOpLoadListener;

public class MainPopScreenAdvertisementDialog extends KidDialogFragment{

    private static final String KEY_TASK ="key_task";

    private MainPopScreenTask task;
    private ImageView imageView;
    private View closeView;


    /**
     * Called on each task change so that a dialog without a task does not stay on screen;
     * dismissAllowingStateLoss lets this run even after state has been saved.
     */
    private void dismissIfNoTask() {
        if (task == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The task travels as a Parcelable argument, so it is kept with the fragment's arguments;
     * onCreate reads it back under KEY_TASK.
     */
    public static MainPopScreenAdvertisementDialog newInstance(MainPopScreenTask task) {
        MainPopScreenAdvertisementDialog dialog = new MainPopScreenAdvertisementDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TASK, task);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Before routing to the task's link, tells a MainActivity host the task name through
     * updateBelongStore; other hosts skip that step, and the dialog closes afterwards.
     */
    public void onAdClick(){
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateBelongStore(task.name);
        }
        Router.getInstance().build(task.link).navigation(getContext());
        dismissAllowingStateLoss();
    }


    /**
     * A null task is dismissed here; a non-null task whose views are not yet created is dismissed
     * by loadAdImage, which needs both imageView and closeView.
     */
    public void updateTask(MainPopScreenTask task){
        this.task = task;
        dismissIfNoTask();
        loadAdImage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_LS_Dialog_Anim_Up_Down);
        // 必要条件
        task = getArguments().getParcelable(KEY_TASK);
        dismissIfNoTask();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.quarinex.main.R.layout.main_pop_sreen_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        setFullScreenWindow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = view.findViewById(com.quarinex.main.R.id.image);
        closeView = view.findViewById(com.quarinex.main.R.id.img_close);

        int width = NetworkUtils.getScreenWidth();
        int height = width;

        // The image width is held to five sixths of the screen and the height to one screen width:
        // on a 1080-pixel-wide screen, the width is fixed at 900 and the height caps at 1080.
        imageView.setMaxWidth((int) (width * 5f / 6f));
        imageView.setMaxHeight(height);
        imageView.setMinimumWidth((int) (width * 5f / 6f));

        loadAdImage();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void setFullScreenWindow(){
        final Dialog dialog=getDialog();
        // Runs in onStart, after the dialog exists, and makes its window fill the screen in both
        // directions while letting a touch outside cancel it.
        Window window=dialog.getWindow();
        if(window!=null){
            WindowManager.LayoutParams windowParams=window.getAttributes();
            windowParams.width =ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
            dialog.setCanceledOnTouchOutside(true);
        }
    }


    private void loadAdImage() {
        if(task!=null && imageView!=null && closeView!=null){
            // The close button is hidden at the start of each load and comes back on load success,
            // on load failure or when the delayed timer below fires, whichever happens first.
            closeView.setVisibility(View.GONE);
            ImageLoadHelper.loadSized(task.image, imageView, NetworkUtils.getScreenWidth(),0,
                    android.R.color.transparent, new NoOpLoadListener() {
                        @Override
                        public boolean onLoadingFailed(String imageUri, View view) {
                            // On failure a default icon replaces the advert, so the dialog still
                            // shows an image next to the close button.
                            imageView.setImageResource(R.drawable.ls_default_icon);
                            closeView.setVisibility(View.VISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                            closeView.setVisibility(View.VISIBLE);
                            return true;
                        }
                    });
            // 延迟 2秒关闭按钮才显示
            Observable.just(1)
                    .delay(2, TimeUnit.SECONDS)
                    .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // Runs when the two-second delayed stream completes, making the close
                            // button visible even if the image is still loading.
                            closeView.setVisibility(View.VISIBLE);
                        }
                    });

        }else{
            // There is no task or no views to load into, so the dialog is dismissed.
            dismissAllowingStateLoss();
        }
    }


}
