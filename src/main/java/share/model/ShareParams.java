/*
 * Holds share parameters and converts them to and from an Android Bundle. The parameters are
 * prices, a music flag, style, a QR image URL, a school flag with category and score, a rule type,
 * an activity count, a share type and a scenic flag. toBundle writes all twelve fields under fixed
 * keys, and fromBundle reads the same keys into a new instance, so a round trip keeps every value.
 */
package share.model;

import app.router.BundleParams;

import android.os.Bundle;

public class ShareParams implements BundleParams {
    public String price;
    public String originPrice;
    public boolean music;
    public String style;
    public String qrImgUrl;
    public boolean school;
    public String schoolCategory;
    public float schoolScore;
    public String ruleType;
    public int activityNum;
    public String shareType;
    public boolean scenic;

    public int getActivityNum() {
        return activityNum;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getQrImgUrl() {
        return qrImgUrl;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getSchoolCategory() {
        return schoolCategory;
    }

    public float getSchoolScore() {
        return schoolScore;
    }

    public String getShareType() {
        return shareType;
    }

    public String getStyle() {
        return style;
    }

    public boolean isMusic() {
        return music;
    }

    public boolean isScenic() {
        return scenic;
    }

    public boolean isSchool() {
        return school;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQrImgUrl(String qrImgUrl) {
        this.qrImgUrl = qrImgUrl;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setScenic(boolean scenic) {
        this.scenic = scenic;
    }

    public void setSchool(boolean school) {
        this.school = school;
    }

    public void setSchoolCategory(String schoolCategory) {
        this.schoolCategory = schoolCategory;
    }

    public void setSchoolScore(float schoolScore) {
        this.schoolScore = schoolScore;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public Bundle toBundle() {
        // A fresh Bundle is built on each call, so results from earlier calls are not affected.
        Bundle bundle = new Bundle();
        bundle.putString("price", getPrice());
        bundle.putString("originPrice", getOriginPrice());
        // The boolean keys take an is prefix (isMusic, isSchool, isScenic) that the field names
        // lack, and readers of the Bundle must use these keys.
        bundle.putBoolean("isMusic", isMusic());
        bundle.putString("style", getStyle());
        bundle.putString("qrImgUrl", getQrImgUrl());
        bundle.putBoolean("isSchool", isSchool());
        // The school category and score are stored under the shorter keys category and score
        // instead of their field names.
        bundle.putString("category", getSchoolCategory());
        bundle.putFloat("score", getSchoolScore());
        bundle.putString("ruleType", getRuleType());
        bundle.putInt("activityNum", getActivityNum());
        bundle.putString("shareType", getShareType());
        bundle.putBoolean("isScenic", isScenic());
        return bundle;
    }

    @Override
    public ShareParams fromBundle(Bundle bundle) {
        // Fills a new object instead of this one, so the receiver is left unchanged and callers
        // must use the return value.
        ShareParams params = new ShareParams();
        // Missing keys fall back to Bundle defaults: null for strings, false for booleans and 0
        // for the int and float. An empty Bundle therefore yields params with null strings, false
        // flags, a score of 0.0 and an activity count of 0.
        params.setPrice(bundle.getString("price"));
        params.setOriginPrice(bundle.getString("originPrice"));
        params.setMusic(bundle.getBoolean("isMusic"));
        params.setStyle(bundle.getString("style"));
        params.setQrImgUrl(bundle.getString("qrImgUrl"));
        params.setSchool(bundle.getBoolean("isSchool"));
        params.setSchoolCategory(bundle.getString("category"));
        params.setSchoolScore(bundle.getFloat("score"));
        params.setRuleType(bundle.getString("ruleType"));
        params.setActivityNum(bundle.getInt("activityNum"));
        params.setShareType(bundle.getString("shareType"));
        params.setScenic(bundle.getBoolean("isScenic"));
        return params;
    }
}
