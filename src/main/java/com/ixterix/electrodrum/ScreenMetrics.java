package com.ixterix.electrodrum;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * This device's screen size in pixels, against which DrumScreen scales its 720 x 1280 design.
 */
public class ScreenMetrics {
    private static ScreenMetrics instance;
    public final int width;
    public final int height;

    private ScreenMetrics(DisplayMetrics metrics) {
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public static synchronized ScreenMetrics getInstance() {
        if (instance == null) {
            // Read once from the system resources; a later rotation or resize keeps the first
            // size.
            instance = new ScreenMetrics(Resources.getSystem().getDisplayMetrics());
        }
        return instance;
    }
}
