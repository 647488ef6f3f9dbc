// Stand-in for the mobile-ffmpeg library: runs the system's ffmpeg binary with the given arguments.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static final String TAG = "mobile-ffmpeg";

    /** Runs "ffmpeg arguments..." and blocks until it ends; logs its output, returns its exit code (255 when it can't run). */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        Log.d(TAG, "execute: " + command);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) Log.d(TAG, line);
            }
            int rc = process.waitFor();
            Log.d(TAG, "exit code " + rc);
            return rc;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.e(TAG, "interrupted", e);
            return 255;
        } catch (Exception e) {
            Log.e(TAG, "cannot run ffmpeg", e);
            return 255;
        }
    }
}
