/*
 * Shows two supplied strings in a fragment inflated from app_share_fragment_earn. newInstance
 * stores the strings in plain fields, and onViewCreated looks up the two TextViews.
 * onActivityCreated then copies the fields into those views. A value must therefore be set before
 * the activity-created step to appear; a setter call after that changes only the field.
 */
package com.quarinex.component.h5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseFragment;

public class KwShareEarnFragment extends KidBaseFragment {

    /**
     * Null until setEarnProfit or newInstance sets it; a null value reaches setText and shows as
     * empty text.
     */
    public String earnProfit;
    public String earnDeadLine;
    public TextView profitView;
    public TextView deadlineView;

    public KwShareEarnFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with no parent and attachToRoot false, so the detached view is returned and the
        // fragment framework places it in the container.
        return inflater.inflate(R.layout.app_share_fragment_earn, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profitView = view.findViewById(R.id.share_tv_earn_profit);
        deadlineView = view.findViewById(R.id.share_tv_earn_deadline);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so both views have already been looked up by this point.
        profitView.setText(earnProfit);
        deadlineView.setText(earnDeadLine);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static KwShareEarnFragment newInstance(String earnProfit, String earnDeadLine) {
        KwShareEarnFragment shareEarnFragment = new KwShareEarnFragment();
        shareEarnFragment.setEarnProfit(earnProfit);
        shareEarnFragment.setEarnDeadLine(earnDeadLine);
        return shareEarnFragment;
    }

    public void setEarnProfit(String earnProfit) {
        this.earnProfit = earnProfit;
    }

    public void setEarnDeadLine(String earnDeadLine) {
        this.earnDeadLine = earnDeadLine;
    }
}
