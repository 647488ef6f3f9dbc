package com.zalletia.musiceditor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.musiceditor.app.MusicEditorApplication;

/**
 * The app's preferences, e.g. the tools' badge counters.
 */
public class FZSharedPreferencesHelper {
    private static final String PREFERENCES_NAME = "music_editor";
    private static final FZSharedPreferencesHelper INSTANCE = new FZSharedPreferencesHelper();

    public static FZSharedPreferencesHelper getInstance() {
        return INSTANCE;
    }

    // Looked up on each call, from the application context of the moment.
    private SharedPreferences getPreferences() {
        return MusicEditorApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, 0 when none.
     */
    public int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
