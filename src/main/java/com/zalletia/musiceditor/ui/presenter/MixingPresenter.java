package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;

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
        List<String> command = new ArrayList<>();
        command.add("-y");
        for (String path : paths) {
            command.add("-i");
            command.add(path);
        }
        command.add("-filter_complex");
        command.add("amix=inputs=" + paths.size() + ":duration=longest");
        command.add(outPath);
        executeFFmpeg(command.toArray(new String[0]), outPath, 4,
                "com.zalletia.musiceditor.refreshOtherList", mView::showMixingSuccess, mView::showMixingFail);
    }
}
