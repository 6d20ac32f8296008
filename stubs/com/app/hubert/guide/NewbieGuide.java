/*
 * show records the label in the NewbieGuide preferences before a page appears, so an unfinished
 * guide still counts as shown; each page is inflated over the decor view, and tapping it loads the
 * next.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NewbieGuide (the library is not served by Maven Central): shows the pages one after
 * another over the activity, each closed by a tap; a label shown once is not shown again unless
 * alwaysShow is set.
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        public final Activity activity;
        public final List<GuidePage> pages = new ArrayList<>();
        public String label = "";
        public boolean alwaysShow;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            if (!alwaysShow && prefs.getBoolean(label, false)) {
                return;
            }
            prefs.edit().putBoolean(label, true).apply();
            showPage(0);
        }

        public void showPage(int index) {
            if (index >= pages.size()) {
                return;
            }
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            View page = LayoutInflater.from(activity).inflate(pages.get(index).getLayoutRes(), root, false);
            page.setOnClickListener(v -> {
                root.removeView(page);
                showPage(index + 1);
            });
            root.addView(page);
        }
    }
}
