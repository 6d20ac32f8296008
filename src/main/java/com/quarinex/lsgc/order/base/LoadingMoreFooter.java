/*
 * Builds the footer row a paged RecyclerView shows below its items: a small spinner beside a text
 * label, centred, with vertical padding. setState switches the label between loading, failed and
 * no-more text, and only the loading state shows the spinner. The constructor starts the row in
 * the loading state.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import di.StatefulFooter;

/**
 * Last row of a paged list: loading (0), failed (1) or no more pages (2).
 */
public class LoadingMoreFooter extends LinearLayout implements StatefulFooter {

    public ProgressBar progressBar;
    public TextView textView;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // Converts 12dp to pixels, e.g. density 2.0 gives 24px above and below the content.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // RecyclerView.LayoutParams let the footer sit in the list as a full-width row.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        addView(textView);
        setState(0);
    }

    @Override
    public void setState(int state) {
        progressBar.setVisibility(state == 0 ? VISIBLE : GONE);
        // Any state other than 0 or 1 falls through to the no-more text.
        textView.setText(state == 0 ? "加载中…" : state == 1 ? "加载失败" : "没有更多了");
    }
}
