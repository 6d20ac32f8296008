/*
 * Shows the write-off items of one usable package, received under the "userList" extra, and lets
 * the user set a salesperson or a consumption count for each item before handing the package back
 * to the caller. onCreate passes the bean to the presenter, which then supplies the product name
 * and the package type. The adapter calls onItemSelected and onItemDeselected, and each opens a
 * dialog that changes the item in place and redraws the list. The submit view asks the presenter
 * to check consumption. setResultInfo returns the edited bean with the caller's "position" as
 * RESULT_OK and closes the page.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosWriteOffDetailAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosWriteOffDetailContract;
import com.quarinex.pos.presenter.PosWriteOffDetailPresenter;

import app.common3.TitleBarHelper;

import app.dialogcallback.TextInputCallback;

import router.RoutePath;

/**
 * The router addresses this screen by the path given here.
 */
@RoutePath(
        path = "verificationdetail"
)
public class PosWriteOffDetailActivity extends BaseRecyclerRefreshActivity<PosWriteOffDetailContract.View, PosWriteOffDetailPresenter, PosWriteOffModel.UsableListBean.ItemListBean>
        implements PosWriteOffDetailContract.View, PosWriteOffDetailContract.WriteOffItemCallback {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_title_desc)
    public TextView tvTitleDesc;


    /**
     * Answers the contract's package-type query from the presenter, which holds the bean set in
     * onCreate.
     */
    @Override
    public String getPkgType() {
        return getPresenter().getPkgType();
    }


    /**
     * Opens the salesperson lookup dialog for the item. A found salesperson is written into the
     * item, and a null result shows the dialog's message s as a toast. Cancelling leaves the item
     * unchanged.
     */
    @Override
    public void onItemSelected(PosWriteOffModel.UsableListBean.ItemListBean itemListBean) {
        PosSaleManDialog.create("营业员", "请输入营业员工号/手机号", "text", this, this, new PosSaleManDialog.Callback2() {
            @Override
            public void onResult(DialogFragment dialogFragment, SalesInfo salesInfo, String s) {
                if (salesInfo != null) {
                    itemListBean.setSaleMan(salesInfo.getName());
                    // The empty-string concatenation stores the id in its string form, whatever
                    // type getId returns.
                    itemListBean.setSaleManId("" + salesInfo.getId());
                    // The item was changed in place and its position is not known here, so the
                    // whole list is redrawn.
                    getRecyclerAdapter().notifyDataSetChanged();
                } else {
                    showToast(s);
                }
            }

            @Override
            public void onCancel(DialogFragment dialogFragment) {

            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosWriteOffDetailAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off_detail;
    }

    @Override
    public PosWriteOffDetailPresenter createPresenter() {
        return new PosWriteOffDetailPresenter();
    }


    @Override
    public void onItemDeselected(PosWriteOffModel.UsableListBean.ItemListBean itemListBean) {
        // The input dialog is prefilled with the item's current count, for example "3".
        PosInputDialog.newWithContentAndType("消费次数", "请输入消费次数", itemListBean.getCount() + "", "number", new TextInputCallback() {
            @Override
            public void onTextConfirmed(String s) {
                // Input that is not an int, such as "", "2a" or "99999999999", throws, and the
                // return leaves both the count and the list untouched. A signed value such as "-1"
                // does parse and is stored.
                try {
                    itemListBean.setCount(Integer.valueOf(s));
                } catch (NumberFormatException e) {
                    return;
                }
                getRecyclerAdapter().notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View v) {
        // The view id is checked again before asking the presenter to validate the consumption
        // counts.
        if (v.getId() == R.id.tv_submit) {
            getPresenter().checkConsumption();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setTitleBar(getTitleBarLayout(), this, "核销项目选择");
        // The bean must reach the presenter before getName is read on the next line. If the extra
        // is missing, getSerializableExtra gives null.
        getPresenter().setBundle((PosWriteOffModel.UsableListBean) getIntent().getSerializableExtra("userList"));
        tvName.setText("产品名称：" + getPresenter().getName());
    }

    @Override
    public void setResultInfo(PosWriteOffModel.UsableListBean usableListBean) {
        Intent intent = new Intent();
        intent.putExtra("userList", usableListBean);
        // Echoes back the index that the caller sent, or 0 if it sent none.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page entry to the monitor, together with the referring url
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosWriteOffDetailActivity",
                "com.quarinex.pos.activity.PosWriteOffDetailActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
