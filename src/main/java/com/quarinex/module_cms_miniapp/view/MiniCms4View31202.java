/*
 * Renders one CMS product-pool block as a vertical LinearLayout. setData stores the model and
 * clears all children. It then adds the first pool's cover image and a placeholder picture chosen
 * by the style's layout code, and sets the block's outer margins. The builders (the string-based
 * inflaterLayout dispatcher, the column layouts and the horizontal list) fill product slots
 * through setProductInfo. They share the model, mScreenWidth, priceTextSize, addCartDrawable and
 * the listener, so priceTextSize and mScreenWidth must be set before any slot is bound.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.module_cms_miniapp.R;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model31202;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import app.transform.CustomCornerTransformation;

import app.module.meta.ComponentModule;

import app.format.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ui.adapter.DataChangeListener;

/**
 * The module id in this annotation ties the view to its CMS component; it also serves as a CmsView
 * and as an anchor source.
 */
@ComponentModule(moduleId = "31202")
public class MiniCms4View31202 extends LinearLayout implements CmsView, IAnchorListener {
    /**
     * Set only when setData receives a MiniCms4Model31202. The anchor getter and every builder
     * read it.
     */
    public MiniCms4Model31202 cms4Model31001;
    public int mainColor;
    /**
     * Holds the tinted add-cart icon. setData creates it in mainColor, and setProductInfo replaces
     * it whenever a style is present.
     */
    public Drawable addCartDrawable;
    /**
     * setData fills it from the display width, and each measure pass then overwrites it with this
     * view's measured width.
     */
    public int mScreenWidth;
    /**
     * Images are requested only through this listener, so while it is null no product or corner
     * image loads.
     */
    public CmsViewListener cmsViewListener;
    /**
     * Starts at 0 and is set per layout code by the dispatcher; setProductInfo applies it with
     * setTextSize, which takes sp units.
     */
    public int priceTextSize;

    /**
     * Returns the anchor from the model's setting, or null when the model or its setting is
     * missing.
     */
    @Override
    public String getCurrentAnchor() {
        if (cms4Model31001 != null && cms4Model31001.getSetting() != null) {
            return cms4Model31001.getSetting().getAnchor();
        }
        return null;
    }

    /**
     * Empty, so the anchor can only change through the model.
     */
    @Override
    public void setCurrentAnchor(String anchor) {
    }

