/*
 * Runs the return cart screen of a point-of-sale flow: searches, scans and preset-goods picks go
 * to the presenter, which reports the cart back through the contract view callbacks that refill
 * skuList and redraw the list. Each row lets the user change quantity, unit price, item discount
 * and salesman, or delete the line. Batch-tracked lines are sent to a batch picker screen, and its
 * result comes back as a NormalReturnEvent that updates the same line by sequence. System
 * parameters set the quantity and money limits and are mirrored into preferences for the input
 * dialogs. Member, suspended-order and host-activity calls push uid, posId and company into the
 * presenter.
 */
package com.quarinex.pos.fragment;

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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.ServiceHub;
import app.dialog.listener.DialogActionListener;
import app.dialogcallback.TextInputCallback;
import app.settings.PrintUtils;
import app.settings.RangeFilter;
import app.settings.SafeBigDecimal;
import app.settings.StrictMaxDecimalFilter;
import app.state.ForegroundState;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;
import app.common3.PreferenceHelper;
import app.settings.CacheUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.activity.PosProductReturnActivity;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.event.MemberInfoEvent;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.presenter.PosNormalReturnContract;
import com.quarinex.pos.presenter.PosNormalReturnPresenter;
import com.quarinex.pos.view.DelView;
import com.quarinex.pos.view.SlideRecyclerView;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pos.member.MemberLoginHelper;
import pos.member.MemberLoginResult;

/**
 * View side of PosNormalReturnContract. The presenter owns the cart data and calls back into the
 * overridden methods, and the host PosProductReturnActivity calls the public helpers further down.
 */
public class PosNormalReturnFragment extends BSBaseFragment<PosNormalReturnContract.View, PosNormalReturnPresenter> implements PosNormalReturnContract.View {

    @BindView(R2.id.recyclerView)
    public SlideRecyclerView recyclerView;
    @BindView(R2.id.search_edit)
    public EditText searchEdit;
    @BindView(R2.id.scan)
    public ImageView scan;
    @BindView(R2.id.search)
    public TextView search;
    @BindView(R2.id.tv_preset)
    public TextView tv_preset;
    /**
     * Backing list of GoodsAdapter. It is cleared and refilled in place rather than replaced, so
     * the adapter and callers of getList keep one instance; every change must be followed by
     * notifyDataSetChanged.
     */
    public ArrayList<QueryShopCarResponse.SkuListBean> skuList = new ArrayList<>();

    public GoodsAdapter adapter;
    /**
     * Its child count also serves as the empty-cart test in queryGoods, because it counts only
     * attached rows.
     */
    public LinearLayoutManager layoutManager;

