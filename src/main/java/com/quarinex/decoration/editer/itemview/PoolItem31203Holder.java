/*
 * Binds one editable list row of the decoration editor to a PoolItem31203Model: a title field, a
 * subtitle field, a product image and a product-pool picker. The constructor looks up the views
 * and wires the watchers and click handlers once. setData then rebinds the row to a model, and the
 * text watchers write edits straight back into that model. The image and pool edit buttons
 * register this holder on the shared host view and open a DecorationMenuDialog; results come back
 * through onMaterialSelected, onEntryUploaded or onPoolItemSelected, each of which updates the
 * model and calls clearContent on the view. The watchers and callbacks all dereference model, so
 * setData must have run before any of them fire.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMenuDialog;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.live.view.GoodsView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.theartofdev.edmodo.cropper.CropImage;

import app.decoration.callback.PoolItem31203DeleteAction;

import java.util.ArrayList;
import java.util.List;

import app.decoration.SharePicUploader;

import app.live.LiveMarketState;

import com.bumptech.glide.Glide;

import app.goods.callback.GoodsListener;

import decoration.action.AlbumPickAction;
import decoration.action.MaterialPickAction;
import decoration.action.DecorationAction;
import decoration.action.DecorationActions;

import callback.decoration.ActivityResultListener;
import callback.decoration.PoolItemListener;

public class PoolItem31203Holder extends RecyclerView.ViewHolder implements ActivityResultListener, SharePicUploader.PicCallback, MaterialApi.MaterialSelectListener
        , GoodsListener, PoolItemListener {
    public TextView positionText;
    public View titleLayout, descLayout, imageLayout,poolLayout;
    public EditText titleEdit,descEdit;
    public ImageView imageView,placeholderIcon,editImageButton,poolEditButton;
    public TextWatcher titleWatcher,descWatcher;
    /**
     * Host screen. Each menu opening re-registers this holder on it as the receiver of picture,
     * material and pool results.
     */
    public DecorationEditContract.View view;
    public DecorationEditContract.EditPresenter presenter;
    /**
     * The model bound by the last setData call. It is null until the first call and is replaced on
     * every later call.
     */
    public PoolItem31203Model model;
    public TextView poolLabel,poolValue;
    public ImageView deleteButton;

    public PoolItem31203Holder(View itemView, DecorationEditContract.EditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);

        this.presenter = presenter;
        this.view = view;

        positionText = itemView.findViewById(R.id.tv_position);

        titleLayout = itemView.findViewById(R.id.ll_title);
        ((TextView) titleLayout.findViewById(R.id.tv_input_item_label)).setText("主标题");
        ((TextView) titleLayout.findViewById(R.id.tv_input_item_limit_tips)).setText("不超过6个字");
        titleEdit = titleLayout.findViewById(R.id.et_input_item);
        titleEdit.setHint("请输入主标题文案");
        // Writes every title edit back into the bound model. The length filter applies before this
        // fires, so text typed by the user reaches the model with at most 6 characters.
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
        // Caps typed or pasted title text at 6 characters; extra input is dropped rather than
        // rejected.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        descLayout = itemView.findViewById(R.id.ll_desc);
        ((TextView) descLayout.findViewById(R.id.tv_input_item_label)).setText("副标题");
        ((TextView) descLayout.findViewById(R.id.tv_input_item_limit_tips)).setText("不超过5个字");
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
        // Caps the subtitle at 5 characters, one less than the title.
        descEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});


        imageLayout = itemView.findViewById(R.id.ll_image);
        ((TextView) imageLayout.findViewById(R.id.tv_input_item_label)).setText("商品图");
        imageView = imageLayout.findViewById(R.id.iv_img);
        // The per-image delete control is hidden, so the image can only be replaced from the menu,
        // not cleared.
        imageLayout.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        editImageButton = imageLayout.findViewById(R.id.iv_edit);
        editImageButton.setOnClickListener(v -> onEditImageClick());

        poolLayout = itemView.findViewById(R.id.ll_pool);
        poolLayout.setBackgroundResource(R.drawable.decoration_rect_white_bottom);
        poolEditButton=poolLayout.findViewById(R.id.iv_edit);
        poolLabel = poolLayout.findViewById(R.id.tv_input_item_label);
        poolValue = poolLayout.findViewById(R.id.et_input_item);
        poolEditButton.setOnClickListener(v -> onPoolClick());

        // The row's delete icon sits in the common title bar rather than in the image layout, so
        // it is looked up through ll_decoration_common_title to avoid the image layout's own
        // iv_delete.
        deleteButton = itemView.findViewById(R.id.ll_decoration_common_title).findViewById(R.id.iv_delete);
        deleteButton.setImageResource(R.drawable.decoration_icon_delete);

        // Ask for confirmation before the item is deleted
        deleteButton.setOnClickListener(v -> {
            PoolItem31203DeleteAction listener = new PoolItem31203DeleteAction(PoolItem31203Holder.this);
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
     * Registers this holder on the host view as edit target, picture callback and listener before
     * opening the menu, so that picture callbacks such as configureCrop and onEntryUploaded, and
     * the material pick, come back to this row. The album action gets only the activity. The
     * material action gets the model's template id and this holder as its select listener.
     */
    private void showImageMenu() {
        view.setIEditView(this);
        view.setOnPicReadyListener(this);
        view.setListener(this);

        List<DecorationAction> actions = new ArrayList<>();
        // The host context is cast to Activity here and to FragmentActivity below. The view must
        // therefore be backed by a FragmentActivity, or these casts throw ClassCastException.
        actions.add(new AlbumPickAction((Activity) view.provideContext()));
        actions.add(new MaterialPickAction((Activity) view.provideContext(), model.getTemplateId(), this));
        DecorationMenuDialog dialog = DecorationMenuDialog.newInstance(actions);
        dialog.show(((FragmentActivity) view.provideContext()).getSupportFragmentManager(), "edit_dialog");
    }
    /**
     * Does the same registration as showImageMenu plus the product-pool target, so that
     * onPoolItemSelected reaches this row. Both actions start from the current pool id; the
     * selected-pool entry also receives the pool name.
     */
    private void showPoolMenu() {
        view.setIEditView(this);
        view.setOnPicReadyListener(this);
        view.setiProductPoolItemView(this);
        view.setListener(this);

        List<DecorationAction> actions = new ArrayList<>();
        DecorationAction selectedPoolAction= DecorationActions.forSelectedPool((Activity) view.provideContext(),model.getPoolid(),model.getPoolname());
        DecorationAction productPoolAction = DecorationActions.forProductPool((Activity) view.provideContext(),model.getPoolid());
        actions.add(selectedPoolAction);
        actions.add(productPoolAction);
        DecorationMenuDialog dialog = DecorationMenuDialog.newInstance(actions);
        dialog.show(((FragmentActivity) view.provideContext()).getSupportFragmentManager(), "edit_dialog");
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
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

    }

    @Override
    public void onAction(LiveMarketState market, String action) {
    }

    @Override
    public void onGoodsView(GoodsView goodsView) {

    }
    @Override
    public void onPoolItemSelected(PoolItem31203Model model) {
        this.model.setPoolid(model.getPoolid());
        this.model.setPoolname(model.getPoolname());
        view.clearContent();
    }

    @Override
    public void onItemClick(LiveMarketState market) {
        // Forwards the module selection to the presenter; this holder keeps no state for it.
        presenter.onModuleSelected(market);
    }
    @Override
    public void onEntryUploaded(BBSSharePicEntry entry) {
        model.setImage(entry.picWebUrl);
        view.clearContent();
    }

    /**
     * Rebinds every view in the row to the given model. The watchers and callbacks read the model
     * field, so they act on whichever model was bound last.
     */
    public void setData(PoolItem31203Model model) {
        this.model = model;
        // String.format with %d uses the default locale, so the digits follow that locale.
        positionText.setText(String.format("%d", model.getShowPosition()));

        // Detach the watchers while filling in so the model is not written back
        titleEdit.removeTextChangedListener(titleWatcher);
        titleEdit.setText(model.getTitle());
        titleEdit.addTextChangedListener(titleWatcher);
        // A single editability flag gates both text fields here, and the delete and image buttons
        // at the end of this method.
        titleEdit.setEnabled(model.is_allow_edit());

        descEdit.removeTextChangedListener(descWatcher);
        descEdit.setText(model.getDesc());
        descEdit.addTextChangedListener(descWatcher);
        descEdit.setEnabled(model.is_allow_edit());

        ViewGroup rv = view.getRecyclerView();
        // The available width is the RecyclerView's width minus its horizontal padding, then minus
        // the image's start and end margins. For example, 1080 wide with 24 padding on each side
        // and 16 margin on each side gives 1080 - 48 - 32 = 1000.
        int width = rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();

        if (imageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            width = width - layoutParams.getMarginStart() - layoutParams.getMarginEnd();
        }
        model.fitSize(imageView, width);
        // Loads the image URL as a bitmap with a cross-fade and shows the default icon until it
        // arrives. The transformed result is cached on disk.
        Glide.with(view.provideContext())
                .load(model.getImage())
                .asBitmap()
                .placeholder(R.drawable.ls_default_icon)
                .crossFade()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .into(imageView);


        // An empty pool id means no pool is chosen, so the plain label is shown with a blank
        // value. Otherwise the pool name is shown, falling back to the id when the name is empty.
        if(TextUtils.isEmpty(model.getPoolid())){
            poolLabel.setText("商品池");
            poolValue.setText("");
        }else {
            poolLabel.setText("已选择：");
            String name = TextUtils.isEmpty(model.getPoolname())?model.getPoolid():model.getPoolname();
            poolValue.setText(name);
        }

        // Rows that cannot be edited also lose their delete and image edit buttons, so only the
        // pool button stays clickable.
        if(model.is_allow_edit()){
            deleteButton.setVisibility(View.VISIBLE);
            editImageButton.setVisibility(View.VISIBLE);
        }else {
            deleteButton.setVisibility(View.GONE);
            editImageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingProgress() {
        view.showLoadingProgress();
    }
}
