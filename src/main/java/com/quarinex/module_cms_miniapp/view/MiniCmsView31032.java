/*
 * Builds a fixed four-entry order card. setData checks the model type, then sets margins for
 * decorate mode or normal display. It shows a fixed title whose click reports the model to the
 * listener with an empty link, and rebuilds the row of entries. Each entry pairs a fixed title and
 * placeholder drawable with an icon taken from the model's icons, in order icon1 to icon4, and
 * loaded through Glide into a cell found by OrderItemHolder. The constructors run initView first,
 * which setData relies on, and the listener is read at click time, so it may be set before or
 * after setData.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import ui.adapter.DataChangeListener;

import app.common2.DisplayUtil;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.module_cms_miniapp.R;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31032;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.module.meta.ComponentModule;

/**
 * "我的订单"卡片
 */
@ComponentModule(moduleId = "31032")
public class MiniCmsView31032 extends LinearLayout implements CmsView {

    /**
     * Holds the result of inflating with this view as root, which is this view itself, not the
     * layout's top element.
     */
    public View view;
    public CmsViewListener cmsViewListener;
    public LinearLayout llRoot;
    public RelativeLayout rlTitle;
    public TypeFaceTextView tvTitle;
    public ImageView ivRight;
    public LinearLayout llList;

    public MiniCmsView31032(Context context) {
        this(context, null);
    }

    public MiniCmsView31032(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCmsView31032(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends up here, so all view fields are set before setData can run; setData
     * would throw on null fields otherwise.
     */
    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.mini_cms_mine_view_31032, this);
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root_view);
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        tvTitle = (TypeFaceTextView) view.findViewById(R.id.tv_title);
        ivRight = view.findViewById(R.id.iv_right);
        llList = (LinearLayout) view.findViewById(R.id.ll_list);
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    @Override
    public void setData(final CmsModel model, DataChangeListener dataChanageListener) {
        // Null or foreign model types leave the card exactly as the previous call drew it.
        if (model == null) {
            return;
        }
        if (!(model instanceof MiniCmsModel31032)) {
            return;
        }
        final MiniCmsModel31032 cmsModel31031 = (MiniCmsModel31032) model;
        boolean decorateMode = cmsModel31031.isDecorateMode();
        if (decorateMode) { // 装修编辑态
            // This cast requires llRoot's params to be MarginLayoutParams. Decorate mode clears
            // llRoot's side margins and the top margin that the other branch puts on this view.
            MarginLayoutParams params = (MarginLayoutParams) llRoot.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            llRoot.setLayoutParams(params);
            // Before the view is attached its own params can be null, and the instanceof check
            // also skips that case, so no top margin is cleared then.
            if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams ownParams = (MarginLayoutParams) getLayoutParams();
                ownParams.topMargin = 0;
                setLayoutParams(ownParams);
            }
        } else {
            // Outside decorate mode, a view with no params yet gets new match-parent by
            // wrap-content margin params, so the 10dp top margin still applies once it is added.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Existing non-margin params would make this cast throw.
            MarginLayoutParams params = (MarginLayoutParams) layoutParams;
            params.topMargin = DisplayUtil.dpToPx(getContext(), 10.0F);
            setLayoutParams(layoutParams);
        }

