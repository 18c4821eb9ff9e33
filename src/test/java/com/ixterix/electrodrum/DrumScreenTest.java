/*
 * Runs DrumScreen under Robolectric after MainActivity and checks several things: the layout
 * scaled from the 720 x 1280 design, the delayed toast, pad sounds and backgrounds, sustain, track
 * banks, buttons, the back press and the banner fallback. Sound checks read the SoundManager pool
 * through ShadowSoundPool. Releasing the manager after each test makes the next launch load a new
 * pool.
 */
package com.ixterix.electrodrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.ixterix.saxophone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrumScreenTest {
    /** Launches the app as a person does: MainActivity, then the screen it starts. */
    private DrumScreen launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes right after starting the screen, so the screen is built from the
        // intent it started.
        return Robolectric.buildActivity(DrumScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private ShadowSoundPool sounds() {
        // getInstance returns the manager the screen already created, so the shadow sees the
        // screen's plays.
        return shadowOf(SoundManager.getInstance(RuntimeEnvironment.getApplication()).soundPool);
    }

    private static void touch(View pad, int action) {
        // Sends an event with down time 0 and a touch at (1, 1), inside the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    private static int track(int number) {
        // Looks up the track resource by name so the loops can compute it; track(11) gives
        // R.raw.track11.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier("track" + number, "raw", "com.ixterix.saxophone");
    }

    private static int background(View pad) {
        // Returns the drawable resource the background was created from, to compare with
        // R.drawable.pressed and R.drawable.butt.
        return shadowOf(pad.getBackground()).getCreatedFromResId();
    }

    @After
    public void releaseSounds() {
        SoundManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    @Test
    public void launchOpensScreenScaledToDisplayAndToastsAfterDelay() {
        DrumScreen screen = launch();
        DisplayMetrics display = screen.getResources().getDisplayMetrics();
        // Width scales by display width over 720 with integer division, so a 1080 pixel display
        // gives 1080 * 135 / 720 = 202.
        assertEquals(display.widthPixels * 135 / 720, screen.pads[4].getLayoutParams().width);
        assertEquals(display.heightPixels * 900 / 1280, screen.saxophoneImage.getLayoutParams().height);
        assertNull(ShadowToast.getTextOfLatestToast());

        // The toast appears only after 1500 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Use Earphones for Better Experience", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void padPlaysItsTrackAndShowsPressedWhileHeld() {
        DrumScreen screen = launch();
        touch(screen.pads[2], MotionEvent.ACTION_DOWN);
        assertTrue(sounds().wasResourcePlayed(R.raw.track3));
        assertEquals(R.drawable.pressed, background(screen.pads[2]));

        touch(screen.pads[2], MotionEvent.ACTION_UP);
        assertEquals(R.drawable.butt, background(screen.pads[2]));
    }

    @Test
    public void releaseWithSustainStopsAndWithoutSustainDoesNothing() {
        DrumScreen screen = launch();
        // Assumes sustain is checked at launch, since unchecking it is the later case.
        for (int pad = 0; pad < 8; pad++) {
            touch(screen.pads[pad], MotionEvent.ACTION_DOWN);
            touch(screen.pads[pad], MotionEvent.ACTION_UP);
            // Release stops the pad's stream and never plays its track a second time.
            assertEquals(1, sounds().getResourcePlaybacks(track(pad + 1)).size());
        }

        screen.sustainCheckBox.setChecked(false);
        // Clears earlier plays so the count below covers only this press and release.
        sounds().clearPlayed();
        touch(screen.pads[1], MotionEvent.ACTION_DOWN);
        touch(screen.pads[1], MotionEvent.ACTION_UP);
        assertEquals(1, sounds().getResourcePlaybacks(R.raw.track2).size());
    }

    @Test
    public void buttonsPlayTheirSounds() {
        DrumScreen screen = launch();
        screen.dholButton.performClick();
        screen.chimesButton.performClick();
        screen.sitarButton.performClick();
        screen.jackButton.performClick();
        for (int sound : new int[] {R.raw.music22, R.raw.chimes, R.raw.sitar, R.raw.jack}) {
            assertEquals(1, sounds().getResourcePlaybacks(sound).size());
        }
    }

    @Test
    public void bankSwitchMovesEveryPadBetweenTrackBanksAndShowsNoUnloadedAd() {
        DrumScreen screen = launch();
        // Checks bank 1 first, then bank 0. In bank 1, pad 0 must play track 9 and not track 1; in
        // bank 0, it must play track 1 and not track 9.
        for (int bank = 1; bank >= 0; bank--) {
            screen.radioGroup.check(bank == 1 ? R.id.radio1 : R.id.radio0);
            // Cleared for each bank so plays from the other bank cannot satisfy the checks.
            sounds().clearPlayed();
            for (int pad = 0; pad < 8; pad++) {
                touch(screen.pads[pad], MotionEvent.ACTION_DOWN);
                assertTrue(sounds().wasResourcePlayed(track(pad + 1 + 8 * bank)));
                assertFalse(sounds().wasResourcePlayed(track(pad + 9 - 8 * bank)));
            }
        }
        // The stand-in interstitial never loads, so switching opened nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backReleasesSoundsAndReopenedScreenPlays() {
        DrumScreen screen = launch();
        SoundManager released = SoundManager.getInstance(screen);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        DrumScreen reopened = launch();
        // A different manager shows that the back press released the old one and cleared the
        // shared instance.
        assertNotSame(released, SoundManager.getInstance(reopened));
        touch(reopened.pads[0], MotionEvent.ACTION_DOWN);
        assertTrue(sounds().wasResourcePlayed(R.raw.track1));
    }

    @Test
    public void facebookBannerErrorFallsBackToUnityBannerInSameContainer() {
        DrumScreen screen = launch();
        // Runs the posted callbacks: first the AdView's error from loadAd, then the Unity banner
        // load that delivers the placeholder.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banners = screen.findViewById(R.id.banner_fb);
        // The failed AdView stays first, and the placeholder reading "Ad" is added after it.
        assertEquals(2, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof AdView);
        assertEquals("Ad", ((TextView) banners.getChildAt(1)).getText().toString());
    }
}
