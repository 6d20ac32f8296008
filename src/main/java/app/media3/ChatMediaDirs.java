/*
 * Recognises chat, camera and screenshot albums among media folders. A fixed table pairs each
 * folder key with a display label and a path fragment. matchDir relabels an item whose cover path
 * contains the fragment for its key and remembers it. getSpecialDirs then returns the remembered
 * items in table order. Keys are case-sensitive, so "WeiXin" and "weixin" are separate entries
 * that share a label.
 */
package app.media3;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import bean.MediaItem;

public class ChatMediaDirs {
    public static final String WEIXIN_KEY = "WeiXin";
    public static final String WEIXIN_LOWER_KEY = "weixin";
    public static List<ChatDirSpec> APP_DIRS;
    public static final String WEIXIN_LABEL = "微信";
    public static final String CAMERA_KEY = "Camera";
    public static final String CAMERA_LABEL = "相机";
    public static final String DCIM_KEY = "DCIM";
    public static final String CAMERA_NAME = "相机";
    public static final String SCREENSHOTS_KEY = "Screenshots";
    public static final String SCREENSHOTS_LABEL = "截屏";
    public static final String QQ_KEY = "QQ";
    static {
        APP_DIRS = new ArrayList<>();
        APP_DIRS.add(new ChatDirSpec(WEIXIN_KEY, WEIXIN_LABEL, "/Pictures/WeiXin/"));
        APP_DIRS.add(new ChatDirSpec(WEIXIN_LOWER_KEY, WEIXIN_LABEL, "/micromsg/weixin/"));
        APP_DIRS.add(new ChatDirSpec(CAMERA_KEY, CAMERA_NAME, "/DCIM/Camera/"));
        APP_DIRS.add(new ChatDirSpec(DCIM_KEY, CAMERA_NAME, "/DCIM/"));
        APP_DIRS.add(new ChatDirSpec(SCREENSHOTS_KEY, SCREENSHOTS_LABEL, "/DCIM/Screenshots/"));
        APP_DIRS.add(new ChatDirSpec(QQ_KEY, QQ_KEY, "/Pictures/QQ/"));
    }

    /**
     * Matched items keyed by folder key; a later match for the same key replaces the earlier item.
     */
    public LinkedHashMap<String, MediaItem> matchedDirs = new LinkedHashMap<>();

    /**
     * 是否有匹配
     *
     * @return 有匹配项返回true，否则返回false
     */
    public boolean matchDir(String key, MediaItem item) {
        if (key == null || item == null) {
            return false;
        }
        // Only specs whose key equals the given key are tried. For example, key DCIM with a cover
        // path ending /DCIM/IMG_1.jpg contains "/DCIM/", so the item is renamed to the camera
        // label. A key absent from the table never matches.
        for (ChatDirSpec spec : APP_DIRS) {
            if (!TextUtils.equals(key, spec.key)) {
                continue;
            }
            if (item.coverPath != null && item.coverPath.contains(spec.pathSuffix)) {
                item.displayName = spec.label;
                matchedDirs.put(key, item);
                return true;
            }
        }
        return false;
    }

    public List<MediaItem> getSpecialDirs() {
        List<MediaItem> result = new ArrayList<>();
        MediaItem item;
        // Walking the table rather than the map gives a fixed order whatever order matches arrived
        // in. Each key appears at most once because the table keys are distinct.
        for (ChatDirSpec spec : APP_DIRS) {
            item = matchedDirs.get(spec.key);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static class ChatDirSpec {
        public String key;
        public String label;
        public String pathSuffix;

        public ChatDirSpec(String key, String label, String pathSuffix) {
            this.key = key;
            this.label = label;
            this.pathSuffix = pathSuffix;
        }
    }
}
