package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;

/**
 * Copies a video's sound track into an aac file with ffmpeg on an io thread.
 */
public class ExtractVideoVoicePresenter extends BasePresenter<ExtractVideoVoiceContact.View> implements ExtractVideoVoiceContact.Presenter {

    public ExtractVideoVoicePresenter(@NonNull ExtractVideoVoiceContact.View view) {
        super(view);
    }

    @Override
    public void extractVideoVoice(String videoPath, String outPath) {
        // -vn drops the picture; a video without sound leaves no stream, so ffmpeg fails.
        executeFFmpeg(new String[]{"-y", "-i", videoPath, "-vn", "-c:a", "aac", outPath}, outPath, 7,
                "com.zalletia.musiceditor.refreshOtherList", mView::showExtractVideoVoiceSuccess,
                mView::showExtractVideoVoiceFail);
    }
}