    /**
     * Feeds the horizontal list used for layout code "6" when the product count is not exactly
     * four.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        public Context context;
        public List<MiniCms4Model31202.ProductEntity> products;

        public ProductAdapter(Context context, List<MiniCms4Model31202.ProductEntity> products) {
            this.context = context;
            this.products = products;
            // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
            if (products == null) {
                this.products = new ArrayList<>();
            }
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            final MiniCms4Model31202.ProductEntity data = products.get(position);
            ViewGroup parent_layout = (ViewGroup) holder.findView(R.id.parent_layout);
            RelativeLayout layout = (RelativeLayout) holder.itemView;
            FrameLayout fl_product_image = (FrameLayout) holder.findView(R.id.fl_product_image);
            ImageView product_img = (ImageView) holder.findView(R.id.product_img);
            ImageView product_corner = (ImageView) holder.findView(R.id.product_corner);
            View ll_sellout_tag = holder.findView(R.id.ll_sellout_tag);
            TextView product_name = (TextView) holder.findView(R.id.product_name);
            TextView product_prom_price = (TextView) holder.findView(R.id.product_prom_price);
            // The second argument marks the last item, e.g. with 6 products position 5 gives 5 + 1
            // == 6 and gets the extra right margin.
            setRecyclerItemWidth(layout, position + 1 == getItemCount());
            // Promo, origin-price and buy views are passed as null, so those sections are skipped.
            // Ratio 3.5 makes setImageViewSize produce the same width as setRecyclerItemWidth, so
            // the square image fills the item.
            setProductInfo(data, parent_layout, layout, fl_product_image, product_img, product_corner, ll_sellout_tag, null, product_name, product_prom_price, null, null, null, 3.5f);
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RecyclerViewHolder.inflate2(context, parent, R.layout.cms_template_product_recycler_item_31001);
        }
    }

    public MiniCms4View31202(Context context) {
        this(context, null);
    }

    public MiniCms4View31202(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Starts with MarginLayoutParams (full width, wrapped height) so the margin code has margins
     * to set. Vertical orientation stacks the cover, the placeholder and any built content.
     */
    public MiniCms4View31202(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
    }


    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.cmsViewListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the first measure, later sizing uses this view's own width, which excludes its
        // margins, rather than the full screen width.
        mScreenWidth = getMeasuredWidth();
    }

    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {
        // The add-cart icon is re-tinted to the default orange on every call, even when the model
        // type does not match.
        mainColor = Color.parseColor("#ff3a00");
        addCartDrawable = tintDrawable(getResources().getDrawable(R.drawable.icon_add_cart), ColorStateList.valueOf(mainColor));
        // With any other model type only the color fields change, and the existing children stay
        // in place.
        if (cmsModel instanceof MiniCms4Model31202) {
            cms4Model31001 = (MiniCms4Model31202) cmsModel;
            mScreenWidth = DisplayUtil.getScreenWidth(getContext());
            // Layout code "6" is used when the style is missing or its layout is empty.
            String layout = "6";
            if (cms4Model31001.getStyle() != null) {
                layout = cms4Model31001.getStyle().getLayout();
            }

            if (TextUtils.isEmpty(layout)) {
                layout = "6";//默认6
            }


            // Clearing first keeps a repeated setData from stacking a second cover and
            // placeholder.
            removeAllViews();
            //添加封面
            boolean hasCover = false;
            MiniCms4Model31202.Data data = cms4Model31001.getData();
            // Only the first pool's cover is used. hasCover becomes true only for a non-empty URL,
            // the same case in which addCoverView adds a view.
            if (data != null && cms4Model31001.getData().getPools() != null && cms4Model31001.getData().getPools().size() > 0) {
                String cover = cms4Model31001.getData().getPools().get(0).getCover();
                addCoverView(cover);
                if (!TextUtils.isEmpty(cover)) {
                    hasCover = true;
                }
            }

            //显示占位图
            layoutDecorateMode(layout, hasCover);

            // Outside decorate mode, 10dp margins go on top, left and right; decorate mode clears
            // them. The bottom margin keeps its earlier value.
            if (!cms4Model31001.isDecorateMode()) {
                // This cast requires the current params to be MarginLayoutParams. When there are
                // none, new MATCH_PARENT by WRAP_CONTENT params are built.
                MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new MarginLayoutParams(-1, -2);
                }

                layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 10);
                layoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), 10);
                layoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 10);
                setLayoutParams(layoutParams);
            } else if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * True when the model, its data and the product list all exist; the list may still be empty.
     */
    private boolean checkData() {
        return cms4Model31001 != null && cms4Model31001.getData() != null && cms4Model31001.getData().getProudcts() != null;
    }

    /**
     * Returns the product count, or 0 whenever checkData fails.
     */
    private int getItemSize() {
        if (checkData()) {
            return cms4Model31001.getData().getProudcts().size();
        }
        return 0;
    }

    /**
     * Dispatches on the layout code and sets priceTextSize before building, because setProductInfo
     * reads it. The layout code must be non-null, since a switch on a null String throws.
     */
    private void inflaterLayout(String layout, int itemCount) {
        if (cms4Model31001 == null || cms4Model31001.getData() == null) {
            return;
        }
        // May be null. The column builders then return without adding a view, and the list adapter
        // turns null into an empty list.
        List<MiniCms4Model31202.ProductEntity> products = cms4Model31001.getData().getProudcts();
        switch (layout) {
            // Codes "1", "9" and any unknown code give one column at 18sp. The two-column group is
            // 16sp, "5" is three columns at 14sp, and "6" depends on itemCount.
            case "1":
            case "9":
                priceTextSize = 18;
                layoutOneColumn(products);
                break;
            case "2":
            case "3":
            case "4":
            case "7":
            case "8":
                priceTextSize = 16;
                layoutTwoColumn(products);
                break;
            case "5":
                priceTextSize = 14;
                layoutThreeColumn(products);
                break;
            case "6":
                // For example, code "6" with 4 products gives the 4-slot grid at 12sp, while 3 or
                // 5 products give the scrolling list at 13sp.
                if (itemCount == 4) {
                    priceTextSize = 12;
                    layoutFourColumn(products);
                } else {
                    priceTextSize = 13;
                    layoutMoreColumn();
                }
                break;
            default:
                priceTextSize = 18;
                layoutOneColumn(products);
                break;
        }
    }

    /**
     * Inflates the placeholder layout and attaches it to this view. Only codes "2", "3" and "4"
     * have their own pictures; "1" and every other code use the one-column picture.
     */
    private void layoutDecorateMode(String layout, boolean hasCover) {
        if (cms4Model31001 == null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.mini_cms_marketing_tools, this);
        // setData cleared all children first, so this lookup finds the placeholder just inflated.
        ImageView iv_placeholder = findViewById(R.id.iv_placeholder);
        switch (layout) {
            case "2":
                iv_placeholder.setImageResource(R.drawable.mini_icon_product_poll_two_column);
                break;
            case "3":
                iv_placeholder.setImageResource(R.drawable.mini_icon_product_poll_yi_hang_duo_ge);
                break;
            case "4":
                iv_placeholder.setImageResource(R.drawable.mini_icon_product_poll_right_three);
                break;
            case "1":
            default:
                // With a cover the one-column picture is used, and without one the rounded
                // one-column variant.
                iv_placeholder.setImageResource(hasCover ? R.drawable.mini_icon_product_poll_one_column : R.drawable.mini_icon_product_poll_round_one_column);
                break;
        }
    }

    /**
     * Callers must use the returned drawable, because the tint is set on the wrapped result.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Fills a fixed 4-slot row, and slots without a product turn invisible. Ratio 4 gives an image
     * padding of 10 + 40 = 50dp; at 1080px width and density 3 that is (1080 - 150) / 4 + 0.5 =
     * 233px per side.
     */
    private View layoutFourColumn(List<MiniCms4Model31202.ProductEntity> products) {
        if (products == null || products.isEmpty()) {
            return null;
        }

        View view = inflaterLayout(R.layout.cms_template_product_column4_31001);
        setProductInfo(products.size() >= 1 ? products.get(0) : null, view, R.id.parent_layout, R.id.product_layout_1, R.id.fl_product_image_1, R.id.product_img_1, R.id.product_corner_1, R.id.ll_sellout_tag_1, -1, R.id.product_name_1, R.id.product_prom_price_1, -1, -1, -1, 4f);
        setProductInfo(products.size() >= 2 ? products.get(1) : null, view, R.id.parent_layout, R.id.product_layout_2, R.id.fl_product_image_2, R.id.product_img_2, R.id.product_corner_2, R.id.ll_sellout_tag_2, -1, R.id.product_name_2, R.id.product_prom_price_2, -1, -1, -1, 4f);
        setProductInfo(products.size() >= 3 ? products.get(2) : null, view, R.id.parent_layout, R.id.product_layout_3, R.id.fl_product_image_3, R.id.product_img_3, R.id.product_corner_3, R.id.ll_sellout_tag_3, -1, R.id.product_name_3, R.id.product_prom_price_3, -1, -1, -1, 4f);
        setProductInfo(products.size() >= 4 ? products.get(3) : null, view, R.id.parent_layout, R.id.product_layout_4, R.id.fl_product_image_4, R.id.product_img_4, R.id.product_corner_4, R.id.ll_sellout_tag_4, -1, R.id.product_name_4, R.id.product_prom_price_4, -1, -1, -1, 4f);
        return view;
    }

    /**
     * Builds a horizontal RecyclerView over the model's full product list. It relies on the model
     * data being non-null, which the dispatcher checks before reaching here.
     */
    private void layoutMoreColumn() {
        inflaterLayout(R.layout.cms_template_recyclerview);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        MiniCms4View31202.ProductAdapter adapter = new MiniCms4View31202.ProductAdapter(getContext(), cms4Model31001.getData().getProudcts());
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    /**
     * Shows only the first product, with the promo label, origin price and buy button. Ratio 1
     * makes setImageViewSize return early, so the image keeps its layout size.
     */
    private View layoutOneColumn(List<MiniCms4Model31202.ProductEntity> products) {
        if (products == null || products.isEmpty()) {
            return null;
        }

        View view = inflaterLayout(R.layout.cms_template_product_column1_31001);
        MiniCms4Model31202.ProductEntity data = products.size() >= 1 ? products.get(0) : null;
        setProductInfo(data, view, R.id.product_layout, R.id.product_layout, R.id.fl_product_image, R.id.product_img, R.id.product_corner, R.id.ll_sellout_tag, R.id.product_prom, R.id.product_name, R.id.product_prom_price, R.id.product_origin_price, R.id.iv_buy, R.id.tv_buy, 1f);
        return view;
    }

    /**
     * Ratio 3 gives a padding of 40dp; at 1080px and density 3 each square image is (1080 - 120) /
     * 3 + 0.5 = 320px.
     */
    private View layoutThreeColumn(List<MiniCms4Model31202.ProductEntity> products) {
        if (products == null || products.isEmpty()) {
            return null;
        }

        View view = inflaterLayout(R.layout.cms_template_product_column3_31001);
        setProductInfo(products.size() >= 1 ? products.get(0) : null, view, R.id.parent_layout, R.id.product_layout_1, R.id.fl_product_image_1, R.id.product_img_1, R.id.product_corner_1, R.id.ll_sellout_tag_1, -1, R.id.product_name_1, R.id.product_prom_price_1, -1, -1, -1, 3f);
        setProductInfo(products.size() >= 2 ? products.get(1) : null, view, R.id.parent_layout, R.id.product_layout_2, R.id.fl_product_image_2, R.id.product_img_2, R.id.product_corner_2, R.id.ll_sellout_tag_2, -1, R.id.product_name_2, R.id.product_prom_price_2, -1, -1, -1, 3f);
        setProductInfo(products.size() >= 3 ? products.get(2) : null, view, R.id.parent_layout, R.id.product_layout_3, R.id.fl_product_image_3, R.id.product_img_3, R.id.product_corner_3, R.id.ll_sellout_tag_3, -1, R.id.product_name_3, R.id.product_prom_price_3, -1, -1, -1, 3f);
        return view;
    }

    /**
     * Two slots, each with the full set of optional views. With ratio 2 the padding is 30dp, so at
     * 1080px and density 3 each image is 990 / 2 + 0.5 = 495px.
     */
    private View layoutTwoColumn(List<MiniCms4Model31202.ProductEntity> products) {
        if (products == null || products.isEmpty()) {
            return null;
        }

        View view = inflaterLayout(R.layout.cms_template_product_column2_31001);
        MiniCms4Model31202.ProductEntity data = products.size() >= 1 ? products.get(0) : null;
        // The slot layout id also serves as the group, but ratio 2 never receives the last-module
        // bottom padding anyway.
        setProductInfo(data, view, R.id.product_layout_1, R.id.product_layout_1, R.id.fl_product_image_1, R.id.product_img_1, R.id.product_corner_1, R.id.ll_sellout_tag_1, R.id.product_prom_1, R.id.product_name_1, R.id.product_prom_price_1, R.id.product_origin_price_1, R.id.iv_buy_1, R.id.tv_buy_1, 2f);
        data = products.size() >= 2 ? products.get(1) : null;
        setProductInfo(data, view, R.id.product_layout_2, R.id.product_layout_2, R.id.fl_product_image_2, R.id.product_img_2, R.id.product_corner_2, R.id.ll_sellout_tag_2, R.id.product_prom_2, R.id.product_name_2, R.id.product_prom_price_2, R.id.product_origin_price_2, R.id.iv_buy_2, R.id.tv_buy_2, 2f);
        return view;
    }

    /**
     * Resolves the id-based views and delegates. An id of 0 or below, as the -1 the builders pass,
     * means the view is absent and becomes null.
     */
    private void setProductInfo(MiniCms4Model31202.ProductEntity data, View parentView, int parent_layout, int product_layout, int fl_product_image, int product_img, int product_corner, int ll_sellout_tag, int product_prom, int product_name, int product_prom_price, int product_origin_price, int iv_buy, int tv_buy, float imageWidthRatio) {
        ViewGroup group = (ViewGroup) parentView.findViewById(parent_layout);
        RelativeLayout layout = (RelativeLayout) parentView.findViewById(product_layout);
        CardView cardView = (CardView) parentView.findViewById(fl_product_image);
        ImageView image = (ImageView) parentView.findViewById(product_img);
        ImageView corner = (ImageView) parentView.findViewById(product_corner);
        View sellOutTag = parentView.findViewById(ll_sellout_tag);
        TextView prom = product_prom <= 0 ? null : (TextView) parentView.findViewById(product_prom);
        TextView tv_name = (TextView) parentView.findViewById(product_name);
        TextView tv_prom_price = (TextView) parentView.findViewById(product_prom_price);
        TextView tv_origin_price = product_origin_price <= 0 ? null : (TextView) parentView.findViewById(product_origin_price);
        TextView tvBuy = tv_buy <= 0 ? null : (TextView) parentView.findViewById(tv_buy);
        ImageView ivBuy = iv_buy <= 0 ? null : (ImageView) parentView.findViewById(iv_buy);
        setProductInfo(data, group, layout, cardView, image, corner, sellOutTag, prom, tv_name, tv_prom_price, tv_origin_price, tvBuy, ivBuy, imageWidthRatio);
    }

    private void setProductInfo(MiniCms4Model31202.ProductEntity data, ViewGroup group, RelativeLayout layout, View cardView, ImageView image, ImageView corner, View ll_sellout_tag, TextView prom, TextView tv_name, TextView tv_prom_price, TextView tv_origin_price, TextView tv_buy, ImageView iv_buy, float imageWidthRatio) {
        // INVISIBLE keeps the empty slot's space, so the remaining columns keep their positions.
        if (data == null) {
            layout.setVisibility(INVISIBLE);
            return;
        }
        // For the last module, ratios 1, 3 and 4 get 20 bottom padding; ratio 2 and the 3.5 list
        // items keep theirs.
        if (group != null && cms4Model31001.isLast() && (imageWidthRatio == 1f || imageWidthRatio == 3f || imageWidthRatio == 4f)) {
            group.setPadding(group.getPaddingLeft(), group.getPaddingTop(), group.getPaddingRight(), CmsUtil.convertPx(getContext(), 20));
        }
        layout.setVisibility(VISIBLE);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setImageViewSize(cardView, imageWidthRatio);
        // The corner badge's visibility is also set only inside this branch, so without a listener
        // it keeps its layout default.
        if (cmsViewListener != null) {
            cmsViewListener.onCmsViewDisplayImage(image, StringFormatUtil.imageUrl(data.getPicurl(), 600, 600, 80), ImageSizeType.LARGE, 0);
            if (!TextUtils.isEmpty(data.getCorner())) {
                corner.setVisibility(View.VISIBLE);
                cmsViewListener.onCmsViewDisplayImage(corner, data.getCorner(), ImageSizeType.LARGE, 0);
            } else {
                corner.setVisibility(View.GONE);
            }
        }
        tv_name.setText(data.getName());

        {//活动价
            tv_prom_price.setText(StringFormatUtil.formatPrice(data.getMultiprice()));
            tv_prom_price.setPadding(0, 0, 0, 0);
            tv_prom_price.setTextSize(priceTextSize);
        }

        // A missing or unparsable stock value leaves 0 and shows the sold-out tag. For example
        // "12" hides the tag, while "0", "" or "abc" show it.
        long stockNum = 0;
        try {
            stockNum = Long.parseLong(data.getStock_num());
        } catch (Exception e) {
        }
        if (stockNum > 0) {
            ll_sellout_tag.setVisibility(View.GONE);
        } else {
            ll_sellout_tag.setVisibility(View.VISIBLE);
        }

        if (tv_origin_price != null) {//市场价
            // The original price is hidden when it equals the promo price or is "0". For example a
            // price of "99" with a promo price of "79" shows 99 struck through.
            if (TextUtils.equals(data.getMultiprice(), data.getPrice()) || TextUtils.equals("0", data.getPrice())) {
                tv_origin_price.setVisibility(View.GONE);
            } else {
                tv_origin_price.setVisibility(View.VISIBLE);
                tv_origin_price.setText(StringFormatUtil.formatPrice(data.getPrice()));
                Paint paint = tv_origin_price.getPaint();
                // setFlags replaces all paint flags, which is why anti-aliasing is switched back
                // on right after.
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                paint.setAntiAlias(true);
            }
        }

        if (prom != null) {//活动标签
            if (!TextUtils.isEmpty(data.getPromoName_text())) {
                prom.setVisibility(VISIBLE);
                // Only two-column slots get a half-transparent orange label background (alpha 255
                // / 2 = 127); the others have none. The text color is grey in both cases.
                if (imageWidthRatio == 2f) {
                    prom.setBackgroundColor(Color.parseColor("#ff3a00"));
                    prom.getBackground().setAlpha(255 / 2);
                } else {
                    prom.setBackground(null);
                }
                prom.setText(data.getPromoName_text());
            } else {
                prom.setVisibility(View.GONE);
            }
            prom.setTextColor(Color.parseColor("#999999"));
        }

        if (cms4Model31001.getStyle() != null) {
            // When a style exists but has no price entry, the price text keeps whatever color it
            // already had.
            if (cms4Model31001.getStyle().getPrice() != null) {
                tv_prom_price.setTextColor(CmsUtil.convertColor(cms4Model31001.getStyle().getPrice().getColor(), "#ff3a00"));
            }
            if (tv_buy != null && iv_buy != null) {
                MiniCms4Model31202.Style.Button2 button = cms4Model31001.getStyle().getButton();
                // The icon color comes from the button background, or from #ff3a00 when there is
                // no button, and #ff3a00 is also passed as the fallback.
                int iconColor = CmsUtil.convertColor(button == null ? "#ff3a00" : button.getBackgroundColor(), "#ff3a00");
                // Overwrites the shared field, so later slots bound without a style reuse this
                // tint.
                addCartDrawable = tintDrawable(getResources().getDrawable(R.drawable.icon_add_cart), ColorStateList.valueOf(iconColor));
                // The text button and the icon are exclusive: non-empty button text shows the text
                // button, and otherwise the tinted icon shows.
                if (button != null && !TextUtils.isEmpty(button.getText())) {
                    tv_buy.setVisibility(View.VISIBLE);
                    tv_buy.setText(button.getText());
                    tv_buy.setTextColor(CmsUtil.convertColor(button.getColor(), "#ffffff"));
                    tv_buy.setBackgroundColor(CmsUtil.convertColor(button.getBackgroundColor(), "#ff397e"));
                    iv_buy.setVisibility(View.GONE);
                } else {
                    tv_buy.setVisibility(View.GONE);
                    iv_buy.setVisibility(VISIBLE);
                    iv_buy.setBackground(addCartDrawable);
                }
            }
        } else {
            // Without a style the price is orange, and the icon uses the current addCartDrawable.
            tv_prom_price.setTextColor(Color.parseColor("#ff3a00"));
            if (tv_buy != null && iv_buy != null) {
                tv_buy.setVisibility(View.GONE);
                iv_buy.setVisibility(VISIBLE);
                iv_buy.setBackground(addCartDrawable);
            }
        }
    }

    /**
     * Adds a full-width cover whose height is (mScreenWidth - 20dp) times the ratio from
     * CmsUtil.calculateRatio. At 1080px, density 3 and a ratio of 0.5 that is 1020 * 0.5 + 0.5 =
     * 510px.
     */
    private void addCoverView(String data) {
        if (!TextUtils.isEmpty(data)) {
            float ratio = CmsUtil.calculateRatio(data, false);
            ImageView imageView = new ImageView(getContext());
            int paddingLR = 20;
            int width = (int) ((mScreenWidth - DisplayUtil.dpToPx(getContext(), paddingLR)) * ratio + 0.5f);//宽度一定
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, width);
            addView(imageView, layoutParams);
            // The Glide load applies a 9dp corner transformation with the listed corner flags and
            // caches the source data on disk.
            CustomCornerTransformation transformation = new CustomCornerTransformation(getContext(), DisplayUtil.dpToPx(getContext(), 9));
            transformation.setCorners(false, false, true, true);
            Glide.with(getContext()).load(data).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(transformation).into(imageView);
        }
    }

    /**
     * For the first module the top margin comes from the container style; otherwise two-column
     * codes get 20 and the rest 0. The bottom margin uses the container value only for the last
     * module.
     */
    private void setMargin(String layout) {
        if (cms4Model31001 == null || cms4Model31001.getStyle() == null || cms4Model31001.getStyle().getContainer() == null) {
            return;
        }
        // This cast requires MarginLayoutParams whenever params exist.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int marginTop = cms4Model31001.getStyle().getContainer().getMarginTop();
        int marginBottom = cms4Model31001.getStyle().getContainer().getMarginBottom();

        if (cms4Model31001.isFirst()) {
            layoutParams.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        } else {
            if (TextUtils.equals("2", layout) || TextUtils.equals("3", layout) || TextUtils.equals("4", layout) || TextUtils.equals("7", layout) || TextUtils.equals("8", layout)) {
                layoutParams.topMargin = CmsUtil.convertPx(getContext(), 20); // 商品卡片间隔距离
            } else {
                layoutParams.topMargin = 0;
            }
        }

        if (cms4Model31001.isLast()) {
            layoutParams.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
        } else {
            layoutParams.bottomMargin = 0;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Applies the same margin rules as setMargin to a given child view, with first and last passed
     * in by the caller instead of read from the model.
     */
    private void setMarginDecorateMode(View view, String layout, boolean first, boolean last) {
        if (cms4Model31001 == null || cms4Model31001.getStyle() == null || cms4Model31001.getStyle().getContainer() == null || view == null) {
            return;
        }

        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int marginTop = cms4Model31001.getStyle().getContainer().getMarginTop();
        int marginBottom = cms4Model31001.getStyle().getContainer().getMarginBottom();

        if (first) {
            layoutParams.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        } else {
            if (TextUtils.equals("2", layout) || TextUtils.equals("3", layout) || TextUtils.equals("4", layout) || TextUtils.equals("7", layout) || TextUtils.equals("8", layout)) {
                layoutParams.topMargin = CmsUtil.convertPx(getContext(), 20);
            } else {
                layoutParams.topMargin = 0;
            }
        }


        if (last) {
            layoutParams.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
        } else {
            layoutParams.bottomMargin = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Fixes the width so 3.5 items fit across; at 1080px and density 3 that is (1080 - 120) / 3.5
     * + 0.5 = 274px. Only the last item gets a 10dp right margin, and the cast requires
     * RecyclerView.LayoutParams.
     */
    private void setRecyclerItemWidth(View layout, boolean isEnd) {
        int paddingLR = 40;
        int width = (int) ((mScreenWidth - DisplayUtil.dpToPx(getContext(), paddingLR)) / 3.5f + 0.5f);//宽度一定
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.rightMargin = isEnd ? DisplayUtil.dpToPx(getContext(), 10) : 0;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Sets the view to a square of (width - padding) / ratio, and ratios of 1 or below are
     * skipped. The padding is 40dp for 3.5 and otherwise 10 + ratio × 10 dp.
     */
    private void setImageViewSize(View imageView, float imageWidthRatio) {
        if (imageWidthRatio <= 1 || imageView == null) {
            return;
        }

        float paddingLR = 10;
        if (imageWidthRatio == 3.5f) {
            paddingLR = 40;
        } else {
            paddingLR += imageWidthRatio*10;
        }


        int width = (int) ((mScreenWidth - DisplayUtil.dpToPx(getContext(), paddingLR)) / imageWidthRatio + 0.5f);//宽度一定
        // Requires params to exist already; only the width and height are replaced.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Inflating with a null root discards the layout root's own params, so addView gives the child
     * this LinearLayout's defaults.
     */
    private View inflaterLayout(@LayoutRes int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        addView(view);
        return view;
    }

}
