/*
 * Loads the sixteen pad tracks and four button sounds into one SoundPool, shared through one
 * lazily made instance. Pad tracks are numbered 1 to 16, and playTrack records the stream id that
 * play returns so the matching stopTrack can end that stream; button sounds are played and
 * forgotten. release frees the pool and clears the instance, so the next getInstance builds a new
 * manager and loads everything again.
 */
package com.ixterix.electrodrum;

import android.content.Context;
import android.media.SoundPool;

import com.ixterix.saxophone.R;

/**
 * One SoundPool holding the app's sounds: tracks 1 to 16 for the pads, and music22, chimes, sitar
 * and jack for the buttons.
 */
public class SoundManager {
    /**
     * Index i holds the resource for track i + 1, and this length sizes both per-track arrays
     * below.
     */
    private static final int[] TRACK_RESOURCES = {
            R.raw.track1, R.raw.track2, R.raw.track3, R.raw.track4, R.raw.track5, R.raw.track6, R.raw.track7, R.raw.track8,
            R.raw.track9, R.raw.track10, R.raw.track11, R.raw.track12, R.raw.track13, R.raw.track14, R.raw.track15, R.raw.track16};
    private static SoundManager instance;
    /**
     * Package-visible because DrumScreenTest reads it through shadowOf to see which resources were
     * played.
     */
    final SoundPool soundPool;
    private final int[] trackSounds = new int[TRACK_RESOURCES.length];
    private final int music22, chimes, sitar, jack;
    /**
     * Holds the latest stream id for each track and stays 0 until that track is first played; each
     * play overwrites it, so a stop ends only the most recent stream of that track.
     */
    private final int[] trackStreams = new int[TRACK_RESOURCES.length];

    private SoundManager(Context context) {
        // Allows 8 streams at once; beyond that, SoundPool stops an earlier stream to make room.
        soundPool = new SoundPool.Builder().setMaxStreams(8).build();
        for (int i = 0; i < TRACK_RESOURCES.length; i++) {
            trackSounds[i] = soundPool.load(context, TRACK_RESOURCES[i], 1);
        }
        music22 = soundPool.load(context, R.raw.music22, 1);
        chimes = soundPool.load(context, R.raw.chimes, 1);
        sitar = soundPool.load(context, R.raw.sitar, 1);
        jack = soundPool.load(context, R.raw.jack, 1);
    }

    /**
     * The shared manager; after release() the next call loads the sounds again.
     */
    public static SoundManager getInstance(Context context) {
        // The context is used only when the manager is built; later calls return the existing
        // manager whatever context they pass.
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    private int play(int soundId) {
        // Plays once at full volume on both channels, priority 1 and normal speed (loop 0, rate
        // 1), and returns the new stream id.
        return soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }

    /** Plays pad track 1 to 16 and keeps its stream id for stopTrack. */
    private void playTrack(int track) {
        // Track numbers start at 1, so track 3 uses index 2; a number outside 1 to 16 throws
        // ArrayIndexOutOfBoundsException.
        trackStreams[track - 1] = play(trackSounds[track - 1]);
    }

    private void stopTrack(int track) {
        soundPool.stop(trackStreams[track - 1]);
    }

    public void playTrack1() {
        playTrack(1);
    }

    public void playTrack2() {
        playTrack(2);
    }

    public void playTrack3() {
        playTrack(3);
    }

    public void playTrack4() {
        playTrack(4);
    }

    public void playTrack5() {
        playTrack(5);
    }

    public void playTrack6() {
        playTrack(6);
    }

    public void playTrack7() {
        playTrack(7);
    }

    public void playTrack8() {
        playTrack(8);
    }

    public void playTrack9() {
        playTrack(9);
    }

    public void playTrack10() {
        playTrack(10);
    }

    public void playTrack11() {
        playTrack(11);
    }

    public void playTrack12() {
        playTrack(12);
    }

    public void playTrack13() {
        playTrack(13);
    }

    public void playTrack14() {
        playTrack(14);
    }

    public void playTrack15() {
        playTrack(15);
    }

    public void playTrack16() {
        playTrack(16);
    }

    public void stopTrack1() {
        stopTrack(1);
    }

    public void stopTrack2() {
        stopTrack(2);
    }

    public void stopTrack3() {
        stopTrack(3);
    }

    public void stopTrack4() {
        stopTrack(4);
    }

    public void stopTrack5() {
        stopTrack(5);
    }

    public void stopTrack6() {
        stopTrack(6);
    }

    public void stopTrack7() {
        stopTrack(7);
    }

    public void stopTrack8() {
        stopTrack(8);
    }

    public void stopTrack9() {
        stopTrack(9);
    }

    public void stopTrack10() {
        stopTrack(10);
    }

    public void stopTrack11() {
        stopTrack(11);
    }

    public void stopTrack12() {
        stopTrack(12);
    }

    public void stopTrack13() {
        stopTrack(13);
    }

    public void stopTrack14() {
        stopTrack(14);
    }

    public void stopTrack15() {
        stopTrack(15);
    }

    public void stopTrack16() {
        stopTrack(16);
    }

    public void playMusic22() {
        // The stream id is dropped, so this class cannot stop a button sound.
        play(music22);
    }

    public void playChimes() {
        play(chimes);
    }

    public void playSitar() {
        play(sitar);
    }

    public void playJack() {
        play(jack);
    }

    /**
     * Frees the pool; the screen calls this when it closes.
     */
    public void release() {
        soundPool.release();
        // A released pool cannot play again, so clearing the instance makes the next getInstance
        // load a fresh pool instead of returning this one.
        instance = null;
    }
}
