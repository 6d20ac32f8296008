/*
 * Shows notice texts one at a time in a ViewFlipper and fades between them every three seconds
 * when there are two or more. A tap opens the notice's link through Router when it has one. The
 * tap is reported through the TextCallback even when the notice has no link, using index and the
 * 1-based notice position.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quarinex.router.Router;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;

import app.retry.TextCallback;

import java.util.List;

import elsario.ELSARIOToolsCallback;

/**
 * @des 公告：多条时每3秒轮换一条，点击按链接跳转
 */
public class ELSARIOToolsNoticeLayout extends ViewFlipper implements ELSARIOToolsCallback {

    public TextCallback reportListener;
    public int index;

    public ELSARIOToolsNoticeLayout(Context context) {
        this(context, null);
    }

    public ELSARIOToolsNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval is in milliseconds, so each notice stays for three seconds.
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setItems(List<ELSARIOToolsBaseModel> items) {
        // Stopped before the children change, so an old cycle does not run over the new set; a
        // null list leaves it stopped and empty.
        stopFlipping();
        removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final ELSARIOToolsBaseModel model = items.get(i);
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(model.getText());
            textView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(model.getLink())) {
                    Router.getInstance().build(model.getLink()).navigation(getContext());
                }
                if (reportListener != null) {
                    // With index 3, a tap on the second notice "Sale" reports "notice_3_1-2_Sale".
                    reportListener.onText("notice_" + index + "_1-" + (position + 1) + "_" + model.getText());
                }
            });
            addView(textView);
        }
        // A single notice stays still, since there is nothing to cycle to.
        if (items.size() > 1) {
            startFlipping();
        }
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setELSARIOToolsFragmentReportClick(TextCallback reportCallBack) {
        reportListener = reportCallBack;
    }
}
