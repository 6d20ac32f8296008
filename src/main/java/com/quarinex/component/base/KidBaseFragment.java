/*
 * Base fragment that forwards login and loading-progress requests to its host activity when that
 * host is a KidBaseActivity, and drops them silently otherwise. isOnResume tracks whether the
 * fragment is shown to the user, updated both by the visible hint (ViewPager page switches) and by
 * onResume and onPause. It also supplies a lazily created cache map, its hash code as an id and
 * its activity as context.
 */
package com.quarinex.component.base;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quarinex.component.function.statistic.ReportPoint;

import app.permission.PermissionRequest;

import java.util.HashMap;
import java.util.Map;

import app.url.UrlInterceptor;

import app.account.SdkRegistry;

import component.cache.CacheProvider;

public class KidBaseFragment extends KWBaseRxFragment implements UrlInterceptor.InterceptorContext, CacheProvider {

    public Map<String, Object> mCache;

    /**
     * Set to true when the visible hint turns on or when the fragment resumes while visible; set
     * to false when the hint turns off or the fragment pauses.
     */
    public boolean isOnResume = false;


    @SuppressLint("CheckResult")
    public ReportPoint getReportPoint() {
        // The point is looked up by the concrete subclass's class name.
        return SdkRegistry.getInstance().getTrackClient().getReportPoint(getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the hint back from the superclass instead of using the parameter.
        if (getUserVisibleHint()) {
            if (!isOnResume) {
                isOnResume = true;
            }
        } else if (isOnResume) {
            isOnResume = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden, such as an offscreen ViewPager page, leaves the flag false.
        if (!getUserVisibleHint() || isOnResume) {
            return;
        }

        isOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isOnResume) {
            return;
        }

        isOnResume = false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void reLogin(int eventId, int code) {
        // A detached fragment has a null activity, which fails instanceof, so the call does
        // nothing.
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).reLogin(eventId, code);
        }
    }

    /**
     * 触发登录
     */
    public void openLogin(int eventId, int code) {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).openLogin(eventId, code);
        }
    }

    public void showLoadingProgress() {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).showLoadingProgress();
        }
    }

    public void hideLoadingProgress() {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).hideLoadingProgress();
        }
    }

    @NonNull
    @Override
    public Map<String, Object> provideCache() {
        if (mCache == null) {
            mCache = new HashMap<>(4);
        }
        return mCache;
    }

    @Override
    public int provideId() {
        return hashCode();
    }

    @Override
    public Context provideContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }
}
