/*
 * Shows an editable text label on a poster, built like PosterPriceView but without decimal input,
 * bold paint or the shrunk first character. Clicking the label opens PosterEditDialog with the
 * current text. The returned value replaces the text as is and marks attr as edited. setAttr
 * styles the label from paramsInfo's attr, and getView chooses the edit or preview form by
 * isEdit(), each repainting the one shared gd background.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback2.ActionCallback;
import app.callback2.TextColorCallback;

import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.dialog.PosterEditDialog;
import com.quarinex.decoration.poster.model.ParamsInfo;
import com.quarinex.template.CmsUtil;

import util.DimenUtil;

public class PosterTextView extends BasePosterView implements TextColorCallback {
    public RelativeLayout textLayout;
    public TextView textView;
    public View view;
    /**
     * Single background drawable for every state. setAttr and the edit and preview methods all
     * recolor this same object.
     */
    public GradientDrawable gd;

    public PosterTextView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        textLayout = (RelativeLayout) inflater.inflate(R.layout.decoration_poster_text_view, null);
        textView = textLayout.findViewById(R.id.text);
        view = textLayout.findViewById(R.id.view);
        if (gd == null) {
            gd = new GradientDrawable();
        }
        // Kept for the click handler, which casts it to AppCompatActivity to show the dialog.
        this.context = context;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false where the price label passes true. attr's haveEdit goes to the
                // dialog and is set to true once a value comes back.
                PosterEditDialog dialog =
                        PosterEditDialog.newInstance("请输入内容", paramsInfo == null ? "" : textView.getText().toString(), false,
                                paramsInfo.getAttr().isHaveEdit());
                dialog.setCallBack(new ActionCallback() {
                    @Override
                    public void onAction() {

                    }

                    @Override
                    public void onActionValue(String value) {
                        // The attr is marked edited before the text changes, so the next dialog
                        // opened on this label receives true.
                        paramsInfo.getAttr().setHaveEdit(true);
                        textView.setText(value);
                    }
                });
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public View getEditView() {
        if (gd == null) {
            gd = new GradientDrawable();
        }
        view.setVisibility(View.VISIBLE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
        return textLayout;
    }

    @Override
    public View getPreviewView() {
        if (gd == null) {
            gd = new GradientDrawable();
        }
        view.setVisibility(View.GONE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
        return textLayout;
    }

    @Override
    public void getTextColor(String color) {
        // Unlike setAttr there is no fallback color here: Color.parseColor throws
        // IllegalArgumentException on a string it cannot read.
        textView.setTextColor(Color.parseColor(color));
    }

    @Override
    public View getView() {
        // Only a non-null paramsInfo that is not in edit mode gets the preview form; a null
        // paramsInfo takes the edit branch.
        if (null != paramsInfo && !paramsInfo.isEdit()) {
            //预览效果
            return getPreviewView();
        } else {
            return getEditView();
        }
    }

    @Override
    public void setAttr() {
        if (paramsInfo == null) {
            return;
        }
        if (paramsInfo.getAttr() == null) {
            return;
        }
        ParamsInfo.Attr attr = paramsInfo.getAttr();
        // The dp size is converted and applied in px units so it is not scaled twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp2px(attr.getTextSize()));
        //文字颜色
        textView.setTextColor(CmsUtil.convertColor(attr.getTextColor(), "#ffffff"));
        // "0" gives left and "2" gives right, both vertically centered. Any other value, including
        // null, centers both ways.
        if (TextUtils.equals(attr.getTextGravity(), "0")) {//居左
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (TextUtils.equals(attr.getTextGravity(), "2")) {
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
        if (0 != attr.getTextMaxLines()) {
            textView.setMaxLines(attr.getTextMaxLines());
        }
        // Each call resets the text to the hint, replacing edited text, while haveEdit keeps its
        // value.
        textView.setText(attr.getHint());
        if (attr.isStrikeThru()) {
            TextPaint tp = textView.getPaint();
            // ORing keeps the existing paint flags. Nothing here clears strike-through if a later
            // attr turns it off.
            tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Reusing the field gd keeps this background in step with the edit and preview methods.
        gd.setColor(CmsUtil.convertColor(attr.getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(attr.getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
        textView.setPadding(attr.getPaddingLeft(), attr.getPaddingTop(), attr.getPaddingRight(), attr.getPaddingBottom());

        // In preview the label takes no clicks and the extra view is hidden. setEditView does not
        // undo the clickability change.
        if (!paramsInfo.isEdit()) {
            //预览状态，取消点监听
            textView.setClickable(false);
            view.setVisibility(View.GONE);
            gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
            gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
            textView.setBackgroundDrawable(gd);
        }
    }

    @Override
    public void setEditView() {
        // In preview mode this leaves the extra view and background as they are.
        if (null != paramsInfo && !paramsInfo.isEdit()) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
    }

    @Override
    public void setPreviewView() {
        // No isEdit check: calling this always switches to the preview look.
        view.setVisibility(View.GONE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
    }
}
