package com.quarinex.basic.base.mvp;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.quarinex.component.base.KidBaseFragment;

/**
 * Fragment that sets the status bar icons of its host while it is shown: getStatusBarMode 1 gives
 * light icons, 2 dark icons, 0 leaves them as they are.
 */
public class ParentBaseFragment extends KidBaseFragment {

    public int getStatusBarMode() {
        return 0;
    }

    /**
     * Dark status bar icons when darkIcons is true, light ones otherwise (Android 6 and later).
     */
    public void setStatusBarMode(boolean darkIcons) {
        Activity activity = getActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void applyStatusBarMode() {
        int mode = getStatusBarMode();
        if (mode == 1 || mode == 2) {
            setStatusBarMode(mode == 2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            applyStatusBarMode();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            applyStatusBarMode();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            applyStatusBarMode();
        }
    }
}
