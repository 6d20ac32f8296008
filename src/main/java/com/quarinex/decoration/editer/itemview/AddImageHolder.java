/*
 * Row that adds an image, either picked from the album or chosen from material, and delivers the
 * resulting URL to a listener on the model or, if there is none, to the presenter's addImage. A
 * tap registers this holder as the edit view's pic-ready callback, then opens a menu dialog
 * holding an album action and a material action. Album pictures come back through the
 * SharePicUploader.PicCallback methods (crop setup, progress, upload result), and material picks
 * arrive through onMaterialSelected. Both result paths end with clearContent on the edit view.
 * setData must have run before a tap, because the click handler reads the model's template id.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMenuDialog;
import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.theartofdev.edmodo.cropper.CropImage;

import app.decoration.SharePicUploader;

import decoration.action.AlbumPickAction;
import decoration.action.DecorationAction;
import decoration.action.MaterialPickAction;

import java.util.ArrayList;
import java.util.List;

public class AddImageHolder extends RecyclerView.ViewHolder implements SharePicUploader.PicCallback, MaterialApi.MaterialSelectListener {

    public TextView titleView;
    public TextView tipsView;

    public DecorationEditContract.EditPresenter presenter;
    public DecorationEditContract.View view;

    public AddImageModel model;

    public AddImageHolder(View itemView, DecorationEditContract.EditPresenter presenter, DecorationEditContract.View editView) {
        super(itemView);

        this.presenter = presenter;
        this.view = editView;
        titleView = itemView.findViewById(R.id.tv_title);
        tipsView = itemView.findViewById(R.id.tv_tips);

        itemView.setOnClickListener(v -> {
            // Registering on each tap points the upload callbacks at the row the user actually
            // tapped.
            editView.setOnPicReadyListener(this);
            AlbumPickAction albumAction = new AlbumPickAction((Activity) editView.provideContext());
            MaterialPickAction materialAction = new MaterialPickAction((Activity) editView.provideContext(), model.getTemplateId(), this);
            List<DecorationAction> actions = new ArrayList<>();
            actions.add(albumAction);
            actions.add(materialAction);
            // The context is cast to Activity and FragmentActivity, so the edit view must be
            // hosted by a FragmentActivity or the tap throws ClassCastException.
            DecorationMenuDialog.newInstance(actions).show(((FragmentActivity) editView.provideContext()).getSupportFragmentManager(), "edit_dialog");
        });
    }


    @Override
    public void onMaterialSelected(Material material) {
        MaterialContent content = material.getMaterialContent();
        // Only picture materials are handled; any other content type is ignored, and clearContent
        // is not called for it.
        if (content instanceof MaterialPicContent) {
            // A listener on the model takes precedence: the picked URL goes to its onTextEdited,
            // and no new image is added through the presenter.
            if (model.getListener() != null) {
                model.getListener().onTextEdited(((MaterialPicContent) content).image);
            } else {
                presenter.addImage(((MaterialPicContent) content).image);
            }
            view.clearContent();
        }
    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder cropping) {
        // The ratio is forced only when a model is bound and both aspect values are positive. For
        // example, 16 and 9 give a 16:9 crop, while a zero or negative value in either one returns
        // the builder unchanged.
        if (model != null && model.getAspectX() > 0 && model.getAspectY() > 0) {
            cropping.setAspectRatio(model.getAspectX(), model.getAspectY());
            cropping.F(40, 40);
        }
        return cropping;
    }

    @Override
    public void hideLoadingProgress() {
        view.hideLoadingProgress();
    }

    @Override
    public void onEntryUploaded(BBSSharePicEntry entry) {
        // This uses the same routing as material picks: the uploaded picture's web URL goes to the
        // model's listener if one is set, otherwise to presenter.addImage.
        if (model.getListener() != null) {
            model.getListener().onTextEdited(entry.picWebUrl);
        } else {
            presenter.addImage(entry.picWebUrl);
        }
        view.clearContent();

    }

    public void setData(AddImageModel model) {
        this.model = model;
        if (TextUtils.isEmpty(model.getTips())) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setText(model.getTips());
            tipsView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(model.getTitle())) {
            titleView.setText(model.getTitle());
        }
    }

    @Override
    public void showLoadingProgress() {
        view.showLoadingProgress();
    }
}
