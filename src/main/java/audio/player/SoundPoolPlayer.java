/*
 * Plays short sounds from a SoundPool by small integer index, looking each index up in soundIds to
 * find the pool's sound id.
 */
package audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

public class SoundPoolPlayer {
    private SoundPool soundPool;
    private SparseArray<Integer> soundIds;

    public SoundPoolPlayer(Context context) {
        // Allows at most 10 simultaneous streams on the voice-call stream; the last argument is
        // SoundPool's sample-rate quality value.
        soundPool = new SoundPool(10, AudioManager.STREAM_VOICE_CALL, 100);
        soundIds = new SparseArray<Integer>();
    }

    public void play(int index) {
        Integer id = soundIds.get(index);
        // Indexes with no entry or a non-positive id are ignored. Otherwise the sound plays once
        // at full volume on both channels, priority 1, normal rate.
        if (id != null && id > 0) {
            soundPool.play(id, 1, 1, 1, 0, 1);
        }
    }

    public void release() {
        // Unloads the ids for SOUND_1 to SOUND_3 only when the map has entries, then releases the
        // pool.
        if (soundPool != null && soundIds != null && soundIds.size() > 0) {
            soundPool.unload(soundIds.get(SOUND_1));
            soundPool.unload(soundIds.get(SOUND_2));
            soundPool.unload(soundIds.get(SOUND_3));
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    public static final int SOUND_1 = 1;
    public static final int SOUND_2 = 2;
    public static final int SOUND_3 = 3;

}
