/*
 * Scans a barcode or QR code from the live camera preview, from a picture chosen in the album, or
 * from text typed by hand, and returns the text as the data URI of a RESULT_OK intent. onResume
 * builds a fresh CameraManager and opens it either at once, if the surface survived, or from
 * surfaceCreated; initCamera2 then creates the capture handler and maps the on-screen frame to the
 * camera crop rectangle. Camera decodes arrive in onDecodeSuccess, while album images are decoded
 * on a worker thread in scanQrFromImage, and both paths end in handleDecodeResult. The fields
 * handler, cameraManager, hasSurface and mainHandler are shared across these callbacks, and
 * onPause releases what onResume set up.
 */
package com.quarinex.scan.zxing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.errorreport.DeviceUtils;
import app.common2.DisplayUtil;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.scan.R;

import com.google.zxing.common.HybridBinarizer;

import camera.CameraManager;

import imageutil.BitmapScaler;

import capture.BeepManager;
import capture.CaptureActivityHandler;
import capture.InactivityTimer;
import capture.BitmapLoader;

import scan.decode.BitmapLuminanceSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

public class CaptureActivity extends KidBaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    public static final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * Request code passed to the album screen and matched again in onActivityResult to start
     * decoding the picked image.
     */
    public static final int REQUEST_CODE_ALBUM = 0x998;
    public CameraManager cameraManager;
    public CaptureActivityHandler handler;
    /**
     * Stays null until initCamera2 has opened the camera and initCropRect has run; it is then
     * given out through getCropRect.
     */
    public Rect cropRect = null;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume and onPause use it to decide
     * whether the camera can open now or must wait for the callback.
     */
    public boolean hasSurface = false;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;

    public SurfaceView previewView;
    public RelativeLayout containerLayout;
    public RelativeLayout cropView;
    public ImageView scanLineView;
    public TextView tipText;

    public LinearLayout barcodeLayout;
    public EditText barcodeEdit;
    public ImageView cleanIcon;
    public TextView okText;
    public FrameLayout editLayout;

    public TextView changeText;
    public TextView lightText;
    public TextView albumText;
    /**
     * Posts work from the album-decoding thread back to this handler; onDestroy sets it to null,
     * and scanQrFromImage checks for null before each post.
     */
    public Handler mainHandler = new Handler();
    public boolean keyboardVisible;
    public boolean manualInputMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while the scanner is in front, so the preview stays lit between
        // scans.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(getLayoutId());

        initViews();

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager is made on every resume, because onPause closes the driver of the
        // previous one.
        cameraManager = new CameraManager(getApplication());


        // Clearing the handler here makes initCamera2 build a new CaptureActivityHandler for this
        // session.
        handler = null;

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(previewView.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            previewView.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    @Override
    public void onPause() {
        // The capture handler is quit before the driver is closed, and it is nulled so that
        // restartPreviewDelayed does nothing until the camera is reopened.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback stays installed while a surface exists, so the next onResume can open the
        // camera directly.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }


        // The torch goes off with the camera, so the icon is reset here and matches a torch that
        // is off after resume.
        if (getCameraManager().isTorchOn()) {
            getCameraManager().turnOffTorch();
            lightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scan_icon_torch_off, 0, 0, 0);
        }

        if (keyboardVisible) {
            hideKeyboard();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        // Pending album-decode posts are dropped, and the null value stops the worker thread from
        // posting to a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        super.onDestroy();
    }

    private void initViews() {
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
        tipText = (TextView) findViewById(R.id.tv_tip);
        // getTipResId and getLayoutId are public hooks, so a subclass can supply a different hint
        // text or layout without touching the setup code.
        tipText.setText(getTipResId());

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        barcodeLayout = (LinearLayout) findViewById(R.id.barcode_ll);
        barcodeEdit = (EditText) findViewById(R.id.barcode_et);

        cleanIcon = (ImageView) findViewById(R.id.clean_iv);
        cleanIcon.setOnClickListener(this);

        okText = (TextView) findViewById(R.id.ok_tv);
        okText.setOnClickListener(this);

        editLayout = (FrameLayout) findViewById(R.id.edit_fl);

        changeText = (TextView) findViewById(R.id.change_tv);
        changeText.setOnClickListener(this);

        lightText = (TextView) findViewById(R.id.light_tv);
        lightText.setOnClickListener(this);

        albumText = (TextView) findViewById(R.id.tv_album);
        albumText.setOnClickListener(this);
        findViewById(R.id.change_scan_tv).setOnClickListener(this);

        barcodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
                // The OK button is enabled and the clear icon shown only while the trimmed input
                // is non-empty; for example, "   " counts as empty.
                if (text.toString().trim().length() > 0) {
                    okText.setEnabled(true);
                    cleanIcon.setVisibility(View.VISIBLE);
                } else {
                    okText.setEnabled(false);
                    cleanIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 扫描线移动动画
        TranslateAnimation scanAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.98f);

        // The scan line moves from the top of its parent to 98% of the parent height in 4.5
        // seconds, then jumps back and repeats with no end.
        scanAnim.setDuration(4500L);
        scanAnim.setRepeatCount(Animation.INFINITE);
        scanAnim.setRepeatMode(Animation.RESTART);
        scanLineView.startAnimation(scanAnim);
    }

    public int getTipResId() {
        return R.string.support_code_tips;
    }

    public int getLayoutId() {
        return R.layout.scan_activity_scan;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here, and initCamera2 then throws IllegalStateException for
        // it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag guards against opening the camera twice when the surface is created again while
        // one is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    private void showConfirmDialog(int resId) {
        ConfirmDialog.ofMessagePosResFull(resId, R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the dialog restarts the camera preview after 500 ms, so scanning
                // resumes once the dialog is gone.
                restartPreviewDelayed(500);
            }
        }, 0, null).show(getSupportFragmentManager(), null);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     */
    public void onDecodeSuccess(Result rawResult, Bundle bundle, Bitmap src) {
        // The beep starts first, and the result is then handled 300 ms later through the capture
        // handler; the bundle and bitmap arguments are not read.
        inactivityTimer.onActivity();
        beepManager.playBeep();

        final Result result = rawResult;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleDecodeResult(result);
            }
        }, 300);
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Returns a {@link Handler} that interacts with the UI.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns an {@link Rect} used for cropping the camera preview.
     */
    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Initialize the camera.
     *
     * @param surfaceHolder The {@link SurfaceHolder} to initialize the camera
     *                      with.
     */
    private void initCamera2(SurfaceHolder surfaceHolder) {
        // A missing holder throws rather than leaving the camera half set up.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A second call while the camera is open, such as a late surface callback, returns without
        // opening it again or replacing the handler.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                // The handler is created only after openDriver succeeds, and the crop rectangle is
                // computed only after that, because it needs the camera resolution.
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            initCropRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }

    /**
     * 初始化截取的矩形区域
     */
    private void initCropRect() {
        // 相机分辨率为横屏方向，x、y 与竖屏布局的宽高互换
        int cameraWidth = cameraManager.getCameraResolution().y;
        // Example: a camera resolution of x=1920, y=1080 gives cameraWidth 1080 and cameraHeight
        // 1920 for the portrait layout.
        int cameraHeight = cameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        cropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // The frame's window position includes the status bar, which is taken away so that cropTop
        // is measured from the top of the content; the title bar adds 0.
        int cropTop = location[1] - getStatusBarHeight() - getTitleBarHeight();

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        cropRect = new Rect(x, y, width + x, height + y);

        // The rectangle is then grown by a margin and limited to the preview bounds.
        clampCropRect(cropRect);
    }

    private void clampCropRect(Rect rect) {
        Camera.Size cameraSize = getCameraManager().getPreviewSize();
        int viewHeight = cameraSize.height;
        int viewWidth = cameraSize.width;
        // A 25 dp margin is added on each side; at a density of 2 that is 50 px, which turns
        // (240,525,840,1125) into (190,475,890,1175).
        int padding = DisplayUtil.dpToPx(mContext, 25.0F);
        int left = rect.left - padding;
        int top = rect.top - padding;
        int right = rect.right + padding;
        int bottom = rect.bottom + padding;
        // Left and top are floored at 0, right is capped at the preview height and bottom at the
        // preview width, which matches the swapped axes used in initCropRect.
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (right > viewHeight) {
            right = viewHeight;
        }
        if (bottom > viewWidth) {
            bottom = viewWidth;
        }
        rect.set(left, top, right, bottom);
    }

    private int getStatusBarHeight() {
        // Returns 0 when the device reports a hidden status bar, so no offset is taken off the
        // crop top.
        if (DeviceUtils.isStatusBarHidden()) {
            return 0;
        }
        try {
            // Reads the platform's status_bar_height dimension id through reflection and turns it
            // into pixels; any failure on the way is printed and gives 0.
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Always 0, so initCropRect takes off only the status bar height.
     */
    private int getTitleBarHeight() {
        return 0;
    }

    /**
     * Both the OK button and cancelling the dialog finish the activity, since scanning cannot go
     * on without a camera.
     */
    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        builder.show();
    }

    /**
     * Runs on a worker thread started by onActivityResult; any failure in loading, decoding or
     * empty text ends in the outer catch, which shows the not-found dialog.
     */
    public void scanQrFromImage(Uri imageUri) {
        try {
            // The picture is scaled to fit the screen size before it is decoded.
            Bitmap mBitmap = loadScaledBitmap(imageUri);
            Result result = null;
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(buildDecodeHints());
            try {
                BitmapLuminanceSource source = new BitmapLuminanceSource(mBitmap);
                BinaryBitmap imageBitmap = new BinaryBitmap(new HybridBinarizer(source));
                // decodeWithState uses the hints set just above, so only the formats from
                // buildDecodeHints are tried.
                result = reader.decodeWithState(imageBitmap);
            } catch (Exception e) {
                // Every decoding error becomes a plain Exception, which the outer catch handles
                // the same way as a missing result.
                throw new Exception();
            }
            if (result == null || TextUtils.isEmpty(result.getText())) {
                throw new Exception();
            } else {
                Handler uiHandler = mainHandler;
                if (uiHandler != null) {
                    final Result finalResult = result;
                    // A successful result is handed to handleDecodeResult on the main handler
                    // after 500 ms.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleDecodeResult(finalResult);
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
            Handler uiHandler = mainHandler;
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showConfirmDialog(R.string.qrcode_not_find);
                    }
                });
            }
            e.printStackTrace();
        } finally {
            // The loading progress is hidden in every case, on success or failure, as long as the
            // activity has not been destroyed.
            Handler uiHandler = mainHandler;
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingProgress();
                    }
                });
            }
        }

    }

    /**
     * Loads the picture from the URI and scales it against the screen width and height.
     */
    private Bitmap loadScaledBitmap(Uri imageUri) {
        Bitmap mBitmap = BitmapLoader.load(mContext, imageUri);
        int maxWidth = DisplayUtil.getScreenWidth(mContext);
        int maxHeight = DisplayUtil.getScreenHeight(mContext);
        mBitmap = BitmapScaler.scale(mBitmap, maxWidth, maxHeight);
        return mBitmap;
    }


    /**
     * Builds the hint table for album decoding: the eight 1D product formats come first, then QR
     * Code, then Data Matrix, for ten formats in all, with UTF8 as the character set.
     */
    public Hashtable<DecodeHintType, Object> buildDecodeHints() {
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);

        Vector<BarcodeFormat> decodeFormats = null;

        Vector<BarcodeFormat> EAN13MultiThread = new Vector<>(
                5);
        EAN13MultiThread.add(BarcodeFormat.UPC_A);
        EAN13MultiThread.add(BarcodeFormat.UPC_E);
        EAN13MultiThread.add(BarcodeFormat.EAN_13);
        EAN13MultiThread.add(BarcodeFormat.EAN_8);

        Vector<BarcodeFormat> PRODUCT_FORMATS = new Vector<>(
                EAN13MultiThread.size() + 4);
        PRODUCT_FORMATS.addAll(EAN13MultiThread);
        PRODUCT_FORMATS.add(BarcodeFormat.CODE_39);
        PRODUCT_FORMATS.add(BarcodeFormat.CODE_93);
        PRODUCT_FORMATS.add(BarcodeFormat.CODE_128);
        PRODUCT_FORMATS.add(BarcodeFormat.ITF);

        Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<>(1);
        QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);

        Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<>(1);
        DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);

        // Put 1D formats first, then QR, then Data Matrix
        decodeFormats = new Vector<>();
        decodeFormats.addAll(PRODUCT_FORMATS);
        decodeFormats.addAll(QR_CODE_FORMATS);
        decodeFormats.addAll(DATA_MATRIX_FORMATS);


        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        return hints;
    }

    public void restartPreviewDelayed(long delayTime) {
        // Does nothing while no capture handler exists, for example before the camera opens or
        // after onPause.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayTime);
        }
    }

    public void handleDecodeResult(Result result) {
        // A null result restarts the preview after 500 ms instead of finishing.
        if (result == null) {
            restartPreviewDelayed(500);
            return;
        }
        try {
            finishWithResult(result.getText());
        } catch (Exception e) {
            showConfirmDialog(R.string.qrcode_not_find);
        }
    }

    /**
     * The text is stored as the intent's data URI whatever it holds, so plain barcode digits also
     * come back as a parsed URI.
     */
    public void finishWithResult(String url) {
        Intent i = new Intent();
        i.setData(Uri.parse(url));
        this.setResult(Activity.RESULT_OK, i);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM) {
            // Null data means the album was left without a choice, so nothing happens.
            if (data != null) {
                // Progress is shown before the thread starts, and scanQrFromImage hides it when it
                // ends.
                showLoadingProgress();
                final Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
                // Decoding runs off the main thread because loading, scaling and decoding a full
                // picture can take a while.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        scanQrFromImage(uri);
                    }
                }).start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switches to manual entry: the crop frame and hint are hidden, the input row is shown,
        // and the keyboard opens on the edit field.
        if (id == R.id.change_tv) {
            manualInputMode = false;
            cropView.setVisibility(View.GONE);
            barcodeLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            barcodeEdit.requestFocus();
            showKeyboard();
        } else if (id == R.id.light_tv) {
            // Toggles the torch and swaps the button icon to match the new state.
            if (getCameraManager().isTorchOn()) {
                getCameraManager().turnOffTorch();
                lightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scan_icon_torch_off, 0, 0, 0);
            } else {
                getCameraManager().turnOnTorch();
                lightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scan_icon_torch_on, 0, 0, 0);
            }
        } else if (id == R.id.ok_tv) {
            // The text is sent as typed, untrimmed; the watcher only enables this button when the
            // trimmed text is non-empty.
            String code = barcodeEdit.getText().toString();
            finishWithResult(code);
        } else if (id == R.id.tv_album) {
            // The chosen picture comes back in onActivityResult under REQUEST_CODE_ALBUM.
            AlbumGalleryActivity.startWithOptions(this, AlbumMediaOptions.newOptions(), REQUEST_CODE_ALBUM);
        } else if (id == R.id.clean_iv) {
            barcodeEdit.setText(null);
        } else if (id == R.id.change_scan_tv) {
            manualInputMode = true;
            hideKeyboard();
            restartPreviewDelayed(500);
            cropView.setVisibility(View.VISIBLE);
            barcodeLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
            barcodeEdit.clearFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed first, so it does not stay open over the previous screen.
        if (keyboardVisible) {
            hideKeyboard();
        }
        super.onBackPressed();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(barcodeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // keyboardVisible only follows the calls to hideKeyboard and showKeyboard made in this
        // class.
        keyboardVisible = false;
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(barcodeEdit, 0);
        keyboardVisible = true;
    }

}
