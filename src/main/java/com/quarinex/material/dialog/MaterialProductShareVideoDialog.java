/*
 * Shows a bottom sheet with two actions. The share button starts WeChat's launcher activity by
 * explicit component name, and shows a toast when the start fails. The close button dismisses the
 * sheet. No arguments or saved state are read.
 */
package com.quarinex.material.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.material.R;

/**
 * Bottom sheet after a material's video was saved: a button that opens WeChat to share it, and a
 * close button.
 */
public class MaterialProductShareVideoDialog extends BaseBottomSheetDialog {

    public static MaterialProductShareVideoDialog newInstance() {
        return new MaterialProductShareVideoDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_share_video;
    }

    /**
     * The sheet takes no arguments.
     */
    @Override
    public void initData(Bundle extra) {
    }

    /**
     * There is no saved state to restore.
     */
    @Override
    public void bindData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_material_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A main/launcher intent with an explicit component opens WeChat as a user tapping
                // its icon would. The new-task flag starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                // If the component is missing, startActivity throws. Any exception here is caught
                // and reported as WeChat not being installed.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), R.string.material_share_open_wechat_not_install, Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.iv_material_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // host's state has been saved.
                dismissAllowingStateLoss();
            }
        });
    }
}
