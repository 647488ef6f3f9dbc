/*
 * Formats durations as clock text and builds strings of random digits.
 */
package com.zalletia.musiceditor.utils;

import java.util.Locale;
import java.util.Random;

public class TimeUtils {
    private static final Random RANDOM = new Random();

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long ms) {
        // Rounds down to whole seconds: 3725999 ms gives 3725 s and 1 hour, so "1:02:05".
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        // Under an hour: 125000 ms gives "02:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * n random digits, e.g. "047" for n = 3.
     */
    public static String getRand(int n) {
        StringBuilder digits = new StringBuilder();
        // The digits may start with 0, which is why the result is a string.
        for (int i = 0; i < n; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }
}
