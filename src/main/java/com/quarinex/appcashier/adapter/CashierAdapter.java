/*
 * Drives the cashier screen's list by turning each OrderProvider item into a row, with the item's
 * getOrder() value used as the view type. onCreateViewHolder maps the types 1 to 11 to layouts and
 * holder classes, and each holder's bindView fills its views only when the item is the model class
 * it expects. Row clicks go to the View.OnClickListener instances given to the constructor, which
 * the holders receive when they are created. The "more pay" and two-choice amount rows change
 * their own model objects directly and then notify the CashierOnClickListener. Besides binding
 * rows, the adapter keeps payment selection state, such as the order model, instalment choice,
 * card and parameters, which the host reads and writes through plain accessors.
 */
package com.quarinex.appcashier.adapter;

import app.base.IdProvider;
import app.base.OrderProvider;
import app.account.SdkRegistry;
import app.core2.ServiceHub;
import cashier.pay.CashierConfig;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.CashierActivity;
import com.quarinex.appcashier.activity.WalletAuthH5Activity;
import com.quarinex.appcashier.eventbus.PayTimeCountEvent;
import com.quarinex.appcashier.model.BxhDisableMsgModel;
import com.quarinex.appcashier.model.BxhPayModel;
import com.quarinex.appcashier.model.BxhPayTitleModel;
import com.quarinex.appcashier.model.BxhPromotionTypeModel;
import com.quarinex.appcashier.model.CashierMorePayModel;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.NormalPayModel;
import com.quarinex.appcashier.model.OrderAmountModel;
import com.quarinex.appcashier.model.TopTipModel;
import com.quarinex.appcashier.model.XbAmountModel;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.dialog.ConfirmDialog;

/**
 * The generic parameter fixes every list item to OrderProvider, so one item type can serve both
 * for choosing the holder (through getOrder) and for binding it.
 */
public class CashierAdapter extends ItemAdapter<OrderProvider>{

    /**
     * The host context; it is handed to holders that need resources, theme colours, an IdProvider
     * or an activity for dialogs.
     */
    public Context mContext;
    /**
     * Obtained once from the context's system service in the constructor and used for every
     * inflate in onCreateViewHolder.
     */
    public LayoutInflater mInflater;
    /**
     * Forwarded to every NormalViewHolder as the row click handler; the row carries its pay type
     * as a tag so that one listener can serve all rows.
     */
    public View.OnClickListener mItemClickListener;
    /**
     * Forwarded to BxhViewHolder and set on both detail cells, which are tagged with pay type and
     * instalment total.
     */
    public View.OnClickListener mBxhDetailClickListener;
    /**
     * Forwarded to NormalViewHolder, where it is attached to the card list icon and the amount
     * text of a selected card row that has details.
     */
    public View.OnClickListener mCardListIvClickListener;
    public View.OnClickListener mBxhPromotionIvClickListener;// 补息活动的点击事件
    /**
     * Shared by MorePayTypeViewHolder and XbAmountTypeViewHolder; see CashierOnClickListener for
     * what each callback receives.
     */
    public CashierOnClickListener mClickListener; // 其他事件点击
    /**
     * May stay null; getOrderPayModel then hands out a fresh empty model instead of null.
     */
    public CashierRespModel.OrderPayModel mOrderPayModel;
    public String mPromotionCfs;
    public String mSeType;
    public String mXbParam;// 星呗参数
    public int clickedPayType;//其他支付方式的点击的payType
    /**
     * Starts at -1 until setSelectedInstalmentTotal is called; nothing in this class reads it
     * during binding.
     */
    public Integer mSelectedInstalmentTotal = -1;// 用户当前选中期数key
    public String mSelectedTotalPayBack = "";// 用户当前选中期数总还款金额
    public String mBxhPayAmount = "";
    /**
     * Starts as the string "-1" until setCurrentCardID is called; like the other selection fields
     * it is only stored and returned here.
     */
    public String mCurrentCardID = "-1";
    public String mCurrentCardName;
    /**
     * Kept separately from the expand flag on CashierMorePayModel; the more-pay holder reads the
     * model's flag, and this class does not sync the two.
     */
    public boolean mIsExpand = false;

