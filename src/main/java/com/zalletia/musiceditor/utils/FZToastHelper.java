package com.zalletia.musiceditor.utils;

import android.widget.Toast;

import com.zalletia.musiceditor.app.MusicEditorApplication;

public class FZToastHelper {

    /**
     * Shows a short toast; call it on the main thread.
     */
    public static void showToastMessage(String message) {
        Toast.makeText(MusicEditorApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
