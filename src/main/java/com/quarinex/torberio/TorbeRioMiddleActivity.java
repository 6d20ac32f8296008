/*
 * Serves as a pass-through screen for incoming links. onCreate takes the LinkProperties parcelable
 * from the intent and reads its view_url control value. It rewrites that URL's scheme using the
 * URL's own scheme query parameter, or http when there is none, and hands the result to the
 * TorbeRio callback when one is set. It then clears the pending deep-link state and finishes.
 * getUrlParam is a static helper that onCreate does not call.
 */
package com.quarinex.torberio;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.common2.ImageFileUtils;

import com.quarinex.component.base.KidBaseActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import torberio.TorbeRio;

import deeplink.DeepLinkState;

public class TorbeRioMiddleActivity extends KidBaseActivity {

    /**
     * Replaces any scheme other than http/https with the given scheme.
     */
    public static String replaceScheme(String url, String scheme) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String uriScheme = uri.getScheme();
        // The check is case-sensitive, so a URL with the scheme HTTP is rewritten too.
        if (TextUtils.equals(uriScheme, "http") || TextUtils.equals(uriScheme, "https")) {
            return url;
        }

        // getSchemeSpecificPart and getFragment return decoded text, so percent-escapes in the
        // original come out decoded in the rebuilt URL.
        String schemeSpecificPart = uri.getSchemeSpecificPart();
        String fragment = uri.getFragment();

        StringBuilder url1 = new StringBuilder();
        url1.append(scheme)
                .append(":")
                .append(schemeSpecificPart);

        if (!TextUtils.isEmpty(fragment)) {
            url1.append("#")
                    .append(fragment);
        }
        return url1.toString();
    }

    public static String getQueryParam(String url, String param) {
        String value = "";
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
                return ImageFileUtils.emptyIfNull(value);
            }
            Uri uri = Uri.parse(url);
            value = ImageFileUtils.emptyIfNull(uri.getQueryParameter(param));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Case-insensitive lookup of a URL parameter, URL-decoded when possible.
     */
    public static String getUrlParam(String url, String paramName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) {
            return ImageFileUtils.emptyIfNull(null);
        }

        String value = "";
        // paramName goes into the pattern as is and the match is not tied to a parameter boundary;
        // for id, the URL ?userid=5&id=7 returns 5, since the first match wins.
        Pattern p = Pattern.compile("(" + paramName + "=([^&#]*))", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);

        if (!m.find()) {
            return value;
        }
        // Group 2 is the text after the = up to the next & or #, and it may be empty.
        String param = m.group(2);
        try {
            value = URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw text if the charset is rejected.
            value = param;
        }
        return value;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            LinkProperties linkProperties = (LinkProperties) getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                String url = linkProperties.getControlParams().get("view_url");
                if (!TextUtils.isEmpty(url)) {
                    String scheme = getQueryParam(url, "scheme");
                    url = replaceScheme(url, TextUtils.isEmpty(scheme) ? "http" : scheme);
                    if (TorbeRio.getInstance().getCallback() != null) {
                        TorbeRio.getInstance().getCallback().onLinkReceived(this, url);
                    }
                }
                // Cleared whenever link properties were present, even when view_url was empty or
                // no callback was set.
                DeepLinkState.getInstance().setDeepLinkPending(false);
                DeepLinkState.getInstance().clearDeepLinkData();
            }
        }
        // Runs in every case, so the screen closes right after handling the link.
        finish();
    }
}
