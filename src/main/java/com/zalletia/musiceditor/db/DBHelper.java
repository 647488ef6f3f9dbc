/*
 * Keeps one SQLite table of the files the tools produced and gives static access to it. insertSong
 * adds a row from a file path, reading the file's size, duration and format, and the query methods
 * read rows back by fileChangeType into Song objects. Every call goes through getDatabase, which
 * lazily builds one shared helper tied to the application context. The Observable queries run when
 * subscribed and leave the threads to the caller, while getFileChangeTypeOtherSongs picks io and
 * the main thread itself. updateInitialHeader turns a flat list into the grouped list with Header
 * items that SongAdapter shows.
 */
package com.zalletia.musiceditor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalletia.musiceditor.app.MusicEditorApplication;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.helper.AudioHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The table of the files the tools wrote, one row per file, with its fileChangeType
 * (1 cut, 2 compose, 3 convert, above 3 the other tools).
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "music_editor.db";
    private static final int DB_VERSION = 1;

    /**
     * querySongs reads every column by these names, so renaming one changes both the table and the
     * reads.
     */
    private static final String TABLE = "songs";
    private static final String ID = "_id";
    private static final String TITLE = "title";
    private static final String DISPLAY_NAME = "display_name";
    private static final String ARTIST = "artist";
    private static final String ALBUM = "album";
    private static final String PATH = "path";
    private static final String DURATION = "duration";
    private static final String SIZE = "size";
    private static final String FORMAT = "format";
    private static final String FILE_CHANGE_TYPE = "file_change_type";
    private static final String INITIAL = "initial";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";

    /**
     * Shared by all calls, and getDatabase replaces it when the application context is a different
     * object.
     */
    private static DBHelper sInstance;

    private final Context mContext;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; _id grows with AUTOINCREMENT, and
        // both times hold System.currentTimeMillis values.
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TITLE + " TEXT, " + DISPLAY_NAME + " TEXT, " + ARTIST + " TEXT, " + ALBUM + " TEXT, "
                + PATH + " TEXT, " + DURATION + " INTEGER, " + SIZE + " INTEGER, " + FORMAT + " TEXT, "
                + FILE_CHANGE_TYPE + " INTEGER, " + INITIAL + " TEXT, " + CREATED_AT + " INTEGER, "
                + UPDATED_AT + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The open database of the current application context; a new application (e.g. a new
     * process) gets a new helper.
     */
    private static synchronized SQLiteDatabase getDatabase() {
        Context context = MusicEditorApplication.getAppContext();
        // The check compares object identity, so only a different context object rebuilds the
        // helper.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new DBHelper(context);
        }
        // Opens the file on first use, creating the table through onCreate, and the helper then
        // reuses its open database.
        return sInstance.getWritableDatabase();
    }

    public static Observable<List<Song>> getChangeCutSongs(boolean isDesc) {
        // fromCallable defers the query until subscription, and with no scheduler set here it runs
        // on the subscribing thread.
        return Observable.fromCallable(() -> querySongs(FILE_CHANGE_TYPE + " = ?", 1, isDesc));
    }

    public static Observable<List<Song>> getChangeComposeSongs(boolean isDesc) {
        return Observable.fromCallable(() -> querySongs(FILE_CHANGE_TYPE + " = ?", 2, isDesc));
    }

    public static Observable<List<Song>> getChangeFormatSongs(boolean isDesc) {
        return Observable.fromCallable(() -> querySongs(FILE_CHANGE_TYPE + " = ?", 3, isDesc));
    }

    /**
     * The rows of the other tools (type above 3), queried on io and delivered on the main thread.
     */
    public static void getFileChangeTypeOtherSongs(boolean isDesc, SingleObserver<List<Song>> observer) {
        // The comparison is strict, so type 3 (convert) is left out and types 4 and up are
        // returned.
        Single.fromCallable(() -> querySongs(FILE_CHANGE_TYPE + " > ?", 3, isDesc))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Rows matching the selection with one value, by created time (newest first when isDesc).
     */
    private static List<Song> querySongs(String selection, int type, boolean isDesc) {
        // The _id tie-breaker uses the same direction, so rows created in the same millisecond
        // come out in insert order ascending and reversed descending.
        String order = isDesc ? " DESC" : " ASC";
        List<Song> songs = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws; the value is
        // bound as a string, e.g. "3" for type 3.
        try (Cursor cursor = getDatabase().query(TABLE, null, selection, new String[]{String.valueOf(type)},
                null, null, CREATED_AT + order + ", " + ID + order)) {
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
                song.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(TITLE)));
                song.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(DISPLAY_NAME)));
                song.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(ARTIST)));
                song.setAlbum(cursor.getString(cursor.getColumnIndexOrThrow(ALBUM)));
                song.setPath(cursor.getString(cursor.getColumnIndexOrThrow(PATH)));
                song.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(DURATION)));
                song.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(SIZE)));
                song.setFormat(cursor.getString(cursor.getColumnIndexOrThrow(FORMAT)));
                song.setFileChangeType(cursor.getInt(cursor.getColumnIndexOrThrow(FILE_CHANGE_TYPE)));
                song.setInitial(cursor.getString(cursor.getColumnIndexOrThrow(INITIAL)));
                // Database rows are always song items; only updateInitialHeader makes headers.
                song.setItemType(Song.Song);
                song.setCreatedAt(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_AT))));
                song.setUpdatedAt(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(UPDATED_AT))));
                songs.add(song);
            }
        }
        return songs;
    }

    /**
     * The songs sorted by initial, each group after a Header item carrying its initial.
     */
    public static List<Song> updateInitialHeader(List<Song> songs) {
        // Sorts a copy, so the caller's list keeps its order; every initial must be non-null or
        // the comparison throws.
        List<Song> sorted = new ArrayList<>(songs);
        // A stable sort, so each group keeps the order it was given in.
        Collections.sort(sorted, (a, b) -> a.getInitial().compareTo(b.getInitial()));
        List<Song> result = new ArrayList<>();
        String initial = null;
        for (Song song : sorted) {
            // initial starts as null, so the first song always opens a group. For initials A, A, B
            // the result is Header A, song, song, Header B, song.
            if (!song.getInitial().equals(initial)) {
                initial = song.getInitial();
                Song header = new Song();
                header.setItemType(Song.Header);
                header.setInitial(initial);
                header.setTitle(initial);
                result.add(header);
            }
            result.add(song);
        }
        return result;
    }

    /**
     * The first letter of the title upper-cased when it is A-Z, else "#".
     */
    private static String getInitial(String title) {
        // An empty title gives "#". The title "rock" gives "R" and "9lives" gives "#", and
        // accented letters fall outside A-Z, so they also give "#".
        char first = title.isEmpty() ? '#' : Character.toUpperCase(title.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * Records a file a tool wrote; returns the row id, -1 when the insert failed. Reads the file's
     * size and duration, so call it off the main thread once the file is complete.
     */
    public static long insertSong(String path, int fileChangeType) {
        File file = new File(path);
        String title = FZFileHelper.getFileName(path);
        // One timestamp is used for both columns, so a new row has equal created and updated
        // times.
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(TITLE, title);
        values.put(DISPLAY_NAME, file.getName());
        values.put(PATH, path);
        values.put(DURATION, AudioHelper.instance().getDuration(path));
        // File.length returns 0 for a missing file rather than throwing.
        values.put(SIZE, file.length());
        values.put(FORMAT, FZFileHelper.getFileFormat(path));
        values.put(FILE_CHANGE_TYPE, fileChangeType);
        values.put(INITIAL, getInitial(title));
        values.put(CREATED_AT, now);
        values.put(UPDATED_AT, now);
        return getDatabase().insert(TABLE, null, values);
    }

    public static boolean hasSong(String path) {
        // Inserts do not check for an existing path, so several rows may share one; this counts
        // them all, and deleteSong and updateSongPath act on every match.
        return DatabaseUtils.queryNumEntries(getDatabase(), TABLE, PATH + " = ?", new String[]{path}) > 0;
    }

    public static void deleteSong(String path) {
        // Only the rows are removed; the file on disk is left alone.
        getDatabase().delete(TABLE, PATH + " = ?", new String[]{path});
    }

    /**
     * Points the rows of oldPath at newPath, with the new file's title, name and initial.
     */
    public static void updateSongPath(String oldPath, String newPath) {
        String title = FZFileHelper.getFileName(newPath);
        ContentValues values = new ContentValues();
        values.put(PATH, newPath);
        values.put(TITLE, title);
        values.put(DISPLAY_NAME, new File(newPath).getName());
        values.put(INITIAL, getInitial(title));
        // CREATED_AT is kept, so a renamed file keeps its place in the created-time order.
        values.put(UPDATED_AT, System.currentTimeMillis());
        // When no row has oldPath, nothing changes and no error is raised.
        getDatabase().update(TABLE, values, PATH + " = ?", new String[]{oldPath});
    }
}
