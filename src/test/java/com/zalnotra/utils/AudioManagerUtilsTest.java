/*
 * Tests AudioManagerUtils. catchAudio saves the music and voice-call levels, and initAudio sets
 * them back by rules the numbers below pin down. Nothing happens while its AudioManager is null.
 * safeAdjustStreamVolume still moves a stream one step when adjustStreamVolume throws.
 */
package com.zalnotra.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WeakReference<Activity> room = new WeakReference<>(activity);
    private final AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    private final AudioManagerUtils utils = AudioManagerUtils.getInstance();

    /** Saves the two levels through catchAudio, then restores them with initAudio. */
    private void restore(int music, int call) {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, music, 0);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, call, 0);
        utils.catchAudio(room);
        // Zeroing both streams between saving and restoring shows the result comes from the saved
        // levels.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
        utils.initAudio(room);
    }

    private void assertLevels(int music, int call) {
        assertEquals(music, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(call, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    @Test
    public void savedLevelsComeBackByTheRules() {
        shadowOf(audio).setStreamMaxVolume(15);
        // With a null manager both calls do nothing, and the levels stay at 0.
        utils.setAudioManager(null);
        utils.catchAudio(room);
        utils.initAudio(room);
        assertLevels(0, 0);

        utils.setAudioManager(audio);
        utils.initAudio(room);
        // This first initAudio sets both streams to 10.
        assertLevels(10, 10);
        // With a maximum of 15, saved music/call 3/12 comes back as 12/12, 3/4 as 7/7 and 9/14 as
        // 14/14, while 12/14 comes back unchanged.
        restore(3, 12);
        assertLevels(12, 12);
        restore(3, 4);
        assertLevels(7, 7);
        restore(9, 14);
        assertLevels(14, 14);
        restore(12, 14);
        assertLevels(12, 14);
    }

    @Test
    public void adjustFallsBackToOneClampedStep() {
        // adjustStreamVolume always throws here, so only the fallback path can change the level.
        AudioManager refusing = new AudioManager(activity) {
            @Override
            public void adjustStreamVolume(int streamType, int direction, int flags) {
                throw new SecurityException("not allowed");
            }
        };
        shadowOf(refusing).setStreamMaxVolume(15);
        refusing.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
        AudioManagerUtils.safeAdjustStreamVolume(refusing, AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        // From 14, two raises stop at the maximum of 15 and one lower gives 14: one clamped step
        // per call.
        AudioManagerUtils.safeAdjustStreamVolume(refusing, AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        assertEquals(15, refusing.getStreamVolume(AudioManager.STREAM_MUSIC));
        AudioManagerUtils.safeAdjustStreamVolume(refusing, AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        assertEquals(14, refusing.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
