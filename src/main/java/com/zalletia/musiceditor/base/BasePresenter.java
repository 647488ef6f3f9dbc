package com.zalletia.musiceditor.base;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the presenter's subscriptions. The constructor hands the presenter to the
 * view through setPresenter.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {
    protected V mView;
    protected CompositeDisposable mSubscriptions;

    @SuppressWarnings("unchecked")
    public BasePresenter(@NonNull V view) {
        mView = view;
        mSubscriptions = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * Runs ffmpeg on an io thread into outPath (its folder is created) and records the file in the
     * database as fileChangeType when ffmpeg succeeds. Then, on the main thread, the list page's
     * refresh action is broadcast and onSuccess gets outPath; a non-zero exit code or an error
     * reaches onFail with a message.
     */
    protected void executeFFmpeg(String[] arguments, String outPath, int fileChangeType, String refreshAction,
                                 Consumer<String> onSuccess, Consumer<String> onFail) {
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(new File(outPath).getParent());
            int code = FFmpeg.execute(arguments);
            if (code == 0) {
                DBHelper.insertSong(outPath, fileChangeType);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent(refreshAction));
                        onSuccess.accept(outPath);
                    } else {
                        onFail.accept(mView.getContext().getString(R.string.format_tool_fail, code));
                    }
                }, e -> onFail.accept(e.getMessage())));
    }
}
