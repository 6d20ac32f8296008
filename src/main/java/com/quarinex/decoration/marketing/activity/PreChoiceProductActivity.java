/*
 * Lets the user choose how to pick an activity product. An optional specs row opens a specs choice
 * screen, the choice row opens the product search screen with the showService flag, and the add
 * row asks ToolsPresenter to load the goods menu, at most once per second. A GoodsSpecsHolder,
 * ProductSelectionHolder or MarketingItemHolder event closes the screen. Leaving by back or the
 * navigation button always hands a CloseDialogEvent to ServiceHub.
 */
package com.quarinex.decoration.marketing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import decoration.model.GoodsSpecsHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.MarketingItemHolder;

import butterknife.BindView;

import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.decoration.ToolsPresenter;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import decoration.model2.CloseDialogEvent;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import router.RoutePath;
import com.jakewharton.rxbinding2.view.RxView;

import statusbar.StatusBarHelper;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@RoutePath(path = "prechoiceproduct")
public class PreChoiceProductActivity extends BSBaseActivity {

    @BindView(R2.id.tv_choice)
    public TextView tvChoice;
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.specs_layout)
    public RelativeLayout specsLayout;
    @BindView(R2.id.toggle)
    public ImageView imToggle;
    @BindView(R2.id.add)
    public RelativeLayout rlAdd;
    /**
     * Taken from the isshowspecs extra, default true; decides whether the specs row is shown and
     * clickable.
     */
    public boolean showSpecs;
    /**
     * Taken from the isshowservice extra, default true; picks the specs route and the choice
     * label, and is passed on to the search screen.
     */
    public boolean showService;
    @BindView(R2.id.choice)
    public LinearLayout choice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);

        StatusBarHelper.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "选择活动商品", null, true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // Both flags are read before initView, which depends on them.
        showSpecs = getIntent().getBooleanExtra("isshowspecs",true);
        showService = getIntent().getBooleanExtra("isshowservice",true);
        initView();

    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        // Unlike MarketingSearchV3Activity, this sends the event without any condition.
        ServiceHub.register(new CloseDialogEvent());
        finishActivity();
    }


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_pre_choice_product;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    private void initView(){
        if(showSpecs){
            specsLayout.setVisibility(View.VISIBLE);
            imToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without services, the advance-sale specs route opens; both routes use
                    // request code 100.
                    if(!showService) {
                        Router.getInstance().build("specschoiceadvancdsale").navigation(PreChoiceProductActivity.this, 100);
                    }else{
                        Router.getInstance().build("specschoice").navigation(PreChoiceProductActivity.this, 100);
                    }
                }
            });
        }else{
            specsLayout.setVisibility(View.GONE);
        }



        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key matches the extra MarketingSearchV3Activity reads, and the route is that
                // activity's RoutePath, so the service setting carries over.
                Bundle bundle = new Bundle();
                bundle.putBoolean("showService",showService);
                Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
            }
        });

        // throttleFirst keeps the first tap in each 1000 ms window and drops the rest, so fast
        // repeated taps start a single load; each accepted tap builds a new ToolsPresenter.
        RxView.clicks(rlAdd).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ToolsPresenter toolsPresenter = new ToolsPresenter(PreChoiceProductActivity.this);
                toolsPresenter.loadMyGoodsMenu();
            }
        });


        // The label is replaced only when services are hidden; otherwise the layout's own text
        // stays.
        if(!showService){
            tvChoice.setText("选择商品");
        }

    }


    /**
     * Each of these three holder events finishes this screen.
     */
    public void onEventMainThread(GoodsSpecsHolder o) {
        finishActivity();
    }


    public void onEventMainThread(ProductSelectionHolder holder) {
        finishActivity();
    }

    public void onEventMainThread(MarketingItemHolder holder) {
        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, reports to Monitor with the key_refer_url extra as the refer value, or
        // null when there is no intent.
        String refer = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.PreChoiceProductActivity", "com.quarinex.decoration.marketing.activity.PreChoiceProductActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, refer);
    }
}
