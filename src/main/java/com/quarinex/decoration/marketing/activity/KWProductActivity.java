/*
 * Runs a product search screen titled for adding products on top of MarketingSearchActivity,
 * reusing its title bar and flow. Tapping search trims the keyword and passes it to the
 * presenter's search. An empty keyword shows a toast instead. onCreate styles the status bar and
 * sets a title with a back action.
 */
package com.quarinex.decoration.marketing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.presenter.MarketingSearchPresenter;
import com.quarinex.monitor.Monitor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ToastUtil;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "kwproduct")
public class KWProductActivity extends MarketingSearchActivity {

    /**
     * These fields receive the search button, the input box and the refresh layout through their
     * BindView ids.
     */
    @BindView(4252)
    public TextView search;

    @BindView(4257)
    public EditText searchEdit;

    @BindView(4409)
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public MarketingSearchPresenter createPresenter() {
        return new MarketingSearchPresenter();
    }

    @Override
    @OnClick({4252})
    public void SearchData() {
        // The keyword is trimmed, so input made only of spaces becomes empty and triggers the
        // toast rather than a search.
        String keyWord = this.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            this.mPresenter.search(keyWord);
        } else {
            ToastUtil.showToast(this, "查询内容为空");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the parent's getTitleBarLayout rather than a field declared in this class.
        StatusBarHelper.setStatusBar(this, getTitleBarLayout(), R.color.white, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this, "添加商品", null, true);
    }

    @Override
    public void onResume() {
        String referUrl;
        super.onResume();
        // Reports each resume to Monitor with this class name and the "key_refer_url" extra, which
        // is null if the intent is missing.
        referUrl = getIntent() !=null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this,"com.quarinex.decoration.marketing.activity.KWProductActivity","com.quarinex.decoration.marketing.activity.KWProductActivity","onResume",false,new Object[0],null,Void.TYPE,0,null,null,"",null,null,null,referUrl);
    }
}
