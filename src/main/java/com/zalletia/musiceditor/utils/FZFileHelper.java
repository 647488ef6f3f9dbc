package com.zalletia.musiceditor.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File and folder helpers on plain paths.
 */
public class FZFileHelper {
    private static final String TAG = "FZFileHelper";

    /**
     * True when the path names an existing file; false for a null or empty path.
     */
    public static boolean isFileExit(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * True when the folder exists, creating it (and its parents) when missing.
     */
    public static boolean isFolderExists(String dir) {
        File folder = new File(dir);
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * The file's UTF-8 text, or null when it can't be read.
     */
    public static String readFileToString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "read " + file, e);
            return null;
        }
    }

    /**
     * Replaces the file's content with the text in UTF-8, creating its folder when missing.
     */
    public static void writeStringToFile(String text, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            isFolderExists(parent.getPath());
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "write " + file, e);
        }
    }

    /**
     * Deletes the file; false when there was no such file or it could not be deleted.
     */
    public static boolean deleteFile(String path) {
        return isFileExit(path) && new File(path).delete();
    }

    /**
     * The file name without its extension: "/a/song.mp3" gives "song".
     */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension without the dot: "/a/song.mp3" gives "mp3"; "" when there is none.
     */
    public static String getFileFormat(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }
}
