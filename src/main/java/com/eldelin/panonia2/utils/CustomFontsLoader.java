/*
 * Loads three bundled font files from the app's assets into a shared static array on the first
 * request and returns cached Typeface objects by index after that. The public constants are the
 * indices into that array and line up with the order of fontPath.
 */
package com.eldelin.panonia2.utils;

import android.content.Context;
import android.graphics.Typeface;

public class CustomFontsLoader {
    public static final int HELVETICA_REGULAR = 0;
    public static final int HELVETICA_BOLD = 1;
    public static final int HELVETICA_MEDIUM = 2;

    private static final int NUM_OF_CUSTOM_FONTS = 3;

    private static boolean fontsLoaded = false;

    private static Typeface fonts[] = new Typeface[NUM_OF_CUSTOM_FONTS];

    private static String[] fontPath = {
            "fonts/HelveticaNeue.otf",
            "fonts/HelveticaNeue-Bold.otf",
            "fonts/HelveticaNeue-Medium.otf",
    };

    /**
     * font must be one of the three constants (0 to 2); any other value throws
     * ArrayIndexOutOfBoundsException. The first call loads all fonts, not just the one asked for.
     */
    public static Typeface getTypeface(Context context, int font) {
        if (!fontsLoaded)
            loadFonts(context);

        return fonts[font];
    }

    private static void loadFonts(Context context) {
        for (int i = 0; i < NUM_OF_CUSTOM_FONTS; i++) {
            fonts[i] = Typeface.createFromAsset(context.getAssets(), fontPath[i]);
        }
        // Set only after every font has been created, so if createFromAsset throws, the flag stays
        // false and the next call tries again.
        fontsLoaded = true;
    }
}
