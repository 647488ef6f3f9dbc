package com.zalletia.musiceditor.ui.home;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.helper.AudioHelper;
import com.zalletia.musiceditor.ui.presenter.SongContact;
import com.zalletia.musiceditor.ui.repository.LocalFragment;
import com.zalletia.musiceditor.utils.FZFileHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 存储卡: the audio files found under external storage, shown like a library page. As a local page
 * (type 1) it also reloads on the local refresh broadcasts.
 */
public class SdCardFragment extends LocalFragment {

    /**
     * Extensions listed as audio.
     */
    private static final List<String> AUDIO_FORMATS = Arrays.asList("mp3", "aac", "wav", "m4a", "flac", "ogg", "amr", "wma");

    @Override
    protected SongContact.Presenter createdPresenter() {
        return new SdCardSongPresenter(this);
    }

    /**
     * Walks external storage on an io thread, whatever the page type.
     */
    static class SdCardSongPresenter extends BasePresenter<SongContact.View> implements SongContact.Presenter {

        SdCardSongPresenter(@NonNull SongContact.View view) {
            super(view);
        }

        @Override
        public void loadSongs(int type) {
            mSubscriptions.add(Observable.fromCallable(() -> findAudioFiles(Environment.getExternalStorageDirectory(), new ArrayList<>()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(songs -> mView.onSongsLoaded(songs), e -> mView.handleError(e.getMessage())));
        }
    }

    /**
     * Adds a song for every audio file under dir, skipping hidden files and folders.
     */
    private static List<Song> findAudioFiles(File dir, List<Song> songs) {
        File[] files = dir.listFiles();
        if (files == null) {
            return songs;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findAudioFiles(file, songs);
            } else if (AUDIO_FORMATS.contains(FZFileHelper.getFileFormat(name).toLowerCase(Locale.ROOT))) {
                songs.add(toSong(file));
            }
        }
        return songs;
    }

    /**
     * A local song (fileChangeType 0) for the file; the duration stays 0 when it can't be read.
     */
    private static Song toSong(File file) {
        String path = file.getAbsolutePath();
        Song song = new Song();
        song.setTitle(FZFileHelper.getFileName(path));
        song.setDisplayName(file.getName());
        song.setPath(path);
        song.setSize(file.length());
        song.setFormat(FZFileHelper.getFileFormat(path));
        song.setItemType(Song.Song);
        song.setDuration(AudioHelper.instance().getDuration(path));
        return song;
    }
}
