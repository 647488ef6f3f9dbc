/*
 * Static helpers that set an audio file as a system ringtone, notification or alarm sound and that
 * send share intents. On Android 6.0 and above setRingtone needs the write-settings permission;
 * without it, it opens the system settings screen and returns false, so callers retry after the
 * result. It then replaces the file's MediaStore row and points the chosen default sound at the
 * new row. The share methods build ACTION_SEND chooser intents and show a toast if starting one
 * throws.
 */
package com.zalletia.musiceditor.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.SongShareFileProvider;

import java.io.File;

public class RingsHelper {
    /**
     * Returns true once the MediaStore row is rewritten, even when insert returns null and no
     * default is set; false on missing permission or any exception. type is a RingtoneManager
     * TYPE_ constant.
     */
    public static boolean setRingtone(Context context, int type, File file, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean settingsCanWrite = Settings.System.canWrite(context.getApplicationContext());
            if (!settingsCanWrite) {
                // The context is cast to Activity for startActivityForResult with request code
                // 200, so it must be an Activity here.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                ((Activity) context).startActivityForResult(intent, 200);
                return false;
            }
        }
        boolean isRingTone = false;
        boolean isAlarm = false;
        boolean isNotification = false;
        boolean isMusic = false;

        // One flag is set per known type, e.g. TYPE_ALARM marks only IS_ALARM and TYPE_ALL sets
        // IS_MUSIC; any other value leaves all four false.
        switch (type) {
            case RingtoneManager.TYPE_RINGTONE:
                isRingTone = true;
                break;
            case RingtoneManager.TYPE_NOTIFICATION:
                isNotification = true;
                break;
            case RingtoneManager.TYPE_ALARM:
                isAlarm = true;
                break;
            case RingtoneManager.TYPE_ALL:
                isMusic = true;
                break;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        // Falls back to the file name when title is null or empty.
        values.put(MediaStore.MediaColumns.TITLE, TextUtils.isEmpty(title) ? file.getName() : title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, isRingTone);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, isNotification);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, isAlarm);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, isMusic);

        //Insert it into the database
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        try {
            // Removing any row with the same DATA path first makes the insert create a single
            // fresh row for the file.
            context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            Uri newUri = context.getContentResolver().insert(uri, values);
            if (newUri != null) {
                // Sets the default for the chosen type; for ringtones the RINGTONE system setting
                // is also written directly.
                RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
                if (type == RingtoneManager.TYPE_RINGTONE) {
                    Settings.System.putString(context.getContentResolver(), Settings.System.RINGTONE, newUri.toString());
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void shareSongFile(Context context, File filePath, String title) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must match the one declared for this FileProvider, or
                // getUriForFile throws and the toast is shown.
                Uri shareUri = SongShareFileProvider.getUriForFile(context, "com.zalletia.musiceditor.songshare.fileProvider", filePath);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                shareIntent.setType("*/*");
            } else {
                Uri shareUri = Uri.fromFile(filePath);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                shareIntent.setType("*/*");
            }
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "分享给你一首很好听的歌曲");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享给你一首很好听的歌曲");
            context.startActivity(Intent.createChooser(shareIntent, "音乐分享"));
        } catch (Exception e) {
            e.printStackTrace();
            FZToastHelper.showToastMessage(context.getString(R.string.toast_share_file_error));
        }
    }

    /**
     * Shares plain text only, with no file attached; failures show the same share-error toast.
     */
    public static void shareSongApp(Context context, String title) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "分享给你一个很好用的音乐APP，可以点击链接地址直接下载 http://www.baidu.com");
            shareIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(shareIntent, "APP分享"));
        } catch (Exception e) {
            e.printStackTrace();
            FZToastHelper.showToastMessage(context.getString(R.string.toast_share_file_error));
        }
    }

    /**
     * Same as shareSongApp, except the text is also put in EXTRA_SUBJECT.
     */
    public static void shareSongAppToQQ(Context context, String title) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "分享给你一个很好用的音乐APP，可以点击链接地址直接下载 http://www.baidu.com");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享给你一个很好用的音乐APP，可以点击链接地址直接下载 http://www.baidu.com");
            shareIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(shareIntent, "APP分享"));
        } catch (Exception e) {
            e.printStackTrace();
            FZToastHelper.showToastMessage(context.getString(R.string.toast_share_file_error));
        }
    }
}
