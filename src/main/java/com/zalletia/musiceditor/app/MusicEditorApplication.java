package com.zalletia.musiceditor.app;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that have no context of their own.
 */
public class MusicEditorApplication extends Application {
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
