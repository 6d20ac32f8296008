/*
 * Shows a preview of a banner carousel module and opens that module's edit page when the edit
 * button is tapped. setData turns each carousel item into an image entry of a Cms4Model20003, adds
 * a container style, and hands the result to a Cms4View20003. The CmsViewListener set here loads
 * the banner images itself through Glide with rounded corners. Its click and report callbacks are
 * empty, so tapping the preview does nothing. The delete button is hidden on every bind.
 */
package com.quarinex.decoration.editer.itemview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.CMS31200BannerItemModel;
import com.quarinex.decoration.editer.model.CMS31200BannerModel;
import com.quarinex.router.Router;
import com.quarinex.template.model.Cms4Model20003;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.view.Cms4View20003;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import app.transform.CustomCornerTransformation;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import decoration.DecorationLogicRegistry;

import ui.scroll.DensityUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import callback.decoration.ActivityResultListener;

public class CMS31200BannerHolder extends RecyclerView.ViewHolder implements ActivityResultListener {
    public TextView labelView;
    public TextView tipsView;

    public ImageView editButton;
    public ImageView deleteButton;
    public Cms4View20003 bannerView;

    public CMS31200BannerModel model;

    public CMS31200BannerHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(R.id.tv_input_item_label);
        labelView.setText("广告图");
        tipsView = itemView.findViewById(R.id.tv_tips);
        editButton = itemView.findViewById(R.id.iv_edit);
        deleteButton = itemView.findViewById(R.id.iv_delete);
        bannerView = itemView.findViewById(R.id.cm_banner);

        // The page is looked up from the module id in DecorationLogicRegistry. The bundle carries
        // the module id, item id and data key for that page to load the data to edit. The model
        // must be bound first, or reading it fails.
        editButton.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("decoration_edit_module_id", CMS31200BannerHolder.this.model.getModuleId());
            bundle.putString("decoration_edit_module_item_id", CMS31200BannerHolder.this.model.get_id());
            bundle.putString("decoration_edit_logic_data_key", CMS31200BannerHolder.this.model.getDataKey());
            Router.getInstance().build(DecorationLogicRegistry.getEditPageForKey(CMS31200BannerHolder.this.model.getModuleId())).with(bundle).navigation(itemView.getContext());
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setData(CMS31200BannerModel model) {
        this.model = model;
        // Hidden on every bind, so this row never offers deletion.
        deleteButton.setVisibility(View.GONE);

        // findViewById returns null when the layout has no tv_tips view, hence the check.
        if (tipsView != null) {
            tipsView.setText(model.getTips());
        }
        Cms4Model20003 cms4Model20003  = new Cms4Model20003();

        Cms4Model20003.DataEntity dataEntity = new Cms4Model20003.DataEntity();

        // Fresh model objects are built on each bind, so nothing from a previous carousel carries
        // over into the one handed to the banner view.
        List<Cms4Model20003.DataEntity.ImageEntity> imageEntities = new ArrayList<>();

        Cms4Model20003.StyleEntity styleEntity = new Cms4Model20003.StyleEntity();
        ContainerStyleEntity containerStyle = new ContainerStyleEntity();
        containerStyle.setMarginBottom(16);
        styleEntity.setContainer(containerStyle);

        // With a null carousel, neither data nor a listener is passed to the banner view.
        if(model.getCarousel() != null){
            for (CMS31200BannerItemModel itemModel : model.getCarousel()) {
                Cms4Model20003.DataEntity.ImageEntity imageEntity = new Cms4Model20003.DataEntity.ImageEntity();

                imageEntity.setImage(itemModel.getImage());
                imageEntity.setTitle(itemModel.getTitle());
                imageEntity.setLink(itemModel.getLink());
                imageEntity.setRatio(0.6f); //手动控制展示比例

                // Entries keep the carousel's order, so the banner pages appear in the same
                // sequence as the model's items.
                imageEntities.add(imageEntity);
            }

            dataEntity.setList(imageEntities);
            cms4Model20003.setData(dataEntity);

            cms4Model20003.setStyle(styleEntity);

            // The view listener is set right after the data; the image-loading callback below is
            // what actually draws each banner picture.
            bannerView.setData(cms4Model20003, null);
            bannerView.setCmsViewListener(new CmsViewListener() {
                @Override
                public void onCmsViewClickListener(CmsModel model, String link, boolean jump) {

                }

                @Override
                public void onCmsReportEvent(Object data, int type, String spm, String url) {

                }

                @Override
                public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int defaultImage) {
                    // Corner rounding uses a 6 dp radius converted to pixels by DensityUtils, so
                    // the curve looks the same across screen densities.
                    CustomCornerTransformation transformation = new CustomCornerTransformation(itemView.getContext(), DensityUtils.dpToPxGlobal(6.0F));
                    // FitCenter runs before the corner transformation, so the corners are cut on
                    // the scaled image. DiskCacheStrategy.ALL keeps both the source and the
                    // transformed result on disk.
                    Glide.with(itemView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new FitCenter(itemView.getContext()), transformation).crossFade().into(imageView);
                }
            });
        }
    }
}
