/*
 * Process-wide holder for album results and cross-process commands. One instance, created on first
 * getInstance(), keeps a shared photo list that takePhotos() hands out once, plus a
 * CommandHandler. dispatchCommand() unpacks a command string and a photo list from a Bundle and
 * passes them to the handler. startCrossProcessAlbum() launches the jump activity only when a
 * handler is set. Static helpers read the chosen photos from a result Intent.
 */
package album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.album.AlbumCrossProcessJumpActivity;
import com.quarinex.album.model.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumManager {

    /**
     * Keys for reading the command string and the photo list from Bundles and Intents.
     */
    public static final String ALBUM_BUNDLE_KEY = "data_album_bundle";
    public static final String TARGET_CMD_KEY = "target_cmd";
    public static final String ALBUM_MEDIA_KEY = "data_album_media";

    public ArrayList<Photo> photos;
    public CommandHandler commandHandler;
    @Deprecated
    public String iconName;
    public String iconDir;

    public static AlbumBuilder newBuilder() {
        return new AlbumBuilder();
    }

    public interface CommandHandler {
        void handleCommand(Context context, String command, ArrayList<Photo> photos);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first used, which is the first
     * getInstance() call, with no explicit locking.
     */
    private static class SingletonHolder {

        private static final AlbumManager INSTANCE = new AlbumManager();

        public static AlbumManager get() {
            return INSTANCE;
        }
    }

    private AlbumManager() {

    }

    /**
     * The intent must be non-null. The result is null when the extra is absent.
     */
    public static List<Photo> getPhotosFromIntent(Intent intent) {
        return intent.getParcelableArrayListExtra(ALBUM_MEDIA_KEY);
    }

    /**
     * Returns null for a null intent, a missing extra or an empty list; otherwise returns the
     * first photo.
     */
    public static Photo getFirstPhotoFromIntent(Intent intent) {
        if (intent == null) return null;
        ArrayList<Photo> photos = intent.getParcelableArrayListExtra(ALBUM_MEDIA_KEY);
        return photos == null || photos.isEmpty() ? null : photos.get(0);
    }

    public static AlbumManager getInstance() {
        return SingletonHolder.get();
    }

    public AlbumManager setCommandHandler(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
        return this;
    }

    public void clearPhotos() {
        if (photos != null) {
            photos.clear();
        }
    }

    /**
     * Does nothing for a null bundle, a missing handler or a null or empty command. The photo list
     * is passed on even when it is null.
     */
    public void dispatchCommand(Context context, Bundle bundle) {
        if (bundle != null) {
            String command = bundle.getString(TARGET_CMD_KEY);
            ArrayList<Photo> photos = bundle.getParcelableArrayList(ALBUM_MEDIA_KEY);
            if (commandHandler != null && !TextUtils.isEmpty(command)) {
                commandHandler.handleCommand(context, command, photos);
            }
        }
    }

    /**
     * Returns true only when a handler exists and cmd is non-empty, meaning the launch was made.
     * Photos are not checked and may be null.
     */
    public boolean startCrossProcessAlbum(Context context, String cmd, ArrayList<Photo> photos) {
        if (commandHandler != null && !TextUtils.isEmpty(cmd)) {
            AlbumCrossProcessJumpActivity.launch(context, cmd, photos);
            return true;
        }
        return false;
    }


    /**
     * Returns a copy and then empties the shared list, so a second call with no new photos gets an
     * empty, immutable list.
     */
    public List<Photo> takePhotos() {
        if (photos != null && !photos.isEmpty()) {
            List<Photo> photoList = new ArrayList<>(photos);
            clearPhotos();
            return photoList;
        }

        return Collections.emptyList();
    }

    @Deprecated
    public AlbumManager setIconName(String iconName) {
        this.iconName = iconName;
        return this;
    }

    public AlbumManager setIconDir(String iconDir) {
        this.iconDir = iconDir;
        return this;
    }

    public String getIconDir() {
        return iconDir;
    }

}
