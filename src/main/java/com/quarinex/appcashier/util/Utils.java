package com.quarinex.appcashier.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.adapter.CashierAdapter;
import com.quarinex.appcashier.model.CashierMorePayModel;
import com.quarinex.appcashier.model.CashierOtherPayTitleModel;
import com.quarinex.appcashier.model.CashierRespModel.OrderPayModel;
import com.quarinex.appcashier.model.CashierRespModel.OrderPayModel.PayTypeModel;
import com.quarinex.appcashier.model.CashierRespModel.OrderPayModel.PayTypeModel.DetailModel;
import com.quarinex.appcashier.model.CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion.PromotionModel;
import com.quarinex.appcashier.model.CashierXbInfo;
import com.quarinex.appcashier.model.NormalPayModel;
import com.quarinex.appcashier.model.PromotionInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.account.SdkRegistry;
import app.base.OrderProvider;
import app.router.WebParams;

/**
 * Helpers of the app cashier. Amounts are in fen. Pay types: 1000 is the wallet and 10000 the
 * prepaid cards, which may go with one other pay type; a combined pay type is their sum (1032 is
 * wallet plus card type 32), so the other type is the rest below 1000.
 */
public class Utils {

    public static final int PAY_TYPE_WALLET = 1000;
    public static final int PAY_TYPE_CARD = 10000;
    public static final int PAY_TYPE_PUFA = 32;

    public static int kwCountOtherPayType(int payType) {
        return payType % PAY_TYPE_WALLET;
    }

    public static PayTypeModel getPayType(OrderPayModel orderPayModel, int id) {
        if (orderPayModel == null || orderPayModel.getPayTypeList() == null) {
            return null;
        }
        for (PayTypeModel payTypeModel : orderPayModel.getPayTypeList()) {
            if (payTypeModel != null && payTypeModel.getId() == id) {
                return payTypeModel;
            }
        }
        return null;
    }

    public static List<DetailModel> getDetails(OrderPayModel orderPayModel, int id) {
        PayTypeModel payTypeModel = getPayType(orderPayModel, id);
        return payTypeModel == null ? null : payTypeModel.getDetail();
    }

    /**
     * The sum of the selected pay types, for example 1032 for the wallet with card type 32.
     */
    public static int getCurrentSelectedPayType(OrderPayModel orderPayModel) {
        int payType = 0;
        if (orderPayModel != null && orderPayModel.getPayTypeList() != null) {
            for (PayTypeModel payTypeModel : orderPayModel.getPayTypeList()) {
                if (payTypeModel != null && payTypeModel.isSelected()) {
                    payType += payTypeModel.getId();
                }
            }
        }
        return payType;
    }

    /**
     * The selected pay type other than the wallet and the prepaid cards, 0 when there is none.
     */
    public static int getSelectOtherPayType(OrderPayModel orderPayModel) {
        if (orderPayModel.getPayTypeList() != null) {
            for (PayTypeModel payTypeModel : orderPayModel.getPayTypeList()) {
                if (payTypeModel != null && payTypeModel.isSelected()
                        && payTypeModel.getId() != PAY_TYPE_WALLET && payTypeModel.getId() != PAY_TYPE_CARD) {
                    return payTypeModel.getId();
                }
            }
        }
        return 0;
    }

    /**
     * First-level pay types first, keeping the server's order within each level.
     */
    public static void kwSortPayType(OrderPayModel orderPayModel) {
        if (orderPayModel == null || orderPayModel.getPayTypeList() == null) {
            return;
        }
        Collections.sort(orderPayModel.getPayTypeList(), new Comparator<PayTypeModel>() {
            @Override
            public int compare(PayTypeModel a, PayTypeModel b) {
                return Integer.compare(a == null ? Integer.MAX_VALUE : a.getLevel(), b == null ? Integer.MAX_VALUE : b.getLevel());
            }
        });
    }

