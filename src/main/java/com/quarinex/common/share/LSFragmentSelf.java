/*
 * A share panel fragment with three option views and a cancel view. Tapping an option pushes a
 * fixed string code into the BehaviorSubject that the host hands over through notifyLegacyState.
 * Tapping cancel closes the parent stub dialog. notifyLegacyState must run before any option is
 * tapped, because the click handlers use subject without checking it. The fragment has no
 * presenter, and provideLegacyContent supplies no content.
 */
package com.quarinex.common.share;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import share.ShareBuilder;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareStubFragment;
import com.daldenia.component.R;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Map;

public class LSFragmentSelf extends BSBaseFragment implements ShareBuilder.LegacyShareProvider {

    /**
     * Set only by notifyLegacyState. Because it is a BehaviorSubject, the last code pushed is also
     * replayed to subscribers that join later.
     */
    public BehaviorSubject<String> subject;

    public static LSFragmentSelf getInstance() {
        return new LSFragmentSelf();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ls_fragment_share;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the inflated layout exists when the option views are looked up and
        // wired.
        initViews(view);
    }

    private void initViews(View view) {
        TextView tv1 = view.findViewById(R.id.share_tv_share_one);
        TextView tv2 = view.findViewById(R.id.share_tv_share_two);
        TextView tv3 = view.findViewById(R.id.share_tv_share_three);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option emits the code "5". The second and third options emit "6" and
                // "9" in the same way.
                subject.onNext("5");
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subject.onNext("6");
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subject.onNext("9");
            }
        });
        view.findViewById(R.id.share_tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel tap does nothing unless the parent is a KwShareStubFragment.
                // dismissAllowingStateLoss lets the dismiss go through even after the host's state
                // has been saved.
                if (getParentFragment() instanceof KwShareStubFragment) {
                    ((KwShareStubFragment) getParentFragment()).dismissAllowingStateLoss();
                }
            }
        });

    }

    @Override
    public ExBasePresenter createPresenter() {
        // The fragment runs without a presenter.
        return null;
    }

    @Override
    public Observable<String> provideLegacyContent(Map<String, String> param) {
        // No legacy content is produced here; callers receive null instead of an Observable.
        return null;
    }

    @Override
    public void notifyLegacyState(BehaviorSubject<String> subject) {
        // Keeps the host's subject so later option taps reach the host's subscribers.
        this.subject = subject;
    }
}
