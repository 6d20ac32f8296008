/*
 * Acts as the router's fallback when no route matches a postcard, and opens a web page instead.
 * onLost looks up a replacement command for the postcard's path and copies that command's query
 * parameters into the postcard via buildBundle. It then launches an intent for the app's H5 action
 * that carries the URL and the postcard's extras. init does no setup.
 */
package com.quarinex.common.router.service;

import app.router.WebParams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;

import java.util.Set;

import app.account.SdkRegistry;

public class DegradeH5Service implements DegradeService {

    /**
     * Turns each query parameter name in url into a string entry, taking the first value when a
     * name repeats; e.g. "a/b?id=7&tab=x" gives {id=7, tab=x}. Returns null when there are no
     * parameters or when parsing throws, as it does for an opaque URI.
     */
    public static Bundle buildBundle(String url) {

        Bundle bundle = null;

        try {
            Uri uri = Uri.parse(url);
            Set<String> params = uri.getQueryParameterNames();

            if (null != params && !params.isEmpty()) {
                bundle = new Bundle();
                for (String key : params) {
                    String value = uri.getQueryParameter(key);
                    bundle.putString(key, value);
                }
            }
        } catch (Exception e) {
        }

        return bundle;
    }

    @Override
    public void onLost(Context context, Postcard postcard) {

        // 弱化成默认的 h5 打开方式
        String cmd = SdkRegistry.getInstance().getCcsManager().get(postcard.getPath());
        if (null == cmd || cmd.trim().isEmpty()) {
            cmd = postcard.getPath();
        } else if (!TextUtils.equals(cmd, postcard.getPath())) {
            // 有新的 cmd ， 需要把 新 cmd 中的参数 复制到 postcard
            Bundle bundle = buildBundle(cmd);
            if (null != bundle && !bundle.isEmpty()) {
                postcard.with(bundle);
            }
        }

        // 默认使用 h5 打开
        WebParams wp = new WebParams();
        wp.setUrl(cmd);

        Intent intent = new Intent(context.getPackageName() + ".action.ACTION_H5");
        Bundle bundle = wp.toBundle();
        if (null != postcard.getExtras()) {
            // Postcard extras are added after the web params, so a key present in both takes the
            // postcard's value.
            bundle.putAll(postcard.getExtras());
        }
        intent.putExtras(bundle);

        if (context instanceof Activity) {
            ContextCompat.startActivity(context, intent, postcard.getOptionsBundle());
        } else {
            // Non activity, needs the new task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void init(Context context) {

    }
}
