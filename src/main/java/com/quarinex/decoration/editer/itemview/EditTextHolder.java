/*
 * Binds one editable text row whose text, hint and optional link are kept in an EditTextModel. The
 * text watcher is attached once in the constructor and copies every change into whichever model is
 * currently bound, so setData assigns the model before it sets the text. The link icon registers
 * this holder with the view and runs a LinkAction, whose choice comes back through onAction. The
 * clear icon is shown only while the field has focus and holds text.
 */
package com.quarinex.decoration.editer.itemview;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.live.view.GoodsView;

import decoration.action.LinkAction;

import callback.decoration.ActivityResultListener;

import app.goods.callback.GoodsListener;

import app.live.LiveMarketState;

public class EditTextHolder extends RecyclerView.ViewHolder implements TextWatcher, ActivityResultListener, GoodsListener {

    public EditText textInput;
    public ImageView clearButton;
    public ImageView linkButton;
    public EditTextModel model;
    public DecorationEditContract.EditPresenter presenter;
    public DecorationEditContract.View view;
    public View linkLayout;
    public TextView linkText;
    public ImageView deleteButton;

    public EditTextHolder(View itemView, final DecorationEditContract.EditPresenter presenter, final DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
        textInput = itemView.findViewById(R.id.et_text);
        // The watcher is attached for the holder's whole life, so any setText call, including the
        // one in setData, writes into the current model.
        textInput.addTextChangedListener(this);
        clearButton = itemView.findViewById(R.id.iv_clear);
        linkButton = itemView.findViewById(R.id.iv_link);
        linkLayout = itemView.findViewById(R.id.cl_Link);
        linkText = itemView.findViewById(R.id.tv_link_text);
        deleteButton = itemView.findViewById(R.id.iv_delete);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which stores the empty string in the
                // model and hides the clear icon.
                textInput.setText("");
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the model bound at click time, which is the latest one passed to setData.
                presenter.delete(model);
            }
        });

        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Registering the holder as edit target and listener first sends the link picked
                // by LinkAction to this row's onAction.
                view.setIEditView(EditTextHolder.this);
                view.setListener(EditTextHolder.this);
                LinkAction action = new LinkAction(view);
                action.setLink(model.getLink());
                action.execute();
            }
        });


        textInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearVisibility();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onGoodsView(GoodsView goodsView) {

    }

    @Override
    public void onAction(LiveMarketState state, String link) {
        // Stores the picked link in the model and asks the view to clear its content.
        model.setLink(link);
        view.clearContent();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs for user typing and programmatic setText alike, so the model always matches the
        // field.
        model.setText(editable.toString());
        updateClearVisibility();
    }

    @Override
    public void onItemClick(LiveMarketState state) {
        presenter.onModuleSelected(state);
    }

    public void setData(EditTextModel model) {
        // Assigning the model before setText matters: the watcher fires during setText and must
        // write into this model, not the one bound earlier to this recycled holder.
        this.model = model;
        textInput.setText(model.getText());
        textInput.setHint(model.getHint());
        // Rows without a link area stop after text and hint are set.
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

    private void updateClearVisibility() {
        if (textInput.hasFocus()) {
            // INVISIBLE instead of GONE keeps the icon's space, so the field's width does not
            // change as the icon appears and disappears.
            clearButton.setVisibility(TextUtils.isEmpty(textInput.getText())
                    ? View.INVISIBLE : View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
