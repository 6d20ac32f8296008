/*
 * A bottom-sheet dialog that lays out a product card inside a ScrollView and turns that card into
 * image bytes to share or save. The card holds a product image, title, formatted sub text,
 * description, store name and an optional QR code image. newInstance packs the strings into
 * arguments, initArguments reads them back, initView binds the views, and initData fills the views
 * and wires the buttons. initData uses fields set by both of the other two methods, so they must
 * run first. Each of the three action buttons runs createShareImageBytes, and onDetach deletes the
 * files at qrCodePath and imageUrl.
 */
package com.quarinex.material.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.SessionManager;

import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.material.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.share2.ShareUtils;

import app.media3.ImageCropHelper;

import app.media.FileCopier;

import app.account.SdkRegistry;

import app.image4.ImageLoadHelper;

public class MaterialProductSingleShareDialog extends BaseBottomSheetDialog {

    public static final int DEFAULT_WIDTH = 512;
    public static final int DEFAULT_HEIGHT = 1024;

    /**
     * Every child of this view is drawn into the share image, so content outside the visible
     * scroll area is still captured.
     */
    public ScrollView scrollView;
    public ImageView productImage;
    public ImageView qrCodeImage;
    public TextView titleText;
    public TextView priceText;
    public TextView promotionText;
    public TextView storeNameText;
    public View wxShareButton;
    public View closeButton;
    public View qrTipView;
    public View savePicButton;
    public View wxCircleButton;
    public Bundle arguments;

    /**
     * These string fields come from initArguments and hold "" when a value was missing or empty at
     * creation.
     */
    public String title;
    public String subText;
    public String description;
    public String imageUrl;
    /**
     * Decoded into qrCodeImage in initData and deleted from disk in onDetach.
     */
    public String qrCodePath;

    /**
     * Static accessor that the anonymous functions in renderShareBitmap use to reach the scroll
     * view.
     */
    public static ScrollView getScrollView(MaterialProductSingleShareDialog dialog) {
        return dialog.scrollView;
    }

    /**
     * Wraps renderShareBitmap with a size cap and error handling. Any failure shows its message as
     * a toast and is replaced by an empty completion. The click streams' flatMap therefore never
     * receives an error from here, and the buttons keep working after a failed render.
     */
    private Observable<byte[]> createShareImageBytes() {
        return renderShareBitmap()
                .subscribeOn(Schedulers.io())
                .map(new Function<byte[], byte[]>() {
                    @Override
                    public byte[] apply(byte[] imageData) throws Exception {
                        // The cap is 10 * 1024 * 1024 = 10,485,760 bytes. The L suffix makes the
                        // product a long.
                        return ShareUtils.compressToLimit(imageData, 10 * 1024 * 1024L);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ex) throws Exception {
                        ToastUtil.showToast(getContext(), ex.getMessage());
                    }
                })
                .onErrorResumeNext(Observable.<byte[]>empty());
    }

