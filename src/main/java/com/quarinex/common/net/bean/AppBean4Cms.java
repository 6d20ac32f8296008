package com.quarinex.common.net.bean;

import com.quarinex.common.model.CMSBaseDataEntity;

/**
 * Answer of a CMS configuration: code "0" means success and "1024" means expired login, the
 * configuration in data.
 */
public class AppBean4Cms<T> extends CMSBaseDataEntity<T> {
}
