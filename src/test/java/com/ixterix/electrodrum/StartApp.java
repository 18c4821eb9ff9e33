/*
 * Launches the app from the package's launch intent rather than a named class, then builds
 * DrumScreen from the intent that activity starts. It lets 2 seconds of main-looper time pass,
 * draws the window into a bitmap and writes it as a PNG. The qualifiers give 360 x 640 dp at
 * xhdpi, twice mdpi, which is 720 x 1280 pixels, the design size.
 */
package com.ixterix.electrodrum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: `mvn test -Dtest=StartApp` saves target/drum_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        Activity screen = Robolectric.buildActivity(DrumScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Two seconds cover the 1500 ms toast delay and the posted banner callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = screen.getWindow().getDecorView();
        // The sizes come from the layout done during setup; a zero size would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/drum_screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/drum_screen.png; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
