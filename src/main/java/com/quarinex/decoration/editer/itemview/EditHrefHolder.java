/*
 * Binds one editable link row: the text shown to the user is the stored link with linkPrefix
 * removed, and every edit is saved back to the model with the prefix added again. Tapping the text
 * or the scan icon registers this holder as the view's edit target and opens the "return_scan"
 * route with request code 1. The scan result comes back through onActivityResult and is written
 * into hrefText, which fires afterTextChanged to update the model. setData must run before any
 * edit, because the text watcher that writes to the model is only attached there.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.EditHrefModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.router.Router;

import callback.decoration.ActivityResultListener;

public class EditHrefHolder extends RecyclerView.ViewHolder implements ActivityResultListener, TextWatcher {

    public ImageView scanButton;
    public ImageView checkButton;
    public TextView hrefText;
    public ImageView clearButton;
    public EditHrefModel model;
    public DecorationEditContract.EditPresenter presenter;
    public DecorationEditContract.View view;
    /**
     * Added to every non-empty saved link and removed from every displayed one, so the user only
     * sees and edits the part after it.
     */
    public String linkPrefix = "https://shop.example/?cmd=activity&src=";

    public EditHrefHolder(View itemView, final DecorationEditContract.EditPresenter presenter, final DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
        scanButton = itemView.findViewById(R.id.iv_scan);
        checkButton = itemView.findViewById(R.id.iv_check);
        hrefText = itemView.findViewById(R.id.tv_href);
        clearButton = itemView.findViewById(R.id.iv_clear);
        // Clearing the text fires afterTextChanged once the watcher is attached, which stores an
        // empty link and hides both icons.
        clearButton.setOnClickListener(view1 -> {
            hrefText.setText("");
            this.presenter.unCheckAll(null);
        });
        hrefText.setOnClickListener(view12 -> {
            // Registering this holder before navigating makes the scan result come back to this
            // row's onActivityResult rather than another row's.
            this.view.setIEditView(EditHrefHolder.this);
            Router.getInstance().build("return_scan").navigation((Activity) this.view.provideContext(), 1);
        });
        scanButton.setOnClickListener(view13 -> {
            this.view.setIEditView(EditHrefHolder.this);
            Router.getInstance().build("return_scan").navigation((Activity) this.view.provideContext(), 1);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one passed to navigation in both click handlers.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String href = data.getData().toString();
                if (!TextUtils.isEmpty(href)) {
                    // Drops everything from the first "?_platform_num" to the end of the scanned
                    // link before it is shown and stored.
                    href = href.replaceAll("\\?_platform_num.+$","");
                }
                hrefText.setText(href);
                presenter.unCheckAll(null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();
        // Stripping before adding keeps exactly one prefix at the start even if the user pastes a
        // full prefixed link: "abc" and linkPrefix + "abc" are both stored as linkPrefix + "abc",
        // and empty input is stored as empty.
        model.setLink(addPrefix(stripPrefix(input)));
        if (TextUtils.isEmpty(input)) {
            checkButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        } else {
            checkButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    public String addPrefix(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        // Returns empty or null input as it is, so a cleared field stores an empty link rather
        // than a bare prefix.
        return linkPrefix + input;
    }

    public String stripPrefix(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        // String.replace removes every occurrence of the prefix, not only one at the start.
        return input.replace(linkPrefix, "");
    }

    public void setData(EditHrefModel model) {
        this.model = model;
        // Detaching the watcher while the stored link is displayed keeps setText from writing the
        // stripped text back into the model. Reattaching it afterwards means only user edits and
        // scan results update the model.
        hrefText.removeTextChangedListener(this);
        hrefText.setText(stripPrefix(model.getLink()));
        hrefText.addTextChangedListener(this);
        // Visibility is set here directly because afterTextChanged does not run while the watcher
        // is detached.
        if (TextUtils.isEmpty(hrefText.getText())) {
            checkButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        } else {
            checkButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
