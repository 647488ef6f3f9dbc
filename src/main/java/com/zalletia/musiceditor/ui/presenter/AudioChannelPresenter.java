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

/**
 * Writes a copy of the sound with the given channel count (1 mono, 2 stereo).
 */
public class AudioChannelPresenter extends BasePresenter<AudioChannelContact.View> implements AudioChannelContact.Presenter {

    public AudioChannelPresenter(@NonNull AudioChannelContact.View view) {
        super(view);
    }

    @Override
    public void changeAudioChannel(String inPath, String outPath, int channels) {
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(AppDirectoryConstant.APP_STEREO_DIRECTORY);
            int code = FFmpeg.execute(new String[]{"-y", "-i", inPath, "-vn", "-ac", String.valueOf(channels), outPath});
            if (code == 0) {
                DBHelper.insertSong(outPath, 5);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshOtherList"));
                        mView.showChannelSuccess(outPath);
                    } else {
                        mView.showChannelFail(mView.getContext().getString(R.string.format_tool_fail, code));
                    }
                }, e -> mView.showChannelFail(e.getMessage())));
    }
}