    /**
     * Listener references are copied into each holder when it is created, so replacing these
     * fields later does not reach holders that already exist.
     */
    public CashierAdapter(Context context,View.OnClickListener itemClickListener, View.OnClickListener detailClickListener,
                          View.OnClickListener cardListener, View.OnClickListener bxhPromotionListener, CashierOnClickListener clickListener) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItemClickListener = itemClickListener;
        mBxhDetailClickListener = detailClickListener;
        mCardListIvClickListener = cardListener;
        mBxhPromotionIvClickListener = bxhPromotionListener;
        mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder holder) {
        // Every holder built by onCreateViewHolder extends the nested ViewHolder, so the cast
        // reaches the subclass bindView that matches the row's layout.
        if (holder == null) { return; }
        ((ViewHolder)holder).bindView(getItem(position));
    }

    @Override
    public int onGetItemViewType(int position) {
        // The item's order value is the view type as it stands, so items that report the same
        // order share one holder class and layout.
        OrderProvider orderProvider = getItem(position);
        return orderProvider.getOrder();
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, ViewGroup viewGroup) {
        ViewHolder returnHolder = null;
        // Each case pairs a layout with the holder that knows its view ids; a view type outside 1
        // to 11 leaves returnHolder as null.
        switch (viewType){
            case 1:
                View topTipView = mInflater.inflate(R.layout.item_cashier_top_tips,viewGroup,false);
                returnHolder = new TopTipViewHolder(mContext,topTipView);
                break;
            case 2:
                View orderItem =  mInflater.inflate(R.layout.item_cashier_order_amount,viewGroup,false);
                returnHolder = new OrderAmountViewHolder(orderItem,mContext);
                break;
            case 3:
                View normalItem = mInflater.inflate(R.layout.item_cashier_way,viewGroup,false);
                returnHolder = new NormalViewHolder(mContext,normalItem,mItemClickListener,mCardListIvClickListener);
                break;
            case 4:
                View bxhTitleItem = mInflater.inflate(R.layout.item_cashier_bxh_title,viewGroup,false);
                returnHolder = new BxhTitleViewHolder(mContext,bxhTitleItem);
                break;
            case 5:
                View bxhDetailItem = mInflater.inflate(R.layout.item_cashier_bxh_detail,viewGroup,false);
                returnHolder = new BxhViewHolder(mContext,bxhDetailItem,mBxhDetailClickListener);
                break;
            case 6:
                View bxhPromotionItem = mInflater.inflate(R.layout.item_cashier_bxh_promotion_type,viewGroup,false);
                returnHolder = new BxhPromotionTypeViewHolder(bxhPromotionItem,mBxhPromotionIvClickListener);
                break;
            case 7:
                View bxhDisableMsgItem = mInflater.inflate(R.layout.item_cashier_bxh_disable_msg,viewGroup,false);
                returnHolder = new BxhDisableMsgViewHolder(bxhDisableMsgItem);
                break;
            // The space row reuses OrderAmountViewHolder; its bindView only touches views when the
            // item is an OrderAmountModel, so a space item of any other model class leaves the
            // inflated layout as it is.
            case 8:
                View spaceItem =  mInflater.inflate(R.layout.item_cashier_space,viewGroup,false);
                returnHolder = new OrderAmountViewHolder(spaceItem,mContext);
                break;
            case 9:
                View otherTitleItem = mInflater.inflate(R.layout.item_cashier_other_pay_type_title,viewGroup,false);
                returnHolder = new OtherPayTypeTitleViewHolder(otherTitleItem);
                break;
            case 10:
                View morePayItem = mInflater.inflate(R.layout.item_cashier_more_pay_type,viewGroup,false);
                returnHolder = new MorePayTypeViewHolder(morePayItem,mClickListener);
                break;
            case 11:
                View xBItem = mInflater.inflate(R.layout.item_cashier_xing_bei_amount,viewGroup,false);
                returnHolder = new XbAmountTypeViewHolder(xBItem,mClickListener);
                break;
            default:
                break;
        }
        return returnHolder;
    }

    /**
     * Common base whose bindView does nothing; each subclass overrides it and checks the item's
     * class first, so a mismatched item leaves the row unchanged instead of failing a cast.
     */
    public static class ViewHolder extends ItemAdapter.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }
        public void bindView(OrderProvider orderProvider){}
    }

    /**
     * Shows a single tip text taken from a TopTipModel.
     */
    public static class TopTipViewHolder extends ViewHolder{

        public TextView tv;
        public Context mContext;

        public TopTipViewHolder(Context context,View itemView) {
            super(itemView);
            mContext = context;
            tv = (TextView) itemView.findViewById(R.id.tip_tv);
        }

        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if(orderProvider instanceof TopTipModel){
                TopTipModel model = (TopTipModel)orderProvider;
                tv.setText(model.getTips());
            }
        }
    }

    /**
     * Shows the order amount and optionally a countdown whose ticking is handed off to a
     * PayTimeCountEvent.
     */
    public static class OrderAmountViewHolder extends ViewHolder{
        public TextView amountTv;
        public View timeCountView;
        public TextView timeCountTextView;
        public Context context;

        public OrderAmountViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            amountTv = (TextView) itemView.findViewById(R.id.amount_tv);
            timeCountView = itemView.findViewById(R.id.ll_time_counter);
            timeCountTextView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if(orderProvider instanceof OrderAmountModel){
                OrderAmountModel model = (OrderAmountModel)orderProvider;
                // The plugin host config may be null; each use below checks for that before
                // reading it.
                CashierConfig config = SdkRegistry.getInstance().getPluginHost();
                // A colour of 0 counts as unset, so the layout's own text colour is kept in that
                // case.
                if (config != null && config.getSumTextColor() != 0) {
                    amountTv.setTextColor(config.getSumTextColor());
                }
                amountTv.setText(model.getAmount());
                // The countdown needs all three: the config enables it, time left is above zero,
                // and the context implements IdProvider; in every other case the counter view is
                // hidden.
                if (config != null && config.isShowTimeCount()) {
                    if (model.getTimeLeft() > 0 && context instanceof IdProvider) {
                        timeCountView.setVisibility(View.VISIBLE);
                        // The event carries the context's id, the remaining time and the TextView
                        // to update, and is registered with ServiceHub; each bind that meets the
                        // conditions registers a new event.
                        PayTimeCountEvent timeCountEvent = new PayTimeCountEvent(((IdProvider)context).provideId(),model.getTimeLeft(),timeCountTextView);
                        ServiceHub.register(timeCountEvent);
                    } else {
                        timeCountView.setVisibility(View.GONE);
                    }
                } else {
                    timeCountView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds one payment method row: selection mark, icon, name, balance, amount, discount, and
     * extra controls for some pay types.
     */
    public static class NormalViewHolder extends ViewHolder{
        public View.OnClickListener mListener;
        public View.OnClickListener mCardListener;
        public ViewGroup cashierItemRL;
        public ImageView payImage;
        public TextView selTv;
        public TextView leftTv;
        public TextView nameTv;
        public TextView discountTv;
        public TextView amountTv;
        public ImageView cardListTv;
        public TextView openTv;
        public Context mContext;

        public NormalViewHolder(Context context,View itemView,View.OnClickListener listener,View.OnClickListener cardListener) {
            super(itemView);
            mListener = listener;
            mCardListener = cardListener;
            mContext = context;
            cashierItemRL = (ViewGroup) itemView.findViewById(R.id.cashier_Item_RL);
            selTv = (TextView) itemView.findViewById(R.id.sel_tv);
            payImage = (ImageView) itemView.findViewById(R.id.pay_image);
            nameTv = (TextView) itemView.findViewById(R.id.account_name_tv);
            leftTv = (TextView) itemView.findViewById(R.id.account_left_tv);
            amountTv = (TextView) itemView.findViewById(R.id.pay_amount_tv);
            discountTv = (TextView) itemView.findViewById(R.id.discountTv);
            openTv = (TextView) itemView.findViewById(R.id.pay_open_tv);
            cardListTv = (ImageView) itemView.findViewById(R.id.card_list_tv);
        }

        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if(orderProvider instanceof NormalPayModel){
                final NormalPayModel model = ((NormalPayModel)orderProvider);
                // Enabled state and the pay type tag are set on every bind so that the shared row
                // listener sees this item's values on a recycled view.
                cashierItemRL.setEnabled(model.isEnable());
                cashierItemRL.setOnClickListener(mListener);
                cashierItemRL.setTag(R.id.tag_pay_type,model.getPayType());
                payImage.setEnabled(model.isEnable());
                selTv.setSelected(model.isSelected());
                selTv.setBackgroundResource(R.drawable.icon_wallet_selector);
                // The icon URL is chosen by enabled state; the icon resource is passed along in
                // both cases.
                Utils.kwCashierShowProductImg(model.isEnable() ? model.getIcon() : model.getIconUnable() , payImage, model.getIconResource());
                nameTv.setText(model.getName());
                leftTv.setText(model.getLeft());
                // The balance line takes no space when its text is empty.
                leftTv.setVisibility( TextUtils.isEmpty(model.getLeft())? View.GONE: View.VISIBLE);
                // 金额处理
                boolean selected = model.isSelected() && !TextUtils.isEmpty(model.getAmount());
                boolean payed = model.getPaid() > 0;
                if (selected || payed) {
                    amountTv.setText(model.getAmount());
                    amountTv.setVisibility(View.VISIBLE);
                } else {
                    amountTv.setVisibility(View.GONE);
                }
                // The open button, card list icon and amount click are reset here before the
                // per-type branches, so a recycled row does not keep controls from the item it
                // showed before.
                openTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(model.getDiscount())) {
                    discountTv.setVisibility(View.GONE);
                } else {
                    discountTv.setText(model.getDiscount());
                    discountTv.setVisibility(View.VISIBLE);
                }
                cardListTv.setVisibility(View.GONE);
                amountTv.setOnClickListener(null);
                // 特殊处理
                int payType = model.getPayType();
                // For the card type, the list icon and a clickable amount appear only when the row
                // is both selected and has details; otherwise both are cleared again.
                if(Utils.PAY_TYPE_CARD == payType){
                    selTv.setBackgroundResource(R.drawable.icon_wallet_selector);
                    if(model.isSelected() && model.isHasDetail()){
                        cardListTv.setVisibility(View.VISIBLE);
                        cardListTv.setOnClickListener(mCardListener);
                        amountTv.setOnClickListener(mCardListener);
                    } else {
                        cardListTv.setVisibility(View.GONE);
                        amountTv.setOnClickListener(null);
                    }
                } else if (Utils.PAY_TYPE_WALLET == payType){
                    selTv.setBackgroundResource(R.drawable.icon_wallet_selector);
                } else if (Utils.PAY_TYPE_PUFA == payType) {
                    cashierItemRL.setTag(R.id.tag_card_id,model.getCardId());
                    cashierItemRL.setTag(R.id.tag_card_name,model.getCardNo());
                } else if (66 == payType) {
                    // Returning here also skips the theme icon override at the end of bindView.
                    if (openTv == null) return ;
                    if (mContext == null) return ;
                    openTv.setText(mContext.getString(R.string.open_now));
                    openTv.setVisibility(model.isOpen() ? View.GONE : View.VISIBLE);
                    openTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          // The cast needs mContext to be a CashierActivity, since its support
                          // fragment manager hosts the dialog.
                          ConfirmDialog.ofMessageText(model.getAdDesc(), mContext.getString(R.string.i_know), null).show(((CashierActivity) mContext).getSupportFragmentManager(), null);
                        }
                    });

                } else if (60 == payType) {
                    // The label uses the model's button name and falls back to the active_now
                    // string when that name is empty; a click opens WalletAuthH5Activity with the
                    // model's button URL.
                    if (openTv == null || mContext == null) return ;
                    openTv.setText(TextUtils.isEmpty(model.getButtonName()) ? mContext.getString(R.string.active_now) : model.getButtonName());
                    openTv.setVisibility(model.isOpen() ? View.GONE : View.VISIBLE);
                    openTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          WalletAuthH5Activity.startActivity(mContext, model.getButtonUrl());
                        }
                    });

                } else if (68 == payType) {
                    // Labelled like type 60, but a click shows the description dialog like type
                    // 66, with the same CashierActivity requirement on mContext.
                    if (openTv == null || mContext == null) return ;
                    openTv.setText(TextUtils.isEmpty(model.getButtonName()) ? mContext.getString(R.string.active_now) : model.getButtonName());
                    openTv.setVisibility(model.isOpen() ? View.GONE : View.VISIBLE);
                    openTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          ConfirmDialog.ofMessageText(model.getAdDesc(), mContext.getString(R.string.i_know), null).show(((CashierActivity) mContext).getSupportFragmentManager(), null);
                        }
                    });
                }

                //针对主题 设置选中icon
                CashierConfig config = SdkRegistry.getInstance().getPluginHost();
                // This runs after every earlier setBackgroundResource call, so a themed drawable
                // above 0 replaces the default selector for all pay types that reach this point.
                if (config != null && config.getSelectIconDrawable() > 0) {
                    selTv.setBackgroundResource(config.getSelectIconDrawable());
                }
            }
        }
    }

    /**
     * Toggles the expanded state of the "more pay methods" row and rotates its arrow icon to
     * match.
     */
    public static class MorePayTypeViewHolder extends ViewHolder implements View.OnClickListener{
        public ViewGroup vg;
        public ImageView iv;
        public CashierOnClickListener mListener;
        public CashierMorePayModel cashierMorePayModel;

        public MorePayTypeViewHolder(View itemView,CashierOnClickListener clickListener) {
            super(itemView);
            vg = (ViewGroup) itemView.findViewById(R.id.cashier_more_pay);
            iv = (ImageView)itemView.findViewById(R.id.more_pay_iv);
            mListener = clickListener;
            // The click handler is attached once at creation; onClick uses whichever model the
            // latest bindView stored.
            vg.setOnClickListener(this);
        }

        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if(orderProvider instanceof CashierMorePayModel){
                cashierMorePayModel = (CashierMorePayModel)orderProvider;
                // Binding sets the rotation directly with no animation: 180 when expanded, 0 when
                // collapsed, so a recycled row shows the right arrow at once.
                iv.setRotation(cashierMorePayModel.isExpand()?180:0);
            }
        }

        /**
         * Each field holds its animation only while it runs, which lets the opposite animation
         * cancel it before starting.
         */
        public Animator mUpAnimator;
        public Animator mDownAnimator;

        /**
         * The animation starts from the current rotation rather than 0, so reversing midway
         * continues smoothly; for example, a collapse cancelled at 90 degrees turns into a 90 to
         * 180 rotation over 200 ms.
         */
        private void doUpAnimator(){
            if(mDownAnimator != null && mDownAnimator.isRunning()){
                mDownAnimator.cancel();
            }
            float cur = iv.getRotation();
            float to = 180F;
            Animator animator = ObjectAnimator.ofFloat(iv, "rotation",cur,to)
                    .setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The field is set at start and cleared on end or cancel, so isRunning checks
                    // in doDownAnimator only see a live animation.
                    mUpAnimator = animation;
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    mUpAnimator = null;
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                    mUpAnimator = null;
                }
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }

        private void doDownAnimator(){
            // This mirrors doUpAnimator: any running up animation is cancelled first so two
            // animators never drive the same rotation.
            if(mUpAnimator != null && mUpAnimator.isRunning()){
                mUpAnimator.cancel();
            }
            float cur = iv.getRotation();
            float to = 0F;
            Animator animator = ObjectAnimator.ofFloat(iv,"rotation",cur,to)
                    .setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mDownAnimator = animation;
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDownAnimator = null;
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                    mDownAnimator = null;
                }
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }

        /**
         * The animation direction comes from the state before the toggle; the model is then
         * flipped and passed to the listener, so the listener sees the new state.
         */
        @Override
        public void onClick(View v) {
            if(v == null) return;
            final int id = v.getId();
            if(R.id.cashier_more_pay  == id){
                // Nothing happens until both a listener and a bound model exist, which also keeps
                // the animation and model in step.
                if(mListener != null && cashierMorePayModel != null){
                    boolean isExpand = cashierMorePayModel.isExpand();
                    if(isExpand){
                        doDownAnimator();
                    } else {
                        doUpAnimator();
                    }
                    cashierMorePayModel.setExpand(!isExpand);
                    mListener.onMorePayClick(cashierMorePayModel);
                }
            }
        }
    }

    /**
     * Shows the disable message text of a BxhDisableMsgModel.
     */
    public static class BxhDisableMsgViewHolder extends ViewHolder{
        public TextView msgTv;
        public BxhDisableMsgViewHolder(View itemView) {
            super(itemView);
            msgTv = (TextView) itemView.findViewById(R.id.bxh_promotion_disable_title_tv);
        }

        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if(orderProvider instanceof BxhDisableMsgModel){
                final BxhDisableMsgModel model = (BxhDisableMsgModel)orderProvider;
                msgTv.setText(model.getDisableMsg());
            }
        }
    }

    /**
     * Shows the promotion type text; the click listener is attached to the whole row on every
     * bind.
     */
    public static class BxhPromotionTypeViewHolder extends ViewHolder{
        public ViewGroup bxhPromotionVg;
        public TextView bxhPromotionTypeTv;
        public View.OnClickListener mListener;
        public BxhPromotionTypeViewHolder(View itemView,View.OnClickListener listener) {
            super(itemView);
            bxhPromotionVg = (ViewGroup) itemView.findViewById(R.id.bxh_promotion_ll);
            bxhPromotionTypeTv = (TextView) itemView.findViewById(R.id.cashier_bxh_promotion_type_desc_tv);
            mListener = listener;
        }

        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if(orderProvider instanceof BxhPromotionTypeModel){
                final BxhPromotionTypeModel model = (BxhPromotionTypeModel)orderProvider;
                bxhPromotionVg.setOnClickListener(mListener);
                bxhPromotionTypeTv.setText(model.getPromotionType());
            }
        }
    }

    /**
     * Shows the title amount, styled through Utils.getRedText with the holder's context.
     */
    public static class BxhTitleViewHolder extends ViewHolder{
        public TextView bxhAmountTv;
        public Context mContext;
        public BxhTitleViewHolder(Context context,View itemView) {
            super(itemView);
            bxhAmountTv = (TextView)itemView.findViewById(R.id.bxh_amount);
            mContext = context;
        }
        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if(orderProvider instanceof BxhPayTitleModel){
                final BxhPayTitleModel bxhTitleModel = (BxhPayTitleModel)orderProvider;
                bxhAmountTv.setText(Utils.getRedText(bxhTitleModel.getAmount(),mContext));
            }
        }
    }

    /**
     * Shows two selectable amount cells, left and right, with one selected at a time in onClick,
     * and reports the chosen key to the listener.
     */
    public static class XbAmountTypeViewHolder extends ViewHolder implements View.OnClickListener{
        public ViewGroup vgLeft;
        public TextView tvAmountLeft;
        public TextView tvPromotionLeft;
        public ViewGroup vgRight;
        public TextView tvAmountRight;
        public TextView tvPromotionRight;
        public CashierOnClickListener mListener;
        /**
         * References to the bound item's own sub-models; onClick changes their selected flags in
         * place, so the choice stays on the item when the row is bound again.
         */
        public XbAmountModel.AmountModel leftModel;
        public XbAmountModel.AmountModel rightModel;

        public XbAmountTypeViewHolder(View itemView,CashierOnClickListener clickListener) {
            super(itemView);
            mListener = clickListener;
            vgLeft = (ViewGroup) itemView.findViewById(R.id.rl_xb_left);
            tvAmountLeft = (TextView) itemView.findViewById(R.id.tv_amount_left);
            tvPromotionLeft = (TextView) itemView.findViewById(R.id.tv_promotion_left);
            vgRight = (ViewGroup) itemView.findViewById(R.id.rl_xb_right);
            tvAmountRight = (TextView) itemView.findViewById(R.id.tv_amount_right);
            tvPromotionRight = (TextView) itemView.findViewById(R.id.tv_promotion_right);
            vgLeft.setOnClickListener(this);
            vgRight.setOnClickListener(this);
        }

        /**
         * Redraws both cells from the current models; onClick calls it after changing selection so
         * the views match without a rebind.
         */
        private void refreshView() {
            setCommonView(leftModel, vgLeft, tvAmountLeft, tvPromotionLeft);
            setCommonView(rightModel, vgRight, tvAmountRight, tvPromotionRight);
        }

        private void setCommonView(XbAmountModel.AmountModel model, ViewGroup vg, TextView tvAmount, TextView tvPromotion) {
            // A missing model leaves that cell as it was last drawn, with no reset of its views.
            if (model == null) return;
            vg.setSelected(model.isSelect());
            vg.setEnabled(model.isEnable());
            tvAmount.setText(model.getAmount());
            // Amount text colour depends on both selected and enabled state, so it is set again
            // whenever either changes.
            Utils.kwSetXingBAmountColor(tvAmount, model.isSelect(), model.isEnable());
            tvPromotion.setText(model.getPromotion());
            // The promotion line collapses when its text is empty.
            tvPromotion.setVisibility(TextUtils.isEmpty(model.getPromotion()) ? View.GONE : View.VISIBLE);

        }

        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if (orderProvider instanceof XbAmountModel) {
                XbAmountModel model = (XbAmountModel)orderProvider;
                leftModel = model.getLeftModel();
                rightModel = model.getRightModel();
                refreshView();
            }
        }

        @Override
        public void onClick(View v) {
            if(v == null) return;
            final int id = v.getId();
            // Tapping the cell that is already selected does nothing; otherwise it becomes
            // selected, the other side is cleared, both redraw and its key is reported. For
            // example, with left selected, tapping right sets right to 1 and left to 0, then
            // passes right's key.
            if ( R.id.rl_xb_left == id ) {
                if (null == (leftModel)) return ;
                if (leftModel.isSelect()) return ;
                leftModel.setSelected(1);
                if (rightModel != null) rightModel.setSelected(0);
                refreshView();
                mListener.onXbWalletClick(leftModel.getKey());
            } else if (R.id.rl_xb_right == id) {
                if (null == (rightModel)) return;
                if (rightModel.isSelect()) return;
                rightModel.setSelected(1);
                if (leftModel != null) leftModel.setSelected(0);
                refreshView();
                mListener.onXbWalletClick(rightModel.getKey());
            }
        }
    }

    /**
     * Shows two instalment option cells, left and right, for a BxhPayModel; the right cell is
     * optional.
     */
    public static class BxhViewHolder extends ViewHolder{
        public ViewGroup leftDetailVg;
        public TextView leftInstalmentTv;
        public TextView leftServiceChargeTv;
        public ViewGroup rightDetailVg;
        public TextView rightInstalmentTv;
        public TextView rightServiceChargeTv;
        public View.OnClickListener mListener;
        public Context mContext;

        public BxhViewHolder(Context context, View itemView, View.OnClickListener listener) {
            super(itemView);
            leftDetailVg = (ViewGroup) itemView.findViewById(R.id.left_bxh_detail);
            rightDetailVg = (ViewGroup) itemView.findViewById(R.id.right_bxh_detail);
            leftInstalmentTv = (TextView) itemView.findViewById(R.id.left_cashier_instalment);
            leftServiceChargeTv = (TextView) itemView.findViewById(R.id.left_cashier_service_charge);
            rightInstalmentTv = (TextView) itemView.findViewById(R.id.right_cashier_instalment);
            rightServiceChargeTv = (TextView) itemView.findViewById(R.id.right_cashier_service_charge);
            mListener = listener;
            mContext = context;
        }

        /**
         * Pay type and instalment total are stored as tags so the one shared listener can tell
         * which option was tapped; Utils applies selected and enabled styling and the selected
         * label text.
         */
        private void setDetailView(ViewGroup vg, int payType, TextView tvInstalment, TextView tvServiceCharge, BxhPayModel.BxhModel bxhModel){
            vg.setOnClickListener(mListener);
            vg.setTag(R.id.tag_pay_type,payType);
            vg.setTag(R.id.tag_instalment_total,bxhModel.getInstalmentTotal());
            Utils.kwBxhSetSelected(mContext, bxhModel.isSelect(), bxhModel.isEnable(), vg, tvInstalment, tvServiceCharge);
            vg.setEnabled(bxhModel.isEnable());
            tvInstalment.setText(Utils.kwBxhGetSelectedText(bxhModel.isSelect(),bxhModel.getInstalment()));
            tvServiceCharge.setText(bxhModel.getServiceCharge());
        }

        @Override
        public void bindView(OrderProvider orderProvider) {
            super.bindView(orderProvider);
            if(orderProvider instanceof BxhPayModel){
                final BxhPayModel bxhModel = (BxhPayModel)orderProvider;
                final BxhPayModel.BxhModel leftModel = bxhModel.getLeftModel();
                final BxhPayModel.BxhModel rightModel = bxhModel.getRightModel();
                // setDetailView reads from the model it is given, so the left model must be
                // present for this bind.
                setDetailView(leftDetailVg,bxhModel.getPayType(),leftInstalmentTv,leftServiceChargeTv,leftModel);
                // When there is no right model, the right cell is hidden and its texts cleared.
                if(rightModel != null) {
                    rightDetailVg.setVisibility(View.VISIBLE);
                    setDetailView(rightDetailVg, bxhModel.getPayType(), rightInstalmentTv, rightServiceChargeTv, rightModel);
                } else {
                    // INVISIBLE rather than GONE keeps the right cell's space, so the left cell
                    // keeps its width and position.
                    rightDetailVg.setVisibility(View.INVISIBLE);
                    rightInstalmentTv.setText("");
                    rightServiceChargeTv.setText("");
                }
            }
        }
    }

    /**
     * A static title row; it has no bindView override, so binding changes nothing.
     */
    public static class OtherPayTypeTitleViewHolder extends ViewHolder{
        public OtherPayTypeTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Payment amount held for the host; it is stored and returned without being used in binding.
     */
    public void setBxhPayAmount(String bxhPayAmount){
        mBxhPayAmount = bxhPayAmount;
    }

    public String getBxhPayAmount(){
        return  mBxhPayAmount;
    }

    public void setOrderPayModel(CashierRespModel.OrderPayModel orderPayModel){
        mOrderPayModel = orderPayModel;
    }

    public CashierRespModel.OrderPayModel getOrderPayModel(){
        // The empty model is created on each call and not stored, so changes made to it are lost
        // on the next call.
        if(mOrderPayModel == null)return new CashierRespModel.OrderPayModel();
        return mOrderPayModel;
    }
    public void setSeType(String seType){ mSeType = seType; }
    public String getSeType(){ return mSeType; }
    /**
     * Delegates to Utils using getOrderPayModel, so an empty model is passed when none has been
     * set.
     */
    public Integer getSelectOtherPayType(){
        CashierRespModel.OrderPayModel orderPayModel = getOrderPayModel();
        if(orderPayModel == null) return 0;
        return Utils.getSelectOtherPayType(orderPayModel);
    }
    public void setPromotionCfs(String cfs){
        mPromotionCfs = cfs;
    }
    public String getPromotionCfs(){
        return mPromotionCfs;
    }
    /**
     * Defaults to 0 until set; it holds the pay type last tapped among other payment methods.
     */
    public void setClickedPayType(int payType){
        clickedPayType = payType;
    }

    public int getClickedPayType(){
        return clickedPayType;
    }

    public void setXbParam(String param) {
        mXbParam = param;
    }

    public String getXbParam() {
        return mXbParam;
    }

    /**
     * onMorePayClick gets the more-pay model after its expand flag has been flipped;
     * onXbWalletClick gets the key of the cell that has just been selected.
     */
    public interface CashierOnClickListener{
        public void onMorePayClick(CashierMorePayModel morePayModel);

        public void onXbWalletClick(int key);
    }

    /**
     * Only stored and returned here; the value starts at -1 before the first call.
     */
    public void setSelectedInstalmentTotal(Integer key) {
        mSelectedInstalmentTotal = key;
    }

    public Integer getSelectedInstalmentTotal() {
        return mSelectedInstalmentTotal;
    }

    /**
     * Starts as an empty string; it holds the total repayment for the chosen instalment count.
     */
    public void setSelectedTotalPayBack(String total) { mSelectedTotalPayBack = total; }
    public String getSelectedTotalPayBack() { return mSelectedTotalPayBack; }

    /**
     * Card id and card name are stored separately and are not checked against each other.
     */
    public void setCurrentCardID(String currentCardID) { mCurrentCardID = currentCardID; }
    public String getCurrentCardID() { return mCurrentCardID; }

    public void setCurrentCardName(String currentCardName) { mCurrentCardName = currentCardName; }
    public String getCurrentCardName() { return mCurrentCardName; }

    /**
     * Changing this flag does not touch any CashierMorePayModel or redraw rows.
     */
    public void setExpand(boolean expand){ mIsExpand = expand; }
    public boolean isExpand(){ return mIsExpand; }

}
