package com.zalletia.musiceditor.ui.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Copies a video's sound track into an aac file with ffmpeg on an io thread.
 */
public class ExtractVideoVoicePresenter extends BasePresenter<ExtractVideoVoiceContact.View> implements ExtractVideoVoiceContact.Presenter {

    public ExtractVideoVoicePresenter(@NonNull ExtractVideoVoiceContact.View view) {
        super(view);
    }

    @Override
    public void extractVideoVoice(String videoPath, String outPath) {
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(new File(outPath).getParent());
            // -vn drops the picture; a video without sound leaves no stream, so ffmpeg fails.
            int code = FFmpeg.execute(new String[]{"-y", "-i", videoPath, "-vn", "-c:a", "aac", outPath});
            if (code == 0) {
                DBHelper.insertSong(outPath, 7);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshOtherList"));
                        mView.showExtractVideoVoiceSuccess(outPath);
                    } else {
                        mView.showExtractVideoVoiceFail(mView.getContext().getString(R.string.extract_video_voice_fail, code));
                    }
                }, e -> mView.showExtractVideoVoiceFail(e.getMessage())));
    }
}
