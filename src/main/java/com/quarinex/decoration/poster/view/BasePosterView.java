/*
 * Base for poster elements, each placing one Android view inside a FrameLayout frame according to
 * a ParamsInfo. setParams stores the context, the parameters and the frame size and then runs
 * onLayout. onLayout sizes and offsets the edit view and, when attributes exist, calls the
 * subclass's setAttr. Subclasses supply the edit, preview and current views.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.quarinex.decoration.poster.model.ParamsInfo;

import util.DimenUtil;

public abstract class BasePosterView implements IPoster {

    public ParamsInfo paramsInfo;
    public Context context;
    public int frameWidth;
    public int frameHeight;

    @Override
    public void onLayout() {
        // Layout is skipped until a context, a ParamsInfo and its size are all present, so calling
        // onLayout before setParams does nothing.
        if (context == null || paramsInfo == null || paramsInfo.getSize() == null)
            return;
        // Size and margins are converted with DimenUtil.dp2px. Only left and top margins are set,
        // so the position is an offset from the frame's top-left corner.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(paramsInfo.getSize().getWidth()), DimenUtil.dp2px(paramsInfo.getSize().getHeight()));
        frameLayoutParams.setMargins(DimenUtil.dp2px(paramsInfo.getSize().getLeft()), DimenUtil.dp2px(paramsInfo.getSize().getTop()), 0, 0);
        getEditView().setLayoutParams(frameLayoutParams);
        if (paramsInfo.getAttr() != null) {
            setAttr();
        }
    }

    @Override
    public void onMesure() {

    }

    public ParamsInfo getParamsInfo() {
        return paramsInfo;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        getEditView().setOnClickListener(clickListener);
    }

    public abstract View getPreviewView();

    public abstract View getEditView();

    public abstract void setAttr();

    public abstract void setEditView();

    public abstract void setPreviewView();

    /**
     * The fields are assigned before onLayout because onLayout and the subclass's setAttr read
     * them.
     */
    public void setParams(Context mContext, ParamsInfo mParams, int frameWidth, int frameHeight) {
        context = mContext;
        paramsInfo = mParams;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        onLayout();
    }

   public abstract View getView();

}
