/*
 * Edits one tab entry held in a Tab31206Model: a title capped at 4 characters, a subtitle capped
 * at 5, a product-pool choice and an enabled flag. setData copies the model into the widgets with
 * the text watchers detached. The watchers and callbacks then write user edits back into that same
 * model and most of them follow with view.clearContent. The pool edit icon registers this holder
 * as the view's edit, picture, pool-item and general listener before showing a menu dialog of two
 * pool actions. Results from those actions come back through the listener methods below, for
 * example onPoolItemSelected. Every watcher and callback dereferences model, so setData must run
 * first.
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

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMenuDialog;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.Tab31206Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.live.view.GoodsView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.List;

import app.decoration.SharePicUploader;

import app.live.LiveMarketState;

import app.goods.callback.GoodsListener;

import decoration.action.AlbumPickAction;
import decoration.action.MaterialPickAction;
import decoration.action.DecorationAction;
import decoration.action.DecorationActions;

import callback.decoration.ActivityResultListener;
import callback.decoration.PoolItemListener;

public class TabItem31206Holder extends RecyclerView.ViewHolder implements ActivityResultListener, SharePicUploader.PicCallback, MaterialApi.MaterialSelectListener, GoodsListener, PoolItemListener {
    public TextView positionText;
    public View titleLayout;
    public EditText titleEdit;
    public TextWatcher titleWatcher;

    public View descLayout;
    public EditText descEdit;
    public TextWatcher descWatcher;

    public View poolLayout;
    public ImageView editIcon;
    public TextView poolLabel;
    public TextView poolName;
    /**
     * The model from the last setData call, and the target of every edit made through this holder.
     */
    public Tab31206Model model;
    public ImageView deleteIcon;
    public DecorationEditContract.View view;
    public DecorationEditContract.EditPresenter presenter;

    public TabItem31206Holder(View itemView, DecorationEditContract.EditPresenter presenter, final DecorationEditContract.View view) {
        super(itemView);


        this.presenter = presenter;
        this.view = view;

        positionText = itemView.findViewById(R.id.tv_position);


        titleLayout = itemView.findViewById(R.id.ll_title);
        TextView titleLabel = titleLayout.findViewById(R.id.tv_input_item_label);
        titleLabel.setText("主标题");
        titleEdit = titleLayout.findViewById(R.id.et_input_item);
        titleEdit.setHint("请输入主标题文案");
        // Copies each finished title edit into the model. setData removes it while loading text,
        // so that bound text is not echoed back as an edit.
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                model.setTitle(text);
            }
        };
        titleEdit.addTextChangedListener(titleWatcher);
        titleEdit.setHint("请输入主标题文案");
        // setFilters replaces any earlier filters. The length filter also applies to setText, so a
        // stored title longer than 4 characters is shown cut off while the watcher is detached and
        // the model keeps the full value.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});


        descLayout = itemView.findViewById(R.id.ll_desc);
        TextView descLabel = descLayout.findViewById(R.id.tv_input_item_label);
        descLabel.setText("副标题");
        descEdit = descLayout.findViewById(R.id.et_input_item);
        descEdit.setHint("请输入副标题文案");

        descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                model.setDesc(text);
            }
        };
        descEdit.addTextChangedListener(descWatcher);
        // The subtitle is capped at 5 characters in the same way as the title.
        descEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});


        poolLayout = itemView.findViewById(R.id.ll_pool);
        poolLayout.setBackgroundResource(R.drawable.decoration_rect_white_bottom);
        editIcon = poolLayout.findViewById(R.id.iv_edit);

        poolLabel = poolLayout.findViewById(R.id.tv_input_item_label);
        poolName = poolLayout.findViewById(R.id.et_input_item);

        // The edit icon is the only way into the pool menu. The pool name field itself has no
        // click handler here.
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoolMenu();
            }
        });

        deleteIcon = itemView.findViewById(R.id.iv_delete);
        // Does not remove the entry. It flips the enabled flag, and setData later picks the enable
        // or unenable icon from that flag.
        deleteIcon.setOnClickListener(v -> {

            model.set_enable(!model.is_enable());
            view.clearContent();
        });
    }

    /**
     * Album and material actions are offered. The material action receives the template id and
     * this holder as its MaterialSelectListener, so a chosen material arrives in
     * onMaterialSelected. Both casts require the view's context to be a FragmentActivity.
     */
    private void showTemplateMenu() {
        view.setIEditView(this);
        view.setOnPicReadyListener(this);
        view.setListener(this);
        List<DecorationAction> actions = new ArrayList<>();
        DecorationAction albumAction = new  AlbumPickAction((Activity) view.provideContext());
        DecorationAction materialAction = new  MaterialPickAction((Activity) view.provideContext(), model.getTemplateId(), this);
        actions.add(albumAction);
        actions.add(materialAction);
        DecorationMenuDialog dialog = DecorationMenuDialog.newInstance(actions);
        dialog.show(((FragmentActivity) view.provideContext()).getSupportFragmentManager(), "edit_dialog");
    }

    private void showPoolMenu() {
        view.setIEditView(this);
        view.setOnPicReadyListener(this);
        // Registering as the pool-item listener is what routes a choice made from either action
        // into onPoolItemSelected.
        view.setiProductPoolItemView(this);
        view.setListener(this);
        List<DecorationAction> actions = new ArrayList<>();
        // Both actions get the current pool id, and the selected-pool action also gets its name,
        // so the menu can start from the existing choice.
        DecorationAction selectedPoolAction = DecorationActions.forSelectedPool((Activity) view.provideContext(), this.model.getPoolid(), this.model.getPoolname());
        DecorationAction productPoolAction = DecorationActions.forProductPool((Activity) view.provideContext(), this.model.getPoolid());
        actions.add(selectedPoolAction);
        actions.add(productPoolAction);
        DecorationMenuDialog dialog = DecorationMenuDialog.newInstance(actions);
        dialog.show(((FragmentActivity) view.provideContext()).getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void onAction(LiveMarketState state, String action) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onMaterialSelected(Material material) {
        MaterialContent content = material.getMaterialContent();

        // Only picture content changes the model. Any other material content is ignored, and
        // clearContent is not called.
        if (content instanceof MaterialPicContent) {
            MaterialPicContent picContent = (MaterialPicContent) content;
            model.setImage(picContent.image);
            view.clearContent();
        }
    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder options) {
        // The crop ratio is locked only when the model exists and both aspects are positive. For
        // example, 3 and 2 give a 3:2 crop. A 0 on either side returns the options unchanged.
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
    public void onPoolItemSelected(PoolItem31203Model poolItem) {
        // The id and the name are stored together. setData shows the name, or the id when the name
        // is empty.
        model.setPoolid(poolItem.getPoolid());
        model.setPoolname(poolItem.getPoolname());
        view.clearContent();
    }

    @Override
    public void onItemClick(LiveMarketState state) {
        presenter.onModuleSelected(state);
    }

    @Override
    public void onGoodsView(GoodsView goodsView) {

    }

    @Override
    public void onEntryUploaded(BBSSharePicEntry entry) {
        // Stores the uploaded picture's web URL as the tab image.
        model.setImage(entry.picWebUrl);
        view.clearContent();
    }

    @Override
    public void showLoadingProgress() {
        view.showLoadingProgress();
    }

    public void setData(final Tab31206Model poolModel) {
        this.model = poolModel;


        // getShowPosition is shown as it stands, with no offset added.
        positionText.setText(String.format("%d", poolModel.getShowPosition()));

        if (poolModel.is_enable()) {
            deleteIcon.setImageResource(R.drawable.decoration_head_enable);
        } else {
            deleteIcon.setImageResource(R.drawable.decoration_head_unenable);
        }
        // Detach, set, reattach: loading the model's text must not fire the watcher.
        titleEdit.removeTextChangedListener(titleWatcher);
        titleEdit.setText(poolModel.getTitle());
        titleEdit.addTextChangedListener(titleWatcher);


        descEdit.removeTextChangedListener(descWatcher);
        descEdit.setText(poolModel.getDesc());
        descEdit.addTextChangedListener(descWatcher);

        // A null or empty pool id counts as "no pool chosen". The label is set and the name is cleared in that case.
        if (TextUtils.isEmpty(poolModel.getPoolid())) {
            poolLabel.setText("商品池");
            poolName.setText("");
        } else {

            poolLabel.setText("已选择：");
            // Falls back to the id when the name is empty, so id "12" with no name shows "12".
            poolName.setText(TextUtils.isEmpty(poolModel.getPoolname()) ? poolModel.getPoolid() : poolModel.getPoolname());
        }

        deleteIcon.setVisibility(View.VISIBLE);
    }
}
