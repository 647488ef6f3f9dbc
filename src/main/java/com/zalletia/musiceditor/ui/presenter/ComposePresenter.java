/*
 * Builds a concat command with one -i per path and a matching [i:a] label per input, then passes
 * it to the shared executeFFmpeg with the compose refresh action and the view's callbacks.
 */
package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;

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
        // n must match the number of labels, e.g. three paths give [0:a][1:a][2:a]concat=n=3;
        // v=0:a=1 asks for no video and one audio output.
        command.add(filter + "concat=n=" + paths.size() + ":v=0:a=1");
        command.add(outPath);
        executeFFmpeg(command.toArray(new String[0]), outPath, 2,
                "com.zalletia.musiceditor.refreshComposeList", mView::showComposeSuccess, mView::showComposeFail);
    }
}
