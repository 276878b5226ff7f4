package com.bridavio.xvpoker.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read once at start. Every layout scales a landscape 960x640 design
 * to it.
 */
public class ScreenSize {
    public static int width;
    public static int height;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
