/*
 * Builds the list of the device's audio files by querying MediaStore for a fixed set of columns
 * and turning each cursor row into a Song marked as a local, non-header entry. The work is wrapped
 * in an Observable, so the query runs only when something subscribes, on whatever thread the
 * subscriber chooses. An exception thrown during the query reaches the subscriber as an error.
 */
package com.zalletia.musiceditor.helper;

import android.database.Cursor;
import android.provider.MediaStore;

import com.zalletia.musiceditor.app.MusicEditorApplication;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.utils.FZFileHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Reads the device's audio files from MediaStore.
 */
public class LocalSongsHelper {
    private static final LocalSongsHelper INSTANCE = new LocalSongsHelper();

    /**
     * Every column read in the loop must be listed here, since getColumnIndexOrThrow throws for a
     * column the cursor lacks.
     */
    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE
    };

    public static LocalSongsHelper instance() {
        return INSTANCE;
    }

    /**
     * Every MediaStore audio row as a local Song (fileChangeType 0), queried on subscription;
     * an empty list when the query gives no cursor.
     */
    public Observable<List<Song>> getLocalAllSongs() {
        return Observable.fromCallable(() -> {
            List<Song> songs = new ArrayList<>();
            Cursor cursor = MusicEditorApplication.getAppContext().getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, null);
            // A null cursor yields an empty list rather than an error.
            if (cursor == null) {
                return songs;
            }
            try {
                while (cursor.moveToNext()) {
                    Song song = new Song();
                    song.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
                    song.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                    song.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                    song.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                    song.setAlbum(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    song.setPath(path);
                    song.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                    song.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
                    // The format is taken from the path, not from a MediaStore column.
                    song.setFormat(FZFileHelper.getFileFormat(path));
                    // Every row becomes a plain song entry, never a header.
                    song.setFileChangeType(0);
                    song.setItemType(Song.Song);
                    songs.add(song);
                }
            } finally {
                // Closed in finally so the cursor is released even when a getter throws.
                cursor.close();
            }
            return songs;
        });
    }
}
