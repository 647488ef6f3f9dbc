package com.zalletia.musiceditor;

import android.os.Looper;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: waits for io work to reach the main thread, and makes or reads real media with ffmpeg.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Idles the main looper until the condition holds; io threads keep running meanwhile. Fails after 30 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks the view, then idles the main looper so the debounced click handlers take the next click.
     */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A sine tone of the given length, encoded after the file's extension.
     */
    public static File makeTone(File file, double seconds) {
        file.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100:duration=" + seconds,
                file.getAbsolutePath());
        return file;
    }

    /**
     * A small video with a sound track.
     */
    public static File makeVideo(File file, double seconds) {
        file.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x48:d=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-shortest", file.getAbsolutePath());
        return file;
    }

    /**
     * Duration in seconds, as ffprobe reads it.
     */
    public static double durationOf(File file) {
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /**
     * One ffprobe entry of the first audio stream or the format, e.g. "stream=channels" or "format_tags=title".
     */
    public static String probe(File file, String entry) {
        return run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", entry,
                "-of", "default=noprint_wrappers=1:nokey=1", file.getAbsolutePath()).trim();
    }

    private static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
            assertEquals(out.toString(), 0, process.waitFor());
            return out.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
