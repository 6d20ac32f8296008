/*
 * Binds one picture-list entry into a recycler row, showing its index, title, description, image
 * and an enable-toggle icon. setData stores the model and fills the views. The toggle's click
 * handler then works on that stored model: it flips the enable flag and calls
 * editView.clearContent(). The image loads through Glide with a default placeholder, and a
 * non-empty description is drawn with a pink gradient.
 */
package com.quarinex.decoration.editer.itemview;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.CMS31201PicListItemModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CMS31201PicItemHolder extends RecyclerView.ViewHolder {
    public DecorationEditContract.View editView;

    public TextView tvPosition;
    public TextView tvTitle;
    public TextView tvDesc;
    public ImageView ivImg;
    public ImageView ivDelete;
    public CMS31201PicListItemModel item;

    public CMS31201PicItemHolder(View itemView, DecorationEditContract.View editView) {
        super(itemView);
        this.editView = editView;
        tvPosition = itemView.findViewById(R.id.tv_position);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        ivImg = itemView.findViewById(R.id.iv_img);
        ivDelete = itemView.findViewById(R.id.iv_delete);
        // Flips the flag in place on the bound model object. The icon is not swapped here, so it
        // shows the new state only when setData runs again for this item.
        ivDelete.setOnClickListener(v -> {
            item.set_enable(!item.is_enable());
            editView.clearContent();
        });
    }

    // Paints the text with a horizontal pink gradient spanning its estimated width.
    private void applyGradient(TextView tv) {
        // The gradient ends at text size times character count, so 14px text of 5 characters ends
        // it at x = 70. CLAMP keeps the end color past that point.
        LinearGradient mLinearGradient =
                new LinearGradient(
                        0,
                        0,
                        tv.getPaint().getTextSize() * tv.getText().length(),
                        0,
                        Color.parseColor("#FFFF2395"),
                        Color.parseColor("#FFFF2257"),
                        Shader.TileMode.CLAMP);
        // The shader stays on this TextView's paint through later setText calls until another
        // shader replaces it.
        tv.getPaint().setShader(mLinearGradient);
        tv.invalidate();
    }

    public void setData(CMS31201PicListItemModel item) {
        this.item = item;
        tvPosition.setText(item.getIndex());
        if (item.is_enable()) {
            ivDelete.setImageResource(R.drawable.decoration_head_enable);
        } else {
            ivDelete.setImageResource(R.drawable.decoration_head_unenable);
        }
        tvTitle.setText(item.getTitle());
        // Only a non-empty description gets the gradient, and both branches set the text.
        if (TextUtils.isEmpty(item.getDesc())) {
            tvDesc.setText(item.getDesc());
        } else {
            tvDesc.setText(item.getDesc());
            this.applyGradient(tvDesc);
        }
        // asBitmap decodes to a still bitmap, and RESULT caches the transformed result on disk.
        // The placeholder shows while the load runs.
        Glide.with(itemView.getContext())
                .load(item.getImage_1()).asBitmap().placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivImg);
        // ivDelete is the only click target here, so a row whose item forbids editing hides the
        // toggle and cannot flip the flag.
        if (item.is_allow_edit()) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }
}
