package com.zalletia.musiceditor.app;

import android.os.Environment;

/**
 * Folders and files of the app on external storage. Every folder path ends in "/".
 */
public class AppDirectoryConstant {
    public static final String APP_ROOT_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MusicEditor/";
    public static final String APP_TEMP_DIRECTORY = APP_ROOT_DIRECTORY + "temp/";
    public static final String APP_CUT_DIRECTORY = APP_ROOT_DIRECTORY + "cut/";
    public static final String APP_COMPOSE_DIRECTORY = APP_ROOT_DIRECTORY + "compose/";
    public static final String APP_MIXING_DIRECTORY = APP_ROOT_DIRECTORY + "mixing/";
    public static final String APP_STEREO_DIRECTORY = APP_ROOT_DIRECTORY + "stereo/";
    public static final String APP_RECORD_DIRECTORY = APP_ROOT_DIRECTORY + "record/";
    public static final String APP_FORMAT_DIRECTORY = APP_ROOT_DIRECTORY + "format/";
    public static final String APP_SPEED_VOLUME_DIRECTORY = APP_ROOT_DIRECTORY + "speed/";
    public static final String APP_VIDEO_DIRECTORY = APP_ROOT_DIRECTORY + "video/";
    public static final String APP_SPACE_DIRECTORY = APP_ROOT_DIRECTORY + "space/";
    /**
     * The badge counters as JSON, written by Badge.saveSpToFile and read back at start.
     */
    public static final String APP_BADGE_COUNT_FILE = APP_ROOT_DIRECTORY + "badge_count.json";
}
