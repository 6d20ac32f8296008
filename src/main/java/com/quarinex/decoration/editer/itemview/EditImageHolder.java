/*
 * Binds one image row of the decoration editor and handles every way its image or link can change.
 * Tapping the row or the edit icon registers this holder with the view as edit target, upload
 * callback and goods listener, then opens a menu of link, album and material actions. Each result
 * is written into the model: a link through onAction, an uploaded picture through onEntryUploaded,
 * and a material picture through onMaterialSelected. The image results are also passed to
 * presenter.editImage. setData sizes the image to the list width and loads it with Glide, applying
 * the model's placeholder, corner radius and extra handling.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMenuDialog;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.live.view.GoodsView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.theartofdev.edmodo.cropper.CropImage;

import decoration.action.AlbumPickAction;
import decoration.action.DecorationAction;
import decoration.action.LinkAction;
import decoration.action.MaterialPickAction;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import callback.decoration.ActivityResultListener;

import app.decoration.callback.EditImageAction;

import app.goods.callback.GoodsListener;

import java.util.ArrayList;
import java.util.List;

import app.live.LiveMarketState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.BitmapRequestBuilder;

import app.transform.CustomCornerTransformation;

import app.decoration.SharePicUploader;

public class EditImageHolder extends RecyclerView.ViewHolder implements ActivityResultListener, SharePicUploader.PicCallback, MaterialApi.MaterialSelectListener, GoodsListener {

    public TextView labelText;
    public ImageView imageView;
    public ImageView editButton;
    public ImageView deleteButton;
    public EditImageModel model;
    public DecorationEditContract.EditPresenter presenter;
    public DecorationEditContract.View view;
    public TextView tipsText;

    public View linkLayout;
    public TextView linkText;

    /**
     * Optional views such as labelText, tipsText and linkLayout may come back null from
     * findViewById when a row layout lacks them; setData checks each one before use.
     */
    public EditImageHolder(View itemView, final DecorationEditContract.EditPresenter presenter, final DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
        labelText = itemView.findViewById(R.id.tv_input_item_label);
        tipsText = itemView.findViewById(R.id.tv_tips);
        imageView = itemView.findViewById(R.id.iv_img);
        editButton = itemView.findViewById(R.id.iv_edit);
        deleteButton = itemView.findViewById(R.id.iv_delete);
        linkLayout = itemView.findViewById(R.id.cl_Link);
        linkText = itemView.findViewById(R.id.tv_link_text);
        itemView.setOnClickListener(view1 -> showEditMenu());
        editButton.setOnClickListener(view12 -> showEditMenu());
        deleteButton.setOnClickListener(view13 -> {
            // The confirm dialog cannot be cancelled, and EditImageAction is given this holder and
            // the view so it can act on this row if the user confirms.
            EditImageAction action = new EditImageAction(EditImageHolder.this, view);
            String message = view.provideContext().getResources().getString(R.string.decoration_edit_delete_image_warning);
            view.showErrorDialog(BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                    view.provideContext().getResources().getString(R.string.decoration_tips), message, false, action));
        });
    }

    /**
     * Static accessor returning whatever model the holder is currently bound to; it is null until
     * setData runs.
     */
    public static EditImageModel getModel(EditImageHolder holder) {
        return holder.model;
    }

    private void showEditMenu() {
        // All three registrations must happen before the menu opens, because the chosen action
        // reports back through the view to whichever holder was registered last.
        view.setIEditView(EditImageHolder.this);
        view.setOnPicReadyListener(EditImageHolder.this);
        view.setListener(EditImageHolder.this);
        List<DecorationAction> actions = new ArrayList<>();
        // The link entry is offered only for models that allow it and is listed first; the album
        // and material pickers are always added after it.
        if (model.isLinkEditable()) {
            LinkAction linkAction = new LinkAction(view);
            linkAction.setLink(model.getLink());
            actions.add(linkAction);
        }
        AlbumPickAction albumPickAction = new AlbumPickAction((Activity) view.provideContext());
        // Passes the template id so material choices are limited to this template, and this holder
        // as the listener that receives onMaterialSelected.
        MaterialPickAction materialPickAction = new MaterialPickAction((Activity) view.provideContext(), model.getTemplateId(), this);
        actions.add(albumPickAction);
        actions.add(materialPickAction);
        DecorationMenuDialog.newInstance(actions).show(
                ((FragmentActivity) view.provideContext()).getSupportFragmentManager(), "edit_dialog");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onGoodsView(GoodsView goodsView) {

    }

    @Override
    public void onAction(LiveMarketState state, String link) {
        // Stores the chosen link and asks the view to clear its content; the image is not reloaded
        // here.
        model.setLink(link);
        view.clearContent();
    }

    @Override
    public void onMaterialSelected(Material material) {
        MaterialContent content = material.getMaterialContent();
        // Materials whose content is not a picture are ignored and leave the model unchanged.
        if (content instanceof MaterialPicContent) {
            model.setImage(((MaterialPicContent) content).image);
            presenter.editImage(model);
            view.clearContent();
        }
    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder cropOptions) {
        // The aspect ratio is fixed only when the model exists and both sides are positive;
        // otherwise the crop options are returned untouched, so the crop is free.
        if (model != null && model.getAspectX() > 0 && model.getAspectY() > 0) {
            cropOptions.setAspectRatio(model.getAspectX(), model.getAspectY());
            cropOptions.F(40, 40);
        }
        return cropOptions;
    }

    @Override
    public void showLoadingProgress() {
        view.showLoadingProgress();
    }

    @Override
    public void onItemClick(LiveMarketState state) {
        presenter.onModuleSelected(state);
    }

    @Override
    public void hideLoadingProgress() {
        view.hideLoadingProgress();
    }

    @Override
    public void onEntryUploaded(BBSSharePicEntry entry) {
        // The uploaded picture's web URL replaces the model image, and the presenter is told about
        // the edit.
        model.setImage(entry.picWebUrl);
        presenter.editImage(model);
        view.clearContent();
    }

    public void setData(EditImageModel model) {
        this.model = model;
        ViewGroup recyclerView = view.getRecyclerView();
        // Usable width is the list width minus its horizontal padding, minus the image's start and
        // end margins when it has margin params. For example, 1080 wide with 24 padding on each
        // side and 16 margins gives 1080 - 48 - 32 = 1000.
        int maxWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        if (imageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            maxWidth = maxWidth - layoutParams.getMarginStart() - layoutParams.getMarginEnd();
        }
        model.fitSize(imageView, maxWidth);
        CustomCornerTransformation corner = null;
        // A corner transformation is built only for a positive radius; with 0 or less the image
        // keeps square corners.
        if (model.getRadius() > 0) {
            corner = new CustomCornerTransformation(view.provideContext(), model.getRadius());
        }
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(view.provideContext())
                .load(model.getImage())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // A placeholder of -1 means none is set, so no placeholder call is made.
        if (model.getPlaceHolder() != -1) {
            request = request.placeholder(model.getPlaceHolder());
        }
        if (corner != null) {
            // FitCenter is listed before the corner transform, so the image is scaled to fit first
            // and the corners are rounded on the scaled bitmap.
            request.transform(new FitCenter(view.provideContext()), corner);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        // The model gets a last chance to change the request through handleImage before it loads
        // into the view.
        model.handleImage(request.crossFade()).into(imageView);
        // The delete icon appears only for images the model marks as omissible.
        deleteButton.setVisibility(model.isOmissible()
                ? View.VISIBLE : View.GONE);
        if (tipsText != null) {
            tipsText.setText(model.getTips());
        }
        if (labelText != null) {
            if (TextUtils.isEmpty(model.getTitle())) {
                labelText.setVisibility(View.GONE);
            } else {
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(model.getTitle());
            }
        }

        // Rows without a link area stop here; linkText is only used when linkLayout exists.
        if (linkLayout == null) {
            return;
        }

        if (TextUtils.isEmpty(model.getLink())) {
            linkLayout.setVisibility(View.GONE);
        } else {
            linkLayout.setVisibility(View.VISIBLE);
            linkText.setText(model.getLink());
        }

    }
}
