package com.quarinex.router.facade.template;

import android.content.Context;

/**
 * A service the router hands out instead of opening a page. It is created once and initialized
 * with the context of the navigation that first asked for it.
 */
public interface IProvider {

    void init(Context context);
}
