/*
 * Loads the song list for one of five list types on an io thread and hands it to the view on the
 * main thread, through onSongsLoaded or, on failure, handleError. Types 1 to 4 subscribe a shared
 * Observer whose Disposable is added to mSubscriptions; type 5 passes a SingleObserver to DBHelper
 * instead. Any other type matches no case, so nothing loads and the view gets no callback.
 */
package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.helper.LocalSongsHelper;
import com.zalletia.musiceditor.utils.DebugFileHelper;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SongPresenter extends BasePresenter<SongContact.View> implements SongContact.Presenter {

    private static final String TAG = "SongPresenter";

    public SongPresenter(@NonNull SongContact.View view) {
        super(view);
    }

    @Override
    public void loadSongs(int type) {
        DebugFileHelper.writeLogMessageToDebugFile(TAG + " --> loadSongs type = " + type);
        // A new observer per call, shared by whichever of types 1 to 4 is chosen.
        Observer<List<Song>> observer = new Observer<List<Song>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept with the presenter's other subscriptions rather than dropped.
                mSubscriptions.add(d);
            }

            @Override
            public void onNext(List<Song> songs) {
                // Runs on the main thread because of observeOn, so the view may touch its widgets
                // here.
                mView.onSongsLoaded(songs);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // getMessage can be null, so handleError may receive null.
                mView.handleError(e.getMessage());
            }

            @Override
            public void onComplete() {}
        };

        // 1: local, 2: cut, 3: compose, 4: convert, 5: other
        switch (type) {
            case 1:
                // subscribeOn(Schedulers.io()) runs the query off the main thread; observeOn moves
                // each result back to it.
                LocalSongsHelper.instance().getLocalAllSongs().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                break;
            case 2:
                DBHelper.getChangeCutSongs(true).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                break;
            case 3:
                DBHelper.getChangeComposeSongs(true).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                break;
            case 4:
                DBHelper.getChangeFormatSongs(true).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                break;
            case 5:
                // Type 5 uses a callback instead: its Disposable is not kept, and the list passes
                // through updateInitialHeader first.
                DBHelper.getFileChangeTypeOtherSongs(true, new SingleObserver<List<Song>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(List<Song> songs) {
                        mView.onSongsLoaded(DBHelper.updateInitialHeader(songs));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.handleError(e.getMessage());
                    }
                });
                break;
        }
    }
}
