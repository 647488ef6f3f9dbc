package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;

/**
 * Writes silence of the asked length into an mp3 with ffmpeg on an io thread.
 */
public class SpaceVoicePresenter extends BasePresenter<SpaceVoiceContact.View> implements SpaceVoiceContact.Presenter {

    public SpaceVoicePresenter(@NonNull SpaceVoiceContact.View view) {
        super(view);
    }

    @Override
    public void generateSpaceVoiceTimes(long seconds, String path) {
        // anullsrc gives endless silence; -t cuts it to the asked length.
        executeFFmpeg(new String[]{"-y", "-f", "lavfi", "-i", "anullsrc=r=44100:cl=stereo",
                        "-t", String.valueOf(seconds), path}, path, 8,
                "com.zalletia.musiceditor.refreshOtherList", mView::showGenerateSuccess, mView::showGenerateFail);
    }
}
