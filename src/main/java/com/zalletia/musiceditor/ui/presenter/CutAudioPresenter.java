package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.utils.DebugFileHelper;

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
        executeFFmpeg(cmd.toArray(new String[0]), outPath, 1, "com.zalletia.musiceditor.refreshCutList",
                mView::showCutSuccess, mView::showCutFail);
    }
}
