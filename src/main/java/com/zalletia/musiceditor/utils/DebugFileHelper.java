/*
 * Sends a debug message to logcat and appends it, as one UTF-8 line, to a file in the app's root
 * folder. The method is synchronized, so lines written from different threads don't interleave.
 */
package com.zalletia.musiceditor.utils;

import android.util.Log;

import com.zalletia.musiceditor.app.AppDirectoryConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Logs a message and, when the app folder exists, appends it as a line to its debug file.
 */
public class DebugFileHelper {
    private static final String TAG = "DebugFileHelper";
    private static final String DEBUG_FILE = AppDirectoryConstant.APP_ROOT_DIRECTORY + "debug.log";

    public static synchronized void writeLogMessageToDebugFile(String message) {
        Log.d(TAG, message);
        // When the folder is missing, the message goes to logcat only; this method does not create
        // it.
        if (!new File(AppDirectoryConstant.APP_ROOT_DIRECTORY).isDirectory()) {
            return;
        }
        // true opens the file in append mode, and the file is created on the first write.
        try (OutputStream out = new FileOutputStream(DEBUG_FILE, true)) {
            out.write((message + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "write " + DEBUG_FILE, e);
        }
    }
}
