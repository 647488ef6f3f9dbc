/*
 * Builds one ffmpeg command that drops any picture stream and sets the output channel count, then
 * hands it to the shared executeFFmpeg with the view's two callbacks.
 */
package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;

/**
 * Writes a copy of the sound with the given channel count (1 mono, 2 stereo).
 */
public class AudioChannelPresenter extends BasePresenter<AudioChannelContact.View> implements AudioChannelContact.Presenter {

    public AudioChannelPresenter(@NonNull AudioChannelContact.View view) {
        super(view);
    }

    @Override
    public void changeAudioChannel(String inPath, String outPath, int channels) {
        // -y lets ffmpeg overwrite an existing outPath; channels is passed as given, so 1 becomes
        // "-ac 1".
        executeFFmpeg(new String[]{"-y", "-i", inPath, "-vn", "-ac", String.valueOf(channels), outPath}, outPath, 5,
                "com.zalletia.musiceditor.refreshOtherList", mView::showChannelSuccess, mView::showChannelFail);
    }
}
