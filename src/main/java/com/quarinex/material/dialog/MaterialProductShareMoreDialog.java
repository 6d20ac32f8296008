/*
 * Bottom-sheet dialog with a share shortcut: newInstance stores the share text in its arguments
 * and initData reads it into shareContent. initView wires one button that opens an external app's
 * launcher screen and another that closes the sheet.
 */
package com.quarinex.material.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.material.R;

public class MaterialProductShareMoreDialog extends BaseBottomSheetDialog {

    public String shareContent;
    public static final String SHARE_CONTENT_KEY = "SHARE_CONTENT";

    public static MaterialProductShareMoreDialog newInstance(String shareContent) {
        MaterialProductShareMoreDialog dialog = new MaterialProductShareMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putString(SHARE_CONTENT_KEY, shareContent);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_share_more;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_material_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The launch runs only when the dialog's context is a KidBaseActivity; with any
                // other context the tap does nothing.
                if (getContext() instanceof KidBaseActivity) {
                    // Launches the WeChat app's main screen
                    try {
                        // An explicit launcher intent naming the app's component directly, with
                        // NEW_TASK so the app starts in its own task.
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setComponent(cn);
                        ((KidBaseActivity) getContext()).startActivity(i);
                    } catch (Exception e) {
                        // Any failure to start the activity, such as the app not being installed,
                        // is caught here and shown as a short not-installed toast instead of
                        // crashing.
                        Toast.makeText((KidBaseActivity) (getContext()), R.string.material_share_open_wechat_not_install, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        view.findViewById(R.id.iv_material_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike plain dismiss, dismissAllowingStateLoss still closes the sheet after the
                // host has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initData(Bundle extra) {
        // When the dialog was created without arguments, shareContent stays null.
        Bundle bundle = getArguments();
        if(bundle != null){
            shareContent = bundle.getString(SHARE_CONTENT_KEY);
        }
    }
}
