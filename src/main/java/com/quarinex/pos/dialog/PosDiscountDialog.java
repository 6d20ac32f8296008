/*
 * Shows a discount dialog for a single item or a whole order, where the cashier enters either a
 * discount rate or a final price, optionally toggles points, and gives a reason. Launch settings
 * travel in the arguments bundle and are read in onCreate; the listener and context are set
 * directly by newInstance. initData wires every view once the layout is bound. Reasons come from a
 * remote query that is cached in a list and offered through a child picker dialog. Commit checks
 * and converts the input, then hands it to DiscountListener and dismisses.
 */
package com.quarinex.pos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.SessionManager;

import api.ApiUrls;

import app.common3.PreferenceHelper;
import app.dialog.listener.BaseCallback;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import app.settings.MaxDecimalFilter;
import app.settings.RangeFilter;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.component.view.font.TypeFaceEditText;
import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosRebateReasonModel;
import com.quarinex.pos.model.PosRebateReasonRequest;
import com.quarinex.pos.model.PosRebateReasonResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 单品整单折扣
 */
public class PosDiscountDialog extends BasePosRequestDialog {

    private TextView titleView;
    private LinearLayout klLayout;
    private LinearLayout yjLayout;
    private TextView priceTitleView;
    private TextView priceView;
    private TextView discountRateView;
    private EditText discountRateEdit;
    private TextView priceLabelView;
    private EditText priceEdit;
    private TextView pointsView;
    private TextView cancelView;
    private TextView commitView;


    //等于0 输入扣率，其它输入一价
    private int status;
    //等于0 单品折扣
    //等于1 整单折扣
    private int type;

    /**
     * Prefill for the active input: the rate text when status is 0; otherwise a price for type 0,
     * or for type 1 a discount amount that initData subtracts from price.
     */
    private String value;
    /**
     * Original amount in hundredths of the displayed unit, since it is divided by 100 for display
     * caps and entered prices are multiplied by 100; defaults to "0" when absent.
     */
    private String price;

    //等于-1隐藏积分选项，等于0赠送积分，等于1不赠送积分，其它可勾选是否赠送积分
    private int points;
    /**
     * Passed unchanged as the second argument to MaxDecimalFilter on the price field.
     */
    private int change;
    private TypeFaceEditText reasonEdit;

    private int toggleState = 0; //0-赠送积分, 1-不赠送积分

    private DiscountListener listener;
    private Context dialogContext;
    private boolean klIsShow;
    private boolean yjIsShow;

    /**
     * The listener and context are stored on fields, not in the bundle; the commit handler does
     * nothing while listener is null.
     */
    public static PosDiscountDialog newInstance(Context context, int status, String value, int type, String price, int points, int change, DiscountListener listener) {
        PosDiscountDialog fragment = new PosDiscountDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("value", value);
        bundle.putInt("type", type);
        bundle.putString("price", price);
        bundle.putInt("points", points);
        bundle.putInt("change", change);
        fragment.setArguments(bundle);
        fragment.listener = listener;

        fragment.dialogContext = context;
        // A context that implements ExBaseView also serves as the inherited baseView and
        // loginHandler.
        if (context instanceof ExBaseView) {
            fragment.baseView = (ExBaseView) context;
            fragment.loginHandler = (ExBaseView) context;
        }

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the frameless style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status", 0);
            value = bundle.getString("value");
            type = bundle.getInt("type", 0);
            price = bundle.getString("price", "0");
            points = bundle.getInt("points", 0);
            change = bundle.getInt("change", 0);
            // Neither key is written by newInstance, so both rows default to visible unless the
            // arguments were filled elsewhere.
            klIsShow = bundle.getBoolean("klIsShow",true);
            yjIsShow = bundle.getBoolean("yjIsShow",true);
        }

