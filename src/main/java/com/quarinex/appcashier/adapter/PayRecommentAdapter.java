/*
 * Builds a payment-result list: a payment summary header, a recommendation heading, product
 * recommendation cards and an end row. Each item's getOrder value picks the row kind (9, 11, 17 or
 * 12) in onCreateViewHolder, and onBindViewHolder sends the item to the holder's bindView. The
 * payment header reports taps on its share image, coupon image and second image area through
 * OnShareClickListener. Product cards report the tapped SKU id through OnProductClickListener.
 */
package com.quarinex.appcashier.adapter;

import app.base.OrderProvider;
import app.image3.ImageLoaderUtils;
import app.recommend.EmptyRecommendListener;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.model.PaySucBtnModel;
import com.quarinex.appcashier.model.RecommendRespModel;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.view.recommend.KwRecommendView;
import com.quarinex.component.view.recommend.RecommendModel;

import org.jetbrains.annotations.Nullable;

/**
 * 推荐列表 adapter
 */
public class PayRecommentAdapter extends ItemAdapter<OrderProvider> {

    public Context mContext; //上下文 参数

    public LayoutInflater mInflater;

    public OnProductClickListener mListener;  //点击事件

    /**
     * Passed only to PayViewHolder, the one row that has share, coupon and second-image targets.
     */
    public OnShareClickListener mShareListener;

    /**
     * 构造方法
     */
    public PayRecommentAdapter(Context ctx, OnProductClickListener listener, OnShareClickListener shareListener) {

        this.mContext = ctx;

        mListener = listener;

        mShareListener = shareListener;

        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder holder) {

        // The instanceof test also rejects a null holder, which comes from an order outside 9, 11,
        // 12 and 17.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindView(getItem(position));
        }
    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {

        ViewHolder holder = null;

        switch (viewType) {

            case 9:

                holder = new PayViewHolder(mInflater.inflate(R.layout.item_pay_payinfo, parent, false), mShareListener);

                break;

            case 17:

                // This row is a KwRecommendView built in code instead of an inflated layout, using
                // the parent's context.
                holder = new RecomendViewHolder(new KwRecommendView(parent.getContext()), mListener );

                break;

            case 11:

                holder = new RecomendTipViewHolder(mInflater.inflate(R.layout.item_cashier_recommend_head, parent, false));

                break;

            case 12:

                holder = new RecomendEndViewHolder(mInflater.inflate(R.layout.item_pay_recommend_end, parent, false));

                break;
        }

        return holder;
    }

    @Override
    public int onGetItemViewType(int position) {

        // Same order-to-view-type rule as the other adapters: the model's order must be one of the
        // values handled in onCreateViewHolder.
        return getItem(position).getOrder();
    }

