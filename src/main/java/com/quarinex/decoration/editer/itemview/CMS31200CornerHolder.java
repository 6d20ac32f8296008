/*
 * Row for a corner image that the user can replace, relink or delete. Tapping the row or the edit
 * button opens a menu with an optional link action plus album and material picks. Before that menu
 * opens, the holder registers itself as the edit view's edit view and pic-ready callback so the
 * results come back here. A new picture, whether uploaded or taken from material, is written into
 * the model's image, and the whole model goes to presenter.editImage. setData loads the image with
 * Glide, rounding it when the radius is positive, and shows the delete button only for omissible
 * models.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMenuDialog;
import com.quarinex.decoration.editer.model.CMS31200CornerModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.theartofdev.edmodo.cropper.CropImage;

import app.decoration.callback.CornerDeleteAction;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import app.transform.CustomCornerTransformation;

import java.util.ArrayList;
import java.util.List;

import app.decoration.SharePicUploader;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import decoration.action.AlbumPickAction;
import decoration.action.DecorationAction;
import decoration.action.LinkAction;
import decoration.action.MaterialPickAction;

import callback.decoration.ActivityResultListener;

public class CMS31200CornerHolder extends RecyclerView.ViewHolder implements ActivityResultListener, SharePicUploader.PicCallback, MaterialApi.MaterialSelectListener {

    public TextView labelView;
    public TextView tipsView;
    public ImageView imageView;

    public ImageView editButton;
    public ImageView deleteButton;

    public DecorationEditContract.EditPresenter presenter;
    public DecorationEditContract.View view;

    public CMS31200CornerModel model;

    public CMS31200CornerHolder(View itemView, DecorationEditContract.EditPresenter presenter, DecorationEditContract.View editView) {
        super(itemView);

        this.presenter = presenter;
        this.view = editView;
        labelView = itemView.findViewById(R.id.tv_input_item_label);
        labelView.setText("钱包入口角标");
        tipsView = itemView.findViewById(R.id.tv_tips);
        imageView = itemView.findViewById(R.id.iv_img);
        editButton = itemView.findViewById(R.id.iv_edit);
        deleteButton = itemView.findViewById(R.id.iv_delete);

        // Both the whole row and the edit button open the same menu, so the two entry points
        // cannot drift apart.
        itemView.setOnClickListener(v -> showEditMenu());
        editButton.setOnClickListener(v -> showEditMenu());

        // The deletion itself is handled by CornerDeleteAction, which receives this holder and is
        // passed to the confirmation dialog as its listener. Nothing is removed until the dialog
        // calls it.
        deleteButton.setOnClickListener(v -> {
            CornerDeleteAction deleteAction = new CornerDeleteAction(CMS31200CornerHolder.this);
            String message = editView.provideContext().getResources().getString(R.string.decoration_edit_delete_image_warning);
            editView.showErrorDialog(BaseConfirmDialog.ofTitleMessageCancelableWithListener(editView.provideContext().getResources().getString(R.string.decoration_tips), message, false, deleteAction));
        });
    }

    private void showEditMenu() {
        view.setIEditView(this);
        view.setOnPicReadyListener(this);
        List<DecorationAction> actions = new ArrayList<>();
        // A link action is offered only when the model allows link editing and is then listed
        // first. The album and material picks are always added after it, in that order.
        if (model.isLinkEditable()) {
            LinkAction linkAction = new LinkAction(view);
            linkAction.setLink(model.getLink());
            actions.add(linkAction);
        }
        AlbumPickAction albumAction = new AlbumPickAction((Activity) view.provideContext());
        // The template id is read from the bound model, so a tap before setData fails here.
        MaterialPickAction materialAction = new MaterialPickAction((Activity) view.provideContext(), model.getTemplateId(), this);
        actions.add(albumAction);
        actions.add(materialAction);
        DecorationMenuDialog.newInstance(actions).show(((FragmentActivity) view.provideContext()).getSupportFragmentManager(), "edit_dialog");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onMaterialSelected(Material material) {
        MaterialContent content = material.getMaterialContent();
        if (content instanceof MaterialPicContent) {
            // The new URL replaces the image in the existing model, unlike the add-image row,
            // which adds a new one. Non-picture material is ignored and the content is not
            // cleared.
            model.setImage(((MaterialPicContent) content).image);
            presenter.editImage(model);
            view.clearContent();
        }

    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder cropping) {
        // The aspect ratio is forced only when a model is bound and both aspect values are
        // positive, for example 1 and 1 for a square crop. Otherwise the builder is returned as
        // given.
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
        // This is the same update as for material: overwrite the model's image, send the whole
        // model to the presenter, then clear the edit view's content.
        model.setImage(entry.picWebUrl);
        presenter.editImage(model);
        view.clearContent();
    }

    public void setData(CMS31200CornerModel model) {
        this.model = model;
        CustomCornerTransformation transformation = null;
        // A radius of zero or less means no rounding, and the RESULT disk cache chosen below stays
        // in effect.
        if (model.getRadius() > 0) {
            transformation = new CustomCornerTransformation(view.provideContext(), model.getRadius());
        }
        // RESULT stores the transformed bitmap on disk; the branch below switches it to NONE when
        // rounding applies.
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(view.provideContext()).load(model.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT);

        if (transformation != null) {
            // rounded images are not cached on disk
            builder.transform(new FitCenter(view.provideContext()), transformation);
            builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // The request passes through model.handleImage before loading, and whatever builder it
        // returns is the one loaded into imageView.
        model.handleImage(builder.crossFade()).into(imageView);
        // Visibility is set on each bind, which matters because recycled rows may show models that
        // differ in whether they can be omitted.
        deleteButton.setVisibility(model.isOmissible() ? View.VISIBLE : View.GONE);

        // Guards against a layout without tv_tips, for which findViewById returns null.
        if (tipsView != null) {
            tipsView.setText(model.getTips());
        }

    }

    /**
     * Returns the model from the last setData on the given holder, or null if none has been bound
     * yet.
     */
    public static CMS31200CornerModel getModel(CMS31200CornerHolder holder) {
        return holder.model;
    }

    @Override
    public void showLoadingProgress() {
        view.showLoadingProgress();
    }
}
