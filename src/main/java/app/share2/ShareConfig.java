/*
 * Process-wide singleton, created on first use through a holder class, that stores the app code
 * set when each ShareBuilderImpl is constructed and a list of video strings that holds each value
 * at most once.
 */
package app.share2;

import java.util.ArrayList;
import java.util.List;

public class ShareConfig {

    private List<String> videoList = new ArrayList<>();
    private String appCode;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return ConfigHolder.instance;
    }

    public void addVideo(String video) {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        // Equal strings are skipped, so each value is stored at most once.
        if (videoList.contains(video)) {
            return;
        }
        videoList.add(video);
    }

    public void removeVideo(String video) {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        videoList.remove(video);
    }

    public String getAppCode() {
        return appCode;
    }

    public List<String> getVideoList() {
        // Returns the live list, so changes made by callers change the singleton's own list.
        return videoList == null ? new ArrayList<String>() : videoList;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    private static class ConfigHolder {
        private static ShareConfig instance = new ShareConfig();
    }
}