    public static class ViewHolder extends ItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(OrderProvider provider) {

        }
    }

    /**
     * 红包 优惠券监听器定义
     */
    public interface OnShareClickListener {

        void onShareClick();

        void onCouponClick();

        void onDianZongWxClick();
    }

    //红包 优惠券
    public static class PayViewHolder extends ViewHolder implements View.OnClickListener {

        public TextView price;
        public TextView orderCode;
        public TextView time;
        public TextView payment;
        public TextView discount;
        public Context context;
        public ImageView redIV;
        public ImageView couponIv;
        public OnShareClickListener listener;
        public LinearLayout mLlPayment;

        public LinearLayout mLlDiscount;
        public ViewGroup mVgStoreMasterWx;

        /**
         * The three click targets are wired to this holder once, at creation. onClick then sends
         * each tap to the listener by view id, so rebinding never adds listeners.
         */
        public PayViewHolder(View item, OnShareClickListener lis) {
            super(item);

            listener = lis;

            context = item.getContext();

            price = (TextView) item.findViewById(R.id.tv_price);

            orderCode = (TextView) item.findViewById(R.id.tv_order_code);

            time = (TextView) item.findViewById(R.id.tv_time);

            payment = (TextView) item.findViewById(R.id.tv_order_payment);

            discount = (TextView) item.findViewById(R.id.tv_order_discount);

            redIV = (ImageView) item.findViewById(R.id.red_iv);

            couponIv = (ImageView) item.findViewById(R.id.pay_success_coupon_iv);

            mLlPayment = (LinearLayout) item.findViewById(R.id.ll_layout_payment);

            mLlDiscount = (LinearLayout) item.findViewById(R.id.ll_layout_discount);

            mVgStoreMasterWx = (ViewGroup) item.findViewById(R.id.rl_dian_zong_wx);

            redIV.setOnClickListener(this);

            couponIv.setOnClickListener(this);

            mVgStoreMasterWx.setOnClickListener(this);
        }

        @Override
        public void bindView(OrderProvider model) {

            super.bindView(model);

            // Only a PayModelStub fills the header. Any other model leaves the views as they were.
            if (model instanceof RecommendRespModel.PayModelStub) {

                RecommendRespModel.PayModelStub paymodel = (RecommendRespModel.PayModelStub) model;

                SpannableStringBuilder s = new SpannableStringBuilder(String.format(context.getString(R.string.cashier_price_no_space), Utils.getUnitYuan(paymodel.getPrice())));

                // Draws only the first character of the formatted price, index 0 up to 1, at 10sp.
                // The rest keeps the layout's text size.
                s.setSpan(new AbsoluteSizeSpan(Utils.sp2px(context, 10)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                price.setText(s);

                orderCode.setText(paymodel.getOrdercode());

                time.setText(Utils.getDateString(paymodel.getTime()));

                payment.setText(String.format(context.getString(R.string.cashier_price_no_space), String.valueOf(Utils.getUnitYuan(paymodel.getPayment()))));

                // Unlike the other amounts, the discount uses a literal format with a leading
                // minus and currency sign instead of a string resource.
                discount.setText(String.format("-￥%s", String.valueOf(Utils.getUnitYuan(paymodel.getDiscount()))));

                // The payment row is hidden on every bind, so its text set above is never shown.
                mLlPayment.setVisibility(View.GONE);

                // The discount row appears only for a positive discount. Zero or a negative value
                // hides it.
                mLlDiscount.setVisibility(paymodel.getDiscount() > 0 ? View.VISIBLE : View.GONE);

                // The second image area is shown only when the payment model carries its model
                // object. Its tap still goes to onDianZongWxClick.
                if( paymodel.getCashierPaySuccessDianZongModel() != null ){
                    mVgStoreMasterWx.setVisibility(View.VISIBLE);
                }else{
                    mVgStoreMasterWx.setVisibility(View.GONE);
                }

                RecommendRespModel.RedShareInfo redShareInfo = paymodel.getRedShareInfo();

                if (redShareInfo != null) {

                    redIV.setVisibility(View.VISIBLE);

                    ImageLoaderUtils.displayRawImage(ImageLoaderUtils.webpUrl(redShareInfo.getImage()), redIV);

                } else {

                    redIV.setVisibility(View.GONE);

                    // Clearing the bitmap as well as hiding the view stops a recycled holder from
                    // keeping the previous item's image.
                    redIV.setImageBitmap(null);
                }

                PaySucBtnModel.CouponInfo couponInfo = paymodel.getCouponInfo();

                if (couponInfo != null) {

                    couponIv.setVisibility(View.VISIBLE);

                    ImageLoaderUtils.displayRawImage(ImageLoaderUtils.webpUrl(couponInfo.getPic()), couponIv);

                } else {

                    couponIv.setVisibility(View.GONE);

                    couponIv.setImageBitmap(null);
                }
            }
        }

        @Override
        public void onClick(View v) {

            // With no listener set, every tap on the three targets is ignored.
            if (listener != null) {

                int id = v.getId();

                if (id == R.id.red_iv) {

                    listener.onShareClick();

                } else if (id == R.id.pay_success_coupon_iv) {

                    listener.onCouponClick();

                } else if (id == R.id.rl_dian_zong_wx) {

                    listener.onDianZongWxClick();
                }
            }

        }
    }

    /**
     * Heading row with no binding. Its layout is shown as inflated, and tip is never looked up.
     */
    public static class RecomendTipViewHolder extends ViewHolder {

        public TextView tip;

        public RecomendTipViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class RecomendViewHolder extends ViewHolder {

        public Context context;

        public OnProductClickListener mListener;  //点击事件

        public KwRecommendView view;

        public RecomendViewHolder(View item, OnProductClickListener listener) {

            super(item);

            this.context = item.getContext();

            // The adapter always passes a KwRecommendView, so view is set. Any other View would
            // leave it null and make bindView fail.
            if (item instanceof KwRecommendView) {

                this.view = (KwRecommendView) item;

            }

            mListener = listener;
        }

        @Override
        public void bindView(OrderProvider provider) {

            super.bindView(provider);

            if( provider instanceof RecommendModel ){

                final RecommendModel model = ((RecommendModel) provider);

                // The add-to-cart control is hidden on each bind, so these cards offer only a
                // product tap.
                view.setAddCartVisible(false);

                // Sets 10dp left and right padding and no top or bottom padding on each bind,
                // whatever KwRecommendView had before.
                view.setRootPadding(context.getResources().getDimensionPixelOffset(R.dimen._10dp),
                        0,
                        context.getResources().getDimensionPixelOffset(R.dimen._10dp),
                        0);

                // A new anonymous listener is passed on every bind, so taps always refer to the
                // item the card now shows.
                view.bindData(model, new EmptyRecommendListener() {

                    @Override
                    public void onProductClick(@Nullable RecommendModel item) {

                        // Forwards only a non-empty SKU id. A null item, an empty id or a missing
                        // listener drops the tap.
                        if (mListener != null && item != null && !TextUtils.isEmpty(item.getSkuid()))
                            mListener.onProductClick( item.getSkuid() );
                        
                    }
                });
            }
        }
    }

    public static class RecomendEndViewHolder extends ViewHolder {

        public TextView end;

        public RecomendEndViewHolder(View itemView) {
            super(itemView);

            end = (TextView) itemView.findViewById(R.id.tv_recomment_end);

            // The end text is fixed, so it is set once when the holder is created.
            end.setText(R.string.cashier_recommend_end);
        }

    }

    /**
     * Receives only the SKU id of a tapped recommendation, never the full model.
     */
    public interface OnProductClickListener {

        void onProductClick(String skuId);
    }
}
