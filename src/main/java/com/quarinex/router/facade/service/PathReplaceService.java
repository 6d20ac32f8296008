package com.quarinex.router.facade.service;

import com.quarinex.router.facade.template.IProvider;

/**
 * Rewrites every path given to Router.build before it is parsed.
 */
public interface PathReplaceService extends IProvider {

    String forString(String path);
}