    /**
     * Gathers the rows after the "other pay types" title into one more-pay row, added last, that
     * folds them away while it is collapsed.
     */
    public static void kwAddMorePayType(List<OrderProvider> modelList, boolean isExpand) {
        int titleIndex = -1;
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i) instanceof CashierOtherPayTitleModel) {
                titleIndex = i;
                break;
            }
        }
        if (titleIndex < 0 || titleIndex == modelList.size() - 1) {
            return;
        }
        CashierMorePayModel morePayModel = new CashierMorePayModel();
        morePayModel.setIndex(titleIndex + 1);
        morePayModel.setPayTypes(new ArrayList<>(modelList.subList(titleIndex + 1, modelList.size())));
        morePayModel.setExpand(isExpand);
        modelList.add(morePayModel);
    }

    public static CashierMorePayModel kwGetMorePayModel(List<OrderProvider> items) {
        if (items != null) {
            for (OrderProvider item : items) {
                if (item instanceof CashierMorePayModel) {
                    return (CashierMorePayModel) item;
                }
            }
        }
        return null;
    }

    /**
     * No card of pay type 32 has been picked by the user yet.
     */
    public static boolean isDeFaultPuFaCard(String cardId) {
        return TextUtils.isEmpty(cardId);
    }

    public static boolean kwDetailHasSelected(PayTypeModel payTypeModel) {
        if (payTypeModel != null && payTypeModel.getDetail() != null) {
            for (DetailModel detailModel : payTypeModel.getDetail()) {
                if (detailModel.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks the pay type 32 row of the given card (card id "0" is the type's own row) as the
     * selected one and redraws the list.
     */
    public static void kwRefreshByPuFaCardId(String cardId, CashierAdapter adapter) {
        for (OrderProvider item : adapter.getItems()) {
            if (item instanceof NormalPayModel && ((NormalPayModel) item).getPayType() == PAY_TYPE_PUFA) {
                ((NormalPayModel) item).setSelected(TextUtils.equals(cardId, ((NormalPayModel) item).getCardId()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The credit-wallet option the server has selected, to send back with the pay request.
     */
    public static CashierXbInfo kwGetBbWalletInfo(PayTypeModel payTypeModel) {
        CashierXbInfo info = new CashierXbInfo();
        if (payTypeModel.getDetail() != null) {
            for (DetailModel detailModel : payTypeModel.getDetail()) {
                if (detailModel.isSelected()) {
                    info.setKey(String.valueOf(detailModel.getKey()));
                }
            }
        }
        return info;
    }

    /**
     * The instalment promotion selected by the server; none selected is sent as "do not use" (flag
     * "01"), as the list's do-not-use row does.
     */
    public static PromotionInfo kwGetBxhPromotionInfo(PayTypeModel payTypeModel) {
        PromotionModel selected = getSelectedPromotion(payTypeModel);
        return selected == null ? kwGetBxhPromotionCfs("", "", "01") : kwGetBxhPromotionCfs(selected.getPromotionCode(), selected.getType(), "");
    }

    public static PromotionInfo kwGetBxhPromotionCfs(String promotionCode, String promotionType, String promotionFlag) {
        PromotionInfo info = new PromotionInfo();
        info.setPromotionCode(promotionCode);
        info.setPromotionType(promotionType);
        info.setPromotionFlag(promotionFlag);
        return info;
    }

    /**
     * The promotion row's text: the selected promotion's title, else how many can be used.
     */
    public static String kwGetBxhPromotionTypeStr(Context context, PayTypeModel payTypeModel) {
        PromotionModel selected = getSelectedPromotion(payTypeModel);
        if (selected != null) {
            return selected.getTitleLabel();
        }
        List<PromotionModel> enableList = payTypeModel.getPromotion() == null ? null : payTypeModel.getPromotion().getEnableList();
        return enableList == null || enableList.isEmpty() ? "暂无可用优惠" : enableList.size() + "个优惠可用";
    }

    private static PromotionModel getSelectedPromotion(PayTypeModel payTypeModel) {
        if (payTypeModel.getPromotion() != null && payTypeModel.getPromotion().getEnableList() != null) {
            for (PromotionModel promotionModel : payTypeModel.getPromotion().getEnableList()) {
                if (promotionModel.isBxhPromotionSelected()) {
                    return promotionModel;
                }
            }
        }
        return null;
    }

    /**
     * Fen as yuan with two decimals, for example 1250 as "12.50".
     */
    public static String getUnitYuan(long fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    public static String getUnitYuanString(int fen, Context context) {
        return "¥" + getUnitYuan(fen);
    }

    /**
     * The amount for the wallet pay dialog, "" when that part pays nothing.
     */
    public static String kwGetValidAmountString(int fen, Context context) {
        return fen > 0 ? getUnitYuanString(fen, context) : "";
    }

    public static CharSequence getRedText(String text, Context context) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The text with its amount (the run of digits and points) in red.
     */
    public static CharSequence getRedTextForCard(String text, Context context) {
        SpannableString spannable = new SpannableString(text);
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean digit = Character.isDigit(c) || (c == '.' && start >= 0);
            if (digit && start < 0) {
                start = i;
            } else if (!digit && start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.RED), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
        }
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static String getDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public static void openH5(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebParams params = new WebParams();
        params.setUrl(url);
        SdkRegistry.getInstance().getRouter().kwOpenRouter(context, "kwh5", params.toBundle());
    }

    /**
     * The coupon link with the paid order's code added as the ordercode parameter.
     */
    public static String getValidH5String(String link, String orderCode) {
        return link + (link.contains("?") ? "&" : "?") + "ordercode=" + orderCode;
    }

    /**
     * The picture shown while a pay type's icon loads or when it has none.
     */
    public static int getIconDrawable(int payType, String seType) {
        return R.drawable.ls_empty;
    }

    public static void kwCashierShowProductImg(String url, ImageView imageView, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
        } else {
            Glide.with(imageView.getContext()).load(url).placeholder(placeholder).into(imageView);
        }
    }

    /**
     * Disabled options are grey, the selected one red, the others black.
     */
    public static void kwSetXingBAmountColor(TextView textView, boolean select, boolean enable) {
        textView.setTextColor(!enable ? Color.GRAY : select ? Color.RED : Color.BLACK);
    }

    public static void kwBxhSetSelected(Context context, boolean select, boolean enable, ViewGroup viewGroup, TextView tvInstalment, TextView tvServiceCharge) {
        viewGroup.setSelected(select);
        int color = !enable ? Color.GRAY : select ? Color.RED : Color.BLACK;
        tvInstalment.setTextColor(color);
        tvServiceCharge.setTextColor(color);
    }

    /**
     * The instalment text, in bold when it is the selected one.
     */
    public static CharSequence kwBxhGetSelectedText(boolean select, String instalment) {
        if (!select || TextUtils.isEmpty(instalment)) {
            return instalment;
        }
        SpannableString spannable = new SpannableString(instalment);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, instalment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Closes every dialog the manager is showing.
     */
    public static void clearDialogFragment(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
