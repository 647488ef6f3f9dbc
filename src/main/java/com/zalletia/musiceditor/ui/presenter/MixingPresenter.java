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
 * Mixes the files so they play at the same time (ffmpeg amix, as long as the longest) into one mp3.
 */
public class MixingPresenter extends BasePresenter<MixingContact.View> implements MixingContact.Presenter {

    public MixingPresenter(@NonNull MixingContact.View view) {
        super(view);
    }

    @Override
    public void mixingAudio(ArrayList<String> paths, String outPath) {
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(AppDirectoryConstant.APP_MIXING_DIRECTORY);
            List<String> command = new ArrayList<>();
            command.add("-y");
            for (String path : paths) {
                command.add("-i");
                command.add(path);
            }
            command.add("-filter_complex");
            command.add("amix=inputs=" + paths.size() + ":duration=longest");
            command.add(outPath);
            int code = FFmpeg.execute(command.toArray(new String[0]));
            // The row is recorded on the io thread, before the view hears of it.
            if (code == 0) {
                DBHelper.insertSong(outPath, 4);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshOtherList"));
                        mView.showMixingSuccess(outPath);
                    } else {
                        mView.showMixingFail(mView.getContext().getString(R.string.format_tool_fail, code));
                    }
                }, e -> mView.showMixingFail(e.getMessage())));
    }
}
