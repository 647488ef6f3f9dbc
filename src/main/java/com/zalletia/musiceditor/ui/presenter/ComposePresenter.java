package com.zalletia.musiceditor.ui.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the files one after another, in list order, with ffmpeg's concat filter.
 */
public class ComposePresenter extends BasePresenter<ComposeContact.View> implements ComposeContact.Presenter {

    public ComposePresenter(@NonNull ComposeContact.View view) {
        super(view);
    }

    @Override
    public void composeAudio(List<String> paths, String outPath) {
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(AppDirectoryConstant.APP_COMPOSE_DIRECTORY);
            // e.g. two files: -i a -i b -filter_complex [0:a][1:a]concat=n=2:v=0:a=1 out
            List<String> command = new ArrayList<>();
            StringBuilder filter = new StringBuilder();
            command.add("-y");
            for (int i = 0; i < paths.size(); i++) {
                command.add("-i");
                command.add(paths.get(i));
                filter.append('[').append(i).append(":a]");
            }
            command.add("-filter_complex");
            command.add(filter + "concat=n=" + paths.size() + ":v=0:a=1");
            command.add(outPath);
            int code = FFmpeg.execute(command.toArray(new String[0]));
            if (code == 0) {
                DBHelper.insertSong(outPath, 2);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshComposeList"));
                        mView.showComposeSuccess(outPath);
                    } else {
                        mView.showComposeFail(mView.getContext().getString(R.string.format_tool_fail, code));
                    }
                }, e -> mView.showComposeFail(e.getMessage())));
    }
}
