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
 * Writes a wav whose speed and pitch are both scaled by speed / 5 and its volume by volume / 5, so
 * step 5 leaves either unchanged and step 10 doubles it.
 */
public class SpeedPresenter extends BasePresenter<SpeedContact.View> implements SpeedContact.Presenter {

    public SpeedPresenter(@NonNull SpeedContact.View view) {
        super(view);
    }

    @Override
    public void changeVoiceSpeedAndPitch(String inPath, String outPath, int speed, int volume) {
        // Resampled to 44100 Hz first, then relabelled as 44100 * speed / 5 Hz (played faster or
        // slower, pitch moving with it) and resampled back to 44100 Hz.
        String filter = "aresample=44100,asetrate=" + (8820 * speed) + ",aresample=44100,volume=" + (volume / 5f);
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(AppDirectoryConstant.APP_SPEED_VOLUME_DIRECTORY);
            int code = FFmpeg.execute(new String[]{"-y", "-i", inPath, "-vn", "-af", filter, outPath});
            if (code == 0) {
                DBHelper.insertSong(outPath, 6);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshOtherList"));
                        mView.showSpeedSuccess(outPath);
                    } else {
                        mView.showSpeedFail(mView.getContext().getString(R.string.format_tool_fail, code));
                    }
                }, e -> mView.showSpeedFail(e.getMessage())));
    }
}
