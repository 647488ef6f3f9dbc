package com.zalletia.musiceditor.ui.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.utils.DebugFileHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the cut with ffmpeg on the io scheduler and reports the result on the main thread.
 */
public class CutAudioPresenter extends BasePresenter<CutAudioContact.View> implements CutAudioContact.Presenter {

    private static final String TAG = "CutAudioPresenter";

    public CutAudioPresenter(@NonNull CutAudioContact.View view) {
        super(view);
    }

    @Override
    public void cutAudio(String path, boolean isFast, String outPath, int duration, int start, int length,
                         int fadeIn, int fadeOut, int volume) {
        DebugFileHelper.writeLogMessageToDebugFile(TAG + " --> cutAudio " + path + " duration = " + duration
                + " start = " + start + " length = " + length + " fast = " + isFast);
        // -ss and -t before -i: the output starts at 0, so the fade times count from the cut's start.
        List<String> cmd = new ArrayList<>(Arrays.asList("-y", "-ss", String.valueOf(start / 1000.0),
                "-t", String.valueOf(length / 1000.0), "-i", path));
        if (isFast) {
            cmd.addAll(Arrays.asList("-c", "copy"));
        } else {
            // afade with d=0 would fade for its default length, so a zero fade adds no filter.
            StringBuilder filter = new StringBuilder();
            if (fadeIn > 0) {
                filter.append("afade=t=in:st=0:d=").append(fadeIn / 1000.0).append(',');
            }
            if (fadeOut > 0) {
                filter.append("afade=t=out:st=").append((length - fadeOut) / 1000.0)
                        .append(":d=").append(fadeOut / 1000.0).append(',');
            }
            filter.append("volume=").append(volume / 10.0);
            cmd.addAll(Arrays.asList("-vn", "-af", filter.toString()));
        }
        cmd.add(outPath);
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(new File(outPath).getParent());
            int code = FFmpeg.execute(cmd.toArray(new String[0]));
            if (code == 0) {
                DBHelper.insertSong(outPath, 1);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshCutList"));
                        mView.showCutSuccess(outPath);
                    } else {
                        mView.showCutFail(mView.getContext().getString(R.string.cut_fail_message, code));
                    }
                }, e -> mView.showCutFail(e.getMessage())));
    }
}
