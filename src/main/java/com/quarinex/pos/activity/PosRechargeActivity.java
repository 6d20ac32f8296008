/*
 * Shows a refreshable list of PosRechargeModel.RechargeableListBean items under a header with the
 * department and cashier, two search fields and a search button. The search button passes both
 * texts to the presenter's setQueryParams. Tapping a row opens the rechargeDetail route with the
 * item, its position and request code 1. When that screen returns RESULT_OK, updateItem puts the
 * returned item back at the returned position. The title bar action opens the possetting route.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosRechargeAdapter;
import com.quarinex.pos.model.PosHeadWriteOffModel;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeContract;
import com.quarinex.pos.presenter.PosRechargePresenter;
import com.quarinex.pos.view.PosWriteHeadView;
import com.quarinex.router.Router;

import account.SessionManager;
import action.IconActionItem;

import app.common3.TitleBarHelper;
import app.settings.PrintUtils;

import router.RoutePath;

import ui.scroll.DensityUtils;

@RoutePath(path = "recharge")
public class PosRechargeActivity extends BaseRecyclerRefreshActivity<PosRechargeContract.View, PosRechargePresenter, PosRechargeModel.RechargeableListBean>
        implements PosRechargeContract.View, PosRechargeContract.ItemListener {

    @BindView(R2.id.v_member)
    public PosWriteHeadView vMember;
    @BindView(R2.id.search_edit_1)
    public EditText search_edit_1;
    @BindView(R2.id.search_edit_2)
    public EditText search_edit_2;
    @BindView(R2.id.search_1)
    public TextView search_1;

    @Override
    public PosRechargePresenter createPresenter() {
        return new PosRechargePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosRechargeAdapter(mContext, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns early, so super.onActivityResult is not called for it.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only request code 1, which onItemClick uses, is handled here. The item and position come
        // back under the same userList and position keys that onItemClick sends, and the position
        // defaults to 0.
        if (resultCode == RESULT_OK && requestCode == 1) {
            getPresenter().updateItem((PosRechargeModel.RechargeableListBean) data.getSerializableExtra("userList"), data.getIntExtra("position", 0));
        }
        // Other non-cancelled results still go to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleBarHelper.setTitleBarWithAction(getTitleBarLayout(), this, "充值记录", new IconActionItem(R.drawable.ls_sz) {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The action icon gets a fixed width of 50 dp, converted to pixels, and the title
                // bar's full height.
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("possetting").navigation(PosRechargeActivity.this.mContext);
            }
        });


        // The header is filled from the POS settings and the logged-in session, so both must be
        // available when this screen opens.
        PosHeadWriteOffModel head = new PosHeadWriteOffModel();
        head.setDeptName(PrintUtils.getPosSettingModel().getDeptName());
        head.setCashierMan(SessionManager.getInstance().getLsLoginInfoModel().getName());
        vMember.setDate(head);
        // The query only changes when search_1 is tapped, not while the user types; both fields
        // are read as plain strings, so empty fields are sent as empty strings.
        search_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().setQueryParams(search_edit_1.getText().toString(), search_edit_2.getText().toString());
            }
        });
    }


    @Override
    public void onItemClick(PosRechargeModel.RechargeableListBean item, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userList", item);
        bundle.putInt("position", position);
        // Request code 1 here must match the check in onActivityResult, or the returned item is
        // never applied to the list.
        Router.getInstance().build("rechargeDetail").with(bundle).navigation(this, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getIntent is null-checked so Monitor receives a null refer url rather than the call
        // failing.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosRechargeActivity", "com.quarinex.pos.activity.PosRechargeActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