    /**
     * Renders the card in stages, hopping between threads. The bitmap is allocated on an io
     * thread, drawn on the main thread because View.draw works on views, and compressed back on an
     * io thread.
     */
    private Observable<byte[]> renderShareBitmap() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // A single placeholder item starts the chain, and its value is never used.
                emitter.onNext(1);
                emitter.onComplete();
            }
        })
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        // The height is the sum of the child heights, not the ScrollView's own
                        // height. For example, children of 800 and 400 px in a 720 px wide view
                        // give a 720x1200 ARGB_8888 bitmap of 3,456,000 bytes. A zero width or
                        // height makes createBitmap throw, and the toast in createShareImageBytes
                        // handles that.
                        int height = 0;
                        for (int i = 0; i < getScrollView(MaterialProductSingleShareDialog.this).getChildCount(); i++) {
                            height += getScrollView(MaterialProductSingleShareDialog.this).getChildAt(i).getHeight();
                        }
                        return Bitmap.createBitmap(getScrollView(MaterialProductSingleShareDialog.this).getWidth(), height, Bitmap.Config.ARGB_8888);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        Canvas canvas = new Canvas(bitmap);
                        // The canvas is filled first, so areas the views leave transparent come
                        // out white in the image.
                        canvas.drawColor(Color.WHITE);
                        getScrollView(MaterialProductSingleShareDialog.this).draw(canvas);
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        return ImageFileUtils.compressBitmapToBytes(bitmap, true);
                    }
                });
    }

    /**
     * Null or empty strings are not stored, so initArguments falls back to "" for them.
     */
    public static MaterialProductSingleShareDialog newInstance(String title, String subText, String desc,String imageUrl, String qrCodePath) {
        MaterialProductSingleShareDialog fragment = new MaterialProductSingleShareDialog();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("key_title", title);
        }
        if (!TextUtils.isEmpty(subText)) {
            bundle.putString("key_sub_text", subText);
        }
        if (!TextUtils.isEmpty(desc)) {
            bundle.putString("key_desc", desc);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            bundle.putString("key_image", imageUrl);
        }
        if (!TextUtils.isEmpty(qrCodePath)) {
            bundle.putString("key_qr_code", qrCodePath);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_single_share_fragment;
    }

    @Override
    public void initView(View root) {
        scrollView = root.findViewById(R.id.scroll_view);
        productImage = root.findViewById(R.id.share_iv_image);
        qrCodeImage = root.findViewById(R.id.share_iv_qr_code);
        titleText = root.findViewById(R.id.share_tv_title);
        priceText = root.findViewById(R.id.share_tv_ext);
        promotionText = root.findViewById(R.id.share_tv_promotion);
        wxShareButton = root.findViewById(R.id.share_wx);
        closeButton = root.findViewById(R.id.iv_material_share_close);
        qrTipView = root.findViewById(R.id.share_tv_qr_code_tip);
        savePicButton = root.findViewById(R.id.share_save_pic);
        wxCircleButton = root.findViewById(R.id.share_wx_circle);
        storeNameText = root.findViewById(R.id.tv_store_name);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Setting the minimum size to the display's pixel size makes the sheet's content cover the
        // whole screen.
        root.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        root.setMinimumHeight(getResources().getDisplayMetrics().heightPixels);
        return root;
    }

    /**
     * Both paths are deleted when the dialog detaches. Exceptions are printed and ignored, so a
     * failed delete does not interrupt the detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            FileCopier.deleteFile(qrCodePath);
            FileCopier.deleteFile(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initArguments(Bundle bundle) {
        // Reads getArguments() rather than the bundle parameter. The fragment must therefore have
        // been given arguments, as newInstance does, or the next line dereferences null.
        arguments = getArguments();
        title = arguments.getString("key_title", "");
        subText = arguments.getString("key_sub_text", "");
        description = arguments.getString("key_desc", "");
        imageUrl = arguments.getString("key_image", "");
        qrCodePath = arguments.getString("key_qr_code", "");
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the company name from the current session, or blank text when there is no session
        // model or the name is empty.
        LSLoginInfoModel stationInfo = SessionManager.getInstance().getLsLoginInfoModel();
        if (stationInfo != null && !TextUtils.isEmpty(stationInfo.getCompanyName())) {
            storeNameText.setText(stationInfo.getCompanyName());
        } else {
            storeNameText.setText("");
        }
        ToastUtil.showToastWithDuration(getContext(), "素材文案已复制", Toast.LENGTH_LONG);

        // INVISIBLE, unlike GONE, keeps the QR image and tip taking up layout space, so the rest
        // of the card does not move.
        if (TextUtils.isEmpty(qrCodePath)) {
            qrCodeImage.setVisibility(View.INVISIBLE);
            qrTipView.setVisibility(View.INVISIBLE);
        } else {
            // BitmapFactory.decodeFile returns null for a file it cannot read, and the ImageView
            // then shows nothing.
            qrCodeImage.setImageBitmap(BitmapFactory.decodeFile(qrCodePath));
        }

        ImageLoadHelper.loadSized(imageUrl, productImage, NetworkUtils.getScreenWidth(), 0, com.quarinex.common.R.drawable.ls_default_icon, null);
        titleText.setText(title);
        // The sub text goes through NumberFormatUtils.fenToYuan, and the result is placed after a
        // fixed leading character.
        priceText.setText(String.format("\uffe5%s", NumberFormatUtils.fenToYuan(subText)));
        promotionText.setText(description);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // throttleFirst keeps the first tap in each 500 ms window. For example, taps at 0, 200 and
        // 600 ms start renders at 0 and 600 ms. bindUntilEvent disposes the stream at DESTROY.
        // Because flatMap is used, renders from separate windows can overlap, and each one emits.
        RxView.clicks(wxShareButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return createShareImageBytes();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // getContext() is cast to KidBaseActivity, so the host activity must be of
                        // that type. This button passes channel "5".
                        SdkRegistry.getInstance().getShare().setImageBytes(bytes)
                                .setChannel("5").showAsync(((KidBaseActivity) getContext()).getSupportFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ex) throws Exception {
                        ToastUtil.showToast(getContext(), ex.getMessage());
                    }
                });
        // Same pipeline as the share button above, but this one passes channel "6" in the success
        // handler.
        RxView.clicks(wxCircleButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return createShareImageBytes();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        SdkRegistry.getInstance().getShare().setImageBytes(bytes)
                                .setChannel("6").showAsync(((KidBaseActivity) getContext()).getSupportFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ex) throws Exception {
                        ToastUtil.showToast(getContext(), ex.getMessage());
                    }
                });
        // Same throttled pipeline as the share buttons, but the bytes are saved locally instead of
        // handed to the share SDK.
        RxView.clicks(savePicButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return createShareImageBytes();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The compressed bytes are decoded back into a Bitmap for saveToAlbum. The
                        // success toast appears whenever that call returns without throwing. A
                        // throw goes to the error consumer below instead.
                        ImageCropHelper.saveToAlbum(getContext(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        ToastUtil.showToast(getContext(), "成功保存到相册");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ex) throws Exception {
                        ToastUtil.showToast(getContext(), ex.getMessage());
                    }
                });
    }
}
