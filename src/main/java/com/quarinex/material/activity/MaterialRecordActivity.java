/*
 * Lists the user's material usage records in a refreshable RecyclerView, and
 * MaterialRecordPresenter loads the data through the base refresh activity. Each row shows a
 * cover, name, update time and a type badge chosen from showtap, and tapping the row opens the
 * matching preview or editor route. The delete icon opens a confirm dialog. On confirm,
 * deleteRecord builds the request and hands it to the presenter along with the row position. The
 * presenter then calls back showSubmitted to drop that row, or showError to show a toast.
 */
package com.quarinex.material.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import account.SessionManager;

import app.common3.JsonUtils;
import app.common3.TitleBarHelper;
import app.dialog.listener.DialogActionListener;
import app.image4.ImageLoadHelper;
import app.util.DateUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.presenter.MaterialRecordContract;
import com.quarinex.material.presenter.MaterialRecordPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import statusbar.StatusBarHelper;

import material.MaterialConstants;

import java.util.HashMap;
import java.util.Map;

import router.RoutePath;

/**
 * 使用记录
 */
@RoutePath(path = "material_record_list")
public class MaterialRecordActivity extends BaseRecyclerRefreshActivity<MaterialRecordContract.View, MaterialRecordPresenter, Material> implements MaterialRecordContract.View {

    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.material_recorder_activity;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new MaterialRecordAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this, "使用记录", null, true);
        StatusBarHelper.setTitleBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, false);
    }

    private void onDeleteFinished() {
        // nothing
    }

    private void onItemClickHandled() {
        // nothing
    }

    @Override
    public MaterialRecordPresenter createPresenter() {
        return new MaterialRecordPresenter();
    }

    @Override
    public void showError(String errorMsg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
        }
    }

    /**
     * Receives the same position that deleteRecord passed to submitRecord, and removes that row
     * from the adapter.
     */
    @Override
    public void showSubmitted(int position) {
        ((MaterialRecordAdapter) getRecyclerAdapter()).remove(position);
        // The check comes after the removal, so deleting the last record switches to the empty
        // view. For example, with one row, remove(0) leaves an empty list and showEmpty() runs.
        if (((MaterialRecordAdapter) getRecyclerAdapter()).getDataList().isEmpty()) {
            getStateLayout().showEmpty();
        }
    }

    /**
     * Binds Material records to material_record_material_item rows, and each click is handled by
     * methods of the enclosing activity.
     */
    public class MaterialRecordAdapter extends AbsAdapter<Material> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RecyclerViewHolder.inflate2(MaterialRecordActivity.this, parent, R.layout.material_record_material_item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Material item = getItem(position);
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            // The cover goes through the small default image loader, and an empty name is shown as
            // "".
            ImageLoadHelper.loadSmallDefault(item.cover, (ImageView) recyclerViewHolder.findView(R.id.iv_cover), null);
            ((TextView) recyclerViewHolder.findView(R.id.tv_name)).setText(TextUtils.isEmpty(item.name) ? "" : item.name);
            ((TextView) recyclerViewHolder.findView(R.id.tv_time)).setText(
                    getResources().getString(R.string.material_update_time, DateUtils.formatDotDateMinute(item.update_time)));
            TextView tvType = (TextView) recyclerViewHolder.findView(R.id.tv_type);
            // showtap picks the badge: 1 is decoration (装修), 2 is selling (卖货) and 3 is poster
            // (海报), each with its own background. Any other value sets the badge to GONE, so it
            // takes no space.
            switch (item.showtap) {
                case 1:
                    tvType.setBackgroundResource(MaterialConstants.MaterialType.DECORATION_BG);
                    tvType.setText("装修");
                    tvType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvType.setBackgroundResource(MaterialConstants.MaterialType.SELL_BG);
                    tvType.setText("卖货");
                    tvType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvType.setBackgroundResource(MaterialConstants.MaterialType.POSTER_BG);
                    tvType.setText("海报");
                    tvType.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvType.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row acts on the item that is
            // bound to it now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickHandled();

                    // Navigation follows the same showtap values as the badge. 2 opens the product
                    // preview, 1 routes to decoration_home with product_id as templateid, and 3
                    // routes to posterpreview with the cover URL. Any other value navigates
                    // nowhere.
                    if (item.showtap == 2) { //卖货
                        MaterialApi.openProductPreview(MaterialRecordActivity.this, item, null);
                    } else if (item.showtap == 1) {//装修
                        Bundle bundle = new Bundle();
                        bundle.putString("templateid", item.product_id);
                        Router.getInstance().build("decoration_home").with(bundle).navigation(mContext);
                    } else if (item.showtap == 3) {//海报
                        Bundle posterPriviewBundle = new Bundle();
                        posterPriviewBundle.putString("cover", item.cover);
                        Router.getInstance().build("posterpreview").with(posterPriviewBundle).navigation(mContext);
                    }
                }
            });
            // The item and its adapter position are captured at bind time and passed unchanged to
            // deleteRecord if the user confirms.
            recyclerViewHolder.findView(R.id.iv_delete).setOnClickListener(new DeleteClickListener(item, position));
        }

        /**
         * Holds one row's material and position, and shows the confirm dialog.
         * DeleteConfirmListener reads these fields later.
         */
        private class DeleteClickListener implements View.OnClickListener {
            private final Material material;
            private final int position;

            private DeleteClickListener(Material material, int position) {
                this.material = material;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                onDeleteFinished();

                // The dialog is cancelable, so dismissing it or pressing cancel leaves the list as
                // it is; only onConfirm sends a request.
                BaseConfirmDialog dialog = BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                        "提示", "确认删除?", true, new DeleteConfirmListener(this));
                dialog.show(getSupportFragmentManager(), null);
            }

            /**
             * Reads the record through the outer click listener's fields instead of keeping its
             * own copy.
             */
            private class DeleteConfirmListener implements DialogActionListener {
                private final DeleteClickListener clickListener;

                private DeleteConfirmListener(DeleteClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public void onConfirm() {
                    deleteRecord(clickListener.material, clickListener.position);
                }

                @Override
                public void onCancel() {
                    // nothing
                }
            }
        }
    }

    /**
     * Builds the member identity map from the current session: the login uid goes in as member_id,
     * the platform number as platformId and the login name as memberName.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> memberMap = new HashMap<>(16);
        memberMap.put("member_id", SessionManager.getInstance().getLsLoginInfoModel().getcUid());
        memberMap.put("platformId", SessionManager.getInstance().getPlatformNum());
        memberMap.put("memberName", SessionManager.getInstance().getLsLoginInfoModel().getName());
        return memberMap;
    }


    /**
     * Deletion is sent as a status change. goods_info is a JSON string of productId and status
     * "-1", and member_id is the whole member map as JSON. For example, product_id "p1" gives
     * goods_info {"productId":"p1","status":"-1"}. Nothing is removed from the list here; that
     * happens in showSubmitted, which receives this position back.
     */
    private void deleteRecord(Material item, int position) {
        Map<String, Object> params = new HashMap<>(16);
        Map<String, String> goodMap = new HashMap<>(16);
        goodMap.put("productId", item.product_id);
        goodMap.put("status", "-1"); //-1为删除
        params.put("goods_info", JsonUtils.toJson2(goodMap));
        params.put("member_id", JsonUtils.toJson2(buildCommonParams()));
        ((MaterialRecordPresenter) mPresenter).submitRecord(params, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page entry to Monitor on each resume, passing the key_refer_url extra, or null
        // when there is no intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialRecordActivity",
                "com.quarinex.material.activity.MaterialRecordActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
