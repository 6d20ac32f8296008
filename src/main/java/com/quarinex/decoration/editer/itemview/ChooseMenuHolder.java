/*
 * Shows one menu entry with a title, an icon, an optional switch and an edit icon. Tapping the row
 * or the edit icon opens DecorationMenuDialog with two actions, pick from album and pick from
 * material. A new icon comes back by one of two paths. An uploaded picture arrives in
 * onEntryUploaded, with configureCrop and the loading-progress calls forwarded along the way. A
 * picked material arrives in onMaterialSelected. Both paths set the icon on the bound model and
 * call bind again with the saved position and count.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMenuDialog;
import com.quarinex.decoration.editer.model.ChooseMenuModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.List;

import app.decoration.SharePicUploader;

import com.bumptech.glide.Glide;

import decoration.action.AlbumPickAction;
import decoration.action.DecorationAction;
import decoration.action.MaterialPickAction;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChooseMenuHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, SharePicUploader.PicCallback, MaterialApi.MaterialSelectListener {

    public TextView tvText;
    public View divider;
    public ImageView ivIcon;
    public ImageView ivEditImg;
    public CheckBox cbSelect;
    public ChooseMenuModel model;
    public DecorationEditContract.EditPresenter presenter;
    public DecorationEditContract.View editView;
    public int position;
    public int count;

    public ChooseMenuHolder(View itemView, DecorationEditContract.EditPresenter presenter, DecorationEditContract.View editView) {
        super(itemView);
        this.presenter = presenter;
        this.editView = editView;
        tvText = itemView.findViewById(R.id.tv_text);
        cbSelect = itemView.findViewById(R.id.cb_select);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        ivEditImg = itemView.findViewById(R.id.iv_edit_img);
        divider = itemView.findViewById(R.id.line);
        cbSelect.setOnCheckedChangeListener(this);
        // The row and the edit icon open the same dialog.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        });
        ivEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        });
    }

    private void showEditDialog() {
        // The holder is registered with the edit view as the picture listener before the dialog
        // opens. The material action gets it directly as its listener.
        editView.setOnPicReadyListener(this);
        List<DecorationAction> actions = new ArrayList<>();
        actions.add(new AlbumPickAction((Activity) editView.provideContext()));
        // The model's template id is passed to the material picker.
        actions.add(new MaterialPickAction((Activity) editView.provideContext(), model.getTemplateId(), this));
        DecorationMenuDialog.newInstance(actions).show(((FragmentActivity) editView.provideContext()).getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void onMaterialSelected(Material material) {
        MaterialContent content = material.getMaterialContent();
        // Only picture content replaces the icon. Any other content type is ignored.
        if (content instanceof MaterialPicContent) {
            model.setIcon(((MaterialPicContent) content).image);
            bind(model, position, count);
        }
    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder cropOptions) {
        // Crop settings change only when the model is bound and both aspect values are positive.
        // With 16 and 9 the crop ratio is 16:9; otherwise the options return unchanged.
        if (model != null && model.getAspectX() > 0 && model.getAspectY() > 0) {
            cropOptions.setAspectRatio(model.getAspectX(), model.getAspectY());
            cropOptions.F(40, 40);
        }
        return cropOptions;
    }

    @Override
    public void hideLoadingProgress() {
        // Progress display is handed to the edit view, which owns the loading UI.
        editView.hideLoadingProgress();
    }

    @Override
    public void onEntryUploaded(BBSSharePicEntry entry) {
        // The uploaded web URL becomes the icon. Rebinding with the saved position and count keeps
        // the divider state correct.
        model.setIcon(entry.picWebUrl);
        bind(model, position, count);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The check state is written even while the switch is hidden, because visibility does not
        // stop setChecked in bind from firing this.
        model.setCheck(isChecked);
    }

    public void bind(ChooseMenuModel model, int position, int count) {
        // The model is set before setChecked below, so a listener call during binding writes into
        // this model.
        this.model = model;
        this.position = position;
        this.count = count;
        tvText.setText(model.getTitle());
        cbSelect.setChecked(model.isCheck());
        // Glide uses the edit view's context, not the row's. A positive model placeholder replaces
        // the default ls_empty_menu.
        Glide.with(editView.provideContext())
                .load(model.getIcon())
                .placeholder(model.getPlaceHolder() > 0 ? model.getPlaceHolder() : R.drawable.ls_empty_menu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
        // The divider is hidden only on the last row: count 3 hides it at position 2.
        if (count - 1 == position) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // The switch shows only when the model allows it.
        if (model.isShowSwitch()) {
            cbSelect.setVisibility(View.VISIBLE);
        } else {
            cbSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingProgress() {
        editView.showLoadingProgress();
    }
}
