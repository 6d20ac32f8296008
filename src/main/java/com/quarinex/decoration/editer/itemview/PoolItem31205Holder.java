/*
 * Binds one editable list row for a PoolItem31205Model: a category header, title and subtitle
 * fields, an ad image with an optional link, and a product-pool picker. The constructor wires the
 * views and handlers once. setData rebinds them to a model, and the text watchers write edits
 * straight back into it. The image and pool edit buttons register this holder on the shared host
 * view and open a DecorationMenuDialog; results return through onAction for the link,
 * onMaterialSelected and onEntryUploaded for the image, and onPoolItemSelected for the pool, each
 * updating the model and calling clearContent. The chosen pool's id is kept in the model's id
 * field, which the pool menu and setData both read.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMenuDialog;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.PoolItem31205Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.live.view.GoodsView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.theartofdev.edmodo.cropper.CropImage;

import app.decoration.callback.PoolItem31205DeleteAction;

import java.util.ArrayList;
import java.util.List;

import app.decoration.SharePicUploader;

import app.live.LiveMarketState;

import com.bumptech.glide.Glide;

import app.goods.callback.GoodsListener;

import decoration.action.LinkAction;
import decoration.action.AlbumPickAction;
import decoration.action.MaterialPickAction;
import decoration.action.DecorationAction;
import decoration.action.DecorationActions;

import callback.decoration.ActivityResultListener;
import callback.decoration.PoolItemListener;

public class PoolItem31205Holder extends RecyclerView.ViewHolder implements ActivityResultListener, SharePicUploader.PicCallback, MaterialApi.MaterialSelectListener
        , GoodsListener, PoolItemListener {
    public TextView tipsText,categoryTitle;
    public View titleLayout, descLayout, imageLayout, linkLayout,poolLayout;
    public EditText titleEdit,descEdit;
    public ImageView imageView,editImageButton,poolEditButton;
    public TextWatcher titleWatcher,descWatcher;
    public DecorationEditContract.View view;
    public DecorationEditContract.EditPresenter presenter;
    /**
     * The model bound by the last setData call. It is null until then, and every watcher and
     * callback except configureCrop dereferences it.
     */
    public PoolItem31205Model model;
    public TextView linkText,poolLabel,poolValue;
    public ImageView hiddenEditButton,deleteButton;

    public PoolItem31205Holder(View itemView, DecorationEditContract.EditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);

        this.presenter = presenter;
        this.view = view;

        // The header takes the top-rounded background, matching the bottom-rounded one given to
        // the pool layout below.
        itemView.findViewById(R.id.ll_decoration_common_title).setBackgroundResource(R.drawable.decoration_rect_white_top);
        categoryTitle = itemView.findViewById(R.id.ll_decoration_common_title).findViewById(R.id.tv_input_item_label);
        categoryTitle.setText("分类列表");

        titleLayout = itemView.findViewById(R.id.ll_title);
        ((TextView) titleLayout.findViewById(R.id.tv_input_item_label)).setText("主标题");
        ((TextView) titleLayout.findViewById(R.id.tv_input_item_limit_tips)).setText("不超过8个字");
        titleEdit = titleLayout.findViewById(R.id.et_input_item);
        // Writes every title edit back into the bound model. Because of the filter below, typed
        // text reaching the model has at most 8 characters.
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setTitle(s.toString());
            }
        };
        titleEdit.addTextChangedListener(titleWatcher);
        titleEdit.setHint("请输入主标题文案");
        // Caps the title at 8 characters; extra typed or pasted input is dropped.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        descLayout = itemView.findViewById(R.id.ll_desc);
        ((TextView) descLayout.findViewById(R.id.tv_input_item_label)).setText("副标题");
        ((TextView) descLayout.findViewById(R.id.tv_input_item_limit_tips)).setText("不超过10个字");
        descEdit = descLayout.findViewById(R.id.et_input_item);
        // Mirrors the title watcher for the subtitle, writing into the model's desc.
        descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setDesc(s.toString());
            }
        };
        descEdit.addTextChangedListener(descWatcher);
        descEdit.setHint("请输入副标题文案");
        // Caps the subtitle at 10 characters.
        descEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});


        imageLayout = itemView.findViewById(R.id.ll_image);
        ((TextView) imageLayout.findViewById(R.id.tv_input_item_label)).setText("广告图");
        ((TextView) imageLayout.findViewById(R.id.tv_tips)).setText("建议图片尺寸750*225px ");
        imageView = imageLayout.findViewById(R.id.iv_img);
        // The image's own delete control is hidden, so the image can only be replaced through the
        // menu.
        imageLayout.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        editImageButton = imageLayout.findViewById(R.id.iv_edit);
        editImageButton.setOnClickListener(v -> onEditImageClick());


        // The link row may be absent from the layout. setData checks linkLayout for null before it
        // touches either of these views.
        linkLayout = itemView.findViewById(R.id.cl_Link);
        linkText = itemView.findViewById(R.id.tv_link_text);

        poolLayout = itemView.findViewById(R.id.ll_pool);
        poolLayout.setBackgroundResource(R.drawable.decoration_rect_white_bottom);
        poolEditButton=poolLayout.findViewById(R.id.iv_edit);
        poolLabel = poolLayout.findViewById(R.id.tv_input_item_label);
        poolValue = poolLayout.findViewById(R.id.et_input_item);
        poolEditButton.setOnClickListener(v -> onPoolClick());



        // This lookup searches the whole item view depth-first and returns the first view with
        // this id, and that first match is the one hidden. The image and pool edit buttons were
        // already captured through their own layouts.
        hiddenEditButton = itemView.findViewById(R.id.iv_edit);
        hiddenEditButton.setVisibility(View.GONE);

        // Ask for confirmation before the item is deleted
        deleteButton = itemView.findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(v -> {
            PoolItem31205DeleteAction listener = new PoolItem31205DeleteAction(PoolItem31205Holder.this);
            BaseConfirmDialog dialog = BaseConfirmDialog.ofTitleMessageCancelableWithListener(view.provideContext().getResources().getString(R.string.decoration_tips),
                    view.provideContext().getResources().getString(R.string.decoration_edit_delete_warning),
                    false,listener);
            view.showErrorDialog(dialog);
        });
    }


    private void onEditImageClick() {
        showImageMenu();
    }
    private void onPoolClick() {
        showPoolMenu();
    }

    /**
     * Registers this holder on the host view so that picture and material results reach this row.
     * When an image exists, a link entry goes first; it is built from the view, prefilled with the
     * current link, and its result returns through onAction. The album and material picks follow.
     */
    private void showImageMenu() {
        view.setIEditView(this);
        view.setOnPicReadyListener(this);
        view.setListener(this);

        // The order of this list sets the order of entries in the menu.
        List<DecorationAction> actions = new ArrayList<>();
        // The link entry is only offered once an image is set
        if(!TextUtils.isEmpty(model.getImage())){
            LinkAction image31205LinkAction = new LinkAction(view);
            image31205LinkAction.setLink(model.getLink());
            actions.add(image31205LinkAction);
        }
        actions.add(new AlbumPickAction((Activity) view.provideContext()));
        actions.add(new MaterialPickAction((Activity) view.provideContext(), model.getTemplateId(), this));
        DecorationMenuDialog dialog = DecorationMenuDialog.newInstance(actions);
        dialog.show(((FragmentActivity) view.provideContext()).getSupportFragmentManager(), "edit_dialog");
    }
    /**
     * Does the same registration as the image menu plus the product-pool target. Both actions
     * start from the model's id, which holds the pool id here, and the selected-pool entry also
     * gets the pool name.
     */
    private void showPoolMenu() {
        view.setIEditView(this);
        view.setOnPicReadyListener(this);
        view.setiProductPoolItemView(this);
        view.setListener(this);

        List<DecorationAction> actions = new ArrayList<>();
        DecorationAction selectedPoolAction= DecorationActions.forSelectedPool((Activity) view.provideContext(),model.getId(),model.getPoolname());
        DecorationAction productPoolAction = DecorationActions.forProductPool((Activity) view.provideContext(),model.getId());
        actions.add(selectedPoolAction);
        actions.add(productPoolAction);
        DecorationMenuDialog dialog = DecorationMenuDialog.newInstance(actions);
        dialog.show(((FragmentActivity) view.provideContext()).getSupportFragmentManager(), "edit_dialog");
    }
    @Override
    public void onAction(LiveMarketState action, String link) {
        model.setLink( link);
        view.clearContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

    }

    @Override
    public void onMaterialSelected(Material material) {
        MaterialContent mc = material.getMaterialContent();
        if (mc instanceof MaterialPicContent) {
            model.setImage(((MaterialPicContent) mc).image);
            view.clearContent();
        }
    }

    @Override
    public void onGoodsView(GoodsView goodsView) {

    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder options) {
        if (model != null && model.getAspectX() > 0 && model.getAspectY() > 0) {
            options.setAspectRatio(model.getAspectX(), model.getAspectY());
            options.F(40, 40);
        }
        return options;
    }

    @Override
    public void hideLoadingProgress() {
        view.hideLoadingProgress();
    }

    @Override
    public void onPoolItemSelected(PoolItem31203Model model) {
        this.model.setId(model.getPoolid());
        this.model.setPoolname(model.getPoolname());
        view.clearContent();
    }

    @Override
    public void onItemClick(LiveMarketState market) {
        // Forwards the module selection to the presenter unchanged.
        presenter.onModuleSelected(market);
    }
    @Override
    public void onEntryUploaded(BBSSharePicEntry entry) {
        // Saves the uploaded picture's web URL as the model image, then clears the view's content.
        model.setImage(entry.picWebUrl);
        view.clearContent();
    }

    /**
     * Rebinds the row to the given model. Unlike the title and subtitle fields, nothing here
     * depends on an editability flag; the delete button is always made visible.
     */
    public void setData(PoolItem31205Model model) {
        this.model = model;

        // Detach the watchers while filling in so the model is not written back
        titleEdit.removeTextChangedListener(titleWatcher);
        titleEdit.setText(model.getTitle());
        titleEdit.addTextChangedListener(titleWatcher);

        descEdit.removeTextChangedListener(descWatcher);
        descEdit.setText(model.getDesc());
        descEdit.addTextChangedListener(descWatcher);

        String url = model.getImage();

        // The placeholder depends on whether a URL is set: the goods placeholder when it is empty,
        // the default icon while a real image loads.
        int defaultImage = TextUtils.isEmpty(url)?R.drawable.decoration_icon_31205_goods_img_placeholder:R.drawable.ls_default_icon;

        // Disk caching is turned off for this load, so nothing is written to or read from the disk
        // cache for the image.
        Glide.with(view.provideContext())
                .load(model.getImage())
                .asBitmap()
                .crossFade()
                .placeholder(defaultImage)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(imageView);

        // An empty id means no pool is chosen, so the plain label is shown with a blank value.
        // Otherwise the pool name is shown, or the id when the name is empty.
        if(TextUtils.isEmpty(model.getId())){
            poolLabel.setText("商品池");
            poolValue.setText("");
        }else {
            poolLabel.setText("已选择：");
            String name = TextUtils.isEmpty(model.getPoolname())?model.getId():model.getPoolname();
            poolValue.setText(name);
        }

        deleteButton.setVisibility(View.VISIBLE);

        // Without a link row, binding stops here, after the pool and delete views have already
        // been set.
        if(linkLayout==null){
            return;
        }
        // The link row is shown only when a link exists, and it then displays the raw link text.
        if (TextUtils.isEmpty(model.getLink())) {
            linkLayout.setVisibility(View.GONE);
        } else {
            linkLayout.setVisibility(View.VISIBLE);
            linkText.setText(model.getLink());
        }
    }

    @Override
    public void showLoadingProgress() {
        view.showLoadingProgress();
    }
}
