package com.quarinex.router.facade.service;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.template.IProvider;

/**
 * Called for a route that no table knows, when the navigation has no callback of its own.
 */
public interface DegradeService extends IProvider {

    void onLost(Context context, Postcard postcard);
}