    public PosSearchDialog searchDialog;
    public String uid;
    public String companyId;
    public String posId;
    /**
     * Set from the INTEGRALPROCESSMETHOD system parameter; forwarded to the discount dialog and,
     * as isPoint, to the goods return screen.
     */
    public int integralMethod;
    public ArrayList<SystemParamsInfo> systemParams = new ArrayList<>();
    /**
     * Default kept until showSystemParams overrides it; it is the upper bound of the RangeFilter
     * on the quantity input dialog.
     */
    public int maxBillAmount = 1000000; // 最大退货数量
    /**
     * The price dialog reads the preference MAXBILLMONEY, not this field, so this value matters
     * only once it has been written there.
     */
    public int maxBillMoney = 1000000; // 最大退货金额
    /**
     * Taken from the suspendListBean argument; it is used both as the mobile for the member lookup
     * and as the uid given to the presenter.
     */
    public String suspendListId;
    /**
     * Null while no member is logged in; tv_preset, openCashier and hideLoading all check or
     * forward it.
     */
    public MemberLoginInfo memberInfo;
    public MemberLoginHelper memberHelper = new MemberLoginHelper();
    public PosSaleManDialog saleManDialog;
    /**
     * Gift flag from the latest queryGoods call, forwarded to the preset goods screen as isZenPin.
     */
    public boolean zenPin;

    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_return;
    }


    /**
     * The adapter is attached before the presenter calls below, because view callbacks such as
     * clearCart and showShopCartResult call adapter.notifyDataSetChanged.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ServiceHub.release(this);

        tv_preset.setVisibility(View.VISIBLE);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key-down Enter event triggers a search. IME actions that arrive with a
                // null event return false and fall through to default handling.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    queryGoods(searchEdit.getText().toString(), false);
                    // The text was already copied into queryGoods, so clearing it here readies the
                    // field for the next scan.
                    searchEdit.setText("");
                    return true;
                }
                return false;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryGoods(searchEdit.getText().toString(), false);
                searchEdit.setText("");
            }
        });
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("commonscan").withString("callbackName", "query").navigation(mContext);
            }
        });
        adapter = new GoodsAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Results arrive through showSystemParams; if they fail, onSystemParamsFailed stores the
        // default limits instead.
        getPresenter().getSysParams();
        getPresenter().getSystemParams();

        Bundle arguments = getArguments();
        if (arguments != null) {
            suspendListId = arguments.getString("suspendListBean");
            // The member lookup runs only for a non-empty id, but loadSuspendedOrder below still
            // runs and sets the presenter uid, possibly null, with posid defaulting to an empty
            // string.
            if (!TextUtils.isEmpty(suspendListId)) {
                loadMemberInfo(suspendListId, null);
            }
            loadSuspendedOrder(suspendListId, arguments.getString("posid", ""));
        }

        tv_preset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("posId", posId);
                // A logged-in member's uid takes precedence over the uid field set by
                // onMemberLogin or switchMember.
                if (memberInfo != null) {
                    bundle.putString("uId", memberInfo.getUid());
                } else {
                    bundle.putString("uId", uid);
                }
                bundle.putInt("source", 0);
                // 是否是退货商品
                bundle.putBoolean("isReturnGoods", true);
                //是否是赠品
                bundle.putBoolean("isZenPin", zenPin);
                Router.getInstance().build("pospresetgoods").with(bundle).navigation(mContext);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the release in onActivityCreated so events stop reaching a destroyed fragment.
        ServiceHub.delete(this);
    }

    /**
     * Event types: 1 clears the salesman requirement. 2 and 5 add a normal or a gift item only
     * when the row is selected. 3 and 6 write the chosen batches back to an existing
     * line by sequence. 10 and 11 add without checking selection. Any other type is ignored.
     */
    public void onEventMainThread(NormalReturnEvent event) {
        // Every branch below casts event.getObject() to RowsBean, so senders of types 2, 3, 5, 6,
        // 10 and 11 must carry that type or the cast throws ClassCastException.
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            getPresenter().setSaleManRequired(false);
        } else if (event.getType() == 2) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) event.getObject();
            if (rows.isSelect()) {
                getPresenter().addGoods(rows);
            }
        } else if (event.getType() == 3) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) event.getObject();
            // The batch choice is serialised to JSON and applied to the existing cart line found
            // by the row's sequence, with the row's returnNum as the new quantity; changeSkuNum
            // fills both fields before opening the batch screen.
            String batchJson = JSON.toJSONString(getPresenter().buildShopCarRequest(rows));
            getPresenter().updateQuantity(rows.getSequence(), rows.getReturnNum(), batchJson);
        } else if (event.getType() == 5) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) event.getObject();
            if (rows.isSelect()) {
                getPresenter().addGoodsBatch(rows);
            }
        } else if (event.getType() == 6) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) event.getObject();
            String batchJson = JSON.toJSONString(getPresenter().buildShopCarRequest(rows));
            getPresenter().updateQuantity(rows.getSequence(), rows.getReturnNum(), batchJson);
        } else if (event.getType() == 10) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) event.getObject();
            getPresenter().addGoods(rows);
        } else if (event.getType() == 11) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) event.getObject();
            getPresenter().addGoodsBatch(rows);
        }
    }

    /**
     * 是否是赠品，作为零售传递去退货使用
     */
    private void queryGoods(final String content, final boolean isZenPin) {
        // Stored before the login check, so the preset goods button forwards the mode of the most
        // recent search even while the login is still pending.
        zenPin = isZenPin;
        // No attached rows means an empty cart, so the member is logged in by mobile first and the
        // item is checked only in the completion callback; with rows present, the check runs at
        // once.
        if (layoutManager.getChildCount() == 0) {
            memberHelper.loginByMobile(getPresenter(), false, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getPresenter().setItemChecked(content, isZenPin);
                    return null;
                }
            });
        } else {
            getPresenter().setItemChecked(content, isZenPin);
        }
    }

    /**
     * Called with a mobile and a null uid from onActivityCreated, or with a null mobile and a uid
     * from switchMember. On success it posts a MemberInfoEvent through ServiceHub; the failure
     * message is ignored.
     */
    public void loadMemberInfo(final String mobile, String uid) {
        memberHelper.loginWithUid(mobile, uid, mPresenter, new Function1<MemberLoginResult, Unit>() {
            @Override
            public Unit invoke(MemberLoginResult result) {
                if (result instanceof MemberLoginResult.MemberInfoSuccess) {
                    MemberInfoEvent event = new MemberInfoEvent();
                    event.setInfo(((MemberLoginResult.MemberInfoSuccess) result).getModel());
                    ServiceHub.register(event);
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return null;
            }
        });
    }

    @Override
    public PosNormalReturnPresenter createPresenter() {
        return new PosNormalReturnPresenter(mContext);
    }

    /**
     * Clears only the local list and redraws it; the presenter's cart state is left untouched.
     */
    @Override
    public void clearCart() {
        skuList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShopCart(final QueryShopCarResponse response) {
        final String msg = "当前会员购物车有商品，是否需要调入";

        DialogActionListener onConfirmCallBack = new DialogActionListener() {
            @Override
            public void onConfirm() {
                // Source 1 loads the member's cart lines straight into this list. Any other source
                // resets ForegroundState.state to 0 and opens the sale screen with the presenter's
                // uid, which refreshPresetState later checks.
                if (response.getSource() == 1) {
                    skuList.clear();
                    skuList.addAll(response.getSkuList());
                    adapter.notifyDataSetChanged();
                } else {
                    ForegroundState.state = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("suspendListBean", getPresenter().getUid());
                    bundle.putString("posid", posId);
                    Router.getInstance().build("posproductsale").with(bundle).navigation(getActivity());
                }
            }

            @Override
            public void onCancel() {
                // Declining the transfer asks the presenter to start a fresh cart.
                getPresenter().initShopCart();
            }
        };
        BaseConfirmDialog baseConfirmDialog = BaseConfirmDialog.ofTitleMessageWithListener("提示",
                msg, onConfirmCallBack);
        baseConfirmDialog.show(getFragmentManager(), null);
    }


    @Override
    public void showShopCartResult(QueryShopCarResponse response) {
        // A null, missing or empty sku list leaves the screen empty. Otherwise the order is
        // reversed, so a response of A, B, C is shown as C, B, A.
        skuList.clear();
        if (response != null && response.getSkuList() != null && !response.getSkuList().isEmpty()) {
            skuList.addAll(response.getSkuList());
            Collections.reverse(skuList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openCashier(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", this.uid);
        bundle.putString("posid", posId);
        bundle.putString("companyid", companyId);
        bundle.putSerializable("memberinfo", memberInfo);
        // orderid is added only when present, so the cashier screen gets no orderid key for a null
        // id.
        if (orderId != null) {
            bundle.putString("orderid", orderId);
        }
        Router.getInstance().build("productcashier").with(bundle).navigation(mContext);
    }


    @Override
    public void showDiscountError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSystemParamsFailed(String msg) {
        // Keeps the current limits in preferences when the system params fail, because the price input
        // dialog reads MAXBILLMONEY from preferences rather than from this field.
        PreferenceHelper.putInt("MAXBILLAMOUNT", maxBillAmount);
        PreferenceHelper.putInt("MAXBILLMONEY", maxBillMoney);
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    /**
     * No-op: pay errors produce no UI in this view.
     */
    @Override
    public void showPayError(String msg) {
    }


    @Override
    public void dismissDialog() {
    }

    @Override
    public void getProductDiscountSuccess() {
    }

    /**
     * onConfirm removes the order by code, while onCancel loads that order into the cart through
     * queryShopCart.
     */
    @Override
    public void showRecallOrDeleteDialog(final String orderCode) {
        DialogActionListener onConfirmCallBack = new DialogActionListener() {
            @Override
            public void onConfirm() {
                getPresenter().removeItem(orderCode);
            }

            @Override
            public void onCancel() {
                getPresenter().queryShopCart(orderCode);
            }
        };
        BaseConfirmDialog dialog = BaseConfirmDialog.ofFullOptions("有违规单据需要调入或删除？", false,
                true, "删除", "调入", onConfirmCallBack);
        dialog.show(getFragmentManager(), null);
    }

    /**
     * No-op: member errors are not shown in this view.
     */
    @Override
    public void showMemberError(String msg) {
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    /**
     * Binds each cart line to its row and attaches all row click handlers at bind time, capturing
     * that line's bean; this is why rebinding after notifyDataSetChanged refreshes the handlers.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public GoodsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new GoodsViewHolder(inflater.inflate(R.layout.pos_item_goods_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            final QueryShopCarResponse.SkuListBean bean = skuList.get(i);
            // Re-read on every bind, so toggling the dpzk preference takes effect at the next
            // redraw.
            goodsHolder.dpzkView.setVisibility(PreferenceHelper.getBooleanOr("dpzk", false) ? View.VISIBLE : View.GONE);
            String type = "";
            // Spec values are concatenated with no separator, in the map's key order. For example,
            // values Red and L give the title suffix RedL.
            if (bean.getSpec() != null) {
                Set<String> set = bean.getSpec().keySet();
                for (String string : set) {
                    type += bean.getSpec().get(string);
                }
            }
            goodsHolder.titleView.setText(bean.getGoodsName() + type);
            // goodsType 1 marks a gift line; the drawable is reset in the else branch because
            // recycled holders may still carry the icon.
            if (bean.getGoodsType() == 1) {
                //赠品
                goodsHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_zenpin_icon, 0, 0, 0);
            } else {
                goodsHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            goodsHolder.barCodeSaleManView.setText("条形码:" + bean.getBaseBarCode() + "  ·  营业员:" + bean.getTrademanName());
            // Money values go through formatLongMoney, and the price dialog converts yuan input to
            // fen with yuanToFen, so these fields hold fen.
            goodsHolder.priceView.setText(NumberFormatUtils.formatLongMoney(bean.getSalePrice()));
            goodsHolder.discountView.setText(NumberFormatUtils.formatLongMoney(bean.getLineRebate4Show()));
            goodsHolder.amountView.setText(NumberFormatUtils.formatLongMoney(bean.getShouldPay()));
            goodsHolder.valueView.setText(bean.getSaleAmount() + "");
            // Compares the string form of revisePrice, so only a value of 0 hides the edit icon;
            // the price click listener below applies the same rule.
            goodsHolder.showEditIcon.setVisibility(TextUtils.equals("0", bean.getRevisePrice() + "") ? View.GONE : View.VISIBLE);
            goodsHolder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 加
                    if (bean.getReviseNum() == 0) {
                        showToast("商品数量无法修改");
                    } else {
                        changeSkuNum(bean, bean.getSaleAmount() + 1);
                    }
                }
            });
            goodsHolder.subtractIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 减
                    if (bean.getReviseNum() == 0) {
                        showToast("商品数量无法修改");
                    } else {
                        // Sends the shown amount minus one to changeSkuNum, which either opens the
                        // batch screen or updates the quantity directly.
                        changeSkuNum(bean, bean.getSaleAmount() - 1);
                    }

                }
            });
            goodsHolder.valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 输入框
                    if (bean.getReviseNum() == 0) {
                        showToast("商品数量无法修改");
                    } else {
                        // Input is limited to 0 through maxBillAmount by the filter. An empty
                        // entry or a literal 0 is ignored, and anything else is parsed with
                        // Integer.valueOf.
                        PosInputDialog.newWithTypeAndFilter(
                                "退货数量", "请输入退货数量", "number", new RangeFilter(0, maxBillAmount),
                                new TextInputCallback() {
                                    @Override
                                    public void onTextConfirmed(final String text) {
                                        if (!TextUtils.isEmpty(text) && !TextUtils.equals("0", text)) {
                                            changeSkuNum(bean, Integer.valueOf(text));
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }).show(getActivity().getSupportFragmentManager(), null);
                    }

                }
            });
            goodsHolder.dpzkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //单品折扣
                    if (bean.getGoodsType() == 1) {
                        showToast("赠品不可以调整折扣");
                    } else if (bean.getRevisePrice() == 1) {
                        showToast("类别码商品不支持单品折扣");
                    } else {
                        // handRebateType 3 opens the dialog in mode 1, and any other value in mode
                        // 0. The base amount is shouldPay for meterageType 2, otherwise salePrice
                        // times saleAmount; for example, 1250 times 3 gives 3750.
                        PosDiscountDialog.newInstance(mContext
                                , bean.getHandRebateType() == 3 ? 1 : 0
                                , bean.getHandRebate() + "", 0, (bean.getMeterageType() == 2 ? bean.getShouldPay() : bean.getSalePrice() * bean.getSaleAmount()) + ""
                                , integralMethod
                                , 0, new PosDiscountDialog.DiscountListener() {
                            @Override
                            public void onDiscountChanged(int discountType, String discountAmount, boolean isMarketPrice, String marketPrice, String marketConfigId, String orderDiscountType) {
                                // The entered discount is stored on the bean first, so the
                                // presenter's recalculation sees it.
                                bean.setKoulv(discountAmount);
                                getPresenter().updateSkuAmount(discountType, isMarketPrice, bean, marketPrice, marketConfigId);
                            }
                        }).show(getFragmentManager(), null);
                    }

                }
            });

            View.OnClickListener priceClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lines with revisePrice 0 keep their price, matching the hidden edit icon.
                    if (bean.getRevisePrice() == 0) {
                        return;
                    }
                    // The filter bound comes from the MAXBILLMONEY preference, which is written by
                    // showSystemParams or onSystemParamsFailed.
                    PosInputDialog.newWithTypeAndFilter("请输入价格", "请输入商品单价", "point"
                            , new StrictMaxDecimalFilter(PreferenceHelper.getInt("MAXBILLMONEY"), 1)
                            , new TextInputCallback() {
                        @Override
                        public void onTextConfirmed(final String text) {
                            // The typed price is converted from yuan to fen and sent with the
                            // line's sequence to updateGoodsRemark.
                            getPresenter().updateGoodsRemark(bean.getSequence() + "", NumberFormatUtils.yuanToFen(text));
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(getFragmentManager(), null);
                }
            };
            // The price text and the edit icon share one listener, so both follow the same
            // revisePrice rule.
            goodsHolder.priceView.setOnClickListener(priceClickListener);
            goodsHolder.showEditIcon.setOnClickListener(priceClickListener);

            goodsHolder.barCodeSaleManView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Held in a field so its callbacks can dismiss it. The fragment is passed
                    // twice, both as the dialog's owner arguments.
                    saleManDialog = PosSaleManDialog.create("营业员", "请输入营业员工号/手机号"
                            , "text", PosNormalReturnFragment.this, PosNormalReturnFragment.this, new PosSaleManDialog.Callback2() {
                                @Override
                                public void onCancel(DialogFragment dialog) {
                                    saleManDialog.dismissAllowingStateLoss();
                                }

                                @Override
                                public void onResult(DialogFragment dialog, SalesInfo info, String errMsg) {
                                    if (info != null) {
                                        // The chosen salesman is written onto the bean before it
                                        // is handed to deleteSku, so the presenter receives the
                                        // updated fields.
                                        bean.setTrademanId(info.getCode());
                                        bean.setTrademanName(info.getName());
                                        getPresenter().deleteSku(bean);
                                        saleManDialog.dismissAllowingStateLoss();

                                        // Persisting the last salesman under sale_man_1 is what
                                        // isShowSaleManDialog checks, so a successful pick here
                                        // stops that prompt.
                                        PreferenceHelper.putString("sale_code_1", info.getCode());
                                        PreferenceHelper.putString("sale_man_1", info.getName());
                                    } else {
                                        showToast(errMsg);
                                    }
                                }

                            });
                    saleManDialog.show(getFragmentManager(), null);

                }
            });

            goodsHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogActionListener onConfirmCallBack = new DialogActionListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming sends the line sequence to queryMember. Cancelling closes
                            // the swiped row so the delete button is hidden again.
                            getPresenter().queryMember(bean.getSequence() + "");
                        }

                        @Override
                        public void onCancel() {
                            goodsHolder.delView.close();
                        }
                    };
                    showErrorDialog(BaseConfirmDialog.ofTitleMessageCancelableWithListener("删除商品", "确认删除商品", false, onConfirmCallBack));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, although skuList is set at construction and only ever
            // cleared and refilled.
            return skuList == null ? 0 : skuList.size();
        }
    }


    /**
     * 数量变化
     *
     * @param bean
     * @param num
     */
    private void changeSkuNum(QueryShopCarResponse.SkuListBean bean, int num) {
        // A line counts as batch-tracked if the line itself has validType 1 or if any child
        // component has validTypeX 1.
        boolean isValidTypeBatch = false;
        if (1 == bean.getValidType()) {
            isValidTypeBatch = true;
        } else if (bean.getChildInfo() != null && bean.getChildInfo().size() > 0) {
            for (QueryShopCarResponse.SkuListBean.ChildInfoBean child : bean.getChildInfo()) {
                if (child.getValidTypeX() == 1) {
                    isValidTypeBatch = true;
                }
            }
        }

        if (isValidTypeBatch) {

            // Combo lines go to the multiple-batch screen with one bind entry per component; plain
            // batch lines go to the single-batch screen.
            if (bean.getChildInfo() != null && bean.getChildInfo().size() > 0) {
                //组合品组件
                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
                List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> vec = new ArrayList<>();
                for (QueryShopCarResponse.SkuListBean.ChildInfoBean child : bean.getChildInfo()) {
                    QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bindPo = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean();
                    bindPo.setErpCodeX(child.getGoodsCodeX());
                    bindPo.setSkuTitleX(child.getGoodsNameX());
                    bindPo.setCount(child.getAmount());
                    bindPo.setIslotcontrolX(child.getValidTypeX());
                    bindPo.setChildInfo(child.getBatchInfoX());
                    if (child.getBatchInfoX() != null && !child.getBatchInfoX().isEmpty()) {
                        ArrayList<AddBatchInfo> batchInfoList = new ArrayList<>();
                        for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfo : child.getBatchInfoX()) {
                            AddBatchInfo addBatchInfo = new AddBatchInfo();
                            // A stored batch string with exactly three comma parts is split into
                            // number, start and end. For example, X1,S,E becomes batch X1 from S
                            // to E, while X1,S stays the whole batch number.
                            String[] splitStr = batchInfo.getBatchNo().split(",");
                            if (splitStr.length == 3) {
                                addBatchInfo.setBatchNo(splitStr[0]);
                                addBatchInfo.setStartTime(splitStr[1]);
                                addBatchInfo.setEndTime(splitStr[2]);
                            } else {
                                addBatchInfo.setBatchNo(batchInfo.getBatchNo());
                            }
                            addBatchInfo.setNumber(batchInfo.getNum());
                            batchInfoList.add(addBatchInfo);
                        }
                        bindPo.setAddBatchInfoList(batchInfoList);
                    }
                    vec.add(bindPo);
                }
                rows.setVecBindPo(vec);
                rows.setSkuTitle(bean.getGoodsName());
                // Both the string number and the int returnNum carry the new quantity. The
                // sequence lets event types 3 and 6 apply the screen's result to this same cart
                // line, and addorchange 1 is sent with it.
                rows.setNumber(num + "");
                rows.setReturnNum(num);
                rows.setSequence(bean.getSequence() + "");
                Router.getInstance().build("normalreturnchoicemultiplebatch").withSerializable("info", rows).withInt("addorchange", 1).navigation(mContext);
            } else {
                //有批次商品
                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
                rows.setSkuTitle(bean.getGoodsName());
                rows.setErpCode(bean.getGoodsCode());
                rows.setSkuType(bean.getGoodsType());
                rows.setBatchInfo(bean.getBatchInfo());
                rows.setNumber(num + "");
                rows.setReturnNum(num);
                rows.setSequence(bean.getSequence() + "");
                if (bean.getBatchInfo() != null && !bean.getBatchInfo().isEmpty()) {
                    ArrayList<AddBatchInfo> batchInfoList = new ArrayList<>();
                    for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfo : bean.getBatchInfo()) {
                        AddBatchInfo addBatchInfo = new AddBatchInfo();
                        String[] splitStr = batchInfo.getBatchNo().split(",");
                        if (splitStr.length == 3) {
                            addBatchInfo.setBatchNo(splitStr[0]);
                            addBatchInfo.setStartTime(splitStr[1]);
                            addBatchInfo.setEndTime(splitStr[2]);
                        } else {
                            addBatchInfo.setBatchNo(batchInfo.getBatchNo());
                        }
                        addBatchInfo.setNumber(batchInfo.getNum());
                        batchInfoList.add(addBatchInfo);
                    }
                    rows.setAddBatchInfoList(batchInfoList);
                }
                Router.getInstance().build("normalreturnchoicesinglebatch").withSerializable("info", rows).withInt("addorchange", 1).navigation(mContext);
            }
        } else {
            // Lines without batch tracking are updated directly, with an empty batch JSON.
            getPresenter().updateQuantity(bean.getSequence() + "", num, "");
        }
    }


    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        // Despite its name, this opens the goods return screen; getConfirmOrder calls it once the
        // mobile login completes. The uid comes from the presenter, not from the field.
        Bundle bundle = new Bundle();
        bundle.putString("uid", getPresenter().getUid());
        bundle.putString("posid", posId);
        bundle.putString("companyid", companyId);
        bundle.putInt("isPoint", integralMethod);
        if (memberInfo != null) {
            // The member name is added only when a member is logged in.
            bundle.putString("name", memberInfo.getReal_name());
        }
        //跳入退货页面
        Router.getInstance().build("goodsreturn").with(bundle).navigation(mContext);
    }

    @Override
    public void refreshPage() {
        getPresenter().setSaleManRequired(false);
    }

    @Override
    public void showSystemParams(ArrayList<SystemParamsInfo> systemParamsInfos) {
        // The list reference is replaced. Codes that are not listed below are kept but otherwise
        // ignored, and each value is parsed with SafeBigDecimal and taken as an int.
        this.systemParams = systemParamsInfos;
        for (SystemParamsInfo paramsInfo : this.systemParams) {
            if (TextUtils.equals("INTEGRALPROCESSMETHOD", paramsInfo.getParamCode())) {
                this.integralMethod = new SafeBigDecimal(paramsInfo.getParamValue()).intValue();
            } else if (TextUtils.equals("MAXBILLAMOUNT", paramsInfo.getParamCode())) {
                this.maxBillAmount = new SafeBigDecimal(paramsInfo.getParamValue()).intValue();
                // Mirrored into preferences so that dialogs reading preferences see the same
                // limits as this fragment.
                PreferenceHelper.putInt("MAXBILLAMOUNT", maxBillAmount);
            } else if (TextUtils.equals("MAXBILLMONEY", paramsInfo.getParamCode())) {
                this.maxBillMoney = new SafeBigDecimal(paramsInfo.getParamValue()).intValue();
                PreferenceHelper.putInt("MAXBILLMONEY", maxBillMoney);
            } else if (TextUtils.equals("HANDREBATECAUSEINPUTMODE", paramsInfo.getParamCode())) {
                PreferenceHelper.putString("handrebatecauseinputmode", paramsInfo.getParamValue());
            }
        }
    }

    /**
     * model must be non-null, because its uid is read at once.
     */
    public void bindMember(MemberLoginInfo model) {
        memberInfo = model;
        getPresenter().setUidAndPosId(memberInfo.getUid(), posId);
    }

    /**
     * The host must be PosProductReturnActivity, because of the casts below. The presenter's
     * checked items are cleared only when clearSkuList is true, but the local list is always
     * emptied.
     */
    public void clearMemberState(boolean clearSkuList, String uid) {
        memberInfo = null;
        this.uid = uid;
        skuList.clear();
        adapter.notifyDataSetChanged();
        searchEdit.setText("");
        if (clearSkuList) {
            getPresenter().setAllChecked(false);
        }
        ((PosProductReturnActivity) getActivity()).refreshTitleInfo();
        // An is_member of 0 in the POS setting model reopens member login. A missing model or any
        // other value continues with the salesman flow.
        if (PrintUtils.getPosSettingModel() != null && PrintUtils.getPosSettingModel().getIs_member() == 0) {
            ((PosProductReturnActivity) getActivity()).showMemberLoginDialog(true, false);
        } else {
            ((PosProductReturnActivity) getActivity()).showSalesManFlow();
        }
    }

    /**
     * The mobile becomes the presenter uid, the activity's invented id and this.uid. The member
     * lookup then runs by that uid. After this.uid is reassigned, updateSkuRemark still receives
     * the uid parameter, not the field.
     */
    public void switchMember(String mobile, String uid) {
        getPresenter().setUidAndPosId(mobile, posId);
        ((PosProductReturnActivity) getActivity()).setInventedId(mobile);
        this.uid = mobile;
        loadMemberInfo(null, this.uid);
        getPresenter().updateSkuRemark(mobile, uid);
    }

    public void getConfirmOrder() {
        // Unlike queryGoods, this passes true to loginByMobile, and its completion opens the
        // return screen through hideLoading.
        memberHelper.loginByMobile(getPresenter(), true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                hideLoading();
                return null;
            }
        });
    }

    /**
     * Public entry to the private queryGoods for callers outside this fragment.
     */
    public void queryGoodsDirect(String content, boolean isZenPin) {
        queryGoods(content, isZenPin);
    }

    /**
     * Without a prefix setting, input is searched as a gift. With prefixes but no length, a prefix
     * match adds a preset gift. With both, the code's length must also match; for example,
     * prefixes 21,22 and length 13 send 2100000000001 to addGiftItem, while a 12-character code is
     * searched instead.
     */
    public void showSearchDialog() {
        searchDialog = PosSearchDialog.newWithTitleMessageAndListener("赠品发放", "请扫描/输入商品代码/名称", new TextInputCallback() {
            @Override
            public void onTextConfirmed(String s) {
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast(mContext, "请输入搜索内容！");
                } else {
                    // The main search field is cleared because this dialog handles the input
                    // itself.
                    searchEdit.setText("");
                    String presetBarcodeFix = CacheUtils.getString(mContext, "presetBarcodeFix");
                    String presetBarcodeCount = CacheUtils.getString(mContext, "presetBarcodeCount");
                    if (TextUtils.isEmpty(presetBarcodeFix)) {
                        queryGoods(s, true);
                    } else if (TextUtils.isEmpty(presetBarcodeCount)) {
                        if (matchesPrefixList(presetBarcodeFix, s)) {
                            // 预设商品
                            getPresenter().addGiftItem(s);
                        } else {
                            queryGoods(s, true);
                        }
                    } else {
                        if (matchesPrefixList(presetBarcodeFix, s) && String.valueOf(s.length())
                                .equals(presetBarcodeCount)) {
                            // 预设商品
                            getPresenter().addGiftItem(s);
                        } else {
                            queryGoods(s, true);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        searchDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Must run before posId is needed: tv_preset, openCashier and hideLoading read the field, and
     * the company id is passed to the presenter here.
     */
    public void setPosAndCompany(String posId, String companyId) {
        this.posId = posId;
        this.companyId = companyId;
        getPresenter().setCompanyId(companyId);
    }


    // 匹配前缀列表
    private boolean matchesPrefixList(String prefixList, String barCode) {
        // Prefixes are comma-separated, and the first one that starts the trimmed barcode returns
        // true. An empty entry such as the middle of 21,,22 has length 0 and therefore matches any
        // code.
        if (!TextUtils.isEmpty(prefixList)) {
            String[] split = prefixList.split(",");
            if (split != null && split.length > 0) {
                for (String prefixStr : split) {
                    int length = prefixStr.length();
                    if (barCode.length() >= length && prefixStr.equals(barCode.trim().substring(0, length))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * showShopCart sets ForegroundState.state to 0 before opening the sale screen. Only a state of
     * 1 skips re-initialising the cart here.
     */
    public void refreshPresetState() {
        if (ForegroundState.state != 1) {
            getPresenter().initShopCart();
        }
    }

    public void handleSearch(String content, boolean isScan) {
        // A scanned code is always searched as a gift, and an open gift search dialog is
        // dismissed. Typed content is briefly shown in the search field, searched as a normal
        // item, then cleared.
        if (isScan) {
            queryGoods(content, true);
            if (searchDialog != null && searchDialog.getDialog() != null && searchDialog.getDialog().isShowing()) {
                searchDialog.dismissAllowingStateLoss();
            }
        } else {
            searchEdit.setText(content);
            queryGoods(content, false);
            searchEdit.setText("");
        }
    }

    /**
     * Without a member uid, the entered number becomes the uid and a fresh cart is started. With a
     * member, the salesman requirement is switched on.
     */
    public void onMemberLogin(MemberLoginInfo memberLoginInfo, String number) {
        if (memberLoginInfo == null || TextUtils.isEmpty(memberLoginInfo.getUid())) {
            this.uid = number;
            getPresenter().setUidAndPosId(uid, posId);
            getPresenter().initShopCart();
        } else {
            memberInfo = memberLoginInfo;
            getPresenter().setUidAndPosId(memberInfo.getUid(), posId);
            getPresenter().setSaleManRequired(true);
        }
    }

    /**
     * Shared by onActivityCreated; it sets the presenter identifiers and clears the salesman
     * requirement, without loading anything itself.
     */
    public void loadSuspendedOrder(String uid, String posid) {
        getPresenter().setUidAndPosId(uid, posid);
        getPresenter().setSaleManRequired(false);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up at the next adapter
     * refresh.
     */
    public ArrayList<QueryShopCarResponse.SkuListBean> getList() {
        return skuList;
    }

    @Override
    public void showSuspendError(String msg) {
        // 将搜索框清空
        searchEdit.setText("");
    }

    @Override
    public void finishPage() {
        getPresenter().setSaleManRequired(false);
    }

    /**
     * Shows the host's salesman dialog and returns true only when the mustInput preference is 1
     * and no salesman name has been stored under sale_man_1.
     */
    @Override
    public boolean isShowSaleManDialog() {
        // 获取营业员信息
        String mustInput = PreferenceHelper.getString("mustInput");
        if (TextUtils.isEmpty(PreferenceHelper.getStringOr("sale_man_1", "")) && TextUtils.equals("1", mustInput)) {
            ((PosProductReturnActivity) getActivity()).showSaleManDialog(false);
            return true;
        }
        return false;
    }

    /**
     * Looks up every row view once per holder, so onBindViewHolder only sets values and listeners.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        public DelView delView;
        public TextView titleView;
        public TextView barCodeSaleManView;
        public TextView priceView;
        public TextView discountView;
        public TextView dpzkView;
        public ImageView showEditIcon;
        public TextView amountView;
        public ImageView addIcon;
        public TextView valueView;
        public ImageView subtractIcon;
        public TextView deleteView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            delView = itemView.findViewById(R.id.del_view);
            titleView = itemView.findViewById(R.id.tv_title);
            barCodeSaleManView = itemView.findViewById(R.id.tv_bar_code_sale_man);
            priceView = itemView.findViewById(R.id.tv_price);
            discountView = itemView.findViewById(R.id.tv_discount);
            dpzkView = itemView.findViewById(R.id.tv_dpzk);
            showEditIcon = itemView.findViewById(R.id.iv_show_edit);
            amountView = itemView.findViewById(R.id.tv_amount);
            addIcon = itemView.findViewById(R.id.iv_add);
            valueView = itemView.findViewById(R.id.tv_value);
            subtractIcon = itemView.findViewById(R.id.iv_subtract);
            deleteView = itemView.findViewById(R.id.tv_del);
        }
    }
}
