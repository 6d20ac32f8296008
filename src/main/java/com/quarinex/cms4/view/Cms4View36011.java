/*
 * Shows a user header card for CMS module 36011. The constructor inflates a fixed layout into this
 * LinearLayout and caches its child views, and setData then binds a Cms4Model36011's user info
 * into them. Binding uses Glide to load a circular avatar and a top background image, and takes
 * the background colour from the model's container style. It also fills the company, name and
 * mobile text and makes the detail area forward the item's link to the CmsViewListener. The bound
 * model is kept so getCurrentAnchor can return its setting's anchor.
 */
package com.quarinex.cms4.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common2.PackageUtils;
import com.bumptech.glide.Glide;
import transform.ImageTransform;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.module.meta.ComponentModule;
import app.transform.CircleTransform;

import ui.adapter.DataChangeListener;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model36011;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

@ComponentModule(moduleId = "36011")
public class Cms4View36011 extends LinearLayout implements CmsView, View.OnClickListener, IAnchorListener {
    public View viewHead;
    public ImageView userimg;
    public TextView username, userMobile, companyname;
    public CmsViewListener cmsViewListener;
    public Cms4Model36011 model36011;
    public ImageView topBgImage;
    public LinearLayout mLinBgColor;
    public RelativeLayout mRelUserDetail;
    /**
     * Selects the alternate placeholder for the top background; setData sets it to true when the
     * app's package name matches the one it checks, and nothing in this class sets it back to
     * false.
     */
    public boolean isCat;


    public Cms4View36011(Context context) {
        this(context, null);
    }


    public Cms4View36011(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36011(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout directly, so the returned view is this
        // container and the lookups below search inside it.
        viewHead = LayoutInflater.from(context).inflate(R.layout.cms_mine_item_36011, this);
        userimg = (ImageView) viewHead.findViewById(R.id.userAvatar);
        topBgImage = (ImageView) viewHead.findViewById(R.id.topBgImage);
        username = (TextView) viewHead.findViewById(R.id.userName);
        userMobile = (TextView) viewHead.findViewById(R.id.userMobile);
        companyname = (TextView) viewHead.findViewById(R.id.companyname);
        mLinBgColor = (LinearLayout) viewHead.findViewById(R.id.ll_layout);
        mRelUserDetail = (RelativeLayout) viewHead.findViewById(R.id.userdetialinfo);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.cmsViewListener = listener;
    }

    @Override
    public void setData(CmsModel model, DataChangeListener listener) {
        // A null or foreign model, or one without user info, returns early and leaves whatever an
        // earlier bind displayed.
        if(model==null){
            return;
        }
        if (model instanceof Cms4Model36011) {
            Cms4Model36011 ms36011 = (Cms4Model36011) model;
            this.model36011 = ms36011;
            final Cms4Model36011.UserInfo data = ms36011.getData();
            if (data == null) {
                return;
            }
            // The avatar is cropped to a circle by CircleTransform, with the default avatar
            // drawable as placeholder and all cache levels enabled.
            Glide.with(getContext())
                    .load(data.getAvatar())
                    .dontAnimate()
                    .placeholder(R.drawable.icon_user_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CircleTransform(getContext()))
                    .into(userimg);


            // Local URL string that shadows the topBgImage view field; the load below reaches the
            // view through this.topBgImage.
            String topBgImage = data.getTopBgImage();

            final String packageName = PackageUtils.getPackageName2(getContext());
            // For one specific package name, the thumbnail variant of the background image
            // replaces the regular URL and the alternate placeholder is used.
            if (TextUtils.equals("com.dralezo.zhzdapp", packageName)) {
                topBgImage = data.getTopBgImageThb();
                isCat = true;
            }
            Glide.with(getContext())
                    .load(topBgImage)
                    .transform(new ImageTransform(getContext()))
                    .dontAnimate()
                    .placeholder(!isCat ? R.drawable.ls_mine_bg : R.drawable.ls_mine_bg_cat).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.topBgImage);

            String bgColor = null;
            if (ms36011.getStyle() != null && ms36011.getStyle().getContainer() != null && !TextUtils.isEmpty(ms36011.getStyle().getContainer().getBackgroundColor())) {
                bgColor = ms36011.getStyle().getContainer().getBackgroundColor();
            }

            // With no container colour, bgColor stays null and Color.TRANSPARENT is passed to
            // convertColor as the fallback.
            mLinBgColor.setBackgroundColor(CmsUtil.convertColor(bgColor, Color.TRANSPARENT));


            // An empty link is replaced on the model itself, so the click below always forwards a
            // non-empty link and the default stays for later binds of the same model.
            if (TextUtils.isEmpty(data.getLink())) {
                data.setLink("lsuserinfo");
            }
            mRelUserDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener set after binding still receives the
                    // click.
                    if (cmsViewListener != null) {
                        cmsViewListener.onCmsViewClickListener(model36011, data.getLink(), false);
                    }
                }
            });

            companyname.setText(data.getCompanyName());
            username.setText(data.getName());
            userMobile.setText(data.getMobile());
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getCurrentAnchor() {

        // Null until a model that has a setting is bound.
        if (model36011 != null && model36011.getSetting() != null) {
            return model36011.getSetting().getAnchor();
        }
        return null;
    }

    /**
     * Ignores the value; the anchor comes only from the bound model's setting.
     */
    @Override
    public void setCurrentAnchor(String bookmark) {

    }
}
