package com.quarinex.router.facade;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.template.IProvider;
import com.quarinex.router.util.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One navigation: the path as built, the route key taken from it, and the extras for the target.
 * The key is the path's "cmd" query parameter when it has one ("https://a.example?cmd=x&k=v" gives
 * "x"), otherwise the path without its query ("x?k=v" gives "x"). Query parameters other than cmd
 * start out as string extras.
 */
public class Postcard {

    private final String path;
    private final String destinationKey;
    private final Bundle extras = new Bundle();
    private int flags;
    private Bundle optionsBundle;
    private RouteType type;
    private Class<?> destination;
    private IProvider provider;

    public Postcard(String path) {
        this.path = path == null ? "" : path;
        String cmd = null;
        try {
            Uri uri = Uri.parse(this.path);
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (TextUtils.equals(name, "cmd")) {
                    cmd = value;
                } else {
                    extras.putString(name, value);
                }
            }
        } catch (Exception e) {
            // An opaque or malformed path carries no parameters.
        }
        int query = this.path.indexOf('?');
        this.destinationKey = !TextUtils.isEmpty(cmd) ? cmd
                : query >= 0 ? this.path.substring(0, query) : this.path;
    }

    public String getPath() {
        return path;
    }

    public String getDestinationKey() {
        return destinationKey;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public Bundle getOptionsBundle() {
        return optionsBundle;
    }

    public RouteType getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public IProvider getProvider() {
        return provider;
    }

    public void setDestination(Class<?> destination, RouteType type) {
        this.destination = destination;
        this.type = type;
    }

    public void setProvider(IProvider provider) {
        this.provider = provider;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Copies every entry of bundle into the extras; a null bundle changes nothing.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    /**
     * Opens the target. Returns the new Fragment for a fragment route, the provider for a provider
     * route, and null for an Activity or a route that was not found.
     */
    public Object navigation(Context context) {
        return navigation(context, null);
    }

    public Object navigation(Context context, NavCallback callback) {
        return Router.getInstance().navigation(context, this, -1, callback);
    }

    /**
     * Starts the target Activity for a result with requestCode.
     */
    public void navigation(Activity activity, int requestCode) {
        Router.getInstance().navigation(activity, this, requestCode, null);
    }
}
