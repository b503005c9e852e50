/*
 * Plays short sounds through one shared SoundPool, keyed by names the caller chooses. init must
 * run first: it stores the context, creates the pool and the name-to-id map once, and fetches the
 * AudioManager; loadSound and playSound read those static fields. getInstance hands out one lazily
 * made object whose only own state is the enabled switch, while everything else is static and
 * shared. Playback volume follows the music stream's current level.
 */
package com.telmero.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public final class SoundManager {

    private static SoundManager instance;
    private static AudioManager audioManager;
    private static SoundPool soundPool;
    private static HashMap soundIds;
    private static Context context;
    private boolean enabled = true;
    private final int maxStreams = 2;

    private SoundManager() {
    }

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public static Integer getSoundId(final String soundFileName) {
        // Null before init and for a name never loaded.
        return (soundIds != null) ? (Integer) soundIds.get(soundFileName) : null;
    }

    public static void init(final Context applicationContext) {
        context = applicationContext;
        // Created only on the first init, so later calls keep loaded sounds and only replace the
        // context and AudioManager.
        if (soundPool == null) {
            // Up to 4 streams play at once, on the music stream.
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            soundIds = new HashMap();
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void loadSound(final String soundFileName, final int resId) {
        // Before init the map is null and this throws a NullPointerException; a name already
        // present is not reloaded, even with a different resId.
        if (!soundIds.containsKey(soundFileName)) {
            try {
                int soundId = soundPool.load(context, resId, 1);
                soundIds.put(soundFileName, soundId);
            } catch (Exception e) {
                Log.e("SOUNDPOOL", "unable to load raw sound resource");
            }
        }
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final void playSound(final String soundFileName) {
        if (context != null && context != null && audioManager != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Nothing plays when disabled or when the music stream is at 0.
            if (enabled && currentVolume > 0) {
                float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The fraction of the stream's maximum, used for both channels: level 5 of 15
                // gives about 0.33.
                float volume = streamVolumeCurrent / streamVolumeMax;
                Integer id = (Integer) soundIds.get(soundFileName);
                if (id != null) {
                    // Priority 1, loop 0 plays once, and rate 1.0 is normal speed.
                    soundPool.play(id, volume, volume, 1, 0, 1.0f);
                }
            }
        }
    }
}
