package com.zalletia.musiceditor.helper;

import android.media.MediaScannerConnection;

import com.zalletia.musiceditor.app.MusicEditorApplication;

/**
 * Keeps the media library in step with the files the app changes.
 */
public class AudioHelper {
    private static final AudioHelper INSTANCE = new AudioHelper();

    public static AudioHelper instance() {
        return INSTANCE;
    }

    /**
     * Asks the media scanner to (re)read the path: a new file is added, a missing one removed.
     */
    public void scanFile(String path) {
        MediaScannerConnection.scanFile(MusicEditorApplication.getAppContext(), new String[]{path}, null, null);
    }
}
