package com.quarinex.appcashier.activity;

import android.content.Context;
import android.content.Intent;

import com.quarinex.component.h5.KidH5Activity;

import app.router.WebParams;

/**
 * The web page where the payer opens or activates a wallet pay type, from the cashier's pay row.
 */
public class WalletAuthH5Activity extends KidH5Activity {

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WalletAuthH5Activity.class);
        WebParams webParams = new WebParams();
        webParams.setUrl(url);
        intent.putExtras(webParams.toBundle());
        context.startActivity(intent);
    }
}
