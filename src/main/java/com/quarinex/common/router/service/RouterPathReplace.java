/*
 * Normalises router paths by turning null or empty into an empty string and stripping one leading
 * "cmd=" prefix, so "cmd=home/main" becomes "home/main"; other paths pass through unchanged.
 */
package com.quarinex.common.router.service;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.router.facade.service.PathReplaceService;

public class RouterPathReplace implements PathReplaceService {

    @Override
    public String forString(String path) {
        return TextUtils.isEmpty(path) ? "" :
                path.startsWith("cmd=") ?
                        path.replaceFirst("cmd=", "")
                        :
                        path;
    }

    @Override
    public void init(Context context) {

    }
}
