/*
 * Mutable holder for one MusicInfo, reachable both as a public field and through its accessors.
 */
package app.music;

import com.quarinex.material.model.MusicInfo;

public class MusicHolder {

    public MusicInfo music;

    public MusicInfo getMusic() {
        return music;
    }

    public void setMusic(MusicInfo music) {
        this.music = music;
    }
}
