package bean;

/**
 * A folder of the album: its media store bucket (or an "all" entry), name, count and cover.
 * type is 0 for pictures, 1 for videos.
 */
public class MediaItem {

    public String id;
    public String displayName;
    public int count;
    public String coverPath;
    public String coverUri;
    public int type;

    public MediaItem(String id, String displayName, int count, String coverPath, String coverUri) {
        this.id = id;
        this.displayName = displayName;
        this.count = count;
        this.coverPath = coverPath;
        this.coverUri = coverUri;
    }

    public String getDisplayName() {
        return displayName;
    }
}
