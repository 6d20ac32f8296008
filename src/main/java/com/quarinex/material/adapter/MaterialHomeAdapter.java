/*
 * Builds the material home screen from a list of node objects: banner, channel grid, notice
 * marquee, help images, section title and product (Material) cards. getItemViewType maps each node
 * class to one of six type constants, and onCreateViewHolder inflates the matching layout;
 * anything else gets an empty CmsViewFake row. onBindViewHolder fills each row with a private bind
 * method, then sets the row's top margin from whether it and the node above it have a shadow.
 * Clicks on links go through LinkClickListener, which checks the link's status before opening it,
 * and subclasses observe clicks through empty hooks.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.UpMarqueeView;
import com.quarinex.material.R;
import com.quarinex.material.activity.MaterialMainActivity;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeChannelNode;
import com.quarinex.material.model.home.MaterialHomeHelpNode;
import com.quarinex.material.model.home.MaterialHomeImageLink;
import com.quarinex.material.model.home.MaterialHomeNode;
import com.quarinex.material.model.home.MaterialHomeNoticeNode;
import com.quarinex.material.model.home.MaterialHomeRecommendTempTitleNode;
import com.quarinex.material.view.home.MaterialHomeBannerView;
import com.quarinex.router.Router;
import com.quarinex.template.view.CmsViewFake;

import java.util.ArrayList;
import java.util.List;

import app.dialog.listener.DialogActionListener;

import app.account.SdkRegistry;

import app.image4.ImageLoadHelper;

import material.MaterialConstants;

import ui.scroll.DensityUtils;

public class MaterialHomeAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * The six type constants only need to be distinct from each other and from the fallback type
     * 0, because onCreateViewHolder switches on them.
     */
    public final int BANNER_TYPE = (1<<(20+ 1))+31;
    public final int CHANNEL_TYPE = (1<<(20+ 1))+47;
    public final int NOTICE_TYPE = (1<<(20+ 1))+63;
    public final int HELP_TYPE = (1<<(20+ 1))+79;
    public final int TITLE_TYPE = (1<<(20+ 1))+95;
    public final int PRODUCT_TYPE = (1<<(20+ 1))+111;

    /**
     * Same ownership as in the other adapters: the caller's list is stored and changed in place.
     */
    public List<Object> datas;
    public final Context context;

    public MaterialHomeAdapter(Context context, List<Object> datas) {
        this.datas = toNonNullList(datas);
        this.context = context;
    }

    private List<Object> toNonNullList(List list) {
        return list == null ? new ArrayList<>() : list;
    }

    public void addAll(List<? extends Object> datas) {
        this.datas.addAll(toNonNullList(datas));
        notifyDataSetChanged();
    }

    public void clear() {
        this.datas.clear();
    }

    public void replaceAll(List<? extends Object> datas) {
        clear();
        addAll(datas);
    }

    public List<Object> getDatas() {
        return toNonNullList(this.datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = datas.get(position);
        // Each check is by class, in this order. An object matching none of them gets the default
        // type and shows as an empty placeholder row.
        if(data instanceof MaterialHomeBannerNode) {
            return BANNER_TYPE;
        }else if(data instanceof MaterialHomeChannelNode) {
            return CHANNEL_TYPE;
        }else if(data instanceof MaterialHomeNoticeNode) {
            return NOTICE_TYPE;
        }else if(data instanceof MaterialHomeHelpNode) {
            return HELP_TYPE;
        }else if(data instanceof MaterialHomeRecommendTempTitleNode) {
            return TITLE_TYPE;
        }else if(data instanceof Material) {
            return PRODUCT_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        Object data = datas.get(position);
        // These are separate if statements, not else-if. Every node gets its content bind, and the
        // spacing step at the end also runs for any MaterialHomeNode.
        if(data instanceof Material){
            bindProduct(holder, (Material) data);
        }
        if(data instanceof MaterialHomeChannelNode) {
            bindChannel((MaterialHomeChannelNode) data, holder);
        }
        if(data instanceof MaterialHomeBannerNode) {
            // Banner height is (screen width − 2 × m) / 2.5, where m is dpToPxGlobal(9). For
            // example, a 1080 px screen with m = 27 gives (1080 − 54) / 2.5 = 410.4, cut to 410
            // px.
            int margin = DensityUtils.dpToPxGlobal(9.0f);
            int screenWidth = DisplayUtil.getScreenWidth(context);
            // Width −1 is MATCH_PARENT. The fresh params start with a zero top margin, and the
            // spacing step below then sets it, because the banner step runs first.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, (int) ((screenWidth-margin*2)/2.5f));
            layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dpToPxGlobal(10.0f);
            holder.itemView.setLayoutParams(layoutParams);
            MaterialHomeBannerView bannerView = holder.findView(R.id.material_home_banner);
            bannerView.setData((MaterialHomeBannerNode) data);
        }
        if(data instanceof MaterialHomeNoticeNode) {
            bindNotice((MaterialHomeNoticeNode) data, holder);
        }
        if(data instanceof MaterialHomeHelpNode) {
            bindHelp((MaterialHomeHelpNode) data, holder);
        }
        // Spacing applies only when the previous item is also a MaterialHomeNode. The first row,
        // and a row below a non-node item such as a Material, keep whatever top margin they have.
        if(data instanceof MaterialHomeNode && position>0 && datas.get(position-1) instanceof MaterialHomeNode){
            bindItemSpacing((MaterialHomeNode) data, (MaterialHomeNode) datas.get(position-1), holder);
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TITLE_TYPE:
                return RecyclerViewHolder.create(context, LayoutInflater.from(context).inflate(R.layout.material_main_temp_item_title,parent,false));
            case PRODUCT_TYPE:
                return RecyclerViewHolder.create(context, LayoutInflater.from(context).inflate(R.layout.material_main_temp_item,parent,false));
            case NOTICE_TYPE:
                return RecyclerViewHolder.create(context, LayoutInflater.from(context).inflate(R.layout.material_main_notice_item,parent,false));
            case CHANNEL_TYPE:
                return RecyclerViewHolder.create(context, LayoutInflater.from(context).inflate(R.layout.material_main_channel_item,parent,false));
            case HELP_TYPE:
                return RecyclerViewHolder.create(context, LayoutInflater.from(context).inflate(R.layout.material_main_help_item,parent,false));
            case BANNER_TYPE:
                return RecyclerViewHolder.create(context, LayoutInflater.from(context).inflate(R.layout.material_home_banner_item,parent,false));
        }
        // Unknown view types, including the default 0, get an empty CmsViewFake so that creation
        // never fails.
        return RecyclerViewHolder.create(context, new CmsViewFake(context));
    }

    /**
     * Click handler shared by the channel, help and notice rows. It checks the link's status, and
     * only when that status is not 2 or 3 does it call onLinkClick, which subclasses implement to
     * open the link.
     */
    public static abstract class LinkClickListener implements View.OnClickListener {
        public Context context;
        public MaterialHomeImageLink link;

        public LinkClickListener(Context context, MaterialHomeImageLink link) {
            this.context = context;
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            // A null link ignores the click.
            if(link == null) {
                return;
            }
            if(context instanceof MaterialMainActivity){
                // The host activity's current privilege list is copied into the link before its
                // status is read.
                link.setPrivilegeList(((MaterialMainActivity) context).privilegeList);
            }
            // Status 2 on the main activity reloads privileges and, when done, calls this same
            // onClick again, so the status is checked again against the fresh list. On other
            // hosts, status 2 falls through to onLinkClick.
            if(link.getStatus() == 2 && context instanceof MaterialMainActivity) {
                ((MaterialMainActivity) context).loadPrivilegesWithListener(true, this::onClick);
                return;
            }
            // Status 3 opens a single-button dialog saying the user has no permission and should
            // ask an administrator. It opens only when the context is a BSBaseActivity, because it
            // needs that activity's fragment manager; otherwise the click does nothing.
            if(link.getStatus() == 3) {
                if(context instanceof BSBaseActivity){
                    new BaseConfirmDialog.Builder()
                            .title("提示")
                            .message("您没有权限访问该功能哦 " +" ，可以向相关管理员申请权限")
                            .confirmText("知道了")
                            .showCancel(false)
                            .listener(new DialogActionListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            }).build2().show(((BSBaseActivity) context).getSupportFragmentManager(), null);
                }
            }else {
                onLinkClick(context, link);
            }
        }

        public abstract void onLinkClick(Context context, MaterialHomeImageLink link);
    }

    /**
     * Empty hooks for subclasses. They are called with the clicked link's text or product id
     * before navigation happens.
     */
    public void onChannelItemClicked(String text) {

    }

    public void onHelpItemClicked(String text) {

    }

    public void onProductClicked(String productId) {

    }

    private void bindProduct(@NonNull RecyclerViewHolder holder, final Material data) {
        // Empty name or intro is shown as "" so that a recycled row never keeps the previous
        // item's text.
        ImageLoadHelper.loadDefault(data.cover,holder.findView(R.id.img_cover));
        ((TextView) holder.findView(R.id.tv_name)).setText(TextUtils.isEmpty(data.name)?"":data.name);
        ((TextView) holder.findView(R.id.tv_desc)).setText(TextUtils.isEmpty(data.intro)?"":data.intro);
        ((TextView) holder.findView(R.id.tv_preview_times)).setText(data.browse_count+"");
        ((TextView) holder.findView(R.id.tv_use_times)).setText(data.use_count+"");
        TextView typeView = holder.findView(R.id.tv_type);
        // showtap chooses the badge: 1, 2 and 3 each set their own background and label. Any other
        // value hides the badge, which frees its space.
        switch (data.showtap){
            case 1:
                typeView.setBackgroundResource(MaterialConstants.MaterialType.HOME_DECORATION_BG);
                typeView.setText("装修");
                typeView.setVisibility(View.VISIBLE);
                break;
            case 2:
                typeView.setBackgroundResource(MaterialConstants.MaterialType.HOME_SELL_BG);
                typeView.setText("卖货");
                typeView.setVisibility(View.VISIBLE);
                break;
            case 3:
                typeView.setBackgroundResource(MaterialConstants.MaterialType.HOME_POSTER_BG);
                typeView.setText("海报");
                typeView.setVisibility(View.VISIBLE);
                break;
            default:
                typeView.setVisibility(View.GONE);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook is called for every showtap value, but only 1, 2 and 3 navigate. Value
                // 2 opens the product preview, 1 routes to "decoration_home" with the product id,
                // and 3 routes to "posterpreview" with the cover URL.
                onProductClicked(data.product_id);
                if(data.showtap == 2){
                    MaterialApi.openProductPreview(context, data, null);
                }else if(data.showtap == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("templateid", data.product_id);
                    Router.getInstance().build("decoration_home").with(bundle).navigation(context);
                }else if(data.showtap == 3){
                    Bundle bundle = new Bundle();
                    bundle.putString("cover", data.cover);
                    Router.getInstance().build("posterpreview").with(bundle).navigation(context);
                }
            }
        });
    }

    private void bindHelp(MaterialHomeHelpNode data, RecyclerViewHolder holder) {
        final MaterialHomeHelpNode node = data;
        // The more arrow only shows when the node has a non-empty more route; the click opens that
        // route.
        if(TextUtils.isEmpty(data.more)) {
            holder.findView(R.id.img_more).setVisibility(View.GONE);
        }else {
            holder.findView(R.id.img_more).setVisibility(View.VISIBLE);
            holder.findView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SdkRegistry.getInstance().getRouter().kwOpenRouter(context, node.more);
                }
            });
        }
        //数据列表
        List<MaterialHomeImageLink> list = data.getList();
        // The help row has exactly three image slots, so only the first three links are ever
        // shown.
        List<ImageView> views = new ArrayList<>(3);
        views.add((ImageView)holder.findView(R.id.image0));
        views.add((ImageView)holder.findView(R.id.image1));
        views.add((ImageView)holder.findView(R.id.image2));
        int listSize = list.size();
        int viewSize = views.size();
        int i;
        // The number of slots filled is the smaller of link count and slot count. For example, 2
        // links fill image0 and image1, and the loop below hides image2.
        int length = Math.min(viewSize, listSize);
        for(i = 0; i < length; i++) {
            final ImageView view = views.get(i);
            view.setVisibility(View.VISIBLE);
            ImageLoadHelper.load(list.get(i).getImage(), view);
            MaterialHomeImageLink data2 = list.get(i);
            view.setOnClickListener(new LinkClickListener(context, data2) {
                @Override
                public void onLinkClick(Context context, MaterialHomeImageLink link) {
                    onHelpItemClicked(link.getText());
                    SdkRegistry.getInstance().getRouter().kwOpenRouter(context, link.getLink());
                }
            });
        }
        // Unused slots are INVISIBLE, not GONE, so that filled images keep their positions.
        for(; i < views.size(); i++) {
            views.get(i).setVisibility(View.INVISIBLE);
        }
    }

    private void bindNotice(MaterialHomeNoticeNode data, RecyclerViewHolder holder) {
        final UpMarqueeView marquee = (UpMarqueeView)holder.findView(R.id.marquee);
        ArrayList<String> textList = new ArrayList<>();
        List<MaterialHomeImageLink> dataList = data.getList();
        // The marquee gets one text per link, in list order, so a marquee index matches a list
        // index.
        for(MaterialHomeImageLink data2 : dataList) {
            textList.add(data2.getText());
        }
        marquee.setMarqueeText(textList);
        final MaterialHomeNoticeNode node = data;
        marquee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click opens the link for the text shown at that moment. An index past the end
                // of the list, for example after the list was replaced, ignores the click.
                int index = marquee.getCurrentIndex();
                if(index >= node.getList().size()){
                    return;
                }
                // A LinkClickListener is built on each click and called directly, so the status
                // and privilege checks apply to marquee items too.
                new LinkClickListener(context, node.getList().get(index)) {
                    @Override
                    public void onLinkClick(Context context, MaterialHomeImageLink link) {
                        SdkRegistry.getInstance().getRouter().kwOpenRouter(context, link.getLink());
                    }
                }.onClick(marquee);
            }
        });
    }

    /**
     * Fills up to five channel slots, each with an image, a title and a click that goes through
     * LinkClickListener.
     */
    private void bindChannel(MaterialHomeChannelNode data, RecyclerViewHolder holder) {
        List<MaterialHomeImageLink> list = data.getList();
        List<View> views = new ArrayList<>(5);
        views.add(holder.findView(R.id.item_sub0));
        views.add(holder.findView(R.id.item_sub1));
        views.add(holder.findView(R.id.item_sub2));
        views.add(holder.findView(R.id.item_sub3));
        views.add(holder.findView(R.id.item_sub4));
        int listSize = list.size();
        int viewSize = views.size();
        int i;
        int length = Math.min(viewSize, listSize);
        for(i = 0; i < length; i++) {
            View view = views.get(i);
            view.setVisibility(View.VISIBLE);
            ImageView img = view.findViewById(R.id.image);
            TextView tv = view.findViewById(R.id.tv_title);
            ImageLoadHelper.load(list.get(i).getImage(), img);
            tv.setText(list.get(i).getText());
            MaterialHomeImageLink data2 = list.get(i);
            view.setOnClickListener(new LinkClickListener(context, data2) {
                @Override
                public void onLinkClick(Context context, MaterialHomeImageLink link) {
                    onChannelItemClicked(link.getText());
                    SdkRegistry.getInstance().getRouter().kwOpenRouter(context, link.getLink());
                }
            });
        }
        for(; i < views.size(); i++) {
            // With more than three links, leftover slots are GONE; with three or fewer, they are
            // INVISIBLE. For example, 4 links hide slot 4 completely, while 2 links leave slots 2
            // to 4 as blank space.
            views.get(i).setVisibility(listSize > 3 ? View.GONE : View.INVISIBLE);
        }
    }

    /**
     * Sets the top margin from shadows. Both rows shadowed gives 3.3dp, neither shadowed gives
     * 10dp, and a mix gives 6.7dp.
     */
    private void bindItemSpacing(MaterialHomeNode data, MaterialHomeNode lastData, RecyclerViewHolder holder) {
        final MaterialHomeNode current = data;
        int margin = 0;
        //如果当前有shadow，上边一个也有shadow，和间距3.3dp
        if(current.hasShadow() && lastData.hasShadow()){
            margin = DisplayUtil.dpToPx(holder.itemView.getContext(), 3.3f);
        }else if(!current.hasShadow() && !lastData.hasShadow()){
        //如果当前没有shadow，上边一个也没有shadow，和上间距10dp
            margin = DisplayUtil.dpToPx(holder.itemView.getContext(), 10);
        }else if(!current.hasShadow() && !lastData.hasShadow()){
            margin = 0;
        }else{
            margin = DisplayUtil.dpToPx(holder.itemView.getContext(), 6.7f);
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only margin-aware layout params are changed.
        if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams)layoutParams;
            // Params are set again only when the margin actually changes, which avoids an extra
            // layout pass on every rebind.
            if(layoutParams2.topMargin != margin) {
                layoutParams2.topMargin = margin;
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }
}
