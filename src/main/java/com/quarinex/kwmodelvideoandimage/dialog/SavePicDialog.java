/*
 * Bottom-sheet menu with actions for one media item: save an image, recognise a QR code, save a
 * video, or cancel. The factories fill whichever sources exist, either a bitmap with an optional
 * scan result or a video URL, and onViewCreated hides each row whose source is missing. Saving an
 * image first requests a permission, then stores the bitmap and reports the outcome through
 * ResultCallback. QR text that looks like an http or https URL goes through the SDK router, and
 * video saving is handed to the host AnimationImageActivity.
 */
package com.quarinex.kwmodelvideoandimage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;

import app.account.SdkRegistry;
import app.permission.PermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRequest;
import app.router.WebParams;
import app.media3.ImageCropHelper;
import app.util.ToastUtil;
import com.google.zxing.Result;

public class SavePicDialog extends KidDialogFragment implements View.OnClickListener {

    public Bitmap bitmap;
    public Result scanResult;
    public AnimationImageActivity animationActivity;
    /**
     * Set after any click, so if the dialog is started again before it is gone (for example when
     * the permission prompt returns), onStart hides it instead of showing the menu again.
     */
    public boolean hidden;
    public String videoUrl;
    public ResultCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AnimationImageActivity; any other context makes this cast throw
        // ClassCastException.
        animationActivity = (AnimationImageActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Pins the window to the bottom edge, and the change is applied through
            // onWindowAttributesChanged.
            params.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_fragment_show_op, null, false);
        int widthPixels = view.getResources().getDisplayMetrics().widthPixels;
        // The layout is inflated without a parent, so a screen-wide minimum width makes the sheet
        // span the full width.
        view.setMinimumWidth(widthPixels);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hidden && getDialog() != null) {
            getDialog().hide();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tv_qr = (TextView) view.findViewById(R.id.tv_qr);
        View qr_line = view.findViewById(R.id.qr_line);
        TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        View photo_line = view.findViewById(R.id.photo_line);

        TextView tv_video = (TextView) view.findViewById(R.id.tv_video);
        View video_line = view.findViewById(R.id.video_line);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Example: newInstanceWithUrl leaves bitmap and scanResult null, so only the video and
        // cancel rows stay visible.
        if (scanResult == null) {
            tv_qr.setVisibility(View.GONE);
            qr_line.setVisibility(View.GONE);
        }

        if (bitmap == null) {
            tv_photo.setVisibility(View.GONE);
            photo_line.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(videoUrl)) {
            tv_video.setVisibility(View.GONE);
            video_line.setVisibility(View.GONE);
        }

        tv_video.setText("保存视频");
        tv_photo.setText("保存图片");
        tv_qr.setText("识别图中的二维码");
        tv_cancel.setText("取消");

        tv_video.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_qr.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        if (i == R.id.tv_photo) {
            if (getActivity() != null) {
                // The save runs only after the permission is granted; a denial closes the menu and
                // shows a toast. With no activity attached, the tap does nothing.
                PermissionRequest.withActivity(getActivity())
                        .setPermissions(PermissionConstants.PERMISSIONS[1])
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted( String[] permissions,  int[] grantResults) {
                                saveAndNotify();
                            }

                            @Override
                            public void onPermissionsDenied( String[] permissions,  int[] grantResults) {
                                dismissAllowingStateLoss();
                                ToastUtil.showResToast(getContext(), R.string.base_permissions_content);
                            }
                        })
                        .request();
            }
        } else if (i == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (i == R.id.tv_qr) {
            // Dismissed first, so the menu is gone whether the URL opens or the invalid-code
            // notice appears.
            dismissAllowingStateLoss();
            if (scanResult != null) {
                final String qrcode = scanResult.getText();

                if (!TextUtils.isEmpty(qrcode) && qrcode.matches("^https?://.+")) {
                    openScannedUrl(getActivity(), qrcode);
                } else {
                    showConfirmDialog(R.string.qrcode_invalid);
                }
            }
        } else if (i == R.id.tv_video) {
            // With no host activity, the tap only sets hidden.
            if (animationActivity != null) {
                dismissAllowingStateLoss();
                animationActivity.saveVideo(videoUrl);
            }
        }
        hidden = true;
    }

    private void saveAndNotify() {
        // A non-null return from saveBitmap counts as success; the callback is optional, and the
        // menu is dismissed either way.
        if (ImageCropHelper.saveBitmap(getActivity(), bitmap) != null) {
            if (callback != null) {
                callback.onResult(true);
            }
        }else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Tries three routes and stops at the first that handles the URL: the router with the raw URL,
     * then the interceptor (only for a KidBaseActivity context), then the "kwh5" page. Any
     * exception is printed and swallowed, so nothing opens.
     */
    public void openScannedUrl(Context context, String url) {
        final WebParams webParams = new WebParams();
        webParams.setUrl(url);
        try {
            if (SdkRegistry.getInstance().getRouter().kwOpenRouter(context, url)) {
                return;
            }
            if (context instanceof KidBaseActivity) {
                KidBaseActivity activity = (KidBaseActivity) context;
                if (SdkRegistry.getInstance().getInterceptor().intercept(activity, url, null, null)) {
                    return;
                }
            }
            // Fallback: opens the "kwh5" route, with the URL carried in the WebParams bundle.
            SdkRegistry.getInstance().getRouter().kwOpenRouter(context, "kwh5", webParams.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConfirmDialog(int resId) {
        ConfirmDialog.ofMessagePosResFull(resId, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, 0, null).show(getFragmentManager(), null);
    }

    /**
     * Either argument may be null: a null bitmap hides the save-image row, and a null result hides
     * the QR row.
     */
    public static SavePicDialog newInstanceWithBitmap(Bitmap bitmap, Result scanResult) {
        SavePicDialog fragment = new SavePicDialog();
        fragment.setBitmap(bitmap);
        fragment.setResult(scanResult);
        return fragment;
    }

    public static SavePicDialog newInstanceWithUrl(String videoRul) {
        SavePicDialog fragment = new SavePicDialog();
        fragment.setVideoUrl(videoRul);
        return fragment;
    }

    /**
     * Returns this so the call can chain after a factory, e.g. newInstanceWithBitmap(b,
     * r).setCallback(cb).
     */
    public SavePicDialog setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setResult(Result scanResult) {
        this.scanResult = scanResult;
    }

    public void setVideoUrl(String url) {
        this.videoUrl = url;
    }

    /**
     * Receives true when saveBitmap returned non-null, and false otherwise.
     */
    public interface ResultCallback{
        void onResult(Boolean status);
    }

}