         // Read once per creation; "0" selects free-text reason entry when the preference is
         // missing.
         inputMode = PreferenceHelper.getStringOr("handrebatecauseinputmode", "0");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_discount_dialog, container, false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        klLayout = view.findViewById(R.id.ll_kl);
        yjLayout = view.findViewById(R.id.ll_yj);
        priceTitleView = view.findViewById(R.id.price_title);
        priceView = view.findViewById(R.id.price);
        discountRateView = view.findViewById(R.id.tv_koulv);
        discountRateEdit = view.findViewById(R.id.et_koulv);
        priceLabelView = view.findViewById(R.id.tv_yijia);
        priceEdit = view.findViewById(R.id.et_yijia);
        pointsView = view.findViewById(R.id.points);
        cancelView = view.findViewById(R.id.cancel);
        commitView = view.findViewById(R.id.commit);
        reasonEdit = view.findViewById(R.id.et_reason);
        // Runs after every findViewById because initData touches all these views.
        initData();
    }

    /**
     * Cache of reasons, cleared and refilled on each successful load; a null result keeps the
     * previous contents.
     */
    private ArrayList<PosRebateReasonModel> reasons = new ArrayList<>();
    private PosRebateReasonModel selectedReason = null;
    //0 输入  1 选择  2 必须选择
    private String inputMode = "0";

    /**
     * Type 0 queries one cause code and any other type the other. With showReasons false the load
     * is a silent prefetch; with true the picker opens on success and a toast shows the error on
     * failure.
     */
    private void loadRebateReasons(final boolean showReasons) {
        final String caseCode = type == 0 ? "0001" : "0002";
        PosRebateReasonRequest request = new PosRebateReasonRequest(SessionManager.getInstance().getPlatformNum(), caseCode);

        RetrofitClient.create(PosApiService.class).queryRebateReason(ApiUrls.CAUSE_QUERY_URL,request)
                .compose(this.<BaseAppEntity<PosRebateReasonResponse>>requestTransformer(showReasons, ""))
                .filter(new Predicate<BaseAppEntity<PosRebateReasonResponse>>() {
                    @Override
                    public boolean test(BaseAppEntity<PosRebateReasonResponse> entity) throws Exception {
                        if (entity.isSuccessful() && entity.getContent() != null) {
                            return true;
                        }
                        // Throwing here ends the stream through the error consumer below, so an
                        // unsuccessful or empty response never reaches map.
                        throw new KResultException(entity.getCode(), entity.getMsg());
                    }
                }).map(new Function<BaseAppEntity<PosRebateReasonResponse>, List<PosRebateReasonModel>>() {
            @Override
            public List<PosRebateReasonModel> apply(BaseAppEntity<PosRebateReasonResponse> entity) throws Exception {
                return entity.getContent().getResult();
            }
        }).subscribe(new Consumer<List<PosRebateReasonModel>>() {
            @Override
            public void accept(List<PosRebateReasonModel> list) throws Exception {
                if (list != null) {
                    reasons.clear();
                    reasons.addAll(list);

                    if (showReasons) {
                        showReasonDialog();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (showReasons) {
                    ToastUtil.showToast(getContext(), throwable.getMessage());
                }
            }
        });
    }

    public void initData() {
        if(type == 0){
            titleView.setText("单品折扣");
            priceTitleView.setText("商品原金额:");
        }else{
            titleView.setText("整单折扣");
            priceTitleView.setText("整单原金额:");
        }

        // Modes "1" and "2" make the reason field non-focusable so a tap opens the picker instead
        // of the keyboard, and they prefetch the list quietly; any other value leaves focus
        // unchanged and loads nothing.
        switch (inputMode) {
            case "0":
                reasonEdit.setFocusable(true);
                break;
            case "1":
                reasonEdit.setFocusable(false);
                loadRebateReasons(false);
                break;
            case "2":
                reasonEdit.setFocusable(false);
                loadRebateReasons(false);
                break;
        }
        reasonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (inputMode) {
                    case "0":
                        reasonEdit.requestFocus();
                        break;
                    case "1":
                    case "2":
                        // With an empty cache, pending work held in the inherited disposables is
                        // disposed first, then a visible load opens the picker once data arrives.
                        if (reasons != null && reasons.size() > 0) {
                            showReasonDialog();
                        } else {
                            if (disposables != null) {
                                disposables.dispose();
                            }
                            loadRebateReasons( true);
                        }
                        break;
                }
            }
        });

        priceView.setText(NumberFormatUtils.fenToYuanWithMode(price, true));
        discountRateEdit.setFilters(new InputFilter[]{new RangeFilter(1, 100)});
        BigDecimal n100 = new BigDecimal("100");
        float discount = new BigDecimal(price).divide(n100, 2, 1).floatValue();

        // When points is -1 the price cap is the original amount divided by 100, e.g. price "2500"
        // gives 25; an empty price gives a cap of 0. Otherwise the cap comes from the MAXBILLMONEY
        // preference, defaulting to 1000000.
        if(points  == -1){
            String newPrice = "0";
            if(!TextUtils.isEmpty(price)){
                newPrice = new BigDecimal(price).divide(new BigDecimal("100")).toString();
            }
            priceEdit.setFilters(new InputFilter[]{new MaxDecimalFilter(Float.parseFloat(newPrice), change)});;
        }else{
            int maxMoney = PreferenceHelper.getIntOr("MAXBILLMONEY", 1000000);
            priceEdit.setFilters(new InputFilter[]{new MaxDecimalFilter(maxMoney, change)});;
        }

        klLayout.setVisibility(klIsShow?View.VISIBLE:View.GONE);
        yjLayout.setVisibility(yjIsShow?View.VISIBLE:View.GONE);
        // -1 hides the option; 0 and 1 show a fixed checked or unchecked state; any other value
        // starts checked (matching toggleState 0) and flips on each tap.
        if (points == -1) {
            pointsView.setVisibility(View.GONE);
        } else if (points == 0) {
            pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            pointsView.setClickable(false);
        } else if (points == 1) {
            pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            pointsView.setClickable(false);
        } else {
            pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            pointsView.setClickable(true);
            pointsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toggleState == 0) {
                        toggleState = 1;
                        pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
                    } else {
                        toggleState = 0;
                        pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
                    }
                }
            });
        }

        if (status == 0) {
            // focusOnlyEditText empties both inputs, so it must run before the prefill; in the
            // other order the prefilled text would be erased.
            focusOnlyEditText(discountRateEdit, priceEdit);
            discountRateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
            priceLabelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            if (!TextUtils.isEmpty(value)) {
                discountRateEdit.setText(value);
                discountRateEdit.setSelection((discountRateEdit.getText().toString()).length());
            }
        } else {
            focusOnlyEditText(priceEdit, discountRateEdit);
            priceLabelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
            discountRateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            if (!TextUtils.isEmpty(value)) {
                // For type 1 the prefill is a discount amount, so the field shows what remains:
                // price 5000 with value 1500 gives 3500, formatted for display.
                if (type == 0) {
                    priceEdit.setText(NumberFormatUtils.fenToYuanWithMode(value, true));
                } else {
                    int yj = new BigDecimal(price).subtract(new BigDecimal(value)).intValue();
                    priceEdit.setText(NumberFormatUtils.formatLongAmount(yj, true));
                    priceEdit.setSelection((priceEdit.getText().toString()).length());
                }
            }
        }
        // Switching mode clears both inputs and updates status, so commit reads the field the
        // cashier is now using.
        discountRateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 0;
                focusOnlyEditText(discountRateEdit, priceEdit);
                discountRateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
                priceLabelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            }
        });
        priceLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                focusOnlyEditText(priceEdit, discountRateEdit);
                priceLabelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
                discountRateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored and the dialog stays open.
                if (listener == null) {
                    return;
                }
                String lastPrice = "";
                //判断输入项
                if(status == 0){
                    if(TextUtils.isEmpty(discountRateEdit.getText().toString())){
                        Toast.makeText(dialogContext, "请输入扣率", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    lastPrice = discountRateEdit.getText().toString();
                }else {
                    if(TextUtils.isEmpty(priceEdit.getText().toString())){
                        Toast.makeText(dialogContext, "请输入价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The entered price is scaled by 100 and truncated to an int, e.g. "30.00"
                    // becomes "3000".
                    lastPrice = new BigDecimal(100).multiply(new BigDecimal(priceEdit.getText().toString())).intValue() +"";
                    // For a whole order, an entered amount above the original is rejected;
                    // otherwise the value sent is the difference, e.g. price 5000 and entry 3000
                    // send "2000".
                    if (type == 1) {
                        BigDecimal newBigDecimal = new BigDecimal(price);
                        BigDecimal bigDecimal = new BigDecimal(lastPrice);
                        if(newBigDecimal.compareTo(bigDecimal) < 0){
                            Toast.makeText(dialogContext, "该商品优惠价格小于输入价格", Toast.LENGTH_SHORT).show();
                            return;
                        }else {
                            //lastPrice折扣优惠价格
                            lastPrice = newBigDecimal.subtract(bigDecimal).intValue() + "";
                        }
                    }
                }

                String causeCode = "";
                String caseName = "";
                // Mode "2" requires a picked reason; mode "1" lets commit go ahead with empty code
                // and name.
                if(TextUtils.equals(inputMode, "2") && selectedReason == null){
                    Toast.makeText(dialogContext, "请选择折扣原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode "0" sends the trimmed free text with an empty cause code; an unrecognised
                // mode sends both empty.
                switch (inputMode) {
                    case "0":
                        causeCode = "";
                        caseName = reasonEdit.getText().toString().trim();
                        break;
                    case "1":
                    case "2":
                        causeCode = selectedReason == null ? "" : selectedReason.getCauseCode();
                        caseName = selectedReason == null ? "" : selectedReason.getCaseName();
                        break;

                }
                // The listener is called before dismissing, so it receives the values while the
                // dialog is still attached.
                listener.onDiscountChanged(status, lastPrice, checkRebateEnabled(),causeCode,caseName,inputMode);
                dismissAllowingStateLoss();
            }
        });

    }

    /**
     * Points 0 always grants and 1 never grants. Any other value follows the toggle; for -1 the
     * toggle is hidden and has no click handler, so toggleState stays 0 and this returns true.
     */
    private boolean checkRebateEnabled() {
        if (points == 0) {
            return true;
        } else if (points == 1) {
            return false;
        } else {
            return toggleState == 0;
        }
    }

    /**
     * Clears both inputs, gives tar focus, and makes the other field unfocusable so only one value
     * can be typed at a time.
     */
    private void focusOnlyEditText(EditText tar, EditText animtar) {
        discountRateEdit.setText("");
        priceEdit.setText("");
        tar.setFocusableInTouchMode(true);
        tar.setFocusable(true);
        tar.requestFocus();
        animtar.setFocusable(false);
        animtar.setFocusableInTouchMode(false);

    }


    /**
     * status says which input was used; value is the rate text, an amount in hundredths, or for a
     * whole order the discount amount; rebate comes from checkRebateEnabled.
     */
    public interface DiscountListener extends BaseCallback {
        void onDiscountChanged(int status, String value, boolean rebate,String causeCode,String caseName,String inputMode);
    }

    /**
     * Opens the picker on the child fragment manager with the cached list; a selection fills the
     * reason field and is kept for commit.
     */
    private void showReasonDialog() {
        PosSelectRebateReasonDialog dialog = PosSelectRebateReasonDialog.newInstance(reasons, new PosSelectRebateReasonDialog.ReasonSelectCallback() {
            @Override
            public void onReasonSelected(PosRebateReasonModel model) {
                reasonEdit.setText(model.getCaseName());
                selectedReason = model;
            }
        });
        dialog.show(getChildFragmentManager(), null);
    }
}
