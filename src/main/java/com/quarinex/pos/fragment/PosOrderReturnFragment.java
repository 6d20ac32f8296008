/*
 * Lets a cashier return goods against an earlier order. A typed, searched or scanned order code
 * reaches queryOrder, which logs a member in by mobile when the list has no rows and then has the
 * presenter load the order. showCanAfterSaleList opens the product-choice screen for the first
 * returnable deal, and an AfterSaleEvent then appends products to afterSaleProductList, which
 * ItemAdapter2 displays. getConfirmOrder turns that list into refund requests. showSuccess
 * forwards the new order to the goods-return screen, reusing the uid, dealCode, posId and original
 * fields set along the way.
 */
package com.quarinex.pos.fragment;

import pos.member.MemberLoginResult;
import pos.member.MemberLoginHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.activity.PosProductReturnActivity;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.event.MemberInfoEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleDealInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.CanAfterSaleDealInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CreatAfterSaleRequestList;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.presenter.PosOrderReturnContract;
import com.quarinex.pos.presenter.PosOrderReturnPresenter;
import com.quarinex.pos.view.DelView;
import com.quarinex.router.Router;

import app.settings.SafeBigDecimal;
import app.util.NumberFormatUtils;
import app.core2.ServiceHub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PosOrderReturnFragment extends BSBaseFragment<PosOrderReturnContract.View, PosOrderReturnPresenter> implements PosOrderReturnContract.View {

    @BindView(R2.id.search_edit)
    public EditText searchEdit;
    @BindView(R2.id.search)
    public TextView search;
    @BindView(R2.id.scan)
    public ImageView scan;
    @BindView(R2.id.rv_content)
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ItemAdapter2 adapter;
    /**
     * Replaced as a whole by each showCanAfterSaleList that carries deals; only its first deal is
     * used.
     */
    public ArrayList<CanAfterSaleDealInfo> canAfterSaleDealList = new ArrayList<>();
    /**
     * Rows shown by the adapter and submitted by getConfirmOrder. An AfterSaleEvent fills it, and
     * resetSearch or a new order lookup empties it.
     */
    public ArrayList<AfterSaleProductInfo> afterSaleProductList = new ArrayList<>();
    @BindView(R2.id.tv_preset)
    public TextView tv_preset;
    /**
     * Order code as typed or scanned, captured before the search field is cleared, and passed on
     * to the goods-return screen.
     */
    public String original;
    public String uid;
    /**
     * Deal code of the first deal, set only when that deal has items; it is sent with the refund
     * request.
     */
    public String dealCode;
    public MemberLoginHelper helper = new MemberLoginHelper();
    public String posId;
    public String companyId;
    /**
     * Latest event that had a non-null list; it is forwarded whole to the goods-return screen.
     */
    public AfterSaleEvent afterSaleEvent;

    @Override
    public PosOrderReturnPresenter createPresenter() {
        return new PosOrderReturnPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_return;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ServiceHub.release(this);
        // The preset label is part of the shared layout, but this screen hides it.
        tv_preset.setVisibility(View.GONE);
        searchEdit.setHint("请扫描/输入单号");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key-down of Enter starts a search. IME actions that arrive with a null
                // event, and the key-up of Enter, fall through and return false.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    queryOrder(searchEdit.getText().toString());
                    // original must be read before the field is cleared below; otherwise the
                    // entered code would be lost.
                    original = searchEdit.getText().toString();
                    searchEdit.setText("");
                    return true;
                }
                return false;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryOrder(searchEdit.getText().toString());
                original = searchEdit.getText().toString();
                searchEdit.setText("");
            }
        });
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shared scan screen with the callback name "query". setScanResult runs
                // the same search steps for a code passed in.
                Router.getInstance().build("commonscan")
                        .withString("callbackName", "query")
                        .navigation(mContext);
            }
        });

        // The adapter and layout manager are created only here, after the views are bound;
        // queryOrder relies on layoutManager already being set.
        adapter = new ItemAdapter2(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * getChildCount counts the rows attached to the RecyclerView, not the adapter items. While
     * none are attached, a member login by mobile comes first, and the order load runs inside the
     * login callback, so it happens only if the helper invokes that callback. With rows present,
     * the order loads directly.
     */
    private void queryOrder(final String code) {
        if (layoutManager.getChildCount() == 0) {
            helper.loginByMobile(getPresenter(), false, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getPresenter().loadOrder(code);
                    return null;
                }
            });
        } else {
            getPresenter().loadOrder(code);
        }
    }

    /**
     * Public way into the search that, unlike the listeners, neither records original nor clears
     * the field.
     */
    public void searchOrder(String code) {
        queryOrder(code);
    }

    /**
     * Null events and events with a null list are ignored. Lists are appended, not replaced, so a
     * second event adds its rows after the first, duplicates included.
     */
    public void onEventMainThread(AfterSaleEvent event) {
        if (event != null && event.getList() != null) {
            afterSaleEvent = event;
            afterSaleProductList.addAll(event.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the code, searches with it, keeps it in original and then clears the field, in the
     * same order as the search button.
     */
    public void setScanResult(String code) {
        searchEdit.setText(code);
        queryOrder(searchEdit.getText().toString());
        original = searchEdit.getText().toString();
        searchEdit.setText("");
    }

    public void setPosIdAndCompanyId(String posId, String companyId) {
        this.posId = posId;
        this.companyId = companyId;
    }

    /**
     * Empties only the rows and the field; uid, dealCode, original and afterSaleEvent keep their
     * values.
     */
    public void resetSearch() {
        afterSaleProductList.clear();
        adapter.notifyDataSetChanged();
        searchEdit.setText("");
    }

    @Override
    public void showTip(String tip) {
        showToast(tip);
    }

    @Override
    public void showDealInfoList(ArrayList<AfterSaleDealInfo> data) {

    }

    /**
     * Clears the current rows and takes uid from the response even when it has no deals. Only the
     * first deal is used, and only if it has items: then dealCode is stored and the choice screen
     * opens with that deal's items and all-return flags. The host activity must be a
     * PosProductReturnActivity, whose enabled flag is passed as back_cash_is_force_fund; any other
     * host fails the cast.
     */
    @Override
    public void showCanAfterSaleList(CanAfterSaleListResponse itemData) {
        afterSaleProductList.clear();
        adapter.notifyDataSetChanged();
        uid = itemData.getUid();
        if (itemData.getDealList() != null && !itemData.getDealList().isEmpty()) {
            canAfterSaleDealList = itemData.getDealList();
            if (canAfterSaleDealList.get(0).getItemList() != null && !canAfterSaleDealList.get(0).getItemList().isEmpty()) {
                dealCode = canAfterSaleDealList.get(0).getDealCode();
                Router.getInstance().build("orderreturnchoiceproduct")
                        .withBoolean("is_all_after_sale", canAfterSaleDealList.get(0).isAllAfterSale())
                        .withString("all_after_sale_reason", canAfterSaleDealList.get(0).getAllAfterSaleReason())
                        .withSerializable("list", canAfterSaleDealList.get(0).getItemList())
                        .withString("uid", itemData.getUid())
                        .withString("orderid", itemData.getbDealCode())
                        .withBoolean("back_cash_is_force_fund", ((PosProductReturnActivity) getActivity()).enabled)
                        .navigation(mContext);
            }
        }
    }

    @Override
    public void showNoData() {
        showToast("订单取消成功");
    }

    @Override
    public void showPrompt(String message) {
        showToast(message);
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void loginMemberByUid(String memberUid) {
        // The uid goes to a uid login with a null user number. Only MemberInfoSuccess has an
        // effect: it registers a MemberInfoEvent carrying the model on ServiceHub. The token
        // callback does nothing.
        helper.loginWithUid(null, memberUid, mPresenter, new Function1<MemberLoginResult, Unit>() {
            @Override
            public Unit invoke(MemberLoginResult memberLoginResult) {
                if (memberLoginResult instanceof MemberLoginResult.MemberInfoSuccess) {
                    MemberLoginInfo info = ((MemberLoginResult.MemberInfoSuccess) (memberLoginResult)).getModel();
                    MemberInfoEvent event = new MemberInfoEvent();
                    event.setInfo(info);
                    ServiceHub.register(event);
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String accessToken) {
                return null;
            }
        });
    }

    /**
     * The bundle collects state from earlier steps: uid from the last lookup, posId and companyId
     * from setPosIdAndCompanyId (null if it was never called), original from the last search, and
     * the last AfterSaleEvent.
     */
    @Override
    public void showSuccess(String orderId) {
        showToast("订单创建成功");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrderReturn", true);
        bundle.putString("newOrderId", orderId);
        bundle.putString("uid", uid);
        bundle.putString("posid", posId);
        bundle.putString("original", original);
        bundle.putString("companyid", companyId);
        bundle.putSerializable("afterSaleEvent", afterSaleEvent);
        Router.getInstance().build("goodsreturn").with(bundle).navigation(mContext);
    }

    @Override
    public void showResultText(String message) {
        searchEdit.setText("");
        showToast(message);
    }

    /**
     * Shows getList(), so the rows follow afterSaleProductList and need notifyDataSetChanged after
     * each change to it.
     */
    public class ItemAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public ItemAdapter2(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return getList() == null ? 0 : getList().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The row's delete control is switched off on every bind.
            holder.delView.setEnable(false);
            AfterSaleProductInfo info = getList().get(i);
            SafeBigDecimal bigDecimal1 = new SafeBigDecimal(info.getTradeTotalPayment());
            SafeBigDecimal bigDecimal2 = new SafeBigDecimal(info.getTradeNum());
            SafeBigDecimal bigDecimal3 = new SafeBigDecimal(info.getReturnNum());

            // Amounts are in fen. The return amount is the unit price (total payment divided by
            // trade count, rounded half-up to whole fen) times the return count: payment 1000,
            // traded 3, returning 2 gives 333 × 2 = 666.
            BigDecimal amount = bigDecimal1.divide(bigDecimal2, 0, BigDecimal.ROUND_HALF_UP).multiply(bigDecimal3);

            holder.titleView.setText(info.getItemTitle());
            holder.barCodeView.setText("条形码:" + info.getProductCode());
            holder.saleManView.setText("营业员:" + (TextUtils.isEmpty(info.getShopAssistantName()) ? "" : info.getShopAssistantName()));
            // A full return shows the paid total itself, so rounding cannot change it: returning
            // all 3 shows 1000, not 999.
            if (bigDecimal3.compareTo(bigDecimal2) == 0) {
                holder.amountView.setText("¥" + NumberFormatUtils.fenToYuan(bigDecimal1.toString()));
            } else {
                holder.amountView.setText("¥" + NumberFormatUtils.fenToYuan(amount.toString()));
            }

            holder.numberView.setText("x" + info.getReturnNum());
            holder.priceView.setText("¥" + NumberFormatUtils.fenToYuan(info.getItemSoldPrice()));

            SafeBigDecimal bigDecimal4 = new SafeBigDecimal(info.getItemSoldPrice());
            BigDecimal bigDecimalTotal = bigDecimal4.multiply(bigDecimal3);
            // The discount is sold price times return count minus the rounded return amount,
            // truncated to int: sold price 400, returning 2 gives 800 − 666 = 134. It uses the
            // rounded amount even on a full return, where the total is shown instead.
            holder.discountView.setText("¥" + NumberFormatUtils.formatLongAmount(bigDecimalTotal.subtract(amount).intValue(), true));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false, because the RecyclerView attaches rows itself.
            return new ItemViewHolder(inflater.inflate(R.layout.pos_item_goods_list2, viewGroup, false));
        }


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public DelView delView;
        public TextView titleView;
        public TextView barCodeView;
        public TextView saleManView;
        public TextView amountView;
        public TextView numberView;
        public TextView priceView;
        public TextView discountView;
        public TextView deleteView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            delView = itemView.findViewById(R.id.del_view);
            titleView = itemView.findViewById(R.id.tv_title);
            barCodeView = itemView.findViewById(R.id.tv_bar_code);
            saleManView = itemView.findViewById(R.id.tv_sale_man);
            numberView = itemView.findViewById(R.id.tv_number);
            priceView = itemView.findViewById(R.id.tv_price);
            discountView = itemView.findViewById(R.id.tv_discount);
            amountView = itemView.findViewById(R.id.tv_amount);
            deleteView = itemView.findViewById(R.id.tv_del);
        }
    }

    /**
     * Builds one refund request per row and sends the list with posId and with the uid and
     * dealCode from the last lookup. Each request's payment follows the adapter's rule: the full
     * total on a full return, otherwise the rounded unit price times the return count.
     */
    public void getConfirmOrder() {
        ArrayList<CreatAfterSaleRequestList> requestList = new ArrayList<>();
        for (AfterSaleProductInfo info : getList()) {
            CreatAfterSaleRequestList request;
            request = new CreatAfterSaleRequestList();

            request.setRefundNum(info.getReturnNum());

            BigDecimal totalPayment = new SafeBigDecimal(info.getTradeTotalPayment());
            BigDecimal tradeNum = new SafeBigDecimal(info.getTradeNum());
            BigDecimal retNum = new SafeBigDecimal(info.getReturnNum());

            int totalAmount;
            if (tradeNum.compareTo(retNum) == 0) {
                totalAmount = totalPayment.intValue();
            } else {
                totalAmount = (totalPayment.divide(tradeNum, 0, BigDecimal.ROUND_HALF_UP).multiply(retNum)).intValue();
            }
            request.setTotalPayment(totalAmount);

            // Rows with sub items send bindId and bindSeq and split the payment among those items;
            // other rows send their own tradeId.
            if (info.getSubItemList()!=null&&!info.getSubItemList().isEmpty()) {
                request.setBindId(info.getBindId());
                request.setBindSeq(info.getBindSeq());
                int totalPrice = 0;
                ArrayList<CreatAfterSaleRequestList.RequestSubmitInfo> subItemList = new ArrayList<>();
                for (int j=0 ;j<info.getSubItemList().size();j++) {
                    AfterSaleProductInfo.SubItemInfo subItemInfo = info.getSubItemList().get(j);
                    if (subItemInfo != null) {
                        CreatAfterSaleRequestList.RequestSubmitInfo subInfo = new CreatAfterSaleRequestList.RequestSubmitInfo();
                        subInfo.setTradeId(Long.valueOf(subItemInfo.getTradeId()));
                        subInfo.setRefundNum(subItemInfo.getReturnNum());
                        // Every sub item but the last gets return count × its total payment ÷ its
                        // trade count, rounded down; the last gets what remains, so the parts add
                        // up to totalAmount. With 666 to split and a first part of 2 × 500 ÷ 3 =
                        // 333, the last gets 333.
                        if (j==info.getSubItemList().size()-1){
                            subInfo.setTotalPayment(totalAmount-totalPrice);
                        }else {
                            int price3 = new BigDecimal(subItemInfo.getReturnNum()).multiply(new BigDecimal(subItemInfo.getTradeTotalPayment()))
                                    .divide(new BigDecimal(subItemInfo.getTradeNum()), 0, RoundingMode.DOWN).intValue();
                            subInfo.setTotalPayment(price3);
                            totalPrice=totalPrice+price3;

                        }
                        ArrayList<BatchInfo> itemBatchInfo3 = new ArrayList<>();
                        for (AddBatchInfo addBatchInfo : subItemInfo.getAddBatchInfoList()) {
                            BatchInfo batchInfo = new BatchInfo();
                            // The batch number field carries five values joined by commas: batch
                            // number, start time, end time, validity barcode and validity state.
                            batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + ","
                                    + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());
                            batchInfo.setNumber(addBatchInfo.getNumber());
                            itemBatchInfo3.add(batchInfo);
                        }
                        subInfo.setItemBatchInfo(itemBatchInfo3);
                        subItemList.add(subInfo);
                    }
                }
                request.setSubItemList(subItemList);
            }else {
                request.setTradeId(info.getTradeId());
                if (info.getAddBatchInfoList() != null&&!info.getAddBatchInfoList().isEmpty()) {
                    ArrayList<BatchInfo> itemBatchInfo = new ArrayList<>();
                    for (AddBatchInfo addBatchInfo : info.getAddBatchInfoList()) {
                        BatchInfo batchInfo = new BatchInfo();
                        // Same five-value batch string as for sub items; here batch info is sent
                        // only when the list is non-empty.
                        batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + ","
                                + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());
                        batchInfo.setNumber(addBatchInfo.getNumber());
                        itemBatchInfo.add(batchInfo);
                    }
                    request.setItemBatchInfo(itemBatchInfo);
                }
            }
            requestList.add(request);
        }
        getPresenter().confirmReturn(uid, dealCode, requestList, posId);
    }

    /**
     * Returns the live list, not a copy; the adapter and getConfirmOrder both read through it.
     */
    public ArrayList<AfterSaleProductInfo> getList() {
        return afterSaleProductList;
    }

}
