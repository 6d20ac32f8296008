/*
 * Handles a pick from the QR-code element's choice menu. Id "1" opens the album picker with the
 * element's options, and any other id opens the code-generation page through the router. Both
 * paths reach the element and the context through the TipMenuClickListener passed in.
 */
package com.quarinex.decoration.poster.view;

import android.app.Activity;
import android.text.TextUtils;

import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.router.Router;

import album.AlbumBuilder;
import album.AlbumManager;

public class MenuChoiceListener implements BaseMenuDialogV2.MenuV2SelectListener {
    public final TipMenuClickListener tipMenuClickListener;

    public MenuChoiceListener(TipMenuClickListener tipMenuClickListener) {

        this.tipMenuClickListener = tipMenuClickListener;
    }

    @Override
    public void onSelect(BaseMenuInfo data) {
        // Id "1" is the album entry added by PosterQCodeView.initList. Any other id takes the
        // router branch.
        if (TextUtils.equals("1", data.getId())) {
            AlbumBuilder albumBuilder = AlbumManager.newBuilder().setOptions(tipMenuClickListener.posterView.options);
            // The picked image is tied to the element's params id. The cast requires the stored
            // context to be an Activity.
            albumBuilder.start((Activity) tipMenuClickListener.context, tipMenuClickListener.posterView.paramsInfo.getId());
        } else {
            //生成小程序码
            Router.getInstance().build("http://app.example/m/module/minicode-m/generate").navigation(tipMenuClickListener.context);
        }
    }
}
