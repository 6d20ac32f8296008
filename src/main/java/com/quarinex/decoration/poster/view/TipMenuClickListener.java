/*
 * Opens the QR-code element's choice menu when its tip is clicked. The chosen entry goes to a
 * MenuChoiceListener, which reads posterView and context back from this object.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;

public class TipMenuClickListener implements View.OnClickListener {
    public final PosterQCodeView posterView;
    public final Context context;

    public TipMenuClickListener(PosterQCodeView posterView, Context context) {

        this.posterView = posterView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        BaseMenuDialogV2 menuDialog = BaseMenuDialogV2.newInstance(posterView.choiceList, new MenuChoiceListener(this));
        // The stored context must be a FragmentActivity for this cast.
        menuDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }
}
