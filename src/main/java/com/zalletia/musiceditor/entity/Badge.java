package com.zalletia.musiceditor.entity;

import android.text.TextUtils;
import android.util.Log;

import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tools' output counters. They live in the preferences and are copied to a JSON file on
 * external storage, so they survive a reinstall.
 */
public class Badge {
    private static final String TAG = "Badge";
    private static final String[] KEYS = {"cut_badge_count", "compose_badge_count", "mixing_badge_count",
            "format_badge_count", "stereo_badge_count", "speed_volume_badge_count", "video_badge_count",
            "space_badge_count", "record_badge_count"};

    private final Map<String, Integer> mCounts = new LinkedHashMap<>();

    /**
     * Reads every counter from the preferences.
     */
    public Badge() {
        for (String key : KEYS) {
            mCounts.put(key, FZSharedPreferencesHelper.getInstance().getInt(key));
        }
    }

    private Badge(JSONObject json) {
        // Only the counters the JSON holds are kept.
        for (String key : KEYS) {
            if (json.has(key)) {
                mCounts.put(key, json.optInt(key));
            }
        }
    }

    /**
     * Parses the saved file's text; text that is empty or not JSON gives no counters.
     */
    public static Badge fromJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Badge(new JSONObject(json));
            } catch (JSONException e) {
                Log.e(TAG, "bad badge json", e);
            }
        }
        return new Badge(new JSONObject());
    }

    /**
     * Writes the counters as JSON to APP_BADGE_COUNT_FILE.
     */
    public void saveSpToFile() {
        FZFileHelper.writeStringToFile(new JSONObject(mCounts).toString(), new File(AppDirectoryConstant.APP_BADGE_COUNT_FILE));
    }

    /**
     * Puts the counters back into the preferences.
     */
    public void updateJsonToSp() {
        for (Map.Entry<String, Integer> entry : mCounts.entrySet()) {
            FZSharedPreferencesHelper.getInstance().putInt(entry.getKey(), entry.getValue());
        }
    }
}
