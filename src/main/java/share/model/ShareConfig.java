/*
 * Collects the inputs of a share setup: the channels to offer, a callback and a content provider,
 * the entity being shared, extra string parameters, an app code, and five optional fragments for
 * the extra, footer, poster, header and self areas. resultSubject is an RxJava PublishSubject of
 * integers, which pushes values only to observers that subscribed before each value is emitted.
 * Fields are public and are also reachable through plain getters and setters. Nothing here sets
 * defaults or checks values, so any field may be null.
 */
package share.model;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

import app.share2.ShareChannel;
import share.ShareBuilder;

public class ShareConfig {
    /**
     * Stored exactly as passed to setChannels, so the order and later changes made by the caller
     * show up here.
     */
    public List<ShareChannel> channels;
    public ShareBuilder.ShareCallback clickListener;
    public ShareBuilder.ShareContentProvider keyProvider;
    public ShareEntity shareEntity;
    /**
     * Keys and values are plain strings, and the map is kept by reference rather than copied.
     */
    public Map<String, String> externalParams;
    /**
     * Each fragment slot is optional and none is filled by this class.
     */
    public Fragment fragmentExtra;
    public Fragment fragmentFooter;
    public Fragment fragmentPoster;
    public Fragment fragmentHeader;
    public Fragment fragmentSelf;
    public String appCode;
    public PublishSubject<Integer> resultSubject;

    public String getAppCode() {
        return appCode;
    }

    public List<ShareChannel> getChannels() {
        return channels;
    }

    public ShareBuilder.ShareCallback getClickListener() {
        return clickListener;
    }

    public Map<String, String> getExternalParams() {
        return externalParams;
    }

    public Fragment getFragmentExtra() {
        return fragmentExtra;
    }

    public Fragment getFragmentFooter() {
        return fragmentFooter;
    }

    public Fragment getFragmentHeader() {
        return fragmentHeader;
    }

    public Fragment getFragmentPoster() {
        return fragmentPoster;
    }

    public Fragment getFragmentSelf() {
        return fragmentSelf;
    }

    public ShareBuilder.ShareContentProvider getKeyProvider() {
        return keyProvider;
    }

    public PublishSubject<Integer> getResultSubject() {
        return resultSubject;
    }

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setChannels(List<ShareChannel> channels) {
        this.channels = channels;
    }

    public void setClickListener(ShareBuilder.ShareCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setExternalParams(Map<String, String> externalParams) {
        this.externalParams = externalParams;
    }

    public void setFragmentExtra(Fragment fragmentExtra) {
        this.fragmentExtra = fragmentExtra;
    }

    public void setFragmentFooter(Fragment fragmentFooter) {
        this.fragmentFooter = fragmentFooter;
    }

    public void setFragmentHeader(Fragment fragmentHeader) {
        this.fragmentHeader = fragmentHeader;
    }

    public void setFragmentPoster(Fragment fragmentPoster) {
        this.fragmentPoster = fragmentPoster;
    }

    public void setFragmentSelf(Fragment fragmentSelf) {
        this.fragmentSelf = fragmentSelf;
    }

    public void setKeyProvider(ShareBuilder.ShareContentProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public void setResultSubject(PublishSubject<Integer> resultSubject) {
        this.resultSubject = resultSubject;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }
}