            // 标题
            rlTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("我的订单");
            // Clicking the title passes the whole model with an empty link; the listener field is
            // read when the click happens, not when this is set.
            rlTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cmsViewListener != null) {
                        cmsViewListener.onCmsViewClickListener(model, "", false);
                    }
                }
            });

            // 内容
            llList.setVisibility(View.VISIBLE);
            // Cells are rebuilt from scratch on every call, so without this repeated setData calls
            // would stack extra copies of the four entries.
            llList.removeAllViews();
                List<MiniCmsModel31032.DataBean.Item> list = new ArrayList<>();
                MiniCmsModel31032.DataBean.Item item;
                // A missing data block or icons block falls back to an empty IconsBean, so the
                // four getters below can still be called and each cell keeps its placeholder
                // drawable in place of a loaded icon.
                MiniCmsModel31032.DataBean.IconsBean iconsBean = cmsModel31031.getData() != null ? cmsModel31031.getData().getIcons(): null;// 获取图标
                if(iconsBean == null){
                    iconsBean = new MiniCmsModel31032.DataBean.IconsBean();
                }

                // The four entries, their titles, placeholder drawables and order are fixed here;
                // only the icons come from the model.
                item = new MiniCmsModel31032.DataBean.Item();
                item.setTitle("待付款");
                item.setIconHolder(R.drawable.cms_icon_dfk);
                item.setIcon(iconsBean.getIcon1());
                item.setLink("https://pic.example/eb386b40-8430-11e8-a537-97c2ddd53057_size_108x108");
                list.add(item);

                item = new MiniCmsModel31032.DataBean.Item();
                item.setTitle("待配送/自提");
                item.setIconHolder(R.drawable.cms_icon_dps);
                item.setIcon(iconsBean.getIcon2());
                item.setLink("https://pic.example/eff7ef20-8430-11e8-a537-97c2ddd53057_size_108x108");
                list.add(item);

                item = new MiniCmsModel31032.DataBean.Item();
                item.setTitle("配送中");
                item.setIconHolder(R.drawable.cms_icon_psz);
                item.setIcon(iconsBean.getIcon3());
                item.setLink("https://pic.example/f34df7f0-8430-11e8-a537-97c2ddd53057_size_108x108");
                list.add(item);

                item = new MiniCmsModel31032.DataBean.Item();
                item.setTitle("售后");
                item.setIconHolder(R.drawable.cms_icon_sh);
                item.setIcon(iconsBean.getIcon4());
                item.setLink("https://pic.example/f63846a0-8430-11e8-a537-97c2ddd53057_size_108x108");
                list.add(item);

                int size = list.size();
                for (int i = 0; i < size; i++) {
                    final MiniCmsModel31032.DataBean.Item data = list.get(i);
                    if (data == null) {
                        return;
                    }
                    // Inflating with a null root drops the layout's own root params, which is why
                    // params are built and set on the next lines.
                    View view = inflate(getContext(), R.layout.mini_cms_mine_item_31031, null);
                    // MATCH_PARENT is -1; with weight 1 on each of the four cells, llList shares
                    // its space among them equally.
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);//注意这里是-1
                    params.gravity = Gravity.CENTER;
                    view.setLayoutParams(params);
                    llList.addView(view);
                    OrderItemHolder holder = new OrderItemHolder(view);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // item clicks are not forwarded to the listener
                            CmsViewListener listener = cmsViewListener;
                        }
                    });
                    int defDisRes = data.getIconHolder();
                    // The per-entry placeholder shows until the icon loads; FitCenter scales the
                    // image to fit inside the cell, and DiskCacheStrategy.ALL caches the image
                    // both before and after the transform.
                    Glide.with(getContext()).load(data.getIcon()).placeholder(defDisRes)
                            .transform((new FitCenter(getContext())))
                            .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(OrderItemHolder.getIcon(holder));

                    OrderItemHolder.getTitle(holder).setText(data.getTitle());
                }
    }

    /**
     * The tint is applied to the drawable returned by DrawableCompat.wrap, so callers must use the
     * returned drawable, not the one they passed in.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Looks up the icon and title of one cell once, by the ids in the item layout; the static
     * getters just return those fields.
     */
    public static class OrderItemHolder {

        public ImageView icon;
        public TypeFaceTextView title;

        public OrderItemHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.iv);
            title = (TypeFaceTextView) v.findViewById(R.id.tv);
        }

        public static ImageView getIcon(OrderItemHolder holder) {
            return holder.icon;
        }

        public static TypeFaceTextView getTitle(OrderItemHolder holder) {
            return holder.title;
        }
    }
}
