package com.zalletia.musiceditor.helper;

import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.util.Log;

import com.zalletia.musiceditor.app.MusicEditorApplication;

/**
 * Keeps the media library in step with the files the app changes.
 */
public class AudioHelper {
    private static final String TAG = "AudioHelper";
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

    /**
     * The media's duration in ms, 0 when it can't be read.
     */
    public int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            Log.w(TAG, "no duration for " + path, e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.w(TAG, "release", e);
            }
        }
    }
}
