/*
 * Extends a barcode capture screen with a torch toggle, a manual barcode entry field, a scan-mode
 * flag and a container for Rx subscriptions that is released when the activity is destroyed.
 * onCreate binds the views and makes the OK button and clear icon follow whether the typed text
 * has any non-blank characters. Starting the camera preview goes through a permission gate.
 * surfaceCreated either asks for the camera permission and records that it asked, or hands off to
 * the superclass. onRequestPermissionsResult then starts the preview or closes the screen. onPause
 * uses that recorded flag to decide whether to tear the surface down itself.
 */
package com.quarinex.common.capture;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quarinex.scan.zxing.activity.CaptureActivity;
import com.daldenia.component.R;

import statusbar.StatusBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.ToastUtil;

public class CommonCaptureActivity extends CaptureActivity {
    public TextView titleTv;
    public TextView lightTv;
    public EditText barcodeEt;
    public TextView okTv;
    public ImageView cleanIv;
    public TextView changeTv;
    public TextView changeScanTv;
    public SurfaceView capturePreview;
    public View barInputView;
    public View spaceLeft;
    public View spaceRight;
    /**
     * Set by onClick just before the click is passed to the superclass: true for the
     * change_scan_tv view and false for the change_tv view.
     */
    public boolean isChangeScanMode;
    /**
     * Created lazily by addDisposable, so it is null until the first subscription is added.
     */
    public CompositeDisposable disposables;
    /**
     * 添加消除管理
     */
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable immediately disposes anything added to it, so a fresh one
        // is created to keep subscriptions added after disposeAll working.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 取消观察者回调
     */
    public void disposeAll() {
        // After this call the set stays disposed until addDisposable replaces it.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public int getTipResId() {
        return R.string.scan_tips;
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_activity_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 修改状态栏
        StatusBarHelper.setStatusBar(this,
                (FrameLayout) this.findViewById(R.id.titlebar), android.R.color.transparent, 0xFF, true);
        titleTv = findViewById(R.id.title);
        lightTv = findViewById(R.id.light_tv);
        // Only the torch and change-scan views get this activity as their click listener here; the
        // OK, change and clear views get none in this class.
        lightTv.setOnClickListener(this);
        okTv = findViewById(R.id.ok_tv);
        changeTv = findViewById(R.id.change_tv);
        cleanIv = findViewById(R.id.clean_iv);
        changeScanTv = findViewById(R.id.change_scan_tv);
        changeScanTv.setOnClickListener(this);
        barcodeEt = findViewById(R.id.barcode_et);
        spaceLeft = findViewById(R.id.space_left);
        spaceRight = findViewById(R.id.space_right);
        barcodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed before the length check, so input like "   " counts as
                // empty: OK stays disabled and the clear icon stays gone.
                if (s.toString().trim().length() > 0) {
                    okTv.setEnabled(true);
                } else {
                    okTv.setEnabled(false);
                }
                cleanIv.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        capturePreview = findViewById(R.id.capture_preview);
        barInputView = findViewById(R.id.edit_fl);
    }

    /**
     * Public pass-through to the superclass's delayed preview restart; delayTime is forwarded
     * unchanged.
     */
    public void restartScanDelayed(long delayTime) {
        restartPreviewDelayed(delayTime);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the superclass teardown, so their callbacks stop
        // before the activity is destroyed.
        disposeAll();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is true only when surfaceCreated had to request the camera permission; in that
        // case the surface is torn down explicitly through the preview's holder.
        if (permissionRequested) {
            surfaceDestroyed(capturePreview.getHolder());
        }
        // The torch icon is reset to "off" on every pause, whatever state the torch was left in.
        lightTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.scan_icon_torch_off, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int iconRes = R.drawable.scan_icon_torch_off;
        int id = v.getId();
        if (id == R.id.light_tv) {
            // The toggle follows the camera manager's real torch state, not the icon. The early
            // return keeps torch taps from reaching super.onClick.
            if (getCameraManager().isTorchOn()) {
                iconRes = R.drawable.scan_icon_torch_off;
                getCameraManager().turnOffTorch();
            } else {
                iconRes = R.drawable.scan_icon_torch_on;
                getCameraManager().turnOnTorch();
            }
            lightTv.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            return;
        } else if (id == R.id.change_tv) {
            // The flag is updated before super.onClick runs, so any handling there sees the new
            // mode.
            isChangeScanMode = false;
        } else if (id == R.id.change_scan_tv) {
            isChangeScanMode = true;
        }
        super.onClick(v);
    }

    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera permission
     * answer.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 3;
    public boolean permissionRequested = false;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The explanatory toast appears only when the system says a rationale should be shown;
            // the permission is requested either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtil.showToast(mContext, "拍照权限关闭，无法拍照");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
            // Records that the preview was not started, so onPause later calls surfaceDestroyed
            // itself.
            permissionRequested = true;
        } else {
            permissionRequested = false;
            // The preview is started by the superclass only once the permission is already
            // granted.
            super.surfaceCreated(holder);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // An empty grantResults array means the request was cancelled, and it is handled
                // the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The holder passed to surfaceCreated is not kept, so the preview's own holder
                    // is fetched again here.
                    super.surfaceCreated(capturePreview.getHolder());
                } else {
                    ToastUtil.showToast(mContext, "拍照权限关闭，无法拍照");
                    // Without the camera permission the screen cannot scan, so it closes after the
                    // toast. Other request codes fall through and nothing is done for them.
                    finish();
                }
                break;
            }
        }
    }
}
