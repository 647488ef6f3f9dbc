/*
 * Loads the device's videos: loadVideos runs queryVideos off the main thread, reading name, path,
 * size, resolution and duration from MediaStore, newest first. The list or the error message then
 * reaches the view on the main thread, and the subscription is added to mSubscriptions.
 */
package com.zalletia.musiceditor.ui.presenter;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.entity.Video;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the videos of MediaStore on an io thread and hands the list to the view on the main thread.
 */
public class VideoPresenter extends BasePresenter<VideoContact.View> implements VideoContact.Presenter {

    public VideoPresenter(@NonNull VideoContact.View view) {
        super(view);
    }

    @Override
    public void loadVideos() {
        mSubscriptions.add(Observable.fromCallable(this::queryVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::onVideosLoaded, e -> mView.handleError(e.getMessage())));
    }

    /**
     * One Video per row; an empty list when the query gives no cursor.
     */
    private List<Video> queryVideos() {
        List<Video> videos = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DURATION};
        // try-with-resources closes the cursor even when a row read throws, and it skips the close
        // when the query returns a null cursor.
        try (Cursor cursor = mView.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // The indexes 0 to 4 below follow the order of columns, so reordering that array means
            // changing these reads too.
            while (cursor != null && cursor.moveToNext()) {
                Video video = new Video();
                video.setName(cursor.getString(0));
                video.setPath(cursor.getString(1));
                video.setSize(cursor.getLong(2));
                video.setResolution(cursor.getString(3));
                video.setDuration(cursor.getLong(4));
                videos.add(video);
            }
        }
        return videos;
    }
}
